// Stand-in for the video-player SDK's native media server (libBratetixMedia_Server, not in the
// tree): a Robolectric shadow giving BratetixMediaServer's native methods Java bodies. It keeps the
// playlist's media-info JSON (from setMediaInfo, a "media_info_d://" source or an http(s) playlist
// URL), answers the content-info request from it; it sends no playing reports. It runs
// no local HTTP proxy, so only sources the player can open directly (HLS, DASH, files) play.
package com.bratetix.sdk.natives;

import android.os.Parcel;

import com.bratetix.sdk.media.BratetixMediaServer;
import com.bratetix.sdk.media.content.BratetixContent;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

@Implements(BratetixMediaServer.class)
public class ShadowBratetixMediaServer {
    private static final AtomicLong HANDLES = new AtomicLong();

    private long handle;
    private String mediaInfo;
    private int errorCode;
    private String errorString = "";
    private int networkTimeoutSec = 10;
    private String userAgent;

    @Implementation
    protected long native_serverStart(Object weakThis, boolean option, int port) {
        handle = HANDLES.incrementAndGet();
        return handle;
    }

    @Implementation
    protected void native_serverStop(long server) {
        handle = 0;
        mediaInfo = null;
    }

    /** Returns the number of playlist items, or a negative error code. */
    @Implementation
    protected int native_loadPlayList(long server, String playListUrl) {
        String json;
        try {
            json = NativeRecords.mediaInfoOf(playListUrl, userAgent, networkTimeoutSec);
        } catch (IOException e) {
            return fail(NativeRecords.errorCodeOf(e), e.toString());
        }
        try {
            JSONObject root = new JSONObject(json);
            if (root.optBoolean("error")) {
                return fail(root.getJSONObject("result").optInt("error_code", -8900), json);
            }
            int count = root.getJSONObject("result").getJSONArray("items").length();
            if (count <= 0) return fail(-8802, "empty playlist");
            mediaInfo = json;
            errorCode = 0;
            return count;
        } catch (JSONException e) {
            return fail(-8900, e.toString());
        }
    }

    private int fail(int code, String message) {
        errorCode = code;
        errorString = message;
        return code;
    }

    @Implementation
    protected int native_getErrorCode(long server) {
        return errorCode;
    }

    @Implementation
    protected String native_getErrorString(long server) {
        return errorString;
    }

    /** The resume position (ms) the playlist gives for its first item. */
    @Implementation
    protected int native_getPlayAt(long server) {
        return mediaInfo == null ? 0 : NativeRecords.parseMediaInfo(mediaInfo).getPlaytime();
    }

    @Implementation
    protected String native_getVersion() {
        return NativeRecords.VERSION;
    }

    // The stand-in sends no playing reports, so position and state updates go nowhere.
    @Implementation
    protected void native_setCurrentTime(long server, int time) {
    }

    @Implementation
    protected void native_setSeekedTime(long server, int time) {
    }

    @Implementation
    protected void native_setPlayStatus(long server, int status) {
    }

    @Implementation
    protected void native_setMediaInfo(long server, String json) {
        mediaInfo = json;
    }

    @Implementation
    protected void native_setStorageManager(long server, Object context, long storage) {
    }

    @Implementation
    protected int native_invoke(long server, Parcel request, Parcel reply) {
        int id = request.readInt();
        if (id == 10 && reply != null) {
            if (mediaInfo == null) {
                reply.writeInt(0);
            } else {
                BratetixContent content = NativeRecords.parseMediaInfo(mediaInfo);
                NativeRecords.writePlayerRecord(reply, content);
            }
        } else if (id == 12 && reply != null) {
            reply.writeInt(0);
        } else if (id == 18 && request.readInt() == 3) {
            networkTimeoutSec = Math.max(1, request.readInt());
        } else if (id == 19) {
            userAgent = request.readString();
        }
        return 0;
    }
}
