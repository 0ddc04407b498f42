/*
 * Wraps one of two concrete players, ExoMediaPlayer or BratetixMediaPlayer, behind a single facade
 * that picks the implementation, gives it a data source and relays its callbacks to the app's
 * listeners with this wrapper as the source. A caller first sets a source by content key or by URL
 * and then calls prepareAsync. The key path builds the player on the handler thread from stored
 * content. The URL path fetches media-info JSON on a single worker thread, hands it back through
 * mHandler to a new thread that runs play callbacks and asset downloads, and then builds the
 * player on the UI thread. Once the player reports prepared, checks for listed capture apps and
 * for emulators start, and a broadcast receiver reports external display changes. mLocker and
 * mStop make start, seek, pause and the position and duration queries return early once stop or
 * release has run, and release saves the position of downloaded DRM content before freeing the
 * player.
 */
package com.bratetix.sdk.media;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bratetix.sdk.media.content.BandwidthItem;
import com.bratetix.sdk.media.content.BratetixContent;
import com.bratetix.sdk.media.content.BratetixContentDBHelper;
import com.bratetix.sdk.media.util.JSonUtil;
import com.bratetix.sdk.media.util.Log;
import com.bratetix.sdk.media.util.Utils;
import com.bratetix.sdk.media.util.emulatordetector.EmulatorDetector;
import com.bratetix.sdk.media.util.emulatordetector.EmulatorDetectorViaDevice;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MediaPlayer 클래스
 */
public class MediaPlayer {
    private final static String TAG = MediaPlayer.class.getSimpleName();
    public final static String VERSION = "2020.12.09_r1";
    public final static int QUICK = 1;
    public final static int EXACT = 2;
    /**
     * Delay in milliseconds (30 s) before the capture check runs again when no listed package was
     * found; after a match it stops rescheduling itself.
     */
    private final static long CHECK_CAPTURE_PROCESS_INTERVAL = 30000L;
    /**
     * Upper bound for setPlayingRate. A requested rate above 10.0 is rejected before it reaches
     * the player, and 10.0 itself is allowed.
     */
    private final static float MAX_PLAYBACK_RATE = 10.0f;
    /**
     * Lower bound for setPlayingRate. A rate below 0.5 returns false, and 0.5 itself is allowed.
     */
    private final static float MIN_PLAYBACK_RATE = 0.5f;
    /**
     * Message code that CreatorByURI posts to mHandler, with the media-info JSON string as
     * msg.obj.
     */
    private final static int RECEIVED_MEDIA_INFO = 100;

    /**
     * Compile-time switch checked by both builders: the non-watermark path creates an
     * ExoMediaPlayer only when this is true.
     */
    private final static boolean USE_EXO_PLAYER = true;
    
    private Context                     mContext;
    private BratetixStorage               mBratetixStorage;
    /**
     * The active implementation. It is null until a builder creates it and again after release,
     * which is why nearly every pass-through below checks it for null first.
     */
    private MediaPlayerBase             mMediaPlayer;
    private BratetixContentDBHelper       mDBHelper;
    /**
     * Lock shared by the state-changing calls, the prepared callback and the UI-thread build step,
     * so that mStop is read and written consistently across threads.
     */
    private Object                      mLocker = new Object();
    /**
     * The setDataSource methods set either mUri or mMediaContentKey and clear the other.
     * prepareAsync picks the build path from whichever is non-null, checking mUri first.
     */
    private String                      mMediaContentKey;
    /**
     * Extra DRM parameter string. It is passed to the player's setDataSource call and, on the URL
     * path, appended after an & to the play callback parameters.
     */
    private String                      mExtraDrmParam;
    private String                      mUri;
    /**
     * Message from a rejected play callback. Once set, getErrorString returns it for any error
     * code instead of asking the player.
     */
    private String                      mLastErrorMsg;
    // Packages of screen capture / recording apps to detect
    private String[]                    mCapturePackageList = {
                                            "com.rsupport.mvagent",
                                            "com.sonymobile.screenrecording",
                                            "com.it.clipper",
                                            "com.screen.recording.app",
                                            "screenrecorder.recorder.editor",
                                            "net.screenrecorder.videorecording",
                                            "com.ezscreenrecorder"
                                        };
    /**
     * Set by stop and release. From then on start, seekTo, seekToExact and pause do nothing,
     * position and duration return -1, and a pending URL build skips creating a player.
     */
    private boolean                     mStop = false;
    /**
     * Application PackageManager, used only to look up the display label of a detected capture
     * package.
     */
    private PackageManager              mPM;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructed this wrapper. CreatorByMCK, the capture check and the emulator check all run
     * there.
     */
    private Handler                     mHandler;
    /**
     * Display targets are kept here so that a player built later by either creator still receives
     * them. They can be set before or after prepareAsync.
     */
    private SurfaceHolder               mSurfaceHolder;
    private Surface                     mSurface;
    /**
     * App-facing listeners. The inner listeners below read these fields when each event fires, so
     * they can be replaced at any time, and an event is dropped while its field is null.
     */
    private OnPreparedListener          mPreparedListener;
    private OnCompletionListener        mCompletionListener;
    private OnInfoListener              mInfoListener;
    private OnErrorListener             mErrorListener;
    private OnCencDrmListener           mOnCencDrmListener;
    private OnTimedTextDetectListener   mTimedTextDetectListener;
    private OnTimedTextListener         mTimedTextListener;
    /**
     * The bookmark and LMS listeners are read only when initialPlayer runs, so they must be set
     * before prepareAsync to reach the player that is built.
     */
    private BratetixPlayerBookmarkListener  mBratetixPlayerBookmarkListener;
    private BratetixPlayerLMSListener       mBratetixPlayerLMSListener;
    private OnVideoSizeChangedListener  mVideoSizeChangedListener;
    private OnSeekCompleteListener      mSeekCompleteListener;
    private OnBufferingUpdateListener   mBufferingUpdateListener;
    private OnExternalDisplayDetectListener mExternalDisplayDetectListener;
    private CaptureDetectLister         mCaptureDetectLister;
    private EmulatorCheckerListener     mEmulatorCheckerListener;

    /**
     * Port handed to every ExoMediaPlayer this class creates; it is not used for the watermark
     * player.
     */
    private int                         mServerPort;

    //===========================================================================================================
    /**
     * 미디어를 재생하기 위한 Contents 를 생성한다
     *
     */
    public class CreatorByMCK implements Runnable{
        /**
         * The private constructor means only code inside this class creates it. prepareAsync posts
         * it to mHandler, so the key-based build runs on the handler thread.
         */
        private CreatorByMCK() {}

