/*
 * Manages one DRM session on a MediaDrm instance for streamed or locally stored content, using
 * ExoPlayer's DrmSession state codes (0 released, 1 error, 2 opening, 3 opened, 4 opened with
 * keys). Reference counting through retainSession and releaseSession opens the session and loads a
 * license on the first acquire, and tears everything down on the last release. Network work runs
 * on a private DrmRequestHandler thread: RequestHandler executes provision and key requests
 * through the MediaDrmCallback, retries them with a growing delay, and hands the result or
 * exception to ResponseHandler on the caller's looper. For offline URIs, licenses are stored in
 * and looked up from a LicenseDatabase by content id and site id, so stored keys can be restored
 * instead of fetched. Listener callbacks are posted to eventHandler, and only when both it and the
 * listener are non-null.
 */
package com.welmelix.widevinelibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.WidevineUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WelmelixDrmSession<T extends ExoMediaCrypto> implements DrmSession {
    private static final int MAX_WAIT_SECONDS = 60;
    /**
     * Message what code for key requests and their responses, shared by RequestHandler and
     * ResponseHandler.
     */
    private static final int MSG_KEY_REQUEST = 1;
    /**
     * Message what code for provisioning requests and their responses.
     */
    private static final int MSG_PROVISION = 0;
    private static final String TAG = "WelmelixDrmSession";
    private T mediaCrypto;
    /**
     * Number of outstanding acquires; the session opens when this rises to 1 and is torn down when
     * it falls back to 0.
     */
    private int referenceCount;
    private byte[] sessionId;
    /**
     * Last failure wrapped for ExoPlayer; getError exposes it only while state is 1.
     */
    private DrmSession.DrmSessionException error;
    // Receives errors reported by the license cleanup thread.
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            // Code 1 carries a device-time change detected by the cleanup thread: it is handled as
            // a request failure and also drops one reference to the session.
            if (what == 1) {
                WelmelixDrmSession.dispatchRequestError(WelmelixDrmSession.this, (DetectedDeviceTimeModifiedException) message.obj);
                WelmelixDrmSession.this.releaseSession();
            } else if (what != 2) {
                // Unknown codes are still surfaced as a request failure, so the session enters the
                // error state unless keys are already loaded.
                WelmelixDrmSession.dispatchRequestError(WelmelixDrmSession.this, new WelmelixDrmException("Can't find type of " + message.what));
            } else {
                // Code 2 reports a database decrypt failure; postError records and reports it but
                // leaves state unchanged.
                WelmelixDrmSession.dispatchError(WelmelixDrmSession.this, (DatabaseDecryptException) message.obj);
            }
        }
    };
    private final WelmelixEventListener eventListener;
    public final MediaDrmCallback mediaDrmCallback;
    private final ExoMediaDrm mediaDrm;
    /**
     * Upper bound on resends of one retryable request; with 0, a failed request is never resent.
     */
    private final int maxRetryCount;
    private final HashMap<String, String> optionalKeyRequestParameters;
    private final ProvisionCallback<T> callback;
    private final Handler eventHandler;
    private final int keyType;
    public final ResponseHandler responseHandler;
    public final UUID uuid;
    private Context context;
    private Uri playUri;
    /**
     * Background thread for blocking license-server calls; started in the constructor and quit on
     * the last release.
     */
    private HandlerThread requestThread;
    private RequestHandler requestHandler;
    private String contentId;
    private String siteId;
    /**
     * Kept only when the constructor got no keySetId; sendKeyRequest and matchesSchemeData read
     * it.
     */
    private DrmInitData.SchemeData schemeData;
    private int state;

    /**
     * Static bridges that let the handlers and anonymous Runnables reach private members.
     */
    public static void dispatchError(WelmelixDrmSession session, Exception exc) {
        session.postError(exc);
    }

    public static WelmelixEventListener getEventListener(WelmelixDrmSession session) {
        return session.eventListener;
    }

    public static int getMaxRetryCount(WelmelixDrmSession session) {
        return session.maxRetryCount;
    }

    /**
     * Unlike setError, this records and reports the failure without touching state.
     */
    private void postError(final Exception exc) {
        this.error = new DrmSession.DrmSessionException(exc);
        Handler handler = this.eventHandler;
        if (handler != null && this.eventListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WelmelixDrmSession.getEventListener(WelmelixDrmSession.this).onDrmSessionManagerError(exc);
                }
            });
        }
    }

    public static void dispatchKeyResponse(WelmelixDrmSession session, Object obj) {
        session.onKeyResponse(obj);
    }

    /**
     * Responses arriving outside states 3 and 4 (released, errored or still opening) are dropped.
     */
    private void onKeyResponse(Object obj) {
        if (this.state == 3 || this.state == 4) {
            // A server-side failure goes straight to setError; other exceptions pass through
            // onRequestFailure, which can start provisioning instead.
            if (obj instanceof WelmelixServerResponseException) {
                setError((WelmelixServerResponseException) obj);
            } else if (obj instanceof Exception) {
                onRequestFailure((Exception) obj);
            } else {
                try {
                    // Installing the response returns a keySetId, which matters only for offline
                    // content, where it is persisted below.
                    byte[] keySetId = ((FrameworkMediaDrm) this.mediaDrm).provideKeyResponse(this.sessionId, (byte[]) obj);
                    final Map<String, String> map = ((FrameworkMediaDrm) this.mediaDrm).queryKeyStatus(this.sessionId);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String value = entry.getValue();
                        try {
                            // A remaining duration equal to Long.MAX_VALUE is tagged as unlimited
                            // in the log; non-numeric values throw and are logged unchanged.
                            if (Long.parseLong(value) == Long.MAX_VALUE) {
                                value = value + " (unlimited)";
                            }
                        } catch (Exception ignored) {
                        }
                        Log.d(TAG, "response license info : " + entry.getKey() + " / " + value);
                    }
                    // Offline playback: store the keySetId plus remaining playback and license
                    // durations so loadLicense can restore the keys later without the network.
                    if (!isStreaming(this.playUri)) {
                        LicenseDatabase licenseDatabase = new LicenseDatabase(this.context);
                        LicenseRecord licenseRecord = new LicenseRecord();
                        // Download time is stored to minute precision: twelve digits, year through
                        // minute.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                        licenseRecord.setKeySetId(keySetId);
                        licenseRecord.siteId = this.siteId;
                        licenseRecord.cid = this.contentId;
                        licenseRecord.playbackDuration = map.get("PlaybackDurationRemaining");
                        licenseRecord.licenseDuration = map.get("LicenseDurationRemaining");
                        licenseRecord.downloadDate = simpleDateFormat.format(new Date());
                        Log.d(TAG, "insertLicense : " + licenseRecord.cid);
                        licenseDatabase.insertLicense(licenseRecord);
                        licenseDatabase.close();
                    }
                    // State moves to 4 only after the database write; a failing insert throws into
                    // the catch below and is routed through onRequestFailure instead.
                    this.state = 4;
                    Handler handler = this.eventHandler;
                    if (handler != null && this.eventListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                WelmelixDrmSession.getEventListener(WelmelixDrmSession.this).onDrmKeysLoaded(map);
                            }
                        });
                    }
                } catch (Exception e) {
                    onRequestFailure(e);
                }
            }
        }
    }

    public static void dispatchProvisionResponse(WelmelixDrmSession session, Object obj) {
        session.onProvisionResponse(obj);
    }

    /**
     * Accepts responses in states 2, 3 and 4; success or failure is handed to the
     * ProvisionCallback, and no state changes here.
     */
    private void onProvisionResponse(Object obj) {
        if (this.state != 2 && this.state != 3 && this.state != 4) {
            return;
        }
        if (obj instanceof Exception) {
            this.callback.onSessionError((Exception) obj);
            return;
        }
        try {
            ((FrameworkMediaDrm) this.mediaDrm).provideProvisionResponse((byte[]) obj);
        } catch (Exception e) {
            this.callback.onSessionError(e);
            return;
        }
        this.callback.onProvisionComplete();
    }

    public static void dispatchRequestError(WelmelixDrmSession session, Exception exc) {
        session.onRequestFailure(exc);
    }

    /**
     * eventType follows MediaDrm's event codes: 1 (provision required) drops to state 3 and asks
     * for provisioning, 2 (key required) fetches a new license without retries, 3 (key expired)
     * goes through expireKeys. Other codes, and any event outside states 3 and 4, are ignored.
     */
    public void onEventMessage(int eventType) {
        if (state == 3 || state == 4) {
            if (eventType != 1) {
                if (eventType != 2) {
                    if (eventType == 3) {
                        expireKeys();
                        return;
                    }
                    return;
                }
                loadLicense(false);
                return;
            }
            this.state = 3;
            this.callback.onProvisionNeeded(this);
        }
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
        // Always null; offline keySetIds are kept in LicenseDatabase instead of being exposed
        // here.
        return null;
    }

    @Override
    public UUID getSchemeUuid() {
        return uuid;
    }

    @Override
    public void acquire(DrmSessionEventListener.EventDispatcher eventDispatcher) {
        // The dispatcher is ignored; acquire maps directly onto the reference count.
        retainSession();
    }

    @Override
    public void release(DrmSessionEventListener.EventDispatcher eventDispatcher) {
        // The dispatcher is ignored; release maps directly onto the reference count.
        releaseSession();
    }

    /**
     * Unlike retainSession, a NotProvisionedException here puts the session in error instead of
     * starting provisioning.
     */
    public void reopenSession() {
        if (openNewSession(false)) {
            loadLicense(true);
        }
    }

    /**
     * Runs on the looper passed to the constructor and routes RequestHandler results by what: 0 to
     * the provisioning path, 1 to the key path, and anything else is dropped.
     */
    @SuppressLint("HandlerLeak")
    public class ResponseHandler extends Handler {

        public ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != 0) {
                if (what == 1) {
                    WelmelixDrmSession.dispatchKeyResponse(WelmelixDrmSession.this, message.obj);
                }
            } else {
                WelmelixDrmSession.dispatchProvisionResponse(WelmelixDrmSession.this, message.obj);
            }
        }
    }

    /**
     * Runs on the DrmRequestHandler thread. Both byte responses and exceptions travel as the
     * message object, so the response side tells them apart by instanceof.
     */
    @SuppressLint("HandlerLeak")
    public class RequestHandler extends Handler {
        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Object response;
            try {
                int what = message.what;
                if (what == 0) {
                    WelmelixDrmSession<T> session = WelmelixDrmSession.this;
                    response = session.mediaDrmCallback.executeProvisionRequest(session.uuid, (ExoMediaDrm.ProvisionRequest) message.obj);
                } else if (what != 1) {
                    // Unknown codes throw, so they take the same catch path as a failed request.
                    throw new RuntimeException();
                } else {
                    WelmelixDrmSession<T> session = WelmelixDrmSession.this;
                    response = session.mediaDrmCallback.executeKeyRequest(session.uuid, (ExoMediaDrm.KeyRequest) message.obj);
                }
            } catch (Exception e) {
                response = e;
                // When a retry was scheduled nothing is forwarded yet; only the final failure
                // reaches ResponseHandler.
                if (retryRequest(message)) {
                    return;
                }
            }
            WelmelixDrmSession.this.responseHandler.obtainMessage(message.what, response).sendToTarget();
        }

        // arg1 marks a request that may be retried, arg2 counts the retries made so far.
        private boolean retryRequest(Message message) {
            if ((message.arg1 == 1 ? 1 : 0) == 0) {
                return false;
            }
            // With maxRetryCount 3, resends carry arg2 1, 2 and 3; a failure on arg2 3 gives
            // retryCount 4, so that exception is forwarded.
            int retryCount = message.arg2 + 1;
            if (retryCount > WelmelixDrmSession.getMaxRetryCount(WelmelixDrmSession.this)) {
                return false;
            }
            // Message.obtain copies what, arg1 and obj, so the resend repeats the same request
            // with the new count.
            Message retryMessage = Message.obtain(message);
            retryMessage.arg2 = retryCount;
            sendMessageDelayed(retryMessage, getRetryDelayMillis(retryCount));
            return true;
        }

        private long getRetryDelayMillis(int retryCount) {
            // The delay grows one second per retry and is capped at five: retry 1 waits 0 ms,
            // retry 2 waits 1000 ms, retry 6 and later wait 5000 ms.
            return (long) Math.min((retryCount - 1) * 1000, 5000);
        }

        public Message obtainRequestMessage(int what, Object obj, boolean allowRetry) {
            // arg1 holds the retry flag and arg2 starts at 0 retries.
            Message obtainMessage = obtainMessage(what, allowRetry ? 1 : 0, 0, obj);
            return obtainMessage;
        }
    }

    /**
     * Outcomes this session hands to its owner: a device that needs provisioning, finished
     * provisioning, and provisioning failures.
     */
    public interface ProvisionCallback<T extends ExoMediaCrypto> {
        void onProvisionComplete();

        void onProvisionNeeded(WelmelixDrmSession<T> session);

        void onSessionError(Exception e);
    }

    /**
     * State starts at 2 and no MediaDrm session is opened here; that waits for the first
     * retainSession. The request thread starts immediately, so each instance keeps a running
     * thread until its last release.
     */
    public WelmelixDrmSession(UUID uuid, ExoMediaDrm mediaDrm, ProvisionCallback<T> callback, DrmInitData.SchemeData schemeData, int keyType, byte[] keySetId, HashMap<String, String> optionalKeyRequestParameters, MediaDrmCallback mediaDrmCallback, Looper looper, Handler eventHandler, WelmelixEventListener eventListener, int initialDrmRequestRetryCount, Context context, Uri playUri, String contentId, String siteId) {
        this.uuid = uuid;
        this.callback = callback;
        this.mediaDrm = mediaDrm;
        this.keyType = keyType;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.mediaDrmCallback = mediaDrmCallback;
        maxRetryCount = initialDrmRequestRetryCount;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        state = 2;
        this.context = context;
        this.playUri = playUri;
        this.contentId = contentId;
        this.siteId = siteId;
        WelmelixLog.log(" Parameter \n uuid\t\t= " + uuid + "\n mediaDrm\t= " + mediaDrm + "\n callback\t= " + mediaDrmCallback + "\n optionalKeyRequestParameters = " + optionalKeyRequestParameters + "\n eventHandler\t= " + eventHandler + "\n eventListener\t= " + eventListener + "\n initialDrmRequestRetryCount = " + initialDrmRequestRetryCount + "\n context = " + context + "\n uri\t= " + playUri + "\n cid\t= " + contentId + "\n siteId = " + siteId);
        this.responseHandler = new ResponseHandler(looper);
        HandlerThread handlerThread = new HandlerThread("DrmRequestHandler");
        this.requestThread = handlerThread;
        handlerThread.start();
        this.requestHandler = new RequestHandler(this.requestThread.getLooper());
        // A supplied keySetId discards schemeData; the keySetId itself is not kept.
        if (keySetId == null) {
            this.schemeData = schemeData;
        } else {
            this.schemeData = null;
        }
    }

    /**
     * Only the first reference opens the session, and not while in error state 1; if the device
     * needs provisioning, openNewSession hands off to the callback and no license is loaded yet.
     */
    public void retainSession() {
        int count = this.referenceCount + 1;
        this.referenceCount = count;
        if (count == 1 && this.state != 1 && openNewSession(true)) {
            loadLicense(true);
        }
    }

    /**
     * Returns true only when this call dropped the last reference. Pending messages are cleared
     * before the thread quits, so no queued response reaches the released session.
     */
    public boolean releaseSession() {
        this.referenceCount--;
        if (this.referenceCount != 0) {
            return false;
        }
        this.state = 0;
        this.responseHandler.removeCallbacksAndMessages(null);
        this.requestHandler.removeCallbacksAndMessages(null);
        this.requestHandler = null;
        this.requestThread.quit();
        this.requestThread = null;
        this.mediaCrypto = null;
        this.error = null;
        byte[] currentSessionId = this.sessionId;
        if (currentSessionId == null) {
            return true;
        }
        ((FrameworkMediaDrm) this.mediaDrm).closeSession(currentSessionId);
        this.sessionId = null;
        return true;
    }

    /**
     * For Widevine this is the smaller of the license and playback seconds left, as read by
     * WidevineUtil through queryKeyStatus; other schemes count as unlimited.
     */
    private long getRemainingTime() {
        if (!C.WIDEVINE_UUID.equals(this.uuid)) {
            return Long.MAX_VALUE;
        }
        Pair<Long, Long> durations = WidevineUtil.getLicenseDurationRemainingSec(this);
        return Math.min(((Long) durations.first).longValue(), ((Long) durations.second).longValue());
    }

    private boolean hasKeys() {
        int currentState = this.state;
        return currentState == 3 || currentState == 4;
    }

    /**
     * A session that already holds keys is reused. allowProvisioning decides whether
     * NotProvisionedException starts provisioning or puts the session in error.
     */
    private boolean openNewSession(boolean allowProvisioning) {
        if (hasKeys()) {
            return true;
        }
        try {
            this.sessionId = ((FrameworkMediaDrm) this.mediaDrm).openSession();
            // The crypto object is bound to the freshly opened sessionId.
            this.mediaCrypto = (T) ((FrameworkMediaDrm) this.mediaDrm).createMediaCrypto(this.sessionId);
            this.state = 3;
            return true;
        } catch (NotProvisionedException e) {
            if (allowProvisioning) {
                this.callback.onProvisionNeeded(this);
            } else {
                setError(e);
            }
            return false;
        } catch (Exception e2) {
            setError(e2);
            return false;
        }
    }

    /**
     * Central failure routing: provisioning problems go to the callback instead of the error
     * state.
     */
    private void onRequestFailure(Exception exc) {
        if (exc instanceof NotProvisionedException) {
            this.callback.onProvisionNeeded(this);
        } else {
            setError(exc);
        }
    }

    /**
     * Only a session holding keys expires; dropping to 3 first lets setError move it on to 1.
     */
    private void expireKeys() {
        if (this.state == 4) {
            this.state = 3;
            setError(new KeysExpiredException());
        }
    }

    /**
     * type is the MediaDrm key type, 1 for streaming or 2 for offline. getKeyRequest runs on the
     * calling thread; only the server round trip goes to the request thread.
     */
    private void sendKeyRequest(int type, boolean allowRetry) {
        try {
            ExoMediaDrm drm = this.mediaDrm;
            byte[] currentSessionId = this.sessionId;
            List<DrmInitData.SchemeData> schemeDatas = Arrays.asList(this.schemeData);
            HashMap<String, String> parameters = this.optionalKeyRequestParameters;
            requestHandler.obtainRequestMessage(1, ((FrameworkMediaDrm) drm).getKeyRequest(currentSessionId, schemeDatas, type, parameters), allowRetry).sendToTarget();
        } catch (Exception e) {
            onRequestFailure(e);
        }
    }

    /**
     * Provisioning requests are always retryable; the request is rebuilt from its data and default
     * URL before it is queued.
     */
    public void requestProvisioning() {
        ExoMediaDrm.ProvisionRequest provisionRequest = ((FrameworkMediaDrm) this.mediaDrm).getProvisionRequest();
        requestHandler.obtainRequestMessage(0, new ExoMediaDrm.ProvisionRequest(provisionRequest.getData(), provisionRequest.getDefaultUrl()), true).sendToTarget();
    }

    @Override
    public final DrmSession.DrmSessionException getError() {
        // Errors are visible only in state 1; a failure recorded while in state 4 is not returned.
        if (this.state == 1) {
            return this.error;
        }
        return null;
    }

    @Override
    public final T getMediaCrypto() {
        return this.mediaCrypto;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public Map<String, String> queryKeyStatus() {
        // Null before a session is opened and after release.
        byte[] currentSessionId = this.sessionId;
        if (currentSessionId == null) {
            return null;
        }
        return ((FrameworkMediaDrm) this.mediaDrm).queryKeyStatus(currentSessionId);
    }

    public boolean matchesSchemeData(DrmInitData.SchemeData other) {
        return this.schemeData.equals(other);
    }

    public boolean matchesSessionId(byte[] otherSessionId) {
        // Arrays.equals also matches when both ids are null.
        return Arrays.equals(this.sessionId, otherSessionId);
    }

    /**
     * Public entry point for outside failures, following the same state rules as setError.
     */
    public void onError(Exception exc) {
        setError(exc);
    }

    /**
     * Loads persisted offline keys into the current session; a failure is logged and moves the
     * session to error.
     */
    private boolean restoreKeys(byte[] keySetId) {
        try {
            ExoMediaDrm drm = this.mediaDrm;
            byte[] currentSessionId = this.sessionId;
            ((FrameworkMediaDrm) drm).restoreKeys(currentSessionId, keySetId);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error trying to restore Widevine keys.\n sessionId = " + this.sessionId + "\n keySetId = " + keySetId, e);
            setError(e);
            return false;
        }
    }

    /**
     * Streams always fetch a streaming license. Offline content first starts a cleanup thread that
     * reports through errorHandler, then either restores a stored license matching contentId and
     * siteId, or fetches an offline one when the network is connected and stores it in
     * onKeyResponse.
     */
    private void loadLicense(boolean allowRetry) {
        if (isStreaming(this.playUri)) {
            sendKeyRequest(1, allowRetry);
            return;
        }
        LicenseDatabase licenseDatabase;
        try {
            new LicenseCleanupThread(this.context, this.errorHandler).start();
            licenseDatabase = new LicenseDatabase(this.context);
        } catch (Exception e) {
            onRequestFailure(new WelmelixDrmException("Internal database error."));
            return;
        }
        LicenseRecord content = licenseDatabase.findLicense(this.contentId, this.siteId);
        if (content == null) {
            Log.d(TAG, " No license info found in the database.");
            if (!UrlUtils.isNetworkConnected(this.context)) {
                onRequestFailure(new NetworkConnectedException("Network is not connected."));
                return;
            }
            sendKeyRequest(2, allowRetry);
        } else {
            Log.d(TAG, " License information already exists in the database.");
            WelmelixLog.log(" License record found in the database \n content \n\n " + content.getContentInfo());
            restoreKeys(content.getKeySetId());
            final Map<String, String> map = ((FrameworkMediaDrm) this.mediaDrm).queryKeyStatus(this.sessionId);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Log.e(TAG, " Restored license info : " + entry.getKey() + " / " + entry.getValue());
            }
            WelmelixLog.log(" Restored license info \n\n " + map);
            String playbackRemaining = map.get("PlaybackDurationRemaining");
            String licenseRemaining = map.get("LicenseDurationRemaining");
            // Missing, empty, zero or negative playback time returns without loading keys or
            // reporting an error, so state stays as it was.
            if (playbackRemaining == null || playbackRemaining.equals("")) {
                licenseDatabase.close();
                return;
            }
            if (Long.parseLong(playbackRemaining) <= 0) {
                licenseDatabase.close();
                return;
            }
            if (licenseRemaining == null || licenseRemaining.equals("")) {
                licenseDatabase.close();
                return;
            }
            // An exhausted license duration is reported as expired keys, unlike the playback check
            // above.
            if (Long.parseLong(licenseRemaining) <= 0) {
                onRequestFailure(new KeysExpiredException());
                licenseDatabase.close();
                return;
            }
            licenseDatabase.close();
            // Restored keys reach state 4 only when both durations are positive, for example 3600
            // playback and 86400 license seconds.
            this.state = 4;
            Handler handler = this.eventHandler;
            if (handler != null && this.eventListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WelmelixDrmSession.getEventListener(WelmelixDrmSession.this).onDrmKeysLoaded(map);
                    }
                });
            }
        }
    }

    /**
     * Wraps and reports the failure; state 4 is kept, and any other state becomes 1.
     */
    private void setError(final Exception exc) {
        this.error = new DrmSession.DrmSessionException(exc);
        Handler handler = this.eventHandler;
        if (!(handler == null || this.eventListener == null)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WelmelixDrmSession.getEventListener(WelmelixDrmSession.this).onDrmSessionManagerError(exc);
                }
            });
        }
        if (this.state != 4) {
            this.state = 1;
        }
    }

    /**
     * Any URI whose string starts with http in any letter case, https included, counts as
     * streaming; file or content URIs count as offline.
     */
    private boolean isStreaming(Uri uri) {
        if (uri.toString().toLowerCase().startsWith("http")) {
            Log.d(TAG, "play type is streaming.");
            return true;
        }
        Log.d(TAG, "play type is offline.");
        return false;
    }
}
