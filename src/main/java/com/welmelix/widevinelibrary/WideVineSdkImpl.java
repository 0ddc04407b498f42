/*
 * Builds ExoPlayer DRM session managers for Widevine DASH playback, and downloads, looks up and
 * deletes offline licenses stored in a local database keyed by content id (cid) and site id. init
 * fills the shared state that nearly every public method reads: context, site id and key, handler
 * and license database. Most public methods throw until init has run, and release clears that
 * state again. Custom data is a Base64 JSON wrapper whose "data" field holds the
 * user/content/order JSON encrypted with siteKey; it is sent to the license server under the
 * "welmelix-customdata-v2" key request parameter. Every download path checks the database first
 * and, on a miss, hands off to fetchAndStoreLicense, which loads the manifest, fetches the license
 * and inserts a record.
 */
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Implements the SDK interface; one shared instance is normally reached through getInstance, but
 * the public constructor allows others, each with its own independent state.
 */
class WideVineSdkImpl implements WelmelixWVMSDK {
    /**
     * Created lazily on the first getInstance call and then returned by every later call.
     */
    private static WelmelixWVMSDK instance;
    private static final String TAG = "welmelix_wvm_manager";

    /**
     * Written as the "drm_type" field of every custom data built by buildCustomData.
     */
    private static final String DRM_TYPE_WIDEVINE = "WideVine";
    /**
     * MediaDrm property name read in isL1WidevineAvailable and compared against SECURITY_LEVEL_L1.
     */
    private static final String SECURITY_LEVEL_PROPERTY = "securityLevel";
    private static final String SECURITY_LEVEL_L1 = "L1";
    private static final String SECURITY_LEVEL_L3 = "L3";
    /**
     * Passed with siteKey to CustomDataCipher both when custom data is encrypted and when it is
     * decrypted. Changing it would stop custom data built by the old setting from yielding a cid.
     */
    private static final String alphabet = "0123456789abcdef";

    /**
     * Becomes true only as the last step of init, after the database opened and the cleanup thread
     * started; if either throws, it stays false. release sets it back to false.
     */
    private boolean initialized = false;

    private Context context;
    /**
     * Scopes every database lookup, insert and delete, so records saved under one site id are not
     * found under another. init substitutes "FIXD" when given null or empty.
     */
    private String siteId = "";
    /**
     * Key for CustomDataCipher; custom data can be decrypted only with the key it was encrypted
     * under.
     */
    private String siteKey = "";
    /**
     * When non-empty, it is sent as the Cookie header on every HTTP data source built here.
     * setCookie may be called before init, and release does not reset this field.
     */
    private String cookie = "";

    /**
     * Handed to each WelmelixDrmSessionManager at build time. Values set later do not change
     * managers already built.
     */
    private Handler handler;
    private WelmelixEventListener eventListener;
    /**
     * Opened in init and closed in release; every license lookup, insert and delete goes through
     * it.
     */
    private LicenseDatabase licenseDatabase;

    public WideVineSdkImpl() {
    }

    /**
     * Lazy creation without locking; the first caller creates the instance, and later callers get
     * the same object.
     */
    public static WelmelixWVMSDK getInstance() {
        if (instance == null)
            instance = new WideVineSdkImpl();

        return instance;
    }