        @Override
        public void run() {
            // Fills a fresh BratetixContent from storage for the current key. Its watermark flag
            // chooses the player, and its content type decides whether stored media info is passed
            // along.
            BratetixContent content = new BratetixContent();
            mBratetixStorage.getBratetixContent(content, mMediaContentKey);

            Log.d(TAG, String.format("CreatorByMCK >>> \n%s\n", content.toString()));

            // SDK Contents Type
            int innerContentType = content.getContentType();
            content.getMediaUrl();

            // Select Player
            // - no watermark : ExoMediaPlayer
            // - watermark : BratetixMediaPlayer
            if(content.getHasWaterMark() == false){
                // Without a watermark an ExoMediaPlayer is created with the server port and no
                // second argument.
                if(USE_EXO_PLAYER)
                {
                    mMediaPlayer = new ExoMediaPlayer(mContext, null, mServerPort);

                    // For content type 2, the JSON stored in the database under this key is handed
                    // to the Exo player before its data source is set.
                    if (innerContentType == 2)
                    {
                        ((ExoMediaPlayer) mMediaPlayer).setMediaInfo(mDBHelper.getJsonString(mMediaContentKey));
                    }
                }
            } else {
                // Watermarked content always uses BratetixMediaPlayer, which takes no server port.
                mMediaPlayer = new BratetixMediaPlayer(mContext, null);
            }

            // Listeners, storage and timeout must be attached and initialize called before the
            // data source is set below.
            initialPlayer();

            try {
                // The order is data source, then display and surface if they exist, then
                // prepareAsync. The inner prepared listener later starts the capture and emulator
                // checks.
                mMediaPlayer.setDataSourceByKey(mMediaContentKey, mExtraDrmParam);
                if (mSurfaceHolder != null) {
                    mMediaPlayer.setDisplay(mSurfaceHolder);
                }
                if(mSurface != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                if( mErrorListener != null ) {
                    // A data-source IOException is reported as what=1 and extra=-1007 on the
                    // handler thread, the same pair the URL path uses for its own failures.
                    mErrorListener.onError(MediaPlayer.this, 1, -1007);
                }
            }
        }
    };

    /**
     * URL 기반 미디어를 재생하기 위한 스트리밍정보등을 생성한다
     *
     */
    public class CreatorByURI implements Runnable {
        /**
         * The private constructor means only prepareAsync creates it, and it runs on mExecutor's
         * single worker thread.
         */
        private CreatorByURI() {}

        @Override
        public void run() {
            Log.d(TAG, "CreatorByURI >>> run");

            try {
                // A blocking fetch of the media-info JSON for the parsed URI, done off the handler
                // thread.
                String jsonString = mBratetixStorage.getMediaInfoJson(Uri.parse(mUri));

                // The JSON hops back to mHandler. Its RECEIVED_MEDIA_INFO case then starts a
                // separate thread for the long-running initStreamPlay.
                Message msg = mHandler.obtainMessage(
                        RECEIVED_MEDIA_INFO, 0, 0, jsonString);
                mHandler.sendMessage(msg);
            }catch(Exception e){
                // Any exception from the fetch or the post is reported as what=1, extra=-1007.
                // This runs on the worker thread, not the UI thread.
                if( mErrorListener != null ) {
                    mErrorListener.onError(MediaPlayer.this, 1, -1007);
                }
            }
        }

    };

