/*
 * Drives a native media player from Java. Each control call either goes to a dedicated native
 * method keyed by mNativeContext, or is packed into a Parcel whose first int is a request code and
 * sent through invoke, which turns a nonzero native result into a RuntimeException. Events travel
 * the other way: native code calls postEventFromNative, which posts a Message to EventHandler on
 * the constructing thread's looper (or the main looper), and handleMessage decodes what, arg1,
 * arg2 and any Parcel payload into listener callbacks and cached state such as the codec name,
 * download rate and bandwidth. initialize must run first, because it loads the native libraries
 * and calls native_init and native_setup. setBratetixStorage must precede setDataSourceByKey,
 * which reads mStorage directly; a setDataSource call then pushes storage paths and decoder
 * preferences, and prepareAsync leads to onPrepared once content metadata is loaded.
 */
package com.bratetix.sdk.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bratetix.sdk.media.content.BandwidthItem;
import com.bratetix.sdk.media.content.BratetixBookmark;
import com.bratetix.sdk.media.content.BratetixContent;
import android.os.Parcel;
import com.bratetix.sdk.media.util.CpuInfo;
import com.bratetix.sdk.media.util.Log;
import com.bratetix.sdk.media.util.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class BratetixMediaPlayer extends MediaPlayerBase {
    private final static String TAG = "BratetixMediaPlayer";
    private final static int kPreferSoftwareCodecs = 1;
    private final static int kSoftwareCodecsOnly = 8;
    private final static int kHardwareCodecsOnly = 16;
    private final static int MAX_PLAYBACK_RATE = 10;

    /**
     * Written as the library path in the first setStoragePath request, but only when CpuInfo
     * reports the neon feature; otherwise the fixed name libffmpeg.so is sent instead.
     */
    private String mLibPath;
    /**
     * Filled from the request 16 reply while handling the prepared event, set to an empty string
     * by error events whose arg2 is -1103, and read by savePreferenceVideoCodec, which treats an
     * "OMX." prefix as a hardware decoder.
     */
    private String mVideoCodecName;
    /**
     * Set by setPreference from the stored decoder type; savePreferenceVideoCodec falls back to it
     * only when no codec name has been received yet.
     */
    private boolean mHWCodec;
    /**
     * Last arg2 of an info event with arg1 9; it is only updated while an info listener is
     * registered, so it stays 0 without one.
     */
    private int mDownloadRate;
    /**
     * Replaced by each info event with arg1 11 (again only while an info listener is set);
     * getBandwidth reads it.
     */
    private BandwidthItem mBandwidthItem;

    /**
     * Seconds sent to native code by setPreference, which runs only inside the setDataSource
     * methods, so a value set after the data source is chosen reaches native code only on the next
     * setDataSource call.
     */
    private int mNetworkTimeout = 5;
    /**
     * Null until the prepared event loads it through getBratetixContent_l; getBratetixContent
     * returns false while it is null, and release uses its media content key when writing state
     * back to storage.
     */
    private BratetixContent mBratetixContent;
    private Context mContext;
    private VideoWindowImpl mVideoWindowImpl;

    @SuppressWarnings("unused")
    private long mNativeContext; // accessed by native methods

    @SuppressWarnings("unused")
    private long mNativeSurfaceTexture;  // accessed by native methods

    @SuppressWarnings("unused")
    private int mListenerContext;

    /**
     * Bound to the looper chosen in the constructor; it is null only when neither the current nor
     * the main looper exists, and postEventFromNative then drops every event after logging a
     * warning.
     */
    private EventHandler        mEventHandler;
    /**
     * Combined with mStayAwake in updateSurfaceScreenOn: the surface keeps the screen on only
     * while both are true.
     */
    private boolean             mScreenOnWhilePlaying;
    private boolean             mStayAwake;
    private SurfaceHolder		mSurfaceHolder;
    private AudioManager		mAudioManager;
    /**
     * Uses the same looper as mEventHandler; the audio latency checker reposts itself through it.
     */
    private Handler	           	mHandler;
    /**
     * Last volume level passed to native code; it starts at 0, so a first call of
     * setVolumeLevel(0) sends nothing.
     */
    private int 				mSoftwareVolumeLevel;
    private BratetixStorage		mStorage;

    private static final String VERSION_CODE_KEY = "version_code";

    // Listeners
    private OnTimedTextDetectListener mOnTimedTextDetectListener;
    private OnCencDrmListener         mOnCencDrmListener;
    private OnTimedTextListener       mOnTimedTextListener;
    private OnPreparedListener        mOnPreparedListener;
    private OnCompletionListener      mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener    mOnSeekCompleteListener;
    private OnErrorListener           mOnErrorListener;
    private OnInfoListener            mOnInfoListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private BratetixPlayerBookmarkListener mBratetixPlayerBookmarkListener;

    /**
     * Runs on the looper thread given at construction, so every listener callback and every
     * cached-state update made here happens on that thread rather than on the native thread that
     * raised the event.
     */
    public class EventHandler extends Handler
    {
        private BratetixMediaPlayer mMediaPlayer;

        public EventHandler(BratetixMediaPlayer mp, Looper looper) {
            super(looper);
            mMediaPlayer = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                // Prepared event. Both the codec-name query and the content load run only when a
                // prepared listener is registered, so without one mVideoCodecName stays unchanged
                // and getBratetixContent keeps returning false.
                case 1:
                {
                    if (mOnPreparedListener != null) {
                        Parcel request = newRequest();
                        Parcel reply = Parcel.obtain();

                        // A failing invoke throws a RuntimeException, which is logged here; the
                        // content load and onPrepared still run afterwards.
                        try {
                            request.writeInt(16);
                            invoke(request, reply);
                            // The reply starts with an int; only the value 1 means a codec name
                            // byte array follows, and any other value leaves mVideoCodecName as it
                            // was.
                            int codecExist = reply.readInt();
                            if (codecExist == 1)
                                mVideoCodecName = new String(reply.createByteArray());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            request.recycle();
                            reply.recycle();
                        }

                        // The content metadata is loaded before onPrepared, so getBratetixContent
                        // already works inside the callback.
                        getBratetixContent_l();
                        mOnPreparedListener.onPrepared(mMediaPlayer);
                    }
                    return;
                }

                // Completion event; the listener runs before stayAwake(false).
                case 2:
                {
                    if (mOnCompletionListener != null)
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    stayAwake(false);
                    return;
                }

                case 3:
                {
                    // arg1 is passed through unchanged as the buffering value.
                    if (mOnBufferingUpdateListener != null)
                        mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, msg.arg1);
                    return;
                }

                case 4:
                {
                    if (mOnSeekCompleteListener != null)
                        mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                    return;
                }

                case 5:
                {
                    // arg1 and arg2 are handed to the listener in that order.
                    if (mOnVideoSizeChangedListener != null)
                        mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
                    return;
                }

                // Error event: arg1 and arg2 are logged and then offered to the error listener.
                case 100:
                {
                    Log.e(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");

                    // An empty, non-null name makes a later savePreferenceVideoCodec store
                    // SW_CODEC, because "" does not start with "OMX.", instead of falling back to
                    // mHWCodec.
                    if (msg.arg2 == -1103) {
                        mVideoCodecName = "";
                    }

                    // Completion fires unless an error listener returns true; with no error
                    // listener registered, completion always follows an error.
                    boolean error_was_handled = false;
                    if (mOnErrorListener != null) {
                        error_was_handled = mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
                    }

                    if (mOnCompletionListener != null && !error_was_handled) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                    stayAwake(false);
                    return;
                }

                // Info event. arg1 carries the info kind and arg2 its value; some kinds also carry
                // a Parcel in msg.obj.
                case 200:
                {
                    // Info kind 700 is the only one not logged.
                    if (msg.arg1 != 700)
                        Log.i(TAG, "Info (" + msg.arg1 + "," + msg.arg2 + ")");

                    // bookmark events
                    switch (msg.arg1) {
                        case 4:
                        case 5:
                        case 6:
                            if (mBratetixPlayerBookmarkListener != null) {
                                if (msg.arg1 == 4) {
                                    // For kind 4, a non-negative arg2 means bookmarks are
                                    // available, and 1 marks a requested refresh. With arg2 0 the
                                    // listener is called only if the list is non-empty; a negative
                                    // arg2 is reported as an error code.
                                    if (msg.arg2 >= 0) {
                                        List<BratetixBookmark> list = getBratetixBookmark();
                                        boolean isRequest = (msg.arg2 == 1) ? true : false;
                                        // getBratetixBookmark returns an empty list instead of
                                        // null, so the null check here never fails; a requested
                                        // refresh is delivered even when the list is empty.
                                        if (isRequest || (list != null && !list.isEmpty())) {
                                            mBratetixPlayerBookmarkListener.onBookmark(list, msg.arg2 == 1 ? true : false);
                                        }
                                    } else {
                                        mBratetixPlayerBookmarkListener.onGetBookmarkError(msg.arg2);
                                    }
                                } else if (msg.arg1 == 5) {
                                    // arg2 packs a value in its low 27 bits and a flag in bit 27;
                                    // for example, 0x08000064 gives onBookmarkUpdated(100, true)
                                    // and 0x00000064 gives (100, false).
                                    mBratetixPlayerBookmarkListener.onBookmarkUpdated(msg.arg2 & 0x7ffffff, (msg.arg2 & 0x08000000) == 0x08000000 ? true : false);
                                } else if (msg.arg1 == 6) {
                                    // Same packing as the update case: the mask 0x7ffffff keeps
                                    // the value, and the 0x08000000 bit becomes the boolean.
                                    mBratetixPlayerBookmarkListener.onBookmarkDeleted(msg.arg2 & 0x7ffffff, (msg.arg2 & 0x08000000) == 0x08000000 ? true : false);
                                }
                            }
                            return;
                    }

                    switch (msg.arg1) {
                        // Kind 3 only records the decoder preference (when an info listener
                        // exists) and is not forwarded to onInfo.
                        case 3:
                            if (mOnInfoListener != null) {
                                savePreferenceVideoCodec();
                            }
                            break;
                        case 701:
                            if (mOnInfoListener != null) {
                                Log.w(TAG, "mediaplayer buffering start");
                                mOnInfoListener.onBufferingStart(mMediaPlayer);
                            }
                            break;
                        case 702:
                            if (mOnInfoListener != null) {
                                Log.w(TAG, "mediaplayer buffering end");
                                mOnInfoListener.onBufferingEnd(mMediaPlayer);
                            }
                            break;
                        case 704:
                            if (mOnInfoListener != null) {
                                Log.w(TAG, "mediaplayer frame drop");
                                mOnInfoListener.onFrameDrop(mMediaPlayer);
                            }
                            break;
                        // msg.obj is a Parcel holding the failed codec name as a byte array; it is
                        // rewound before reading because its position is not guaranteed to be at
                        // the start.
                        case -1102:
                            if (mOnInfoListener != null) {
                                Parcel p = (Parcel) msg.obj;
                                p.setDataPosition(0);

                                mOnInfoListener.onCodecInitFail(new String(p.createByteArray()));
                            }
                            break;
                        case 9:
                            if (mOnInfoListener != null) {
                                mDownloadRate = msg.arg2;
                                mOnInfoListener.onDownloadRate(mMediaPlayer, msg.arg2);
                            }
                            break;
                        // Parcel layout: an int count, then for each entry an int bandwidth
                        // followed by a byte array name; for example, count 2 yields a two-item
                        // list in parcel order.
                        case 10:
                            if (mOnInfoListener != null) {
                                LinkedList<BandwidthItem> list = new LinkedList<>();
                                Parcel parcel = (Parcel) msg.obj;
                                parcel.setDataPosition(0);
                                int count = parcel.readInt();
                                for (int i = 0; i < count; ++i) {
                                    BandwidthItem item = new BandwidthItem(parcel.readInt(), new String(parcel.createByteArray()));
                                    list.add(item);
                                }

                                mOnInfoListener.onDetectBandwidthList(mMediaPlayer, list);
                            }
                            break;
                        case 11:
                            if (mOnInfoListener != null) {
                                Parcel p = (Parcel) msg.obj;
                                p.setDataPosition(0);

                                // The Parcel holds one int and one byte array; the resulting item
                                // is cached before the listener sees it, so getBandwidth reflects
                                // it from then on.
                                mBandwidthItem = new BandwidthItem(p.readInt(), new String(p.createByteArray()));

                                mOnInfoListener.onChangedBandwidth(mMediaPlayer, mBandwidthItem);
                            }
                            break;
                        case 12:
                            // Both the info listener and the DRM listener must be set; the Parcel
                            // holds an int code followed by a byte array message.
                            if (mOnInfoListener != null && mOnCencDrmListener != null) {
                                Parcel p = (Parcel) msg.obj;
                                p.setDataPosition(0);

                                mOnCencDrmListener.onProxyError(p.readInt(), new String(p.createByteArray()));
                            }
                            break;
                        // Every other kind reaches onInfo, including kind 2, for which
                        // postEventFromNative has already called start.
                        default:
                            if (mOnInfoListener != null) {
                                mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
                            }
                            break;
                    }
                    return;
                }

                case 99:
                {
                    // With no timed-text listener the Parcel in msg.obj is not read or recycled
                    // here.
                    if (mOnTimedTextListener == null)
                        return;

                    // A null payload is delivered as null text; a payload of any type other than
                    // Parcel produces no callback.
                    if (msg.obj == null) {
                        mOnTimedTextListener.onTimedText(mMediaPlayer, null);
                    } else {
                        if (msg.obj instanceof Parcel) {
                            Parcel parcel = (Parcel)msg.obj;
                            String text = getTextInParcel(parcel);
                            // The Parcel is recycled before the listener runs, so the text must be
                            // fully extracted first.
                            parcel.recycle();
                            mOnTimedTextListener.onTimedText(mMediaPlayer, text);
                        }
                    }
                    return;
                }

                case 6:
                {
                    if (mOnTimedTextDetectListener == null)
                        return;

                    // arg1 is forwarded unchanged to the detect listener.
                    mOnTimedTextDetectListener.onTimedTextDetect(mMediaPlayer, msg.arg1);
                    return;
                }

                // These codes are accepted and dropped; break and return have the same effect here
                // because nothing follows the switch.
                case 0:
                case 7:
                case 8:
                case 9:
                case 10:
                    // ignored
                    break;

                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }

    /**
     * Decodes a timed-text Parcel. Its layout is a leading int key; for key 102 an int that must
     * be 7, one skipped int, an int that must be 17, then an encoding name and the text as byte
     * arrays. Any mismatch returns null, key 101 returns null without logging, and any other key
     * is logged.
     */
    private String getTextInParcel(Parcel parcel) {
        // Rewinds so the key is read from the first field regardless of where the producer left
        // the position.
        parcel.setDataPosition(0);
        int bytesAvail = parcel.dataAvail();
        if (bytesAvail == 0)
            return null;

        String ret = null;

        int key_mime_type = parcel.readInt();
        if (key_mime_type == 102) {
            int key_mime_type2 = parcel.readInt();
            if (key_mime_type2 != 7)
                return null;

            parcel.readInt();

            int key_mime_type3 = parcel.readInt();
            if (key_mime_type3 != 17)
                return null;

            byte[] encode = parcel.createByteArray();
            byte[] text = parcel.createByteArray();
            // Missing or zero-length text gives null rather than an empty string.
            if (text != null && text.length != 0) {
                try {
                    // The encoding name sent by native code selects the charset; an unknown name
                    // raises UnsupportedEncodingException, which is logged and leaves the result
                    // null.
                    ret = new String(text, new String(encode));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        } else if (key_mime_type == 101) {
            // no text to return

        } else {
            Log.d(TAG, "Invalid timed text key found: " + key_mime_type);
        }

        return ret;
    }

    /**
     * Called from native code, possibly off the looper thread. mediaplayer_ref is cast directly,
     * so an object of another type throws ClassCastException. A null reference is logged and the
     * event is dropped.
     */
    private static void postEventFromNative(Object mediaplayer_ref, int what, int arg1, int arg2, Object obj) {
        BratetixMediaPlayer mp = (BratetixMediaPlayer) mediaplayer_ref;
        if (mp == null) {
            Log.e(TAG, "MediaPlayer is null");
            return;
        }

        Log.d(TAG, String.format("postEventFromNative what %d arg1 %d arg2 %d", what, arg1, arg2));
        // Info kind 2 calls start() immediately on the calling thread, before the message is
        // queued; the same message still reaches the handler and ends in onInfo.
        if (what == 200 && arg1 == 2) {
            mp.start();
        }

        if (mp.mEventHandler != null) {
            // obtainMessage copies what, arg1, arg2 and obj into a pooled Message, so handling
            // happens later on the handler's looper.
            Message message = mp.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mp.mEventHandler.sendMessage(message);
        } else
            Log.w(TAG, "EventHandler is null");
    }

    private void stayAwake(boolean awake) {
    }

    private native void native_init(Object video_window_impl, Object weak_this);

    private native void native_finalize(long nativeContext);

    private native int native_invoke(long nativeContext, Parcel request, Parcel reply);

    /**
     * Prefers the current thread's looper and falls back to the main looper, so callbacks arrive
     * on whichever thread built the player when it has a looper. No native state is created here;
     * initialize must be called before any native method.
     */
    public BratetixMediaPlayer(Context context, VideoWindowImpl videoWindowImpl)
    {
        super(context);

        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mHandler  = new Handler(looper);
        mContext = context;
        mVideoWindowImpl = videoWindowImpl;
        // The AudioManager is only used by the output-latency checker.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override public String getPlayerName() { return "BratetixMediaPlayer"; }
    @Override public int getPlayerType() { return 2; }

    @Override
    public boolean supportPlaybackrateControl() { return true; }

    /**
     * Order matters: the native data source is set first, so if it throws, the storage path,
     * preferences and storage manager are not sent. A failure in _setStorageManager, including a
     * NullPointerException when no storage was set, is logged and does not abort the call.
     */
    @Override
    public void setDataSourceByUrl(String url, String extraHeaders)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        _setDataSource(mNativeContext, url, extraHeaders);

        setStoragePath();
        setPreference();

        try {
            _setStorageManager(mNativeContext, mContext, mStorage.getNativeInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the URI index of the downloaded content whose media content key equals mck and
     * passes that index to native code; if no content matches, -1 is passed. mStorage is read
     * without a null check, so setBratetixStorage must be called first.
     */
    @Override
    public void setDataSourceByKey(String mck, String url)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        ArrayList<BratetixContent> contentList = mStorage.getDownloadContentList();

        int index = -1;
        for(BratetixContent content : contentList){
            Log.d(TAG, String.format("setDataSourceByKey in mck '%s' list mck '%s' index %d",
                    mck, content.getMediaContentKey(), content.getUriIndex()));
            if (content.getMediaContentKey().equals(mck)) {
                index = content.getUriIndex();
                break;
            }
        }
        contentList.clear();

        // The index form of _setDataSource is used even when index stayed -1.
        _setDataSource(mNativeContext, index, url);

        setStoragePath();
        setPreference();

        try {
            _setStorageManager(mNativeContext, mContext, mStorage.getNativeInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        _prepareAsync(mNativeContext);
    }

    @Override
    public void initialize() {
        System.loadLibrary("sonic");
        System.loadLibrary("c++_shared");
        System.loadLibrary("json");
        System.loadLibrary("sqlite3");
        System.loadLibrary("crypto");
        System.loadLibrary("ssl");
        System.loadLibrary("curl");
        System.loadLibrary("StorageMgr");
        System.loadLibrary("UniversalCharDetector");

        CpuInfo cpuInfo = CpuInfo.getInstance();
        // Lower-casing before compareTo makes the check case-insensitive; only x86_64 loads the
        // separate av and sw libraries, and every other CPU name loads the single ffmpeg library.
        if (cpuInfo.getCpuName().toLowerCase().compareTo("x86_64") == 0) {
            System.loadLibrary("avutil");
            System.loadLibrary("avcodec");
            System.loadLibrary("avfilter");
            System.loadLibrary("avformat");
            System.loadLibrary("swresample");
            System.loadLibrary("swscale");
        } else {
            System.loadLibrary("ffmpeg");
        }
        System.loadLibrary("xml2");
        System.loadLibrary("dash");

        Log.d(TAG, "lib"+"BratetixMedia_Player_21"+".so load");
        System.loadLibrary("BratetixMedia_Player_21");

        // native_init gets the video window and a weak reference to it, then native_setup gets
        // this player; both run after all libraries are loaded.
        native_init(mVideoWindowImpl, new WeakReference<VideoWindowImpl>(mVideoWindowImpl));
        native_setup(this);
    }

    private native void native_setup(Object mediaplayer_this);

    /**
     * Returns a pooled Parcel; every caller recycles it in a finally block.
     */
    public Parcel newRequest() {
        return Parcel.obtain();
    }

    /**
     * Request layout: code 4 to select or 5 to deselect, then the track index; both public track
     * methods route through here.
     */
    private void selectOrDeselectTrack(int index, boolean select)
            throws IllegalStateException {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();

        final int MEDIA_TRACK_BRATETIX_INVOKE_ID_SELECT_TRACK = 4;
        final int MEDIA_TRACK_BRATETIX_INVOKE_ID_DESELECT_TRACK = 5;
        try {
            request.writeInt(select? MEDIA_TRACK_BRATETIX_INVOKE_ID_SELECT_TRACK:
                    MEDIA_TRACK_BRATETIX_INVOKE_ID_DESELECT_TRACK);
            request.writeInt(index);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        _setLooping(mNativeContext, looping);
    }

    @Override
    public boolean isLooping() {
        return _isLooping(mNativeContext);
    }

    @Override
    public boolean isPlaying() {
        return _isPlaying(mNativeContext);
    }

    @Override
    public void pause() throws IllegalStateException {
        // stayAwake has an empty body, so pause only forwards to native code.
        stayAwake(false);
        _pause(mNativeContext);
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        _seekTo(mNativeContext, msec);
    }

    @Override
    public void seekToExact(int msec) throws IllegalStateException {
        _seekToExact(mNativeContext, msec);
    }

    @Override
    public void stop() throws IllegalStateException {
        stayAwake(false);
        _stop(mNativeContext);
    }

    @Override
    public int getCurrentPosition() {
        return _getCurrentPosition(mNativeContext);
    }

    @Override
    public int getDuration() {
        return _getDuration(mNativeContext);
    }

    @Override
    public int getVideoWidth() {
        return _getVideoWidth(mNativeContext);
    }

    @Override
    public int getVideoHeight() {
        return _getVideoHeight(mNativeContext);
    }

    @Override
    public String getVersion() {
        // Any exception from the native call yields null instead of propagating.
        try {
            return _getVersion(mNativeContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // Also reached from postEventFromNative on info kind 2, on the native caller's thread.
        stayAwake(true);
        _start(mNativeContext);
    }

    @Override
    public MediaPlayerBase.TrackInfo[] getTrackInfo()
            throws IllegalStateException {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(1);
            invoke(request, reply);
            MediaPlayerBase.TrackInfo trackInfo[] =
                    reply.createTypedArray(MediaPlayerBase.TrackInfo.CREATOR);
            return trackInfo;
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void addTimedTextSource(String path)
            throws IOException, IllegalArgumentException, IllegalStateException, RuntimeException {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(2);
            request.writeString(path);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void addTimedTextSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, IllegalStateException {
        addTimedTextSource(uri.toString());
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        selectOrDeselectTrack(index, true /* select */);
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        selectOrDeselectTrack(index, false /* select */);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnTimedTextDetectListener(OnTimedTextDetectListener listener) {
        mOnTimedTextDetectListener = listener;
    }

    @Override
    public void setOnCencDrmListener(OnCencDrmListener listener) {
        mOnCencDrmListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener=listener;
    }

    @Override
    public String getErrorString(int error_code) {
        return _getErrorString(mNativeContext, error_code);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setBratetixPlayerBookmarkListener(BratetixPlayerBookmarkListener listener) {
        mBratetixPlayerBookmarkListener = listener;
    }

    /**
     * Every native method below takes mNativeContext, which release sets to 0.
     */
    private native void _setDataSource(long nativeContext, String path, String headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    private native void _setDataSource(long nativeContext, int index, String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    private native void _setVideoSurface(long nativeContext, Surface surface);
    private native void _prepareAsync(long nativeContext) throws IllegalStateException;
    private native void _start(long nativeContext) throws IllegalStateException;
    private native void _stop(long nativeContext) throws IllegalStateException;
    private native int _getVideoWidth(long nativeContext);
    private native int _getVideoHeight(long nativeContext);
    private native boolean _isPlaying(long nativeContext);
    private native void _seekTo(long nativeContext, int msec) throws IllegalStateException;
    private native void _seekToExact(long nativeContext, int msec) throws IllegalStateException;
    private native void _pause(long nativeContext) throws IllegalStateException;
    private native void _release(long nativeContext);
    private native int _getCurrentPosition(long nativeContext);
    private native int _getDuration(long nativeContext);
    private native void _setLooping(long nativeContext, boolean looping);
    private native boolean _isLooping(long nativeContext);
    private native String _getErrorString(long nativeContext, int error_code);
    private native void _setStorageManager(long nativeContext, Object context, long manager_ptr)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;
    private native void _destroyVideoSurface(long nativeContext);
    private native String _getVersion(long nativeContext) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;
    private native int _getPlayAt(long nativeContext);
    private native int _getCachedDuration(long nativeContext);

    /**
     * Request 27 followed by the delay in milliseconds.
     */
    @Override
    public void setAudioDelay(int delay_ms) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(27);
            request.writeInt(delay_ms);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Request 26 with the boolean encoded as 1 or 0.
     */
    @Override
    public void setNotifyLastReport(boolean set) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(26);
            if (set) request.writeInt(1);
            else request.writeInt(0);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Request 25 with the boolean encoded as 1 or 0.
     */
    @Override
    public void setLmsOffDownloadContent(boolean set) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(25);
            if (set) request.writeInt(1);
            else request.writeInt(0);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Skips the native call when the level equals the cached one.
     */
    @Override
    public void setVolumeLevel(int level) {
        if (mSoftwareVolumeLevel == level) return;

        // The cache is updated before sending, so if invoke throws, a retry with the same level
        // returns early without reaching native code.
        mSoftwareVolumeLevel = level;

        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(28);
            request.writeInt(level);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Request 21; every exception, including a nonzero native result, is swallowed without
     * logging.
     */
    @Override
    public void skip() {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(21);
            invoke(request, reply);
        } catch (Exception e) {
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Request 17 with 1 for muted and 0 for unmuted.
     */
    @Override
    public void setMute(boolean set) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(17);
            request.writeInt(set ? 1 : 0);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Request 7 followed by the rate as a float; any exception, including a nonzero native code,
     * is logged and turned into a false return instead of being thrown.
     */
    @Override
    public boolean setPlayingRate(float rate) throws IllegalStateException {
        boolean ret = true;
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(7);
            request.writeFloat(rate);
            invoke(request, reply);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            request.recycle();
            reply.recycle();
        }

        return ret;
    }

    /**
     * Shared path for Parcel requests. The request is rewound so native code reads from its first
     * int even after the caller has written fields, and the reply is rewound so callers read from
     * the first field. A nonzero code still leaves the reply rewound and then throws.
     */
    private void invoke(Parcel request, Parcel reply) {
        request.setDataPosition(0);
        int retcode = native_invoke(mNativeContext, request, reply);
        reply.setDataPosition(0);
        if (retcode != 0) {
            throw new RuntimeException("failure code: " + retcode);
        }
    }

    /**
     * Bypasses invoke: it passes a null reply and returns the native code directly instead of
     * throwing, so callers must check the result themselves.
     */
    public int saveSnapShot(String file_path) {
        Parcel request = newRequest();
        try {
            request.writeInt(20);
            request.writeString(file_path);
            // Rewound by hand because invoke, which normally rewinds, is not used.
            request.setDataPosition(0);

            return native_invoke(mNativeContext, request, null);
        } finally {
            request.recycle();
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Only a change of the flag triggers work; without a SurfaceHolder the flag is stored but
        // has no visible effect.
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // The holder is remembered so updateSurfaceScreenOn can apply keep-screen-on later; a null
        // holder sends a null Surface to native code.
        mSurfaceHolder = sh;
        Surface surface;
        if (sh != null) {
            surface = sh.getSurface();
        } else {
            surface = null;
        }

        _setVideoSurface(mNativeContext, surface);
        setVideoRending(true);
        updateSurfaceScreenOn();
    }

    @Override
    public void destroyDisplay() {
        // Rendering is switched off before the native surface is destroyed.
        setVideoRending(false);
        _destroyVideoSurface(mNativeContext);
    }

    @Override
    public void setSurface(Surface surface) {
        // Unlike setDisplay, no SurfaceHolder is stored, so keep-screen-on is not applied for
        // surfaces set this way.
        _setVideoSurface(mNativeContext, surface);
        setVideoRending(true);
    }

    /**
     * Listeners are cleared before native teardown, so queued events that arrive later find no
     * callbacks. Content state is written back to storage while mBratetixContent is still valid.
     * mNativeContext is set to 0 so that a second release skips native teardown.
     */
    @Override
    public void release() {
        stayAwake(false);
        updateSurfaceScreenOn();
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnTimedTextListener = null;

        // Runs only when both storage and loaded content exist, before native teardown.
        if (mStorage != null && mBratetixContent != null) {
            mStorage.getBratetixContent(mBratetixContent, mBratetixContent.getMediaContentKey());
        }

        if (mNativeContext != 0) {
            _release(mNativeContext);
            native_finalize(mNativeContext);
        }
        mNativeContext = 0;
    }

    @Override
    public void releaseWhenFinishing() {
        stayAwake(false);
        updateSurfaceScreenOn();
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnTimedTextListener = null;
    }

    /**
     * Keeps the screen on only when both mScreenOnWhilePlaying and mStayAwake are true, and does
     * nothing without a holder.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    /**
     * Each run reads the music stream's output latency via reflection, sends it as request 29, and
     * reposts itself on mHandler after 1000 ms. Any exception, such as a missing method or a
     * nonzero native code, is logged and skips the repost, which ends the loop.
     */
    private Runnable mAudioOutLatencyChecker = new Runnable() {
        @Override
        public void run() {
            try {
                int latency = (Integer) mAudioManager.getClass().getMethod("getOutputLatency", int.class)
                        .invoke(mAudioManager, AudioManager.STREAM_MUSIC);

                Parcel request = newRequest();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInt(29);
                    request.writeInt(latency);
                    invoke(request, reply);
                } finally {
                    request.recycle();
                    reply.recycle();
                }

                mHandler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reuses one request Parcel for five invokes, rewinding to position 0 before each so native
     * code sees the new request code first. A RuntimeException from any invoke skips the remaining
     * requests and is logged.
     */
    private void setStoragePath() {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.setDataPosition(0);
            // Request 18 with sub-key 5 carries the decoder library path chosen below.
            request.writeInt(18);
            request.writeInt(5);

            CpuInfo cpuInfo = CpuInfo.getInstance();
            if (cpuInfo.hasFeature("neon")) {
                request.writeString(mLibPath);
            } else {
                request.writeString("libffmpeg.so");
            }
            invoke(request, reply);

            request.setDataPosition(0);
            // Request 9 carries three identifier strings from Utils in a fixed order: plain, MD5
            // and SHA-1.
            request.writeInt(9);
            request.writeString(Utils.getPlayerId(mContext));
            request.writeString(Utils.getPlayerIdMd5(mContext));
            request.writeString(Utils.getPlayerIdSha1(mContext));
            invoke(request, reply);

            // Built as the external storage root followed by /Android/data/ and the package name,
            // then sent as request 8.
            String storage_path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    +"/Android/data/"+mContext.getPackageName();

            request.setDataPosition(0);
            request.writeInt(8);
            request.writeString(storage_path);
            invoke(request, reply);

            request.setDataPosition(0);
            request.writeInt(19);
            // mUserAgent comes from MediaPlayerBase; the request 19 value is followed by 1 for
            // tablets and 0 otherwise.
            request.writeString(mUserAgent);
            if (Utils.isTablet(mContext)) {
                request.writeInt(1);
            } else {
                request.writeInt(0);
            }
            invoke(request, reply);

            request.setDataPosition(0);
            // Request 24 carries the render type stored by Utils.
            request.writeInt(24);
            request.writeInt(Utils.getRenderType(mContext));
            invoke(request, reply);

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Records which decoder class played: for example, "OMX.x" stores HW_CODEC, while "" or "avc"
     * store SW_CODEC. With no codec name yet, the choice follows mHWCodec as read by
     * setPreference.
     */
    private void savePreferenceVideoCodec() {
        if (mVideoCodecName != null) {
            boolean justTrack = mVideoCodecName.startsWith("OMX.");

            if (justTrack) {
                Utils.setDecoderType(mContext, Utils.DecoderType.HW_CODEC);
            } else {
                Utils.setDecoderType(mContext, Utils.DecoderType.SW_CODEC);
            }
        } else {
            if (mHWCodec)
                Utils.setDecoderType(mContext, Utils.DecoderType.HW_CODEC);
            else
                Utils.setDecoderType(mContext, Utils.DecoderType.SW_CODEC);
        }
    }

    private void setPreference() {
        try {
            // The stored type decides both mHWCodec and the flag sent below: SW_CODEC sends 1 and
            // any other type sends 0.
            Utils.DecoderType decoderType = Utils.getDecoderType(mContext);
            mHWCodec = decoderType == Utils.DecoderType.HW_CODEC;
            int decoder_setting_flag = decoderType == Utils.DecoderType.SW_CODEC ? 1 : 0;

            Parcel request = newRequest();
            Parcel reply = Parcel.obtain();

            try {
                // Request 18 carries key/value int pairs: key 1 with the decoder flag and key 2
                // with the value 10; a second request 18 then sends key 3 with mNetworkTimeout.
                request.writeInt(18);

                request.writeInt(1);
                request.writeInt(decoder_setting_flag);

                request.writeInt(2);
                request.writeInt(10);

                invoke(request, reply);

                request.setDataPosition(0);

                request.writeInt(18);
                request.writeInt(3);
                request.writeInt(mNetworkTimeout);

                invoke(request, reply);
            } finally {
                request.recycle();
                reply.recycle();
            }

            // The stored type is overwritten with SW_CODEC after being read, so hardware is stored
            // again only when savePreferenceVideoCodec runs on info kind 3.
            Utils.setDecoderType(mContext, Utils.DecoderType.SW_CODEC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 33 with the offset in milliseconds; failures are swallowed silently.
     */
    @Override
    public void setLastOffsetTime(int msec) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(33);
            request.writeInt(msec);
            invoke(request, reply);
        } catch (Exception e) {
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public int getDownloadRate() { return mDownloadRate; }

    @Override
    public void setVideoRending(boolean set) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(23);
            request.writeInt(set? 1 : 0);
        } catch (Exception e) {
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Request 18 with key 4 and the ratio as its value; it returns false on any exception instead
     * of throwing.
     */
    @Override
    public boolean setBufferingRatio(int ratio) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        boolean ret = true;

        try {
            request.writeInt(18);
            request.writeInt(4);
            request.writeInt(ratio);

            invoke(request, reply);
        } catch (Exception e) {
            ret = false;
        } finally {
            request.recycle();
            reply.recycle();
        }

        return ret;
    }

    @Override
    public int getPlayAt() { return _getPlayAt(mNativeContext); }

    @Override
    public int getCachedDuration() { return _getCachedDuration(mNativeContext); }

    /**
     * The reply fields must be read in the exact order the native side writes them. Adding or
     * moving a field shifts every later read. If any read fails, mBratetixContent is reset to null
     * so that half-filled content is never exposed.
     */
    private void getBratetixContent_l() {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(10);
            invoke(request, reply);
            int status = reply.readInt();
            // Only status 1 means a content record follows; with any other status nothing is
            // parsed and mBratetixContent keeps its earlier value.
            if (status == 1) {
                mBratetixContent = new BratetixContent();

                String company = new String(reply.createByteArray());
                String course = new String(reply.createByteArray());
                String subCourse = new String(reply.createByteArray());
                String teacher = new String(reply.createByteArray());
                String thumbnailPath = new String(reply.createByteArray());
                String screenShotPath = new String(reply.createByteArray());
                String mediaContentKeyMD5 = new String(reply.createByteArray());
                String mediaContentKey = new String(reply.createByteArray());
                String uploadFileKey = new String(reply.createByteArray());
                String synopsis = new String(reply.createByteArray());
                // Integer fields are read raw; the flags among them are later compared with 1, so
                // any other value, including 2, becomes false.
                int playtime = reply.readInt();
                int duration = reply.readInt();
                int downloadPercent = reply.readInt();
                int vmCheck = reply.readInt();
                String mediaUrl = new String(reply.createByteArray());
                int playSectionStart = reply.readInt();
                int playSectionEnd = reply.readInt();
                int disablePlayRate = reply.readInt();
                int seekableEnd = reply.readInt();
                String captionStyle = new String(reply.createByteArray());
                int forceNScreen = reply.readInt();
                int maxPlaybackRate = reply.readInt();
                int mute = reply.readInt();
                int disableTvOut = reply.readInt();
                int intro = reply.readInt();
                int seekable = reply.readInt();
                int skipSec = reply.readInt();
                int live = reply.readInt();
                int vr = reply.readInt();
                int hasWaterMark = reply.readInt();
                int thumbnailEnable = reply.readInt();
                int thumbnailThread = reply.readInt();
                String waterMarkCode = new String(reply.createByteArray());
                int waterMarkAlpha = reply.readInt();
                int waterMarkFontSize = reply.readInt();
                int waterMarkFontColor = reply.readInt();
                int waterMarkShowTime = reply.readInt();
                int waterMarkHideTime = reply.readInt();
                int waterMarkSpace = reply.readInt();
                int waterMarkRandom = reply.readInt();
                String skinString = new String(reply.createByteArray());

                mBratetixContent.setCompany(company);
                mBratetixContent.setCourse(course);
                mBratetixContent.setSubCourse(subCourse);
                mBratetixContent.setTeacher(teacher);
                mBratetixContent.setScreenShotPath(screenShotPath);
                mBratetixContent.setThumbnailPath(thumbnailPath);
                mBratetixContent.setMediaContentKey(mediaContentKey);
                mBratetixContent.setMediaContentKeyMD5(mediaContentKeyMD5);
                mBratetixContent.setUploadFileKey(uploadFileKey);
                mBratetixContent.setSynopsis(synopsis);
                mBratetixContent.setPlaytime(playtime);
                mBratetixContent.setDuration(duration);
                mBratetixContent.setDownloadPercent(downloadPercent);
                mBratetixContent.setVmCheck(vmCheck == 1);
                mBratetixContent.setMediaUrl(mediaUrl);
                mBratetixContent.setPlaySectionStart(playSectionStart);
                mBratetixContent.setPlaySectionEnd(playSectionEnd);
                mBratetixContent.setDisablePlayRate(disablePlayRate == 1);
                mBratetixContent.setSeekableEnd(seekableEnd);
                mBratetixContent.setCaptionStyle(captionStyle);
                mBratetixContent.setForceNScreen(forceNScreen == 1);
                mBratetixContent.setMaxPlaybackRate(maxPlaybackRate);
                mBratetixContent.setMute(mute == 1);
                mBratetixContent.setDisableTvOut(disableTvOut == 1);
                mBratetixContent.setIntro(intro == 1);
                mBratetixContent.setSeekable(seekable == 1);
                mBratetixContent.setSkipSec(skipSec);
                mBratetixContent.setLive(live == 1);
                mBratetixContent.setVr(vr == 1);
                mBratetixContent.setHasWaterMark(hasWaterMark == 1);
                mBratetixContent.setThumbnailEnable(thumbnailEnable == 1);
                mBratetixContent.setThumbnailThread(thumbnailThread == 1);
                mBratetixContent.setVideoWaterMarkCode(waterMarkCode);
                mBratetixContent.setVideoWaterMarkAlpha(waterMarkAlpha);
                mBratetixContent.setVideoWaterMarkFontSize(waterMarkFontSize);
                mBratetixContent.setVideoWaterMarkFontColor(waterMarkFontColor);
                mBratetixContent.setVideoWaterMarkShowTime(waterMarkShowTime);
                mBratetixContent.setVideoWaterMarkHideTime(waterMarkHideTime);
                mBratetixContent.setVideoWaterMarkSpace(waterMarkSpace);
                mBratetixContent.setVideoWaterMarkRandom(waterMarkRandom == 1);
                mBratetixContent.setSkinString(skinString);

                // The subtitle list comes after the skin string: an int count, then three byte
                // arrays per entry (name, URL and language code).
                int subtitleCount = reply.readInt();
                for (int i = 0; i < subtitleCount; i++) {
                    String name = new String(reply.createByteArray());
                    String url = new String(reply.createByteArray());
                    String languageCode = new String(reply.createByteArray());
                    mBratetixContent.addSubtitleInfo(name, url, languageCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mBratetixContent = null;
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Copies the cached content field by field into the caller's object; when nothing is loaded it
     * returns false and leaves content unchanged.
     */
    @Override
    public boolean getBratetixContent(BratetixContent content) {
        if (mBratetixContent == null) return false;

        content.setCompany(mBratetixContent.getCompany());
        content.setCourse(mBratetixContent.getCourse());
        content.setSubCourse(mBratetixContent.getSubCourse());
        content.setTeacher(mBratetixContent.getTeachar());
        content.setScreenShotPath(mBratetixContent.getScreenShotPath());
        content.setThumbnailPath(mBratetixContent.getThumbnailPath());
        content.setMediaContentKey(mBratetixContent.getMediaContentKey());
        content.setMediaContentKeyMD5(mBratetixContent.getMediaContentKeyMD5());
        content.setUploadFileKey(mBratetixContent.getUploadFileKey());
        content.setSynopsis(mBratetixContent.getSynopsis());
        content.setPlaytime(mBratetixContent.getPlaytime());
        content.setDuration(mBratetixContent.getDuration());
        content.setDownloadPercent(mBratetixContent.getDownloadPercent());
        content.setVmCheck(mBratetixContent.isVmCheck());
        content.setMediaUrl(mBratetixContent.getMediaUrl());
        content.setPlaySectionStart(mBratetixContent.getPlaySectionStart());
        content.setPlaySectionEnd(mBratetixContent.getPlaySectionEnd());
        content.setDisablePlayRate(mBratetixContent.getDisablePlayRate());
        content.setSeekableEnd(mBratetixContent.getSeekableEnd());
        content.setCaptionStyle(mBratetixContent.getCaptionStyle());
        content.setForceNScreen(mBratetixContent.getForceNScreen());
        content.setMaxPlaybackRate(mBratetixContent.getMaxPlaybackRate());
        content.setMute(mBratetixContent.getMute());
        content.setDisableTvOut(mBratetixContent.getDisableTvOut());
        content.setIntro(mBratetixContent.isIntro());
        content.setSeekable(mBratetixContent.getSeekable());
        content.setSkipSec(mBratetixContent.getSkipSec());
        content.setLive(mBratetixContent.isLive());
        content.setVr(mBratetixContent.isVr());
        content.setHasWaterMark(mBratetixContent.getHasWaterMark());
        content.setThumbnailEnable(mBratetixContent.isThumbnailEnable());
        // The thread flag copied out is the negation of isThumbnailDownloadSync.
        content.setThumbnailThread(mBratetixContent.isThumbnailDownloadSync() == false);
        content.setVideoWaterMarkCode(mBratetixContent.getVideoWaterMarkCode());
        content.setVideoWaterMarkAlpha(mBratetixContent.getVideoWaterMarkAlpha());
        content.setVideoWaterMarkFontSize(mBratetixContent.getVideoWaterMarkFontSize());
        content.setVideoWaterMarkFontColor(mBratetixContent.getVideoWaterMarkFontColor());
        content.setVideoWaterMarkShowTime(mBratetixContent.getVideoWaterMarkShowTime());
        content.setVideoWaterMarkHideTime(mBratetixContent.getVideoWaterMarkHideTime());
        content.setVideoWaterMarkSpace(mBratetixContent.getVideoWaterMarkSpace());
        content.setVideoWaterMarkRandom(mBratetixContent.isVideoWaterMarkRandom());
        content.setSkinString(mBratetixContent.getSkinString());

        // Clears the target's subtitles first so repeated calls do not append duplicates.
        content.getSubtitleInfo().clear();
        for (BratetixContent.SubtitleInfo subtitleInfo : mBratetixContent.getSubtitleInfo()) {
            content.addSubtitleInfo(subtitleInfo.name, subtitleInfo.url, subtitleInfo.languageCode);
        }

        return true;
    }

    @Override
    public int getBandwidth() { return mBandwidthItem.getBandwidth(); }

    /**
     * Request 34 with the chosen bandwidth as a string; failures are swallowed silently.
     */
    @Override
    public void setBandwidth(String selectedBandwidth) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(34);
            request.writeString(selectedBandwidth);
            invoke(request, reply);
        } catch (Exception e) {
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void setBratetixStorage(BratetixStorage storage) {
        mStorage = storage;
    }

    /**
     * Request 12; status 1 means a serialized bookmark string follows, which
     * BratetixBookmark.getBookmarkInfo parses. The method never returns null: a failed call,
     * another status or a null parse result all give an empty list.
     */
    private List<BratetixBookmark> getBratetixBookmark() throws IllegalStateException {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        List<BratetixBookmark> bookmarkList = null;

        try {
            request.writeInt(12);
            invoke(request, reply);
            int status = reply.readInt();
            if (status == 1) {
                String bookmarks = new String(reply.createByteArray());
                bookmarkList = BratetixBookmark.getBookmarkInfo(bookmarks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            request.recycle();
            reply.recycle();
        }

        return bookmarkList != null ? bookmarkList : new ArrayList<BratetixBookmark>();
    }

    @Override
    public void updateBratetixBookmark(int position, String userData) throws IllegalStateException {
        Log.d(TAG, "updateBookmarkInfo");

        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(13);
            request.writeInt(position/1000);
            request.writeString(userData);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void deleteBratetixBookmark(int position) throws IllegalStateException {
        Log.d(TAG, "deleteBookmarkInfo");

        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(14);
            request.writeInt(position/1000);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void reportCaptureProcess(String captureState, String captureProcess) {
        Parcel request = newRequest();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(22);
            request.writeInt(1);
            request.writeString(captureState);
            request.writeString(captureProcess);

            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public boolean setNetworkTimeout(int sec) {
        mNetworkTimeout = sec;
        return true;
    }

    @Override
    public String getVideoCodecName() {
        return mVideoCodecName;
    }
}