    /**
     * Streaming path with no custom data: the key request parameters are null, so the license
     * request carries only what the callback and cookie add. A null or empty cid is rejected; a
     * null scheme UUID returns null without building anything.
     */
    @Override
    public DrmSessionManager createDrmSessionManagerByProxy(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String cid, boolean forceTunnel)
            throws WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        if (cid == null || cid.length() < 1) {
            throw new WelmelixDrmException("WelmelixWVMSDK cid must be provided.");
        }

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t  = " + uri
                + "\n cid\t\t  = " + cid
                + "\n multiSession  = " + forceTunnel);

        DrmSessionManager drmSessionManager = null;

        if (drmSchemeUuid != null) {

            try {
                drmSessionManager = buildWideVineDrmSessionManager(drmSchemeUuid, drmLicenseUrl, cid, null, uri, forceTunnel);

            } catch (UnsupportedDrmException e) {
                // The API-level check is made first, so below API 18 every failure reason reports
                // that message. Only on newer devices is reason 1 mapped to the unsupported-scheme
                // message; any other reason becomes the generic message.
                if (Util.SDK_INT < 18)
                    throw new WelmelixDrmException("Protected content is not supported on API levels below 18");
                else if (e.reason == 1)
                    throw new WelmelixDrmException("This device does not support the required DRM scheme");
                else
                    throw new WelmelixDrmException("An unknown DRM error occurred");
            }
        }

        return drmSessionManager;
    }

    /**
     * The caller supplies ready-made custom data. It is sent unchanged as the key request
     * parameter, while the cid handed to the session manager is taken from inside it.
     */
    @Override
    public DrmSessionManager createDrmSessionManagerByCustomData(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData, boolean forceTunnel)
            throws WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri           = " + uri
                + "\n customData\t= " + customData
                + "\n multiSession  = " + forceTunnel);

        DrmSessionManager drmSessionManager = null;

        if (drmSchemeUuid != null) {

            // The cid is recovered by decrypting the custom data with siteKey, so a custom data
            // built under a different site key fails here and is rethrown as WelmelixDrmException.
            String cid = null;
            try {
                cid = getCidFromCustomData(customData);
            } catch (Exception e) {
                throw new WelmelixDrmException(e);
            }

            // The same parameter name is used by every custom-data and token path, so the license
            // server always reads the value from one place.
            HashMap<String, String> optionalKeyRequestParameters = new HashMap<String, String>();
            optionalKeyRequestParameters.put("welmelix-customdata-v2", customData);

            try {
                drmSessionManager = buildWideVineDrmSessionManager(drmSchemeUuid, drmLicenseUrl, cid, optionalKeyRequestParameters, uri, forceTunnel);
                WelmelixLog.log(" drmSessionManager "
                        + "\n drmSessionManager = " + drmSessionManager);

            } catch (UnsupportedDrmException e) {
                if (Util.SDK_INT < 18)
                    throw new WelmelixDrmException("Protected content is not supported on API levels below 18");
                else if (e.reason == 1)
                    throw new WelmelixDrmException("This device does not support the required DRM scheme");
                else
                    throw new WelmelixDrmException("An unknown DRM error occurred");
            }
        }

        return drmSessionManager;
    }

    /**
     * Token variant: the raw token string is sent as the custom data parameter. The cid given to
     * the session manager is the caller's argument, not a value read from the token; userId is
     * only logged.
     */
    @Override
    public DrmSessionManager createDrmSessionManagerByToken(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String token, boolean forceTunnel)
            throws WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t  = " + uri
                + "\n userId\t  = " + userId
                + "\n cid\t\t  = " + cid
                + "\n token\t\t  = " + token
                + "\n multiSession  = " + forceTunnel);

        DrmSessionManager drmSessionManager = null;

        if (drmSchemeUuid != null) {

            HashMap<String, String> optionalKeyRequestParameters = new HashMap<String, String>();
            optionalKeyRequestParameters.put("welmelix-customdata-v2", token);

            try {
                drmSessionManager = buildWideVineDrmSessionManager(drmSchemeUuid, drmLicenseUrl, cid, optionalKeyRequestParameters, uri, forceTunnel);
                WelmelixLog.log(" drmSessionManager "
                        + "\n drmSessionManager = " + drmSessionManager);

            } catch (UnsupportedDrmException e) {
                if (Util.SDK_INT < 18)
                    throw new WelmelixDrmException("Protected content is not supported on API levels below 18");
                else if (e.reason == 1)
                    throw new WelmelixDrmException("This device does not support the required DRM scheme");
                else
                    throw new WelmelixDrmException("An unknown DRM error occurred");
            }
        }

        return drmSessionManager;
    }

    /**
     * Builds custom data from userId, cid and oid before building the session manager. forceTunnel
     * sets content_type to "LIVE" when true and "VOD" when false, and it is also passed on to the
     * session manager.
     */
    @Override
    public DrmSessionManager createDrmSessionManager(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String oid, boolean forceTunnel)
            throws WelmelixDrmException {

        if (!initialized) {
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");
        }

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t  = " + uri
                + "\n userId\t  = " + userId
                + "\n cid\t\t  = " + cid
                + "\n oid\t\t  = " + oid
                + "\n multiSession  = " + forceTunnel);

        DrmSessionManager drmSessionManager = null;

        if (drmSchemeUuid != null) {

            //CUSTOM DATA
            String customData = null;
            try {
                // Any failure in building or encrypting is wrapped into WelmelixDrmException, so a
                // caller sees one checked exception type.
                customData = buildCustomData(userId, cid, oid, forceTunnel);
                WelmelixLog.log(" Get custom data "
                        + "\n customData = " + customData);
            } catch (Exception e) {
                throw new WelmelixDrmException(e);
            }

            if (customData == null || customData.equals(""))
                throw new WelmelixDrmException("Custom data must not be empty.");

            HashMap<String, String> optionalKeyRequestParameters = new HashMap<String, String>();
            optionalKeyRequestParameters.put("welmelix-customdata-v2", customData);

            try {
                drmSessionManager = buildWideVineDrmSessionManager(drmSchemeUuid, drmLicenseUrl, cid, optionalKeyRequestParameters, uri, forceTunnel);

            } catch (UnsupportedDrmException e) {
                if (Util.SDK_INT < 18)
                    throw new WelmelixDrmException("Protected content is not supported on API levels below 18");
                else if (e.reason == 1)
                    throw new WelmelixDrmException("This device does not support the required DRM scheme");
                else
                    throw new WelmelixDrmException("An unknown DRM error occurred");
            }
        }

        return drmSessionManager;
    }

    /**
     * Answers from the local database only, by cid and the current siteId. It does not ask
     * MediaDrm whether the stored key set is still valid or unexpired.
     */
    @Override
    public boolean existDownloadedLicense(String cid) throws WelmelixDrmException {
        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
        if (record == null)
            return false;
        else
            return true;
    }

    /**
     * Offline download from userId, cid and oid. An existing record for cid and siteId ends the
     * call early with no network access. Otherwise custom data is built through getCustomData,
     * which always marks content as VOD.
     */
    @Override
    public void downloadLicense(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String oid)
            throws WelmelixServerResponseException, WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n userId\t\t= " + userId
                + "\n cid\t        = " + cid
                + "\n oid\t        = " + oid);

        if (drmSchemeUuid != null) {

            LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
            // A repeated download for the same cid returns silently; it neither refreshes nor
            // replaces the stored license.
            if (record != null) {
                Log.d(TAG, "License information already exists in the database");
                WelmelixLog.log(" License record found in the database "
                        + "\n content info\t" + "\n\n" + record.getContentInfo()
                        + "\n KeySetId\t= " + record.getKeySetId());
                return;
            }

            String customData = null;
            try {
                customData = getCustomData(userId, cid, oid);
                WelmelixLog.log(" Get custom data "
                        + "\n customData = " + customData);
            } catch (Exception e) {
                throw new WelmelixDrmException(e);
            }


            if (customData == null || customData.equals(""))
                throw new WelmelixDrmException("Custom data must not be empty.");

            // A null scheme UUID skips this whole block, so the method returns without downloading
            // or throwing.
            fetchAndStoreLicense(drmSchemeUuid, drmLicenseUrl, uri, customData, cid);
        }
    }

    /**
     * The cid used for the duplicate check and for the stored record is decrypted from the custom
     * data, so that data must have been built with the current siteKey.
     */
    @Override
    public void downloadLicenseByCustomData(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData)
            throws WelmelixServerResponseException, WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n customData\t= " + customData);

        if (drmSchemeUuid != null) {

            if (customData == null || customData.equals(""))
                throw new WelmelixDrmException("Custom data must not be empty.");

            String cid = null;
            try {
                cid = getCidFromCustomData(customData);
            } catch (Exception e) {
                throw new WelmelixDrmException(e);
            }

            LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
            if (record != null) {
                Log.d(TAG, "License information already exists in the database");
                WelmelixLog.log(" License record found in the database "
                        + "\n content info\t" + "\n\n" + record.getContentInfo()
                        + "\n KeySetId\t= " + record.getKeySetId());
                return;
            }

            fetchAndStoreLicense(drmSchemeUuid, drmLicenseUrl, uri, customData, cid);
        }
    }

    /**
     * Decodes the token to find its cid, then stores the license under that cid. If the token JSON
     * has no "cid", getJsonString yields "", and lookup and storage both use "".
     */
    @Override
    public void downloadLicenseByToken(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String token)
            throws WelmelixServerResponseException, WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n customData\t= " + token);

        if (drmSchemeUuid != null) {

            if (token == null || token.equals(""))
                throw new WelmelixDrmException("Token must not be empty.");

            WelmelixTokenInfo token_info = null;
            try {
                // Bad Base64 makes Android's Base64.decode throw IllegalArgumentException.
                // getTokenInformation does not catch that, so it is wrapped here along with its
                // JSON and encoding errors.
                token_info = getTokenInformation(token);
            } catch (Exception e) {
                throw new WelmelixDrmException(e);
            }

            LicenseRecord record = licenseDatabase.findLicense(token_info.getCid(), siteId);;
            if (record != null) {
                Log.d(TAG, "License information already exists in the database");
                WelmelixLog.log(" License record found in the database "
                        + "\n content info\t" + "\n\n" + record.getContentInfo()
                        + "\n KeySetId\t= " + record.getKeySetId());
                return;
            }

            // The whole token string, not the inner "token" field, goes to the license server as
            // custom data.
            fetchAndStoreLicense(drmSchemeUuid, drmLicenseUrl, uri, token, token_info.getCid());
        }
    }

    /**
     * Offline download without custom data. Only the cookie and the callback's own request shaping
     * reach the server. The callback is not called when a record already exists or when the
     * download throws.
     */
    @Override
    public void downloadLicenseByProxy(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String cid, DownloadLicenseResultCallback callback)
            throws WelmelixServerResponseException, WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n cid\t\t\t= " + cid);

        if (drmSchemeUuid != null) {

            LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
            if (record != null) {
                Log.d(TAG, "License information already exists in the database");
                WelmelixLog.log(" License record found in the database "
                        + "\n content info\t" + "\n\n" + record.getContentInfo()
                        + "\n KeySetId\t= " + record.getKeySetId());
                return;
            }

            // The user agent is built from the app context, which is null after release. A fresh
            // factory per call means the cookie header reflects the value at the time of this
            // call.
            HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoPlayerSample"));

            if(cookie != null && !cookie.equals("")) {
                dataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
            }

            WelmelixMediaDrmCallback drmCallback = new WelmelixMediaDrmCallback(context, drmLicenseUrl, dataSourceFactory);


            Pair<Long, Long> licenseDuration;
            byte[] drmKeySetId;
            try {
                // The key request parameters are null, so none are added for the proxy
                // download.
                OfflineLicenseHelper dm = new OfflineLicenseHelper(drmSchemeUuid,
                        new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)), drmCallback, null, new DrmSessionEventListener.EventDispatcher());

                // Only the first period of the manifest is used to find the format that carries
                // DRM init data; later periods are not examined.
                DashManifest manifest = DashUtil.loadManifest(dataSourceFactory.createDataSource(), uri);

                drmKeySetId = dm.downloadLicense(DashUtil.loadFormatWithDrmInitData(dataSourceFactory.createDataSource(), manifest.getPeriod(0)));
                // The callback runs as soon as the key set id comes back, before the remaining
                // durations are read and before the record is inserted.
                callback.onDownloadLicenseComplete();

                licenseDuration = dm.getLicenseDurationRemainingSec(drmKeySetId);

            } catch (UnsupportedDrmException e) {
                throw new WelmelixDrmException(e);
            } catch (DrmSession.DrmSessionException e) {
                // Server-side failures surface as the cause of a DrmSessionException. The cause is
                // rebuilt as WelmelixServerResponseException so the caller keeps the server's
                // error code and message; other causes become WelmelixDrmException.
                if(e.getCause() instanceof WelmelixServerResponseException) {
                    int errorCode = ((WelmelixServerResponseException) e.getCause()).getErrorCode();
                    String message = e.getCause().getMessage();
                    throw new WelmelixServerResponseException(errorCode, message);
                }
                throw new WelmelixDrmException(e);
            } catch (IOException e) {
                throw new WelmelixDrmException(e);
            }

            LicenseRecord licenseRecord = new LicenseRecord();

            // Pattern gives a 12-digit local-time stamp: year, month, day, hour in 24-hour form,
            // then minute.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");

            licenseRecord.siteId = siteId;
            licenseRecord.setKeySetId(drmKeySetId);
            licenseRecord.cid = cid;
            // ExoPlayer's pair holds the remaining license seconds first and the remaining
            // playback seconds second. Both are stored as decimal strings; for example, a pair of
            // 86400 and 3600 stores "3600" here and "86400" on the next line.
            licenseRecord.playbackDuration = String.valueOf(licenseDuration.second);
            licenseRecord.licenseDuration = String.valueOf(licenseDuration.first);
            licenseRecord.downloadDate = dateFormat.format(new Date());

            Log.d(TAG, "Content cid to insert in database: " + licenseRecord.cid);

            licenseDatabase.insertLicense(licenseRecord);

            WelmelixLog.log(" Inserted license record "
                    + "\n content info\t" + "\n\n" + licenseRecord.getContentInfo()
                    + "\n KeySetId\t= " + licenseRecord.getKeySetId());
        }
    }


    /**
     * Needs no init. The token is Base64 (NO_WRAP) over UTF-8 JSON, and its four fields are copied
     * into a WelmelixTokenInfo. A missing field becomes "" rather than an error, because each read
     * goes through getJsonString.
     */
    @Override
    public WelmelixTokenInfo getTokenInformation(String token) throws WelmelixDrmException {

        WelmelixTokenInfo info = new WelmelixTokenInfo();
        try {
            WelmelixLog.log( " Parameter "
                    + "\n token = " + token);

            byte[] base64DecodedToken = Base64.decode(token, Base64.NO_WRAP);
            String jsonStr = new String(base64DecodedToken, "UTF-8");
            // Text that is not a JSON object throws JSONException, which is wrapped into
            // WelmelixDrmException below.
            JSONObject json = new JSONObject(jsonStr);

            info.setDrm_type(getJsonString(json, "drm_type"));
            info.setSite_id(getJsonString(json, "site_id"));
            info.setCid(getJsonString(json, "cid"));
            info.setToken(getJsonString(json, "token"));

            WelmelixLog.log(" Token Info in Json format"
                    + "\n json "
                    + "\n\n" + json);

        } catch (JSONException e) {
            throw new WelmelixDrmException(e);
        } catch (UnsupportedEncodingException e) {
            throw new WelmelixDrmException(e);
        }

        return info;
    }

    /**
     * Always builds VOD custom data, since forceTunnel is fixed to false; this is the form used by
     * downloadLicense.
     */
    @Override
    public String getCustomData(String userId, String cid, String oid) throws WelmelixDrmException {

        return buildCustomData(userId, cid, oid, false);
    }

    @Override
    public boolean isInitialized() {

        return initialized;
    }

    /**
     * Removes only the local database record for cid and siteId; the scheme UUID, license URL and
     * uri are logged and not otherwise used. A cid with no record returns quietly.
     */
    @Override
    public void removeLicenseByProxy(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String cid)
            throws WelmelixDrmException, NetworkConnectedException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n cid\t        = " + cid);

        if (cid == null || cid.equals(""))
            throw new WelmelixDrmException("cid must not be empty.");

        LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
        if (record == null) {
            return;
        }

        WelmelixLog.log(" Delete Content License "
                + "\n License record info to be deleted "
                + "\n\n" + record.getContentInfo()
                + "\n KeySetId\t= " + record.getKeySetId());

        // No MediaDrm or license-server release happens here, so only the database row tracked by
        // this class is removed.
        licenseDatabase.deleteLicense(cid, siteId);

        Log.d(TAG, "license has been released!");
    }

    /**
     * Same local-only removal as removeLicenseByProxy; userId and oid are only logged, and the
     * record is found by cid and siteId alone.
     */
    @Override
    public void removeLicense(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String oid)
            throws WelmelixDrmException, NetworkConnectedException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t  = " + uri
                + "\n userId\t  = " + userId
                + "\n cid\t\t  = " + cid
                + "\n oid\t\t  = " + oid);

        if (cid == null || cid.equals("")) {
            throw new WelmelixDrmException("cid must not be empty.");
        }

        LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
        if (record == null) {
            return;
        }

        WelmelixLog.log(" Delete Content License "
                + "\n License record info to be deleted "
                + "\n\n" + record.getContentInfo()
                + "\n KeySetId\t= " + record.getKeySetId());

        licenseDatabase.deleteLicense(cid, siteId);

        Log.d(TAG, "license has been released!");
    }

    /**
     * Like removeLicense, but the cid is first decrypted out of the custom data. Data built under
     * another site key fails there and is reported as WelmelixDrmException.
     */
    @Override
    public void removeLicenseByCustomData(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData)
            throws WelmelixDrmException, NetworkConnectedException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        WelmelixLog.log( " Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n customData\t= " + customData);

        if (customData == null || customData.equals("")) {
            throw new WelmelixDrmException("Customdata must not be empty.");
        }

        String cid = null;
        try {
            cid = getCidFromCustomData(customData);
        } catch (Exception e) {
            throw new WelmelixDrmException(e);
        }

        LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
        if (record == null) {
            return;
        }

        WelmelixLog.log(" Delete Content License "
                + "\n License record info to be deleted "
                + "\n\n" + record.getContentInfo()
                + "\n KeySetId\t= " + record.getKeySetId());

        licenseDatabase.deleteLicense(cid, siteId);

        Log.d(TAG, "license has been released!");
    }

    /**
     * Clears only records belonging to the current siteId; records saved under other site ids
     * remain.
     */
    @Override
    public void removeAllLicenseInDataBase() throws WelmelixDrmException {

        if (!initialized)
            throw new WelmelixDrmException("WelmelixWVMSDK must be initialized.");

        licenseDatabase.deleteAllLicenses(siteId);
    }

    /**
     * Works before init. A null or empty value turns the Cookie header off for data sources built
     * after this call.
     */
    @Override
    public void setCookie(String cookie) throws WelmelixDrmException {

        WelmelixLog.log( " Parameter "
                + "\n cookie = " + cookie);

        this.cookie = cookie;
    }

    @Override
    public void setWelmelixEventListener(WelmelixEventListener eventListener) {

        this.eventListener = eventListener;
    }

    @Override
    public void setWelmelixLoggingListener(WelmelixLoggingListener loggingListener) {
        WelmelixLog.setLoggingListener(loggingListener);
    }

    /**
     * Order matters: the fields are stored first, because the database and cleanup thread both
     * receive context. The database is opened next, then the cleanup thread is started, and only
     * then is initialized set. siteKey is stored as given, without any check.
     */
    @Override
    public void init(Context context, Handler handler, String siteId, String siteKey) throws WelmelixDrmException {
        Log.e(TAG, "-------------------------------------");
        Log.e(TAG, "-- WELMELIX WideVine SDK version : 1.10.2");
        Log.e(TAG, "-------------------------------------");

        WelmelixLog.log( " Parameter"
                + "\n siteId = " + siteId);

        this.context = context;
        if(siteId != null && !siteId.equals("")){
            this.siteId = siteId;
        }else{
            // Fallback site id, so database scoping and the "site_id" field of custom data are
            // never empty after init.
            this.siteId = "FIXD";
        }
        this.siteKey = siteKey;
        this.handler = handler;

        try {
            licenseDatabase = new LicenseDatabase(context);

        } catch(Exception e) {
            throw new WelmelixDrmException(e);
        }


        // Cleanup runs on its own thread so init does not block on it. Failure to start aborts
        // init, which leaves initialized false.
        Thread licenseCleanupThread = new LicenseCleanupThread(context, null);
        try {
            licenseCleanupThread.start();

        } catch(Exception e) {
            throw new WelmelixDrmException(e);
        }

        initialized = true;
    }

    /**
     * Reports true only when a secure decoder exists for mimeType and the Widevine MediaDrm
     * security level reads exactly "L1"; any other level, including "L3", gives false.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean isL1WidevineAvailable(String mimeType) {

        WelmelixLog.log( " Parameter "
                + "\n mimeType = " + mimeType);


        try {
            // Arguments are the MIME type, secure set to true and tunneling set to false, so only
            // decoders able to play protected content count; none found returns false before
            // MediaDrm is opened.
            if (MediaCodecUtil.getDecoderInfo(mimeType, true, false) == null)
                return false;

            // The MediaDrm is opened only to read one property and is released at once, so no DRM
            // session stays open.
            MediaDrm drm = new MediaDrm(C.WIDEVINE_UUID);
            String securityProperty = drm.getPropertyString(SECURITY_LEVEL_PROPERTY);
            drm.release();

            WelmelixLog.log( " SECURITY_LEVEL_PROPERTY for checking security level"
                    + "\n securityProperty = " + securityProperty);

            return SECURITY_LEVEL_L1.equals(securityProperty);

        } catch (MediaCodecUtil.DecoderQueryException | UnsupportedSchemeException e) {
            // Both checked exceptions are rethrown unchecked, so callers see IllegalStateException
            // instead of false when the query itself fails.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The cleanup thread is created while context is still set, because context is cleared right
     * after. After this call, every guarded method throws until init runs again; cookie and the
     * shared instance are kept.
     */
    @Override
    public void release() {
        Thread licenseCleanupThread = new LicenseCleanupThread(context, null);
        licenseCleanupThread.start();

        initialized = false;
        context = null;
        siteId = "";
        siteKey = "";
        handler = null;
        eventListener = null;

        // The database is closed last, after the cleanup thread was given the context.
        licenseDatabase.close();
    }

    /**
     * Looks up the stored key set for cid and siteId, deletes the database row, then asks
     * ExoPlayer's OfflineLicenseHelper to release that key set through a callback that carries the
     * custom data. With no record it returns before any DRM work.
     */
    private void releaseStoredLicense(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData, String cid)
            throws WelmelixDrmException {

        WelmelixLog.log(" Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n customData\t= " + customData
                + "\n cid\t\t\t= " + cid);

        HashMap<String, String> optionalKeyRequestParameters = new HashMap<String, String>();
        optionalKeyRequestParameters.put("welmelix-customdata-v2", customData);

        HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoPlayerSample"));

        if(cookie != null && !cookie.equals("")) {
            dataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
        }
        WelmelixMediaDrmCallback drmCallback = new WelmelixMediaDrmCallback(context, drmLicenseUrl, dataSourceFactory, optionalKeyRequestParameters);

        LicenseRecord record = licenseDatabase.findLicense(cid, siteId);
        if (record == null) {
            return;
        }
        record.getKeySetId();

        WelmelixLog.log(" Delete Content License "
                + "\n License record info to be deleted "
                + "\n\n" + record.getContentInfo()
                + "\n KeySetId\t= " + record.getKeySetId());

        Log.d(TAG, "Content cid to be deleted : " + record.cid);

        // The row is deleted before the DRM release is attempted. If the release below throws, the
        // record is already gone.
        licenseDatabase.deleteLicense(cid, siteId);

        try {
            OfflineLicenseHelper dm = new OfflineLicenseHelper(drmSchemeUuid,
                    new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)), drmCallback, optionalKeyRequestParameters, new DrmSessionEventListener.EventDispatcher());
            byte[] drmKeySetId = record.getKeySetId();
            synchronized (dm) {
                // A record with no key set id raises NullPointerException here. That is not among
                // the caught types, so it propagates unchecked.
                Objects.requireNonNull(drmKeySetId);
                // mode 3 asks the license server to release the offline key set
                dm.releaseLicense(drmKeySetId);
            }
        } catch (UnsupportedDrmException e) {
            throw new WelmelixDrmException(e);
        } catch (DrmSession.DrmSessionException e) {
            throw new WelmelixDrmException(e);
        }

        Log.d(TAG, "license has been released!");
    }

    /**
     * Shared by every custom-data and token download path once the caller has found no existing
     * record. The custom data goes both into the callback and into the helper's key request
     * parameters. The resulting key set id and remaining durations are saved as a new record under
     * cid and siteId.
     */
    private void fetchAndStoreLicense(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData, String cid)
            throws WelmelixDrmException, WelmelixServerResponseException {

        WelmelixLog.log(" Parameter "
                + "\n drmSchemeUuid = " + drmSchemeUuid
                + "\n drmLicenseUrl = " + drmLicenseUrl
                + "\n uri\t\t\t= " + uri
                + "\n customData\t= " + customData
                + "\n cid\t\t\t= " + cid);

        HashMap<String, String> optionalKeyRequestParameters = new HashMap<String, String>();
        optionalKeyRequestParameters.put("welmelix-customdata-v2", customData);

        // A new factory per call, so the cookie in effect at this moment is the one sent with the
        // manifest, segment and license requests.
        HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoPlayerSample"));

        if(cookie != null && !cookie.equals("")) {
            dataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
        }
        WelmelixMediaDrmCallback drmCallback = new WelmelixMediaDrmCallback(context, drmLicenseUrl, dataSourceFactory, optionalKeyRequestParameters);

        Pair<Long, Long> licenseDuration;
        byte[] drmKeySetId;
        try {
            // The media DRM instance is always created for the Widevine UUID, while drmSchemeUuid
            // is what is handed to the helper.
            OfflineLicenseHelper dm = new OfflineLicenseHelper(drmSchemeUuid,
                    new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)), drmCallback, optionalKeyRequestParameters, new DrmSessionEventListener.EventDispatcher());

            DashManifest manifest = DashUtil.loadManifest(dataSourceFactory.createDataSource(), uri);

            // Loads the first period's format that carries DRM init data and downloads an offline
            // license for it; the returned bytes are the key set id later used to restore or
            // release the license.
            drmKeySetId = dm.downloadLicense(DashUtil.loadFormatWithDrmInitData(dataSourceFactory.createDataSource(), manifest.getPeriod(0)));

            licenseDuration = dm.getLicenseDurationRemainingSec(drmKeySetId);

        } catch (UnsupportedDrmException e) {
            throw new WelmelixDrmException(e);
        } catch (DrmSession.DrmSessionException e) {
            // A license-server error arrives wrapped in the DRM session exception. It is unwrapped
            // so callers receive the server's numeric error code; any other cause becomes
            // WelmelixDrmException.
            if(e.getCause() instanceof WelmelixServerResponseException) {
                int errorCode = ((WelmelixServerResponseException) e.getCause()).getErrorCode();
                String message = e.getCause().getMessage();
                throw new WelmelixServerResponseException(errorCode, message);
            }
            throw new WelmelixDrmException(e);
        } catch (IOException e) {
            throw new WelmelixDrmException(e);
        }

        LicenseRecord licenseRecord = new LicenseRecord();

        // Download time as year, month, day, hour and minute in the default time zone, e.g. 12
        // digits with no separators.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");

        licenseRecord.siteId = siteId;
        licenseRecord.setKeySetId(drmKeySetId);
        licenseRecord.cid = cid;
        // The pair holds remaining license seconds first and remaining playback seconds second, so
        // the fields are assigned crosswise.
        licenseRecord.playbackDuration = String.valueOf(licenseDuration.second);
        licenseRecord.licenseDuration = String.valueOf(licenseDuration.first);
        licenseRecord.downloadDate = dateFormat.format(new Date());

        Log.d(TAG, "Content cid to insert in database : " + licenseRecord.cid);

        licenseDatabase.insertLicense(licenseRecord);

        WelmelixLog.log(" Inserted license record "
                + "\n content info\t" + "\n\n" + licenseRecord.getContentInfo()
                + "\n KeySetId\t= " + licenseRecord.getKeySetId());
    }

    /**
     * Never throws. A missing key logs a stack trace and yields "". Android's JSONObject.getString
     * also turns non-string values into text, so {"cid":123} gives "123".
     */
    private String getJsonString(JSONObject json, String key) {
        String value = "";
        try {
            value = json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Reverses buildCustomData: Base64 gives UTF-8 JSON, whose "data" field is decrypted with
     * siteKey and alphabet into JSON that holds "cid". For example, data built from user "u1", cid
     * "c1" and oid "o1" decrypts to JSON with cid "c1", which is returned.
     */
    private String getCidFromCustomData(String customData) throws JSONException, WelmelixEncrypterException, UnsupportedEncodingException  {
        byte[] base64Decoded = new byte[0];
        try {
            base64Decoded = Base64Util.decode(customData);
		} catch (Exception e) {
			// Any decoding failure, whatever its type, is reported as
			// UnsupportedEncodingException, so callers see one checked type for bad input.
			throw new UnsupportedEncodingException("bad Base64");
		}

        String customDataJsonStr = new String(base64Decoded, "UTF-8");
        JSONObject customDataJson = new JSONObject(customDataJsonStr);
        // Unlike getJsonString, getString throws JSONException when "data" or "cid" is missing, so
        // malformed custom data fails instead of yielding an empty cid.
        String payload_data = customDataJson.getString("data");

        CustomDataCipher cipher = new CustomDataCipher(siteKey, alphabet);
        payload_data = cipher.decrypt(payload_data);

        JSONObject jsonObject = new JSONObject(payload_data);

        WelmelixLog.log(" Base64 decoded custom data in Jason format "
                + "\n jsonObject = " + jsonObject);

        return jsonObject.getString("cid");
    }

    /**
     * Two layers: the user_id, cid and oid JSON is encrypted with siteKey, then placed as "data"
     * in an outer JSON with drm_type, site_id and content_type, and that outer JSON is Base64
     * encoded. The keys come from HashMaps, so their order in the JSON text is not fixed.
     */
    private String buildCustomData(String userId, String cid, String oid, boolean forceTunnel)
            throws WelmelixDrmException{

        WelmelixLog.log( " Parameter "
                + "\n userId = " + userId
                + "\n cid\t = " + cid
                + "\n oid\t = " + oid
                + "\n multiSession  = " + forceTunnel);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", userId);
        dataMap.put("cid", cid);
        dataMap.put("oid", oid);

        try {
            String jsonDataStr = new JSONObject(dataMap).toString();

            CustomDataCipher cipher = new CustomDataCipher(siteKey, alphabet);

            String encryptedData = cipher.encrypt(jsonDataStr);


            Map<String, String> customDataMap = new HashMap<>();
            customDataMap.put("drm_type", DRM_TYPE_WIDEVINE);
            customDataMap.put("site_id", siteId);
            // content_type is "LIVE" when forceTunnel is true and "VOD" otherwise; the download
            // paths always pass false.
            if (forceTunnel) {
                customDataMap.put("content_type", "LIVE");
            } else {
                customDataMap.put("content_type", "VOD");
            }
            customDataMap.put("data", encryptedData);
            JSONObject customDataJson = new JSONObject(customDataMap);

            WelmelixLog.log(" Created custom data in Json format "
                    + "\n Json = " + customDataJson);

            // NO_WRAP keeps the Base64 text on a single line, with no line breaks, so it can
            // travel as one request parameter value.
            return "" + Base64.encodeToString(customDataJson.toString().getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, encryption included, is wrapped into WelmelixDrmException, the type
            // this method declares.
            throw new WelmelixDrmException(e);
        }
    }

    /**
     * Returns null below API 18 instead of throwing, so callers on such devices get a null
     * manager. On newer devices, FrameworkMediaDrm.newInstance throws UnsupportedDrmException when
     * the scheme cannot be created, and callers map that to their messages.
     */
    private DrmSessionManager buildWideVineDrmSessionManager(UUID uuid, String licenseUrl, String cid,
                                                                Map<String, String> keyRequestProperties, Uri uri, boolean forceTunnel) throws UnsupportedDrmException {
        Log.d(TAG, "buildWideVineDrmSessionManager");

        WelmelixLog.log(" Parameter "
                + "\n uuid\t\t = " + uuid
                + "\n licenseUrl = " + licenseUrl
                + "\n cid\t\t = " + cid
                + "\n keyRequestProperties = " + keyRequestProperties
                + "\n uri\t\t = " + uri
                + "\n multiSession = " + forceTunnel);

        if (Util.SDK_INT < 18) {
            return null;
        }

        // The second argument is a null transfer listener, so no bandwidth events are reported
        // from this factory.
        HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoPlayerSample"), null);

        if(cookie != null && !cookie.equals("")) {
            dataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
        }
        WelmelixMediaDrmCallback drmCallback = new WelmelixMediaDrmCallback(context, licenseUrl, dataSourceFactory, keyRequestProperties);

        // Unlike the download paths, the DRM instance here is created for the caller's uuid
        // instead of the fixed Widevine UUID.
        FrameworkMediaDrm drmProvider = FrameworkMediaDrm.newInstance(uuid);

        // The handler, eventListener, cookie-bearing callback, cid and siteId current at this
        // moment are handed to the manager; later changes to these fields are not passed to it by
        // this method.
        return new WelmelixDrmSessionManager<>(uuid, drmProvider, drmCallback, null, handler, eventListener,
                forceTunnel, context, uri, cid, siteId);
    }
}