    /**
     * MediaPlayer() 생성자.
     * @param context 현재 Context(Activity)
     * @param bratetixStorage {@link BratetixStorage} Bratetix Core 와 연계되어 있어 초기화 작업이 필요하다.
     */
    public MediaPlayer(Context context, BratetixStorage bratetixStorage, int serverPot) {
        // serverPot is stored as mServerPort and only given to ExoMediaPlayer instances.
        mContext = context;
        mBratetixStorage = bratetixStorage;
        mServerPort = serverPot;

        // DB helper obtained through getInstance. It is used to read stored media info and to save
        // playtime and expiry of downloaded content.
        mDBHelper = BratetixContentDBHelper.getInstance(this.mContext);
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case RECEIVED_MEDIA_INFO: {
                        // The media-info JSON string that CreatorByURI attached as msg.obj.
                        final String strMediaInfo = (String) msg.obj;

                        // initStreamPlay makes blocking network calls (play callbacks and
                        // downloads), so it runs on a new thread rather than on the handler's
                        // Looper.
                        Thread taskThread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // A return of 0 means the player build was posted to the UI
                                // thread; any other value is an error code to report.
                                int nRetCode = initStreamPlay(strMediaInfo);

                                if( nRetCode != 0 )     // if retcode is zero, waiting for player prepared
                                {
                                    // A nonzero code is delivered on the UI thread as what=1 with
                                    // the code as extra. This requires mContext to be an Activity.
                                    if( mErrorListener != null )
                                    {
                                        ((Activity)mContext).runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                mErrorListener.onError(MediaPlayer.this, 1, nRetCode);
                                            }
                                        });
                                    }
                                }
                            }
                        });

                        taskThread.start();
                        break;
                    }
                }
                // Other message codes fall through to the default Handler handling.
                super.handleMessage(msg);
            }
        };

        // Looked up once through the application context so that the capture check can resolve app
        // labels.
        mPM = mContext.getApplicationContext().getPackageManager();
    }

    /**
     * Calls the play callback through BratetixStorage and applies its answer to the common or item
     * JSON in place. It returns 0 on success and a negative code on rejection, expiry, or
     * unparsable or missing fields.
     */
    private int checkPlayCallback(JSONObject common, JSONObject item, String contentProviderKey, String callbackUrl, String playCallbackParam, int kind, Boolean dataModified) {
        // The query string is the caller's parameters with kind=N in front. For example, kind 3
        // with "player_id=P&device_name=M" sends "kind=3&player_id=P&device_name=M".
        String callback_xml = mBratetixStorage.getCallback(contentProviderKey, callbackUrl, String.format("kind=%d&%s", kind, playCallbackParam));

        try {
            // The reply is parsed as a JSON object. Any parse failure, or a missing or wrongly
            // typed key read later, ends in the catch and returns -8672.
            JSONObject callbackObject = new JSONObject(callback_xml);
            // Any result value other than 1 rejects playback, and the server's message, when
            // present, is kept for getErrorString.
            if (callbackObject.getInt("result") != 1) {
                if (callbackObject.has("message"))
                    mLastErrorMsg = callbackObject.getString("message");
                return -8673;
            }

            callbackObject.has("vmcheck");

            // disable_tvout is copied into common.controls, which must already exist or the put
            // throws and the call returns -8672.
            if(callbackObject.has("disable_tvout"))
            {
                common.getJSONObject("controls").put("disable_tvout", callbackObject.getInt("disable_tvout"));
            }

            // Expiry is in seconds with one hour of grace. With expiration_date 1000000, a current
            // time of 1003600 gives 1000000 >= 1000000 and returns -8664, while 1003599 passes.
            if(callbackObject.has("expiration_date")
                    && System.currentTimeMillis()/1000L-60L*60L >= callbackObject.getInt("expiration_date"))
            {
                return -8664;
            }

            // Checked after the time-based expiry, so a reply carrying both conditions returns
            // -8664 rather than -8674.
            if( callbackObject.has("content_expired") && callbackObject.getInt("content_expired") == 1 )
                return -8674;

            // The server's start_time and end_time overwrite the item's attr.play_section. That
            // object and both keys must exist or the call fails with -8672.
            if (callbackObject.has("play_section") && callbackObject.getJSONObject("play_section") != null)
            {
                item.getJSONObject("attr").getJSONObject("play_section").put("start_time", callbackObject.getJSONObject("play_section").getInt("start_time"));
                item.getJSONObject("attr").getJSONObject("play_section").put("end_time", callbackObject.getJSONObject("play_section").getInt("end_time"));
            }

            // The same expiration_playtime value becomes both total_playtime and playtime.
            // expiration_info is created first when the item lacks it.
            if(callbackObject.has("expiration_playtime"))
            {
                if(!item.getJSONObject("attr").has("expiration_info")) item.getJSONObject("attr").put("expiration_info", new JSONObject());
                item.getJSONObject("attr").getJSONObject("expiration_info").put("total_playtime", callbackObject.getInt("expiration_playtime"));
                item.getJSONObject("attr").getJSONObject("expiration_info").put("playtime", callbackObject.getInt("expiration_playtime"));
            }

            // Like the block above, this creates expiration_info when it is absent before storing
            // the type.
            if(callbackObject.has("expiration_playtime_type"))
            {
                if(!item.getJSONObject("attr").has("expiration_info")) item.getJSONObject("attr").put("expiration_info", new JSONObject());
                item.getJSONObject("attr").getJSONObject("expiration_info").put("type", callbackObject.getInt("expiration_playtime_type"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return -8672;
        }

        // 0 is also returned when the reply carries none of the optional keys. Any changes were
        // made in place on the caller's item and common objects.
        return 0;
    }

    /**
     * Runs on a worker thread. It parses the media-info JSON, returns server errors, and for each
     * HLS or DASH item checks live status, runs play callbacks and downloads the poster, thumbnail
     * and subtitles. It returns 0 after posting the player build to the UI thread, or a nonzero
     * code that the caller reports through the error listener.
     */
    private int initStreamPlay(String jsonString) {
        // Holds the media_url of the last item read. It becomes the source when an Exo player
        // plays a plain stream URL.
        String mediaUrl = null; // drm_media_url
        boolean isBratetixContent = true;
        // Becomes true when any non-intro item has a watermark entry, and then chooses
        // BratetixMediaPlayer.
        boolean isDrmAttached = false;

        try{
            JSONObject jObject = new JSONObject(jsonString);
            // Set to true when a download replaced a remote URL with a local path, so that the
            // JSON is serialized again with those paths.
            Boolean dataModified = false;
            // A server-reported error returns result.error_code when present and -8900 otherwise,
            // without touching any player.
            if(jObject.getBoolean("error")) {
                int nErrorCode = -8900;
                if(jObject.getJSONObject("result").has("error_code"))
                    nErrorCode = jObject.getJSONObject("result").getInt("error_code");

                Log.e(TAG, "getMediaInfo Error received : " + jsonString);
                return nErrorCode;
            }

            JSONObject common = jObject.getJSONObject("result").getJSONObject("common");

            JSONArray items = jObject.getJSONObject("result").getJSONArray("items");

            for(int i=0; i<items.length(); i++) {
                JSONObject item = items.getJSONObject(i);

                // check whether watermark exist
                if (item.getJSONObject("attr").getBoolean("is_intro") == false) {
                    // Intro items are skipped. The |= keeps the flag true once any item has a
                    // non-null xhttp.wm.
                    isDrmAttached |= !item.getJSONObject("xhttp").isNull("wm");
                }

                //Get URL of content
                mediaUrl  = item.getJSONObject("file").getString("media_url");
                // Only URLs containing .m3u8 or .mpd go through the live check, the play callbacks
                // and the downloads.
                if(mediaUrl.contains(".m3u8") || mediaUrl.contains(".mpd")) {
                    // check license status
                    try {
                        if (!item.getJSONObject("drm").isNull("license_url")) {
                            item.getJSONObject("drm").getString("license_url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Request condition check callback url
                    boolean isLive = item.getJSONObject("attr").getBoolean("is_live");
                    if(isLive){
                        // A live stream is checked by storage first, and any nonzero result aborts
                        // the whole call with that code.
                        int nError = mBratetixStorage.checkLiveStream(mediaUrl);
                        if( nError != 0 ){
                            return nError;
                        }
                    }

                    //
                    // Begin get contents information
                    //

                    // 1. Get contents condition
                    dataModified = false;

                    // Call play callback URL
                    String contentProviderKey = common.getJSONObject("env").getString("content_provider_key");
                    String playCallbackUrl = item.getJSONObject("attr").getString("play_callback_url");
                    int callbackResult;

                    // The startsWith("http") test accepts https URLs as well. Other values skip
                    // all callbacks for this item.
                    if(playCallbackUrl != null && playCallbackUrl.startsWith("http")) {
                        String clientUserId = JSonUtil.getString(common.getJSONObject("env"), "client_user_id");
                        String callbackParams = "";

                        // client_user_id is added only when it is present and non-empty, and
                        // always with a trailing &.
                        if (clientUserId != null && clientUserId.length() != 0) {
                            callbackParams += "client_user_id=" + clientUserId + "&";
                        }

                        // A typical result is
                        // "client_user_id=u1&player_id=P&device_name=M&media_content_key=K", with
                        // &channel_key=C added for live items.
                        callbackParams += "player_id=" + Utils.getPlayerId(mContext);
                        callbackParams += "&device_name=" + android.os.Build.MODEL;
                        callbackParams += "&media_content_key=" + item.getJSONObject("attr").getString("media_content_key");

                        if (isLive) {
                            callbackParams += "&channel_key=" + item.getJSONObject("attr").getString("media_package_key");
                        }

                        // append uservalues
                        try {
                            // user_values is appended as raw JSON text only when it has at least
                            // one entry. A JSON error here is logged and skipped without failing
                            // the call.
                            if(common.has("user_values") && common.getJSONObject("user_values").length() > 0)
                                callbackParams += "&uservalues="+common.getJSONObject("user_values").toString();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // append time
                        callbackParams += "&localtime="+System.currentTimeMillis()/1000L;

                        if (mExtraDrmParam != null) {
                            callbackParams += "&" + mExtraDrmParam;
                        }

                        Log.d(TAG, "checkPlayCallback --> " + callbackParams);
                        // Live content calls the callback once with kind 100. Other content calls
                        // kind 1 and then kind 3, stopping at the first nonzero result.
                        if (isLive) {
                            callbackResult = checkPlayCallback(common, item, contentProviderKey, playCallbackUrl, callbackParams, 100, dataModified);
                            if (callbackResult != 0) {
                                return callbackResult;
                            }
                        } else {
                            callbackResult = checkPlayCallback(common, item, contentProviderKey, playCallbackUrl, callbackParams, 1, dataModified);
                            if (callbackResult != 0) {
                                return callbackResult;
                            }

                            callbackResult = checkPlayCallback(common, item, contentProviderKey, playCallbackUrl, callbackParams, 3, dataModified);
                            if (callbackResult != 0) {
                                return callbackResult;
                            }
                        }
                    }

                    // Download poster, thumbnail and subtitles to local storage
                    String mediaHashName = Utils.makeMD5(item.getJSONObject("attr").getString("media_content_key"));
                    // Assets are stored under the stream path in a folder named by the MD5 of the
                    // content key, so the same key always reuses one folder.
                    String streamPath = mBratetixStorage.getNoBratetixStreamPath() + "/"+mediaHashName;
                    // When the folder cannot be made, no downloads happen and the poster,
                    // thumbnail and subtitle URLs stay remote.
                    if(Utils.makeDirectory(streamPath)) {
                        //Check Poster URL
                        if ( item.getJSONObject("file").has("poster_url")) {
                            try {
                                String poster = item.getJSONObject("file").getString("poster_url");
                                // Only absolute http or https URLs are downloaded, so a value that
                                // is already a local path is left as is.
                                if( poster.startsWith("http://") || poster.startsWith("https://") ) {
                                    // get file name
                                    int index = poster.lastIndexOf('/');
                                    String posterFile = poster.substring(index);

                                    posterFile = streamPath + posterFile;

                                    // A return of 0 from downloadFile means success; any other
                                    // value leaves the remote URL in place.
                                    int ret = mBratetixStorage.downloadFile(poster,posterFile);

                                    //Check download result
                                    if( ret == 0 ) {
                                        item.getJSONObject("file").put("poster_url", posterFile);
                                        dataModified = true;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // check thumbnail url
                        if ( item.getJSONObject("file").has("thumbnail_url")){
                            try {
                                JSONObject thumbnail = item.getJSONObject("file").getJSONObject("thumbnail_url");
                                // The big entry of the thumbnail_url object is the only thumbnail
                                // downloaded. A JSON error in this block is logged and skipped.
                                String big = thumbnail.getString("big");
                                if( big.startsWith("http://") || big.startsWith("https://") ) {
                                    // get file name
                                    int index = big.lastIndexOf('/');
                                    String posterFile = big.substring(index);

                                    posterFile = streamPath + posterFile;

                                    int ret = mBratetixStorage.downloadFile(big,posterFile);

                                    //Check download result
                                    if( ret == 0) {
                                        item.getJSONObject("file").getJSONObject("thumbnail_url").put("big", posterFile);
                                        dataModified = true;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Subtitle download
                        if ( item.has("subtitles") && !item.isNull("subtitles") ){
                            JSONArray subtitles = item.getJSONArray("subtitles");
                            for(int index = 0; index < subtitles.length(); index++) {
                                // Unlike the poster and thumbnail blocks, a JSON error here is not
                                // caught locally. It reaches the outer catch and fails the whole
                                // call.
                                String url = subtitles.getJSONObject(index).getString("subtitle_url");

                                if( url.startsWith("http://") || url.startsWith("https://") ){
                                    int pos = url.lastIndexOf('/');
                                    String subtitleFile = url.substring(pos);

                                    subtitleFile = streamPath + subtitleFile;

                                    int ret = mBratetixStorage.downloadFile(url,subtitleFile);

                                    if( ret == 0 ) {
                                        subtitles.getJSONObject(index).put("subtitle_url", "file://" + subtitleFile);
                                        dataModified = true;
                                    }
                                }
                            }
                        }
                    }

                    // The JSON is serialized again only when a download changed it, so that
                    // mediaInfoFinal carries the local paths.
                    if (dataModified) {
                        jsonString = jObject.toString();
                    }

                    isBratetixContent = false;

                    //
                    // End get contents information
                    //
                }
            }
        }catch(JSONException e) {
            e.printStackTrace();

            int nErrorCode = -8900;

            // 값이 숫자일때만 integer로
            try {
                // When the whole input is a bare number it is treated as a status and shifted by
                // -8000; for example "404" becomes -7596. Otherwise the code stays -8900.
                nErrorCode = Integer.parseInt(jsonString) - 8000;
            }catch(NumberFormatException ex){
            }

            Log.e(TAG, "getMediaInfo Error : " + nErrorCode);
            return nErrorCode;
        }

        // Copies of the locals made for the UI-thread runnable below.
        final boolean isBratetixContentFinal = isBratetixContent;
        final boolean isDrmAttachedFinal = isDrmAttached;
        final String mediaUrlFinal = mediaUrl;
        final String mediaInfoFinal = jsonString;

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked under the lock so that a stop or release that arrived during the network
                // work skips creating a player.
                synchronized (mLocker) {
                    if (mStop) {
                        return;
                    }
                }
                if( isDrmAttachedFinal == false ) {
                    // Create general media player
                    if(USE_EXO_PLAYER)
                    {
                        mMediaPlayer = new ExoMediaPlayer(mContext, null, mServerPort);

                        // The Exo player gets the media info only when a streaming item was found.
                        if (isBratetixContentFinal == false)
                        {
                            ((ExoMediaPlayer) mMediaPlayer).setMediaInfo(mediaInfoFinal);
                        }
                    }
                } else {
                    // Create BratetixMediaPlayer for watermarked content
                    mMediaPlayer = new BratetixMediaPlayer(mContext, null);
                }

                initialPlayer();

                try {
                    if ((mMediaPlayer instanceof BratetixMediaPlayer) || isBratetixContentFinal == true) {
                        mMediaPlayer.setDataSourceByUrl("media_info_d://" + mediaInfoFinal, mExtraDrmParam);
                    }
                    else {
                        mMediaPlayer.setDataSourceByUrl(mediaUrlFinal, mExtraDrmParam);
                    }

                    if (mSurfaceHolder != null) {
                        mMediaPlayer.setDisplay(mSurfaceHolder);
                    }
                    if(mSurface != null) {
                        mMediaPlayer.setSurface(mSurface);
                    }
                    // Preparation completes asynchronously. Success arrives through
                    // mInnerPreparedListener and failures through mInnerErrorListener.
                    mMediaPlayer.prepareAsync();

                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException from the data-source setup is reported as what=1, extra=-1007
                    // on the UI thread.
                    if( mErrorListener != null ) {
                        mErrorListener.onError(MediaPlayer.this, 1, -1007);
                    }
                }
            }
        });

        // 0 only means the build was posted. A stop in the meantime can still cancel it silently.
        return 0;
    }

    /**
     * Wires the inner forwarding listeners, the storage and the timeout into a newly built player,
     * then initializes it. Both creators call this right after construction and before setting the
     * data source.
     */
    private void initialPlayer() {
        mMediaPlayer.setOnPreparedListener(mInnerPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mInnerSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mInnerCompletionListener);
        mMediaPlayer.setOnSeekCompleteListener(mInnerSeekCompleteListener);
        mMediaPlayer.setOnErrorListener(mInnerErrorListener);
        mMediaPlayer.setOnBufferingUpdateListener(mInnerBufferingUpdateListener);
        mMediaPlayer.setOnInfoListener(mInnerInfoListener);
        mMediaPlayer.setOnTimedTextDetectListener(mInnerTimedTextDetectListener);
        mMediaPlayer.setOnTimedTextListener(mInnerTimedTextListener);
        mMediaPlayer.setBratetixPlayerBookmarkListener(mBratetixPlayerBookmarkListener);

        // The LMS listener is registered on the shared BratetixStorage, not on the player. release()
        // removes it.
        mBratetixStorage.registerBratetixPlayerLMSListener(mBratetixPlayerLMSListener);

        mMediaPlayer.setBratetixStorage(mBratetixStorage);

        // The timeout is copied at build time (default 5), so a later setNetworkTimeout does not
        // reach this player.
        mMediaPlayer.setNetworkTimeout(mNetworkTimeout);
        mMediaPlayer.initialize();
    }

    /**
     * Looks through the apps with daily usage stats from the last 24 hours for a package in
     * mCapturePackageList. On the first match it reports to the player and the listener and stops;
     * otherwise it runs again after 30 s.
     */
    private Runnable mCaptureChecker = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "CaptureChecker Start");

            UsageStatsManager manager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
            // Without the usage-access permission this query returns an empty list, so no match is
            // found and the check keeps rescheduling itself.
            List<UsageStats> usageStats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1), System.currentTimeMillis());

            String packageName = null;
            String appName = null;

            if (usageStats != null) {
                for (UsageStats usageinfo : usageStats) {
                    Log.d(TAG,"CaptureChecker >>> RunningProcesses:" + usageinfo.getPackageName());

                    // The inner break stops at the first listed package that matches, and the
                    // outer break stops at the first usage entry that produced a match.
                    for(String cp : mCapturePackageList) {
                        if (usageinfo.getPackageName().equals(cp) ) {
                            packageName = cp;
                            break;
                        }
                    }
                    if(packageName != null) break;
                }
            }

            if( packageName != null ) {
                ApplicationInfo info = null;
                try {
                    // If the package cannot be resolved, NameNotFoundException leaves info null
                    // and the app name becomes "unknown".
                    info = mPM.getApplicationInfo(packageName, 0);
                } catch (final PackageManager.NameNotFoundException e)
                {

                }

                if (info != null)
                    appName = (String)mPM.getApplicationLabel(info);
                else
                    appName = "unknown";

                // The player is told the label and package name of the detected app before the app
                // listener is notified.
                mMediaPlayer.reportCaptureProcess(appName, packageName);

                if(mCaptureDetectLister != null) mCaptureDetectLister.onCaptureDetected(appName, packageName);
            } else {
                // Only the no-match branch reschedules, so once an app is reported, checks stop
                // until the next prepared callback posts a new one.
                mHandler.postDelayed(this, CHECK_CAPTURE_PROCESS_INTERVAL);
            }
        }
    };

    /**
     * Runs once per prepared callback. The device-based detector is consulted only when
     * EmulatorDetector says no, so a positive result calls onRunningEmulator at most once per run.
     */
    private Runnable mEmulatorChecker = new Runnable() {
        @Override
        public void run() {
            EmulatorDetector dec = new EmulatorDetector();

            if( dec.isEmulator() ) {
                    Log.d(TAG,"EmulatorDetector.isEmulator() return true.");
                    if(mEmulatorCheckerListener != null) mEmulatorCheckerListener.onRunningEmulator();
            } else {
                if( EmulatorDetectorViaDevice.isEmulator(mContext) ) {
                    Log.d(TAG,"EmulatorDetectorViaDevice.isEmulator() return true.");
                    if(mEmulatorCheckerListener != null) mEmulatorCheckerListener.onRunningEmulator();
                }
            }
        }
    };

    //===========================================================================================================
    /* inner listener */

    private MediaPlayerBase.OnErrorListener mInnerErrorListener = new MediaPlayerBase.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayerBase mp, int what, int extra) {
            // Error -7000 during key-based playback marks the matching downloaded EXT_DRM_CONTENT
            // entry as expired in the database before the error is forwarded.
            if( mMediaContentKey != null && extra == -7000){
                List<BratetixContent> contentList = mBratetixStorage.getDownloadContentList();
                for (BratetixContent content : contentList) {
                    if( content.getMediaContentKey().equals(mMediaContentKey)
                            && content.getContentType() == BratetixContent.EXT_DRM_CONTENT){
                        content.setContentExpired(true);
                        mDBHelper.set(content);
                        break;
                    }
                }
            }

            if (mErrorListener != null) {
                // The app listener's return value becomes the inner player's result; without a
                // listener this returns false.
                return mErrorListener.onError(MediaPlayer.this, what, extra);
            }
            return false;
        }
    };


    /**
     * Forwards end-of-playback to the app listener with this wrapper in place of the inner player.
     */
    private MediaPlayerBase.OnCompletionListener mInnerCompletionListener = new MediaPlayerBase.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayerBase mp) {
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(MediaPlayer.this);
            }
        }
    };

    /**
     * Runs each time the inner player becomes prepared, and is where the capture and emulator
     * checks begin.
     */
    private MediaPlayerBase.OnPreparedListener mInnerPreparedListener = new MediaPlayerBase.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayerBase mp) {
            // Held under the lock so that a stop or release racing with preparation suppresses
            // both the app callback and the checks.
            synchronized (mLocker) {
                if (mStop) {
                    return;
                }

                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(MediaPlayer.this);
                }

                // Removing before posting leaves at most one pending capture check even if prepare
                // fires more than once.
                mHandler.removeCallbacks(mCaptureChecker);
                mHandler.post(mCaptureChecker);
                mHandler.post(mEmulatorChecker);
            }
        }
    };

    /**
     * Forwards every info event to mInfoListener, replacing the inner player with this wrapper;
     * onInfo returns false when no listener is set.
     */
    private MediaPlayerBase.OnInfoListener mInnerInfoListener = new MediaPlayerBase.OnInfoListener() {

        @Override
        public void onBufferingEnd(MediaPlayerBase mp) {
            if (mInfoListener != null) {
                mInfoListener.onBufferingEnd(MediaPlayer.this);
            }
        }

        @Override
        public void onBufferingStart(MediaPlayerBase mp) {
            if (mInfoListener != null) {
                mInfoListener.onBufferingStart(MediaPlayer.this);
            }
        }

        @Override
        public void onChangedBandwidth(MediaPlayerBase mp, BandwidthItem bi) {
            if (mInfoListener != null) {
                mInfoListener.onChangedBandwidth(MediaPlayer.this, bi);
            }
        }

        @Override
        public void onDetectBandwidthList(MediaPlayerBase mp, List<BandwidthItem> bandwidthList) {
            if (mInfoListener != null) {
                mInfoListener.onDetectBandwidthList(MediaPlayer.this, bandwidthList);
            }
        }

        @Override
        public void onDownloadRate(MediaPlayerBase mp, int rate) {
            if (mInfoListener != null) {
                mInfoListener.onDownloadRate(MediaPlayer.this, rate);
            }
        }

        @Override
        public void onFrameDrop(MediaPlayerBase mp) {
            if (mInfoListener != null) {
                mInfoListener.onFrameDrop(MediaPlayer.this);
            }
        }

        @Override
        public boolean onInfo(MediaPlayerBase mp, int what, int extra) {
            if (mInfoListener != null) {
                return mInfoListener.onInfo(MediaPlayer.this, what, extra);
            }
            return false;
        }

        @Override
        public void onCodecInitFail(String codecName) {
            if (mInfoListener != null) {
                mInfoListener.onCodecInitFail(MediaPlayer.this, codecName);
            }
        }
    };

    /**
     * Passes DRM license proxy errors through to mOnCencDrmListener with the same code and
     * message.
     */
    private MediaPlayerBase.OnCencDrmListener mInnerCencDrmListener = new MediaPlayerBase.OnCencDrmListener() {

        @Override
        public void  onProxyError(int errCode, String errMsg) {
            if (mOnCencDrmListener != null) {
                // delegate callback
                mOnCencDrmListener.onProxyError(errCode, errMsg);
            }
        }
    };

    /**
     * Forwards the detected text track index to the app listener.
     */
    private MediaPlayerBase.OnTimedTextDetectListener mInnerTimedTextDetectListener = new MediaPlayerBase.OnTimedTextDetectListener() {

        @Override
        public void onTimedTextDetect(MediaPlayerBase mp, int index) {
            if (mTimedTextDetectListener != null) {
                mTimedTextDetectListener.onTimedTextDetect(MediaPlayer.this, index);
            }
        }
    };

    /**
     * Forwards subtitle cues, either as text or as image bytes with their pixel size.
     */
    private MediaPlayerBase.OnTimedTextListener mInnerTimedTextListener = new MediaPlayerBase.OnTimedTextListener() {

        @Override
        public void onTimedImage(MediaPlayerBase mp, byte[] imageData, int width, int height) {
            if (mTimedTextListener != null) {
                mTimedTextListener.onTimedImage(MediaPlayer.this, imageData, width, height);
            }
        }

        @Override
        public void onTimedText(MediaPlayerBase mp, String text) {
            if (mTimedTextListener != null) {
                mTimedTextListener.onTimedText(MediaPlayer.this, text);
            }
        }

    };


    /**
     * Width and height are passed through unchanged from the inner player.
     */
    private MediaPlayerBase.OnVideoSizeChangedListener mInnerSizeChangedListener = new MediaPlayerBase.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayerBase mp, int width, int height) {
            if (mVideoSizeChangedListener != null) {
                mVideoSizeChangedListener.onVideoSizeChanged(MediaPlayer.this, width, height);
            }
        }
    };

    /**
     * Forwards the end of a seek started by seekTo or seekToExact.
     */
    private MediaPlayerBase.OnSeekCompleteListener mInnerSeekCompleteListener = new MediaPlayerBase.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayerBase mp) {

            if (mSeekCompleteListener != null) {
                mSeekCompleteListener.onSeekComplete(MediaPlayer.this);
            }
        }
    };

    /**
     * Forwards the buffering percentage unchanged.
     */
    private MediaPlayerBase.OnBufferingUpdateListener mInnerBufferingUpdateListener = new MediaPlayerBase.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayerBase mp, int percent) {
            if (mBufferingUpdateListener != null) {
                mBufferingUpdateListener.onBufferingUpdate(MediaPlayer.this, percent);
            }
        }
    };

    //===========================================================================================================


    /**
     * Receives HDMI and Wi-Fi display state changes and notifies
     * {@link OnExternalDisplayDetectListener}. The
     * "android.intent.action.HDMI_PLUGGED" intent carries one extra boolean
     * value, "state", true meaning HDMI is connected.
     *
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Log.d(TAG, "BroadcastReceiver onReceive >>> " + action);

            if (action.equals("android.intent.action.HDMI_PLUGGED")) {
                final String ACTION_HDMI_STATTE = "state";
                // A missing extra counts as false, meaning disconnected.
                boolean state = intent.getBooleanExtra(ACTION_HDMI_STATTE, false);

                Log.d(TAG, "BroadcastReceiver onReceive >>> ACTION_HDMI_STATTE : " + state);

                if (mExternalDisplayDetectListener != null) {
                    // Display type 1 stands for HDMI, as documented on
                    // OnExternalDisplayDetectListener.
                    mExternalDisplayDetectListener.onExternalDisplayDetect(1, state);
                }

            } else if (action.equals("com.sonyericsson.intent.action.HDMI_EVENT")) {
                final String EXTRA_HDMI_STATE = "com.sonyericsson.intent.extra.HDMI_STATE";
                final String HDMI_IN_USE = "HDMI_IN_USE";

                // This vendor intent carries its state as a string rather than a boolean.
                String state = intent.getStringExtra(EXTRA_HDMI_STATE);

                Log.d(TAG, "BroadcastReceiver onReceive >>> ACTION_SONY_HDMI_STATE : " + state);

                boolean isEnabled = false;
                // The display counts as enabled only when the state string equals HDMI_IN_USE
                // exactly.
                if (HDMI_IN_USE.compareTo(state) == 0) {
                    isEnabled = true;
                }

                if (mExternalDisplayDetectListener != null) {
                    mExternalDisplayDetectListener.onExternalDisplayDetect(1, isEnabled);
                }

            } else if (action.equals("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED")) {
                // Use reflection for compatibility
                final String EXTRA_WIFI_DISPLAY_STATUS = "android.hardware.display.extra.WIFI_DISPLAY_STATUS";
                final String METHOD_GET_ACTIVE_DISPLAY_STATE = "getActiveDisplayState";
                final int WIFI_DISPLAY_STATE_CONNECTED = 2;

                Parcelable parcelable = intent.getParcelableExtra(EXTRA_WIFI_DISPLAY_STATUS);
                // The active display state is read reflectively through Utils.invoke and unboxed,
                // so the call must return an Integer.
                int state = (Integer) Utils.invoke(parcelable, METHOD_GET_ACTIVE_DISPLAY_STATE, null);

                Log.d(TAG, "BroadcastReceiver onReceive >>> EXTRA_WIFI_DISPLAY_STATUS : " + state);

                // Only state 2 counts as connected; every other state is reported as disabled.
                boolean isEnabled = (state == WIFI_DISPLAY_STATE_CONNECTED);

                if (mExternalDisplayDetectListener != null) {
                    // Display type 2 stands for Wi-Fi display.
                    mExternalDisplayDetectListener.onExternalDisplayDetect(2, isEnabled);
                }
            }
        }
    };


    //===========================================================================================================

    public void addTimedTextSource(String path) throws IOException, IllegalArgumentException,
            IllegalStateException, RuntimeException {
        // Like most pass-throughs below, this does nothing when no player has been built yet or
        // after release has cleared it.
        if (mMediaPlayer != null) {
            mMediaPlayer.addTimedTextSource(path);
        }
    }

    public void addTimedTextSource(Context context, Uri uri) throws IOException,
            IllegalArgumentException, IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.addTimedTextSource(context, uri);
        }
    }

    public void deleteBratetixBookmark(int position) throws IllegalStateException{
        if (mMediaPlayer != null) {
            mMediaPlayer.deleteBratetixBookmark(position);
        }
    }

    public void deselectTrack(int trackIndex) throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.deselectTrack(trackIndex);
        }
    }

    public void destroyDisplay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.destroyDisplay();
        }
    }

    /**
     * Returns 0 while no player exists.
     */
    public int getBandwidth() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getBandwidth();
        }
        return 0;
    }

    /**
     * Returns -1 while no player exists.
     */
    public int getCachedDuration(){
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCachedDuration();
        }
        return -1;
    }

    /**
     * Returns -1 after stop or release, or before a player is built. The lock keeps release from
     * clearing the player in the middle of the call.
     */
    public int getCurrentPosition() {
        synchronized (mLocker) {
            if (mStop) {
                return -1;
            }

            if (mMediaPlayer != null) {
                return mMediaPlayer.getCurrentPosition();
            }
        }
        return -1;
    }

    public int getDownloadRate() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDownloadRate();
        }
        return 0;
    }

    /**
     * Guarded the same way as getCurrentPosition, so -1 means unknown rather than zero length.
     */
    public int getDuration() {
        synchronized (mLocker) {
            if (mStop) {
                return -1;
            }

            if (mMediaPlayer != null) {
                return mMediaPlayer.getDuration();
            }
        }

        return -1;
    }

    /**
     * A server message from a rejected play callback takes precedence over whatever text the
     * player would give for this code.
     */
    public String getErrorString(int errorCode){
        if(mLastErrorMsg != null){
            return mLastErrorMsg;
        }

        if (mMediaPlayer != null) {
            return mMediaPlayer.getErrorString(errorCode);
        }
        return null;
    }

    /**
     * Returns false while no player exists; otherwise the player fills the given object.
     */
    public boolean getBratetixContent(BratetixContent bratetixContent) throws IllegalStateException {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getBratetixContent(bratetixContent);
        }
        return false;
    }

    /**
     * Returns -1 while no player exists.
     */
    public int getPlayAt() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPlayAt();
        }
        return -1;
    }

    /**
     * Returns "unknown" while no player exists.
     */
    public String getPlayerName() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPlayerName();
        }
        return "unknown";
    }

    /**
     * Returns -1 while no player exists.
     */
    public int getPlayerType(){
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPlayerType();
        }
        return -1;
    }

    /**
     * Returns null while no player exists.
     */
    public MediaPlayerBase.TrackInfo[] getTrackInfo() throws IllegalStateException{
        if (mMediaPlayer != null) {
            return mMediaPlayer.getTrackInfo();
        }

        return null;
    }

    /**
     * Returns the player's version, not the VERSION constant, and "unknown" while no player
     * exists.
     */
    public String getVersion() {
        if (mMediaPlayer == null) {
            return "unknown";

        } else {
            return mMediaPlayer.getVersion();
        }
    }

    /**
     * Returns "unknown" while no player exists.
     */
    public String getVideoCodecName() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoCodecName();
        }
        return "unknown";
    }

    /**
     * Returns -1 while no player exists.
     */
    public int getVideoHeight() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoHeight();
        }
        return -1;
    }

    /**
     * Returns -1 while no player exists.
     */
    public int getVideoWidth() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoWidth();
        }
        return -1;
    }

    /**
     * Returns false while no player exists.
     */
    public boolean isLooping() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isLooping();
        }
        return false;
    }

    /**
     * Returns false while no player exists.
     */
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * For key-based playback of an EXT_DRM_CONTENT download, saves the position to the database
     * before pausing.
     */
    public void pause() throws IllegalStateException {
        synchronized (mLocker) {
            if(mStop) {
                return;
            }
            if (mMediaPlayer != null) {
                // Save playtime of the download contents.
                if(mMediaContentKey != null ) {
                    List<BratetixContent> contentList = mBratetixStorage.getDownloadContentList();
                    for (BratetixContent content : contentList) {
                        if(content.getMediaContentKey().equals(mMediaContentKey)) {
                            if(content.getContentType() == BratetixContent.EXT_DRM_CONTENT){
                                int currentTime = mMediaPlayer.getCurrentPosition();
                                // Within 5 s of the end the saved position is 0, so the next
                                // playback starts from the beginning. For example, a duration of
                                // 600000 and a position of 596000 leave 4000, which is below 5000,
                                // so 0 is stored.
                                if( mMediaPlayer.getDuration() - currentTime < 5000)
                                    currentTime = 0;

                                content.setPlaytime( currentTime );
                                mDBHelper.set(content);
                            }
                            // The loop stops at the first entry with a matching key, whatever its
                            // type.
                            break;
                        }
                    }
                }

                mMediaPlayer.pause();

            }
        }
    }

    /**
     * Builds and prepares the player for the source set last: a URL on the executor, or a key on
     * the handler. The display receiver is registered on every call, and release unregisters it.
     */
    public void prepareAsync() {
        if (mUri != null) {
            // The URI fetch goes through the single-thread executor, so it never blocks the
            // handler thread.
            mExecutor.execute(new CreatorByURI());

        } else if (mMediaContentKey != null) {
            // The key-based build is posted rather than run directly, so it happens on the
            // handler's Looper after this method returns.
            mHandler.post(new CreatorByMCK());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HDMI_PLUGGED");
        filter.addAction("com.sonyericsson.intent.action.HDMI_EVENT");
        filter.addAction("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED");

        // Listens for HDMI plug, vendor HDMI and Wi-Fi display status broadcasts, which are
        // handled by mReceiver.
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * A single worker thread, so URI fetches run one at a time in the order they were submitted.
     */
    private ExecutorService mExecutor = Executors.newFixedThreadPool(1);

    /**
     * Final teardown. It stops the guarded calls, saves the DRM download position, releases the
     * player and unregisters the receiver and the LMS listener.
     */
    public void release() {
        synchronized (mLocker) {
            // Set first so that a pending UI-thread build or prepared callback sees it and returns
            // early.
            mStop = true;
            mHandler.removeCallbacks(mCaptureChecker);

            if (mMediaPlayer != null) {
                if(mMediaContentKey != null ) {
                    BratetixContent content = new BratetixContent();
                    mBratetixStorage.getBratetixContent(content, mMediaContentKey);

                    List<BratetixContent> contentList = mBratetixStorage.getDownloadContentList();
                    for (BratetixContent dbcontent : contentList) {
                        if(dbcontent.getMediaContentKey().equals(mMediaContentKey)) {
                            if(dbcontent.getContentType() == BratetixContent.EXT_DRM_CONTENT){
                                // Applies the same 5-second-from-the-end rule as pause, storing 0
                                // when the position is near the end.
                                int currentTime = mMediaPlayer.getCurrentPosition();
                                if( mMediaPlayer.getDuration() - currentTime < 5000)
                                    currentTime = 0;

                                dbcontent.setPlaytime( currentTime );
                                mDBHelper.set(dbcontent);
                            }
                            break;
                        }
                    }
                }

                mMediaPlayer.release();

            } else {
                Log.w(TAG, "MediaPlayer Instance is null.");
            }

            // After this, the pass-through methods fall back to their default values.
            mMediaPlayer = null;

            try {
                // Unregistering a receiver that was never registered (no prepareAsync) throws
                // IllegalArgumentException. The catch absorbs it and also skips the LMS unregister
                // in that case.
                mContext.unregisterReceiver(mReceiver);
                mBratetixStorage.unregisterBratetixPlayerLMSListener(mBratetixPlayerLMSListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both sources are cleared, so a later prepareAsync does nothing until a new source is
            // set.
            mUri = null;
            mMediaContentKey = null;
        }
    }

    public void releaseWhenFinishing() {
        if (mMediaPlayer != null) {
            mMediaPlayer.releaseWhenFinishing();
        }
    }

    /**
     * Ignored after stop or release and before a player exists; otherwise the position goes
     * straight to the player.
     */
    public void seekTo(int position) throws IllegalStateException {
        synchronized (mLocker) {
            if (mStop) {
                return;
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(position);
            }
        }
    }

    /**
     * Same guard as seekTo, but calls the player's exact seek.
     */
    public void seekToExact(int position) throws IllegalStateException {
        synchronized (mLocker) {
            if (mStop) {
                return;
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.seekToExact(position);
            }
        }
    }

    public void selectTrack(int trackIndex) throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.selectTrack(trackIndex);
        }
    }


    public void setAudioDelay(int delay) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioDelay(delay);
        }
    }

    public void setBandwidth(String bandwidth) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setBandwidth(bandwidth);
        }
    }

    public boolean setBufferingRatio(int bufferingRatio) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.setBufferingRatio(bufferingRatio);
        }
        return false;
    }

    public void setCaptureDetectLister(CaptureDetectLister captureDetectLister) {
        this.mCaptureDetectLister = captureDetectLister;
    }

    /**
     * Only records the source; nothing is built until prepareAsync. Clearing mUri makes the key
     * path run.
     */
    public void setDataSourceByKey(String mediaContentKey, String extraDrmParam) {
        mUri = null;
        mExtraDrmParam = extraDrmParam;
        mMediaContentKey = mediaContentKey;
    }

    /**
     * Records a URL source and clears the key, so prepareAsync takes the URI path and pause and
     * release skip the DRM position save.
     */
    public void setDataSourceByUrl(String mediaUrl, String drmStub) {
        mUri = mediaUrl;

        mExtraDrmParam = drmStub;
        mMediaContentKey = null;
    }

    /**
     * Stored for a player built later and also applied at once when a player already exists.
     */
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;

        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(surfaceHolder);
        }
    }

    public void setForensicWatermarkView(ForensicWatermarkView forensicWatermarkView) {
    }

    public void setEmulatorCheckerListener(EmulatorCheckerListener emulatorCheckerListener) {
        this.mEmulatorCheckerListener = emulatorCheckerListener;
    }

    public void setBratetixPlayerBookmarkListener(BratetixPlayerBookmarkListener bratetixPlayerBookmarkListener) {
        this.mBratetixPlayerBookmarkListener = bratetixPlayerBookmarkListener;
    }
    public void setBratetixPlayerLMSListener(BratetixPlayerLMSListener bratetixPlayerLMSListener) {
        this.mBratetixPlayerLMSListener = bratetixPlayerLMSListener;
    }

    /**
     * Only forwards to the current player; the storage this wrapper uses for its own calls stays
     * the one given to the constructor.
     */
    public void setBratetixStorage(BratetixStorage bratetixStorage) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setBratetixStorage(bratetixStorage);
        }
    }

    public void setLastOffsetTime(int milliSecond) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLastOffsetTime(milliSecond);
        }
    }

    public void setLmsOffDownloadContent(boolean lmsOffDownloadedContent) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLmsOffDownloadContent(lmsOffDownloadedContent);
        }
    }

    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean isMute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(isMute);
        }
    }

    /**
     * Read only by initialPlayer, so a value set after the player is built applies only to the
     * next build.
     */
    private int mNetworkTimeout = 5;
    public boolean setNetworkTimeout(int networkTimeout)
    {
        mNetworkTimeout = networkTimeout;
        // Always reports success, because the value is only stored.
        return true;
    }
    public void setNotifyLastReport(boolean notifyLastReport) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setNotifyLastReport(notifyLastReport);
        }
    }

    /**
     * All the listener setters below only store the reference. The inner listeners read it when an
     * event fires, so they can be called at any time.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.mBufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnCencDrmListener(OnCencDrmListener onCencDrmListener) {
        this.mOnCencDrmListener = onCencDrmListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.mCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.mErrorListener = onErrorListener;
    }

    public void setOnExternalDisplayDetectListener(OnExternalDisplayDetectListener onExternalDisplayDetectListener) {
        this.mExternalDisplayDetectListener = onExternalDisplayDetectListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.mInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.mPreparedListener = onPreparedListener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.mSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnTimedTextDetectListener(OnTimedTextDetectListener onTimedTextDetectListener) {
        this.mTimedTextDetectListener = onTimedTextDetectListener;
    }

    public void setOnTimedTextListener(OnTimedTextListener onTimedTextListener) {
        this.mTimedTextListener = onTimedTextListener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.mVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * Sets the playback rate of the underlying player.<br>
     * Rates outside of the supported range are rejected.
     *
     * @param rate - Play back rate
     * @return true if the player accepted the rate
     * @throws IllegalStateException
     */
    public boolean setPlayingRate(float rate) throws IllegalStateException {
        // For example, 2.0 goes to the player, while 0.25 or 12.0 returns false without calling
        // it. With no player the result stays false.
        boolean result = false;
        Log.d(TAG,"setPlayingRate:"+rate);

        // just simple check
        if (rate < MIN_PLAYBACK_RATE || rate > MAX_PLAYBACK_RATE) {
            return result;
        }

        if (mMediaPlayer != null) {
            result = mMediaPlayer.setPlayingRate(rate);
        }

        return result;
    }

    public void setScreenOnWhilePlaying(boolean isScreenOn) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setScreenOnWhilePlaying(isScreenOn);
        }
    }

    /**
     * Same pattern as setDisplay: stored for later builds and applied now if a player exists.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;

        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void setVideoRending(boolean isRending) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoRending(isRending);
        }
    }

    public void setVolumeLevel(int volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolumeLevel(volume);
        }
    }


    public void skip() {
        if (mMediaPlayer != null) {
            mMediaPlayer.skip();
        }
    }

    public boolean supportPlaybackrateControl() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.supportPlaybackrateControl();
        }
        return false;
    }

    /**
     * Ignored after stop or release and before a player exists.
     */
    public void start() throws IllegalStateException {
        synchronized (mLocker) {
            if (mStop) {
                return;
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }
    }

    /**
     * Sets mStop, which permanently disables the guarded calls on this instance. Unlike release,
     * it keeps the player, the receiver and the sources.
     */
    public void stop() throws IllegalStateException {
        synchronized (mLocker) {
            mStop = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }

            // Cancels a pending capture check so it does not keep rescheduling after playback has
            // stopped.
            mHandler.removeCallbacks(mCaptureChecker);
        }
    }

    public void updateBratetixBookmark(int position, String content)  throws IllegalStateException{
        if(mMediaPlayer != null){
            mMediaPlayer.updateBratetixBookmark(position, content);
        }
    }

    /* end of implementation */

    /**
     * Interface definition for a callback to be invoked when the media source
     * is ready for playback.
     *
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp
         *            the MediaPlayer that is ready for playback
         */
        void onPrepared(MediaPlayer mp);
    }

    /**
     * Interface definition for a callback to be invoked when playback of a
     * media source has completed.
     *
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during
         * playback.
         *
         * @param mp
         *            the MediaPlayer that reached the end of the file
         */
        void onCompletion(MediaPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * info and/or warning about the media or its playback.
     *
     */
    public interface OnInfoListener {

        /**
         * These events arrive through mInnerInfoListener, with this wrapper passed as mp.
         */
        void onBufferingEnd(MediaPlayer mp);

        void onBufferingStart(MediaPlayer mp);

        void onChangedBandwidth(MediaPlayer mp, BandwidthItem bi);

        void onCodecInitFail(MediaPlayer mp, String codecName);

        void onDetectBandwidthList(MediaPlayer mp, List<BandwidthItem> bandwidthList);

        /**
         * The rate value is passed through unchanged from the inner player.
         */
        void onDownloadRate(MediaPlayer mp, int kbitPerSecond);

        void onFrameDrop(MediaPlayer mp);

        /**
         * Called to indicate an info or a warning.
         *
         * @param mp
         *            the MediaPlayer the info pertains to.
         * @param what
         *            the type of info or warning.
         * @param extra
         *            an extra code, specific to the info. Typically
         *            implementation dependant.
         */
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * errors.
     *
     */
    public interface OnErrorListener {
        /**
         * Called to indicate errors.
         *
         * @param mp
         *            the MediaPlayer the error pertains to.
         * @param what
         *            the type of error.
         * @param extra
         *            an extra code, specific to the error. Typically
         *            implementation dependant.
         */
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition for a callback to be invoked for cenc drm event.
     */
    public interface OnCencDrmListener {

        /**
         * Callback to determine the license errors.
         *
         * @param code
         *            license http response code
         * @param message
         *            license http response error message
         */
        void onProxyError(int code, String message);
    }

    /**
     * Interface definition for TimedText information listener
     */
    public interface OnTimedTextDetectListener {
        void onTimedTextDetect(MediaPlayer mp, int type);
    }

    /**
     * Subtitle cues arrive either as text or as image bytes with width and height.
     */
    public interface OnTimedTextListener {
        void onTimedImage(MediaPlayer mp, byte[] imageData, int width, int height);
        void onTimedText(MediaPlayer mp, String text);
    }
    /**
     * Interface definition of a callback to be invoked when the video size is
     * first known or updated
     *
     */
    public interface OnVideoSizeChangedListener {

        /**
         * Called to indicate the video size
         *
         * The video size (width and height) could be 0 if there was no video,
         * no display surface was set, or the value was not determined yet.
         *
         * @param mp
         *            the MediaPlayer associated with this callback
         * @param width
         *            the width of the video
         * @param height
         *            the height of the video
         */
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /**
     * Interface definition of a callback to be invoked indicating the
     * completion of a seek operation.
     *
     */
    public interface OnSeekCompleteListener {

        void onSeekComplete(MediaPlayer mp);
    }

    /**
     * The percent value is forwarded unchanged from the inner player.
     */
    public interface OnBufferingUpdateListener {

        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnExternalDisplayDetectListener {
        /**
         * @param displayType
         *            The type of display (1: HDMI, 2: Wi-Fi display).
         * @param isEnabled
         *            true if the display is enabled, false otherwise.
         */
        void onExternalDisplayDetect(int displayType, boolean isEnabled);
    }
}
