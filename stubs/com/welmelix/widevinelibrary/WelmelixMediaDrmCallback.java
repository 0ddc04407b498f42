// Stand-in for the Widevine download library's licence-server callback (its sources are not in
// the tree): posts key and provisioning requests through ExoPlayer's HttpMediaDrmCallback with the
// given headers (the licence token goes in "welmelix-customdata-v2"). A reply that is a JSON
// object with an error code, in place of licence bytes or in an HTTP error body, is raised as
// WelmelixServerResponseException.
package com.welmelix.widevinelibrary;

import android.content.Context;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class WelmelixMediaDrmCallback implements MediaDrmCallback {
    private final HttpMediaDrmCallback http;

    public WelmelixMediaDrmCallback(Context context, String licenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this(context, licenseUrl, dataSourceFactory, null);
    }

    public WelmelixMediaDrmCallback(Context context, String licenseUrl, HttpDataSource.Factory dataSourceFactory, Map<String, String> headers) {
        http = new HttpMediaDrmCallback(licenseUrl, true, dataSourceFactory);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                http.setKeyRequestProperty(header.getKey(), header.getValue());
            }
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return http.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        byte[] reply;
        try {
            reply = http.executeKeyRequest(uuid, request);
        } catch (MediaDrmCallbackException e) {
            if (e.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException http = (HttpDataSource.InvalidResponseCodeException) e.getCause();
                throwServerError(http.responseBody);
            }
            throw e;
        }
        throwServerError(reply);
        return reply;
    }

    private static void throwServerError(byte[] body) {
        if (body == null || body.length == 0 || body[0] != '{') return;
        try {
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String codeKey = json.has("error_code") ? "error_code" : "errorCode";
            if (json.has(codeKey)) {
                throw new WelmelixServerResponseException(json.getInt(codeKey), json.optString("message"));
            }
        } catch (org.json.JSONException ignored) {
            // not an error reply
        }
    }
}
