package com.bratetix.sdk.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import android.os.Parcel;
import com.bratetix.sdk.media.util.Log;

import java.lang.ref.WeakReference;

/**
 * Wrapper around the native Bratetix media server.
 */

public class BratetixMediaServer {
    /**
     * Media type values.
     */
    public static final int MEDIA_TYPE_STREAM = 1;
    public static final int MEDIA_TYPE_DOWNLOAD = 2;

    /**
     * Play status values passed to setState.
     */
    public static final int STATE_INIT = 100;
    public static final int STATE_PLAY = 101;
    public static final int STATE_PAUSE = 102;
    public static final int STATE_STOP = 103;
    public static final int STATE_ERROR = 104;

    private static final String TAG = "BratetixMediaServer";

    private Context mContext;

    private Handler mHandler;

    /**
     * A value of zero means the server is not running; every native call except getVersion checks
     * this field first.
     */
    private long mMediaServerInstance;

    private int mPort;

    private native long native_serverStart(Object weak_this, boolean option, int port);
    private native void native_serverStop(long media_server_ptr);
    private native int native_loadPlayList(long mediaServer, String playListUrl);
    private native int native_getErrorCode(long mediaServer);
    private native int native_getPlayAt(long mediaServer);
    private native String native_getErrorString(long mediaServer);
    private native String native_getVersion();
    private native void native_setCurrentTime(long mediaServer, int time);
    private native void native_setSeekedTime(long mediaServer, int time);
    private native void native_setPlayStatus(long mediaServer, int status);
    private native void native_setMediaInfo (long mediaServer, String URI);
    private native void native_setStorageManager (long mediaServer, Object context, long collectionPtr);
    private native int native_invoke(long mediaServer, Parcel request, Parcel reply);

    /**
     * BratetixMediaServer Constructor
     *
     *
     * @param context A context.
     * @param handler Handler that receives events from the server.
     * @param port Server port.
     */
    public BratetixMediaServer(Context context, Handler handler, int port) {
        super();

        mContext = context;
        mHandler = handler;
        mPort = port;

        // These libraries are loaded before BratetixMedia_Server.
        System.loadLibrary("c++_shared");
        System.loadLibrary("json");
        System.loadLibrary("microhttpd");
        System.loadLibrary("UniversalCharDetector");
        System.loadLibrary("crypto");
        System.loadLibrary("ssl");
        System.loadLibrary("curl");
        System.loadLibrary("StorageMgr");
        System.loadLibrary("BratetixMedia_Server");
    }

    /**
     * Called from native code with the WeakReference passed to native_serverStart, so the server
     * holds no strong reference to this object. Events that arrive after the object is collected,
     * or after stop clears mHandler, are dropped.
     */
    private static void postEventFromNative(Object mediaserver_ref, int what, int arg1, int arg2, Object obj) {
        BratetixMediaServer server = (BratetixMediaServer) ((WeakReference) mediaserver_ref).get();
        if (server == null) {
            return;
        }

        Log.d(TAG, String.format("postEventFromNative what %d arg1 %d arg2 %d", what, arg1, arg2));
        if (server.mHandler != null) {
            Message m = server.mHandler.obtainMessage(what, arg1, arg2, obj);
            server.mHandler.sendMessage(m);
        }
    }

    /**
     * Starts server.
     */
    public boolean start(boolean option) {
        // A return of zero means the start failed, and the instance stays not running.
        mMediaServerInstance = native_serverStart(new WeakReference<BratetixMediaServer>(this), option, mPort);
        if(mMediaServerInstance != 0)
            return true;
        else
            return false;
    }

    /**
     *
     *
     * @return error code
     */
    public int getErrorCode() {
        if(mMediaServerInstance != 0) {
            return native_getErrorCode(mMediaServerInstance);
        } else
            return 0;
    }

    /**
     *  playing position
     *
     * @return playing position
     */
    public int getPlayAt(){
        if(mMediaServerInstance != 0){
            return native_getPlayAt(mMediaServerInstance);
        } else {
            return 0;
        }
    }

    /**
     * Return error string
     *
     * @return error string
     */
    public String getErrorString() {
        if(mMediaServerInstance != 0) {
            return native_getErrorString(mMediaServerInstance);
        } else
            return null;
    }

    /**
     * Return version bratetix media server.
     *
     * @return version.
     */
    public String getVersion() {
        return native_getVersion();
    }

    /**
     * Load playlist url.
     *
     * @param playlist_url playlist url string.
     * @return result of the native call, or -1 when the server is not running.
     */
    public int loadPlayList(final String playlist_url) {
        if (mMediaServerInstance != 0) {
            return native_loadPlayList(mMediaServerInstance, playlist_url);
        }
        return -1;
    }

    /**
     * Set current playing time to bratetix media server.
     *
     * @param time current position.
     */
    public void setCurrentTime(int time) {
        if (mMediaServerInstance != 0) {
            native_setCurrentTime (mMediaServerInstance, time);
        }
    }

    /**
     * Set the new seek time to bratetix media server.
     *
     * @param time seek position.
     */
    public void setSeekedTime(int time) {
        if (mMediaServerInstance != 0) {
            native_setSeekedTime (mMediaServerInstance, time);
        }
    }

    /**
     * Set playing status to bratetix media server.
     *
     * @param status play status.
     */
    public void setState(int status) {
        if (mMediaServerInstance != 0) {
            native_setPlayStatus (mMediaServerInstance, status);
        }
    }

    /**
     * Ignored when the server is not running.
     */
    public void setMediaInfo(String str) {
        if (mMediaServerInstance != 0) {
            native_setMediaInfo (mMediaServerInstance, str);
        }
    }

    /**
     * Ignored when the server is not running. The value is passed through unchanged together with
     * the stored context.
     */
    public void setStorageManager(long storage_ptr) {
        if (mMediaServerInstance != 0) {
            native_setStorageManager (mMediaServerInstance, mContext, storage_ptr);
        }
    }

    /**
     * Bratetix media server: invoke special features
     *
     * @return result of the native call, or -1010 when the server is not running.
     */
    public int invoke(Parcel request, Parcel reply) {
        if (mMediaServerInstance != 0) {
            return native_invoke(mMediaServerInstance, request, reply);
        }
        return -1010;
    }

    /**
     * Stops server
     */
    public void stop() {
        // The field is cleared before the native stop, so other methods see the server as stopped
        // and a second call does nothing.
        long media_server_ptr = mMediaServerInstance;
        mMediaServerInstance = 0;
        if (media_server_ptr != 0) {
            native_serverStop(media_server_ptr);
        }

        // Events posted after this point are dropped, so the caller's handler gets no further
        // messages.
        mHandler = null;
    }
}
