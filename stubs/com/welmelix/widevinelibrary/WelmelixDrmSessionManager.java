// Stand-in for the Widevine download library's session manager (its sources are not in the tree):
// hands ExoPlayer a WelmelixDrmSession for the Widevine scheme data of a format, shares a session
// between equal scheme data unless forceTunnel asks for one session per acquire, routes MediaDrm
// events to the session they belong to and runs device provisioning for sessions that need it.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ErrorStateDrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class WelmelixDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager, WelmelixDrmSession.ProvisionCallback<T> {
    private static final int MAX_RETRY_COUNT = 3;

    private final UUID uuid;
    private final FrameworkMediaDrm mediaDrm;
    private final WelmelixMediaDrmCallback callback;
    private final HashMap<String, String> optionalKeyRequestParameters;
    private final Handler eventHandler;
    private final WelmelixEventListener eventListener;
    private final boolean forceTunnel;
    private final Context context;
    private final Uri uri;
    private final String cid;
    private final String siteId;
    private final List<WelmelixDrmSession<T>> sessions = new ArrayList<>();
    private final List<WelmelixDrmSession<T>> provisioningSessions = new ArrayList<>();

    public WelmelixDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm, WelmelixMediaDrmCallback callback,
                                     HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
                                     WelmelixEventListener eventListener, boolean forceTunnel, Context context,
                                     Uri uri, String cid, String siteId) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.forceTunnel = forceTunnel;
        this.context = context;
        this.uri = uri;
        this.cid = cid;
        this.siteId = siteId;
        mediaDrm.setOnEventListener((drm, sessionId, event, extra, data) -> {
            for (WelmelixDrmSession<T> session : new ArrayList<>(sessions)) {
                if (session.matchesSessionId(sessionId)) session.onEventMessage(event);
            }
        });
    }

    @Override
    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        if (format.drmInitData == null) return null;
        DrmInitData.SchemeData schemeData = null;
        for (int i = 0; i < format.drmInitData.schemeDataCount; i++) {
            if (format.drmInitData.get(i).matches(uuid)) {
                schemeData = format.drmInitData.get(i);
                break;
            }
        }
        if (schemeData == null) {
            return new ErrorStateDrmSession(new DrmSession.DrmSessionException(
                    new IllegalStateException("Media does not support uuid: " + uuid)));
        }
        sessions.removeIf(session -> session.getState() == DrmSession.STATE_RELEASED);
        WelmelixDrmSession<T> session = null;
        if (!forceTunnel) {
            for (WelmelixDrmSession<T> existing : sessions) {
                if (existing.matchesSchemeData(schemeData)) session = existing;
            }
        }
        if (session == null) {
            int keyType = uri.toString().toLowerCase().startsWith("http") ? ExoMediaDrm.KEY_TYPE_STREAMING : ExoMediaDrm.KEY_TYPE_OFFLINE;
            session = new WelmelixDrmSession<>(uuid, mediaDrm, this, schemeData, keyType, null, optionalKeyRequestParameters,
                    callback, playbackLooper, eventHandler, eventListener, MAX_RETRY_COUNT, context, uri, cid, siteId);
            sessions.add(session);
        }
        session.acquire(eventDispatcher);
        return session;
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return format.drmInitData != null ? mediaDrm.getExoMediaCryptoType() : null;
    }

    @Override
    public void onProvisionNeeded(WelmelixDrmSession<T> session) {
        if (provisioningSessions.contains(session)) return;
        provisioningSessions.add(session);
        if (provisioningSessions.size() == 1) session.requestProvisioning();
    }

    @Override
    public void onProvisionComplete() {
        for (WelmelixDrmSession<T> session : provisioningSessions) session.reopenSession();
        provisioningSessions.clear();
    }

    @Override
    public void onSessionError(Exception e) {
        for (WelmelixDrmSession<T> session : provisioningSessions) session.onError(e);
        provisioningSessions.clear();
    }
}
