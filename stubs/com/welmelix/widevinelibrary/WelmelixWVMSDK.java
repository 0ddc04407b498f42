// Stand-in for the Widevine download library's public interface (its sources are not in the
// tree): the operations WideVineSdkImpl implements and the SDK calls.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import java.util.UUID;

public interface WelmelixWVMSDK {
    DrmSessionManager createDrmSessionManagerByProxy(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String cid, boolean forceTunnel)
            throws WelmelixDrmException;

    DrmSessionManager createDrmSessionManagerByCustomData(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData, boolean forceTunnel)
            throws WelmelixDrmException;

    DrmSessionManager createDrmSessionManagerByToken(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String token, boolean forceTunnel)
            throws WelmelixDrmException;

    DrmSessionManager createDrmSessionManager(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String oid, boolean forceTunnel)
            throws WelmelixDrmException;

    boolean existDownloadedLicense(String cid) throws WelmelixDrmException;

    void downloadLicense(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String oid)
            throws WelmelixServerResponseException, WelmelixDrmException;

    void downloadLicenseByCustomData(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData)
            throws WelmelixServerResponseException, WelmelixDrmException;

    void downloadLicenseByToken(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String token)
            throws WelmelixServerResponseException, WelmelixDrmException;

    void downloadLicenseByProxy(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String cid, DownloadLicenseResultCallback callback)
            throws WelmelixServerResponseException, WelmelixDrmException;

    WelmelixTokenInfo getTokenInformation(String token) throws WelmelixDrmException;

    String getCustomData(String userId, String cid, String oid) throws WelmelixDrmException;

    boolean isInitialized();

    void removeLicenseByProxy(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String cid)
            throws WelmelixDrmException, NetworkConnectedException;

    void removeLicense(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String userId, String cid, String oid)
            throws WelmelixDrmException, NetworkConnectedException;

    void removeLicenseByCustomData(UUID drmSchemeUuid, String drmLicenseUrl, Uri uri, String customData)
            throws WelmelixDrmException, NetworkConnectedException;

    void removeAllLicenseInDataBase() throws WelmelixDrmException;

    void setCookie(String cookie) throws WelmelixDrmException;

    void setWelmelixEventListener(WelmelixEventListener eventListener);

    void setWelmelixLoggingListener(WelmelixLoggingListener loggingListener);

    void init(Context context, Handler handler, String siteId, String siteKey) throws WelmelixDrmException;

    boolean isL1WidevineAvailable(String mimeType);

    void release();
}
