/*
 * Connects an app to a native download and cache engine and to a Widevine DRM SDK through a
 * reference-counted singleton that owns the native handle and an in-memory catalogue of content
 * entries. The order of calls matters: initialize creates the handle, then setDevice or
 * setDeviceASync binds storage and fills the catalogue from the database and the native side, and
 * several later calls return -8613 until a handle exists. Items loaded from an .mpd media URL
 * become EXT_DRM_CONTENT and are fetched by Java WelmelixDownloader objects, while other items go
 * through native calls. Native events arrive at postEventFromNative, become Handler messages, and
 * BratetixStorageHandler passes them to listener vectors, each locked on itself.
 */
package com.bratetix.sdk.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.bratetix.sdk.media.content.BratetixContent;
import com.bratetix.sdk.media.content.BratetixContentDBHelper;
import com.bratetix.sdk.media.content.WelmelixDownloader;
import android.os.Parcel;
import android.os.Parcelable;
import com.bratetix.sdk.media.util.Log;
import com.bratetix.sdk.media.util.Utils;
import com.welmelix.widevinelibrary.DatabaseDecryptException;
import com.welmelix.widevinelibrary.DetectedDeviceTimeModifiedException;
import com.welmelix.widevinelibrary.MpdTrackSelector;
import com.welmelix.widevinelibrary.NetworkConnectedException;
import com.welmelix.widevinelibrary.WelmelixDownloadException;
import com.welmelix.widevinelibrary.WelmelixDownloadTask;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixLoggingListener;
import com.welmelix.widevinelibrary.WelmelixServerResponseException;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance shares one object and counts its references. An object built directly with the
 * public constructor is not counted and is not the shared instance that finish clears.
 */
public class BratetixStorage {
    /**
     * These are the message codes exchanged with the native engine: postEventFromNative receives
     * them as what, and handleMessage switches on them. Codes 0 to 2 carry a numeric value for
     * download state, and codes 3 to 8 carry a Parcel whose layout depends on the code.
     */
    private static final int SMCC_ERROR                 = 0;
    private static final int SMCC_PROGRESS              = 1;
    private static final int SMCC_COMPLETE              = 2;
    private static final int SMCC_CACHE_THUMBNAIL       = 3;
    private static final int SMCC_DRM_CALLBACK_KIND     = 4;
    private static final int SMCC_DRM_CALLBACK_INFO     = 5;
    private static final int SMCC_DRM_CALLBACK_REFRESH  = 6;
    private static final int SMCC_PLAY_CALLBACK_KIND    = 7;
    private static final int SMCC_LMS_CALLBACK_INFO     = 8;

    /**
     * The first int of every request Parcel sent through invoke, which chooses the native
     * operation. With INVOKE_ID_SET_PREPERENCE, one of the key constants below follows as the
     * second int, and then that setting's values.
     */
    private static final int INVOKE_ID_GET_CONTENT_INFO         = 1;
    private static final int INVOKE_ID_GET_CONTENT_LIST_INFO    = 2;
    private static final int INVOKE_ID_SET_PREPERENCE           = 3;
    private static final int INVOKE_KEY_PREPERENCE_NETWORK_TIMEOUT  = 1;
    private static final int INVOKE_KEY_PREPERENCE_SET_CACHE_SIZE   = 2;

    /**
     * Passed through unchanged to native_getUsedSize to choose which storage area is measured.
     */
    public static final int TYPE_CACHE      = 0;
    public static final int TYPE_DOWNLOAD   = 1;
    public static final int TYPE_ALL        = 2;

    private final boolean SUPPORT_DOWNLOAD_EXT_DRM_CONTENT    = true;

    private static final String TAG = "StorageManagerJ";

    private static final Parcelable.Creator<BratetixContent> CREATOR = new Parcelable.Creator<BratetixContent>() {
        @Override
        public BratetixContent createFromParcel(Parcel parcel) {
            return new BratetixContent(parcel);
        }

        @Override
        public BratetixContent[] newArray(int size) {
            return new BratetixContent[size];
        }
    };

    /**
     * Only the synchronous setDevice sets this. setDeviceASync keeps its path in mStorageRootPath
     * instead, so after an async setup this field stays null.
     */
    public String mRootPath;

    /**
     * Stores media-info JSON per media content key for Java-side DRM items. load inserts rows,
     * download callbacks overwrite them with progress, unload and remove delete them, and
     * refreshDownloadContentList reads them back on device setup.
     */
    private BratetixContentDBHelper mDBHelper;
    /**
     * After a Java download completes, a DRM session is created from the item's license token;
     * remove uses this agent to drop the license.
     */
    private WelmelixWVMSDK mWVMAgent;
    /**
     * Every entry receives the same integer code that onDrmSessionManagerError derives from the
     * SDK exception.
     */
    private Vector<DrmSessionManagerListener> mDrmSessionManagerListenerList = new Vector<>();
    public interface DrmSessionManagerListener {
        public void onError(int error);
    }
    /**
     * The folder name under files/ for DRM downloads. It is assigned only when a setter runs with
     * a nonzero native handle, so it is null before that. New WelmelixDownloader objects, the
     * onComplete size measurement and remove all build their paths from it.
     */
    private String mWelmelixPath;

    /**
     * An opaque native handle returned by native_initialize, where 0 means no engine. Many methods
     * test it for nonzero before calling native code, and finish sets it back to 0.
     */
    private long mInstance = 0;
    /**
     * The number of getInstance calls not yet matched by releaseInstance. When it reaches 0,
     * finish runs.
     */
    private int mRefCount = 0;

    private static BratetixStorage mStorageManager = null;
    private Context mContext;

    /**
     * The catalogue of known items. It also serves as the lock for compound updates across this
     * class. Entries are looked up by media content key in findBratetixContent and by uri index in
     * the handler. Callers often receive these same objects rather than copies.
     */
    private ArrayList<BratetixContent> mDownloadContentList;
    /**
     * Downloaders currently running for Java-side DRM items. download adds an entry only after
     * init succeeds, and the error, completion and unload paths each remove the matching entry.
     */
    private ArrayList<WelmelixDownloader> mWelmelixDownloaderList;

    /**
     * Holds the listener from the most recent updateDownloadDRMInfo call.
     * SMCC_DRM_CALLBACK_REFRESH messages go only to this listener, so a newer call takes over the
     * progress reports.
     */
    private BratetixPlayerDRMUpdateListener mBratetixPlayerDRMUpdateListener;

    /**
     * These four fields carry setDeviceASync's arguments to mDeviceSetter, which reads them on the
     * background thread.
     */
    private String mStorageRootPath;
    private String mDeviceSha1;
    private String mDeviceMd5;
    private boolean mIsTablet;
    private OnBratetixStorageDeviceListener mDeviceSettingListener;
    private Thread mDeviceSetterThread;
    /**
     * Set to true when native_setDevice returns 0 in either setter, after the catalogue has been
     * filled. isReady reports it.
     */
    private boolean mReady;
    /**
     * The body of the thread that setDeviceASync starts. It repeats setDevice's steps using the
     * stored fields and calls the device listener on that background thread, not on the main
     * thread.
     */
    private Runnable mDeviceSetter = new Runnable() {
        @Override
        public void run() {
            // This value survives when there is no native handle, so in that case the listener
            // gets onDeviceSettingError(-1000) right after onDeviceSettingStart.
            int error = -1000;

            if(mDeviceSettingListener != null) mDeviceSettingListener.onDeviceSettingStart();

            if (mInstance != 0)
            {
                mWelmelixPath = "no_bratetix";

                error = native_setDevice(BratetixStorage.this, mInstance, mStorageRootPath, mDeviceSha1, mDeviceMd5, mIsTablet);
                if (error == 0) {
                    // The catalogue is merged from the database and the native list before mReady
                    // becomes true, so a caller that waited for readiness finds it filled.
                    refreshDownloadContentList();

                    mReady = true;
                }

                // The report path is built and native_startReport is called whatever
                // native_setDevice returned, as long as a handle exists.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName();
                native_startReport(mInstance, path);
                Log.d(TAG, "startReporter " + path);
            }

            if(mDeviceSettingListener != null) {
                if (error == 0) {
                    mDeviceSettingListener.onDeviceSettingEnd();
                }
                else {
                    mDeviceSettingListener.onDeviceSettingError(error);
                }
            }
        }
    };

    /**
     * Callbacks for setDeviceASync. Start is always followed by either end or error, and all of
     * them run on the setter thread.
     */
    public interface OnBratetixStorageDeviceListener {
        public void onDeviceSettingStart();
        public void onDeviceSettingEnd();
        public void onDeviceSettingError(int error);
    }

    /**
     * Download events for both engines. They come from the Handler for native items, from
     * WelmelixDownloader callbacks for Java-side DRM items, and from 500 ms delayed runnables when
     * download finds an item already complete.
     */
    public interface OnBratetixStorageListener {
        public void onProgress(BratetixContent content);
        public void onError(BratetixContent content, int error);
        public void onComplete(BratetixContent content);
    }

    /**
     * Each vector is locked on itself while it is changed or walked, so registering a listener
     * during a dispatch waits until that dispatch ends.
     */
    private Vector<OnBratetixStorageListener> mOnBratetixStorageListener = new Vector<>();
    private Vector<BratetixPlayerDRMListener> mBratetixPlayerDRMListener = new Vector<>();
    private Vector<BratetixPlayerLMSListener> mBratetixPlayerLMSListener = new Vector<>();
    private Vector<BratetixPlayerThumbnailListener> mBratetixPlayerThumbnailListener = new Vector<>();
    private Vector<BratetixPlayerCallbackListener> mBratetixPlayerCallbackListener = new Vector<>();

    /**
     * A single-thread executor, so DRMUpdater jobs run one at a time in the order they were
     * submitted.
     */
    private ExecutorService mExecutor;
    /**
     * The handler is created before the DRM SDK init because init receives it. Failures from the
     * DRM SDK are only printed, so construction continues. Native libraries are loaded in the
     * listed order, and the database helper is fetched last.
     */
    public BratetixStorage(Context context) {
        mBratetixPlayerDRMListener = new Vector<>();
        mBratetixPlayerLMSListener = new Vector<>();
        mBratetixPlayerThumbnailListener = new Vector<>();

        // Handler's no-argument constructor binds to the calling thread's Looper, so the first
        // getInstance must run on a thread that has one, usually the main thread. Every
        // handler-delivered callback then runs on that thread.
        mHandler = new BratetixStorageHandler();
        mContext = context;

        mDownloadContentList = new ArrayList<>();
        mWelmelixDownloaderList = new ArrayList<>();

        try {
            mWVMAgent = WelmelixWVMSDKFactory.getInstance(mContext);
            mWVMAgent.setWelmelixLoggingListener(mWelmelixLoggingListener);
            mWVMAgent.setWelmelixEventListener(mWelmelixEventListener);
            mWVMAgent.init(mContext, mHandler, "", "");
        } catch (WelmelixDrmException e) {
            e.printStackTrace();
        } catch (UnAuthorizedDeviceException e) {
            e.printStackTrace();
        }

        mExecutor = Executors.newFixedThreadPool(1);

        System.loadLibrary("c++_shared");
        System.loadLibrary("json");
        System.loadLibrary("sqlite3");
        System.loadLibrary("crypto");
        System.loadLibrary("ssl");
        System.loadLibrary("curl");
        System.loadLibrary("StorageMgr");
        System.loadLibrary("BratetixMedia_CacheManager");

        mDBHelper = BratetixContentDBHelper.getInstance(mContext);
    }

    private void incRef()
    {
        mRefCount++;
    }

    private void decRef()
    {
        mRefCount--;
    }

    /**
     * Synchronized on the class. The Context from the first call is kept for the object's
     * lifetime, and later contexts are ignored. Each call adds a reference, so each call needs a
     * matching releaseInstance.
     */
    public synchronized static BratetixStorage getInstance(Context context)
    {
        if (mStorageManager == null)
            mStorageManager = new BratetixStorage(context);

        mStorageManager.incRef();

        return mStorageManager;
    }

    /**
     * When the count falls to 0, finish releases the native engine and clears the singleton, so
     * the next getInstance builds a new object and loads its state again.
     */
    public synchronized void releaseInstance()
    {
        decRef();

        if (mRefCount == 0)
        {
            finish();
        }
    }

    private WelmelixLoggingListener mWelmelixLoggingListener = new WelmelixLoggingListener() {
        @Override
        public void log(String message, String stackTrace) {
            Log.d(TAG, String.format("message '%s' stackTrace '%s'", message, stackTrace));
        }
    };

    /**
     * Turns SDK exception types into integer codes. Server-response errors keep the server's own
     * code, and any type not listed here keeps -1000. The code is then sent to every
     * DrmSessionManagerListener while that vector is locked.
     */
    private WelmelixEventListener mWelmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmSessionManagerError(Exception e) {
            int error = -1000;
            if (e instanceof NetworkConnectedException) {
                Log.e(TAG, "DRM --> NetworkConnectedException");
                error = -4105;
            }
            else if (e instanceof WelmelixServerResponseException) {
                WelmelixServerResponseException ex = ((WelmelixServerResponseException) e);
                // The code is passed on unchanged, so listeners may see values from the server
                // rather than only the fixed codes set in the other branches.
                error = ex.getErrorCode();
            }
            else if (e instanceof KeysExpiredException) {
                Log.e(TAG, "DRM --> KeysExpiredException");
                error = -4085;
            }
            else if (e instanceof DatabaseDecryptException) {
                Log.e(TAG, "DRM --> DatabaseDecryptException");
                error = -8603;
            }
            else if (e instanceof DetectedDeviceTimeModifiedException) {
                Log.e(TAG, "DRM --> DetectedDeviceTimeModifiedException");
                error = -8664;
            }

            synchronized (mDrmSessionManagerListenerList) {
                for (DrmSessionManagerListener listener : mDrmSessionManagerListenerList) {
                    listener.onError(error);
                }
            }
        }

        @Override
        public void onDrmKeysLoaded(Map<String, String> map) {
            StringBuilder message = new StringBuilder();
            Iterator<String> keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = map.get(key);
                try {
                    long tempNumber = Long.parseLong(value);
                    if (tempNumber == Long.MAX_VALUE) {
                        value = "Unlimited";
                    }
                } catch (Exception ignored) {
                }
                message.append(key).append(" : ").append(value);
                // A newline is added only between entries, so the message has no trailing line
                // break.
                if (keys.hasNext()) {
                    message.append("\n");
                }
            }

            Log.d(TAG, "License Info : " + message.toString());
        }

        @Override
        public void onDrmKeysRestored() {
            Log.d(TAG, "onDrmKeysRestored");
        }

        @Override
        public void onDrmKeysRemoved() {
            Log.d(TAG, "onDrmKeysRemoved");
        }
    };

    /**
     * Receives events from WelmelixDownloader. It keeps the database, the downloader list and the
     * storage listeners in step for Java-side DRM items.
     */
    private WelmelixDownloader.Callback mWelmelixDownloaderCallback = new WelmelixDownloader.Callback() {
        @Override
        public void onProgress(BratetixContent content) {
            Log.d(TAG, "onProgress");

            // Each progress snapshot is saved to the database before listeners hear of it. An
            // exception from the save or from any listener is printed and ends this dispatch, so
            // later listeners miss that update.
            try {
                mDBHelper.set(content);

                synchronized (mOnBratetixStorageListener) {
                    for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                        listener.onProgress(content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(BratetixContent content, int errorCode) {
            Log.d(TAG, "onError");

            // Breaking right after the remove ends the for-each before its iterator advances;
            // continuing the loop over the changed list would throw
            // ConcurrentModificationException. The same pattern appears in onComplete and unload.
            synchronized (mWelmelixDownloaderList) {
                for (WelmelixDownloader downloader : mWelmelixDownloaderList) {
                    if (downloader.same(content)) {
                        mWelmelixDownloaderList.remove(downloader);

                        break;
                    }
                }
            }

            // The error flags are set on the object only; this path does not write them to the
            // database.
            content.setDownloadError(true);
            content.setDownloading(false);

            synchronized (mOnBratetixStorageListener) {
                for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                    listener.onError(content, errorCode);
                }
            }
        }

        @Override
        public void onComplete(BratetixContent content) {
            Log.d(TAG, "onComplete");

            synchronized (mWelmelixDownloaderList) {
                for (WelmelixDownloader downloader : mWelmelixDownloaderList) {
                    if (downloader.same(content)) {
                        // When the item flags its size as invalid, the real size of the finished
                        // download folder is measured and written into the file, receiving and
                        // received sizes, so all three agree.
                        if (content.IsInvalidFileSize())
                        {
                            // With mWelmelixPath set by a setter, a package p.q and key k, this
                            // resolves to <external root>/Android/data/p.q/files/no_bratetix/k.
                            String filePath =
                                    String.format("%s/Android/data/%s/files/%s/%s",
                                            Environment.getExternalStorageDirectory().getAbsolutePath(),
                                            mContext.getPackageName(),
                                            mWelmelixPath,
                                            content.getMediaContentKey());
                            File file = new File(filePath);
                            long fileSize = Utils.getFolderSize(file);
                            content.setFileSize(fileSize);
                            content.setReceivingSize(fileSize);
                            content.setReceivedSize(fileSize);
                        }

                        mWelmelixDownloaderList.remove(downloader);

                        break;
                    }
                }
            }

            // The save happens after any size correction, so the stored record holds the measured
            // size rather than an estimate.
            mDBHelper.set(content);

            try {
                // Once the files are on disk, a DRM session is created from the item's license
                // URL, local media URI and license token. A failure is only printed, and listeners
                // still receive onComplete.
                mWVMAgent.createDrmSessionManagerByToken(
                        C.WIDEVINE_UUID,
                        content.getLicenseUrl(),
                        Uri.parse(content.getLocalMediaUrl()),
                        "",
                        content.getUploadFileKey(),
                        content.getLicenseToken(),
                        false);
            } catch (WelmelixDrmException e) {
                e.printStackTrace();
            }

            synchronized (mOnBratetixStorageListener) {
                for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                    listener.onComplete(content);
                }
            }
        }
    };

    /**
     * Returns 0 when a download starts or a completion is announced again, -8638 for an unknown
     * key, the downloader's init code, a native error code, or -8613 when the native path has no
     * handle or a negative index. An existing Java downloader returns the item's uri index
     * instead. The downloading flag is set before branching and stays set on every return.
     */
    public int download(String key) {

        BratetixContent bratetixContent = findBratetixContent(key);
        if (bratetixContent == null) {
            return -8638;
        }

        int update_index = bratetixContent.getUriIndex();
        bratetixContent.setDownloading(true);

        // Type 2 content is downloaded in Java through WelmelixDownloader. Other types are
        // downloaded through the native instance.
        if (bratetixContent.getContentType() == BratetixContent.EXT_DRM_CONTENT) {

            if (bratetixContent.isCompleted()) {
                Log.d(TAG, "Already Downloaded. Send DownloadComplete Message.");

                // Completion is posted to the handler with a 500 ms delay instead of being called
                // inline, so listeners receive it after download has returned to its caller.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mOnBratetixStorageListener) {
                            for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                                listener.onComplete(bratetixContent);
                            }
                        }
                    }
                }, 500);

                return 0;
            }

            synchronized (mWelmelixDownloaderList) {
                for (WelmelixDownloader downloader : mWelmelixDownloaderList) {
                    if (downloader.same(bratetixContent)) {
                        // A duplicate request does not start a second downloader; it returns the
                        // uri index, which can itself be 0.
                        return bratetixContent.getUriIndex();
                    }
                }
            }

            synchronized (mWelmelixDownloaderList) {
                WelmelixDownloader downloader;
                // The downloader is added to the list only after init returns 0, and its download
                // starts while the list lock is still held.
                downloader = new WelmelixDownloader(mContext, this, mHandler, bratetixContent, mWelmelixDownloaderCallback, mWelmelixPath);
                int ret = downloader.init();
                if (ret != 0) {
                    return ret;
                }
                mWelmelixDownloaderList.add(downloader);
                downloader.download();
            }

            return 0;
        }

        Log.d(TAG, "download >>> " + key + " " + update_index);
        // Native items need a handle and a non-negative uri index; otherwise the call falls
        // through to -8613.
        if (mInstance != 0 && update_index >= 0) {
            BratetixContent finalBratetixContent = bratetixContent;

            // A non-negative result from the native side is taken as already downloaded: the entry
            // is marked complete, and completion is posted after 500 ms without calling
            // native_download.
            int contentIndex = native_getDownloadedContent(mInstance);

            if (contentIndex >= 0) {
                finalBratetixContent.setDownloadCompleted(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mOnBratetixStorageListener) {
                            for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                                listener.onComplete(finalBratetixContent);
                            }
                        }
                    }
                }, 500);
                return 0;
            }

            // 0 or the native error code is returned unchanged.
            int ret = native_download(mInstance, update_index);
            if (ret != 0) {
                return ret;
            }

            return ret;
        }

        return -8613;
    }

    /**
     * A linear search by media content key under the catalogue lock. It returns the catalogue's
     * own object, so a caller that changes the result changes the catalogue. It returns null when
     * no entry matches.
     */
    private BratetixContent findBratetixContent(String key) {
        BratetixContent bratetixContent = null;
        synchronized (mDownloadContentList) {
            for (BratetixContent content : mDownloadContentList) {
                if (content.getMediaContentKey().equals(key)) {
                    bratetixContent = content;
                    Log.d(TAG, String.format("findBratetixContent %s -> %s", key, bratetixContent.toString()));
                    break;
                }
            }

            return bratetixContent;
        }
    }

    /**
     * The vector does not reject duplicates: a listener registered twice is called twice per
     * event.
     */
    public void registerBratetixStorageListener(OnBratetixStorageListener listener) {
        synchronized (mOnBratetixStorageListener) {
            mOnBratetixStorageListener.add(listener);
        }
    }

    /**
     * Vector.remove drops only the first occurrence, so a listener registered twice needs two
     * calls here.
     */
    public void unregisterBratetixStorageListener(OnBratetixStorageListener listener) {
        synchronized (mOnBratetixStorageListener) {
            mOnBratetixStorageListener.remove(listener);
        }
    }

    public void registerBratetixPlayerDRMListener(BratetixPlayerDRMListener listener)
    {
        synchronized (mBratetixPlayerDRMListener) {
            mBratetixPlayerDRMListener.add(listener);
        }
    }

    public void unregisterBratetixPlayerDRMListener(BratetixPlayerDRMListener listener)
    {
        synchronized (mBratetixPlayerDRMListener) {
            mBratetixPlayerDRMListener.remove(listener);
        }
    }

    public void registerBratetixPlayerLMSListener(BratetixPlayerLMSListener listener)
    {
        synchronized (mBratetixPlayerLMSListener) {
            mBratetixPlayerLMSListener.add(listener);
        }
    }

    public void unregisterBratetixPlayerLMSListener(BratetixPlayerLMSListener listener)
    {
        synchronized (mBratetixPlayerLMSListener) {
            mBratetixPlayerLMSListener.remove(listener);
        }
    }

    public void registerBratetixPlayerThumbnailListener(BratetixPlayerThumbnailListener listener)
    {
        synchronized (mBratetixPlayerThumbnailListener) {
            mBratetixPlayerThumbnailListener.add(listener);
        }
    }

    public void unregisterBratetixPlayerThumbnailListener(BratetixPlayerThumbnailListener listener)
    {
        synchronized (mBratetixPlayerThumbnailListener) {
            mBratetixPlayerThumbnailListener.remove(listener);
        }
    }

    public void registerBratetixPlayerCallbackListener(BratetixPlayerCallbackListener listener)
    {
        synchronized (mBratetixPlayerCallbackListener) {
            mBratetixPlayerCallbackListener.add(listener);
        }
    }

    public void unregisterBratetixPlayerCallbackListener(BratetixPlayerCallbackListener listener)
    {
        synchronized (mBratetixPlayerCallbackListener) {
            mBratetixPlayerCallbackListener.remove(listener);
        }
    }

    public void registerDrmSessionManagerListenerList(DrmSessionManagerListener listener) {
        synchronized (mDrmSessionManagerListenerList) {
            mDrmSessionManagerListenerList.add(listener);
        }
    }

    public void removeDrmSessionManagerListenerList(DrmSessionManagerListener listener) {
        synchronized (mDrmSessionManagerListenerList) {
            mDrmSessionManagerListenerList.remove(listener);
        }
    }

    /**
     * A job run on mExecutor. It sends every selected key to the native DRM refresh in one Parcel,
     * then reloads each entry from the native side. onDRMUpdateStart and onDRMUpdateComplete
     * surround this work, and both run on the executor thread.
     */
    public class DRMUpdater implements Runnable {
        public BratetixPlayerDRMUpdateListener mListener;
        public int mExpiredCount;
        public ArrayList<BratetixContent> mExpiredContentList = new ArrayList<>();

        /**
         * The contents are copied into this job's own list, so changes the caller makes later to
         * contentList do not affect the run.
         */
        public DRMUpdater(BratetixPlayerDRMUpdateListener listener, ArrayList<BratetixContent> contentList) {
            mListener = listener;
            mExpiredContentList.addAll(contentList);
            mExpiredCount = mExpiredContentList.size();
        }

        @Override
        public void run() {
            mListener.onDRMUpdateStart();

            // The Parcel layout is an int count followed by one string per key, in list order. For
            // example, two items give 2, key1, key2.
            Parcel p = Parcel.obtain();

            try {
                p.writeInt(mExpiredContentList.size());
                for (BratetixContent content : mExpiredContentList) {
                    p.writeString(content.getMediaContentKey());
                }
                // The Parcel is rewound so that native code reads from the count onward.
                p.setDataPosition(0);
                native_refreshDrm(mInstance, p);

                // Each entry here is a catalogue object; for native items the public
                // getBratetixContent fills it from the native side and copies the result back. The
                // lock is taken again inside findBratetixContent, which Java monitors allow.
                synchronized (mDownloadContentList) {
                    for (BratetixContent content : mExpiredContentList) {
                        getBratetixContent(content, content.getMediaContentKey());
                    }
                }

                // This call is reached only when nothing above throws. After an exception the
                // listener gets onDRMUpdateStart but no completion; the Parcel is still recycled.
                mListener.onDRMUpdateComplete();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                p.recycle();
            }

            // The list is released after the run, so each DRMUpdater serves a single execution.
            mExpiredContentList.clear();
            mExpiredContentList = null;
            mExpiredCount = 0;
        }
    }

    /**
     * Selects the catalogue entries whose key appears in mediaContentKeys; keys without an entry
     * are ignored. The stored refresh listener is replaced before anything else.
     */
    public void updateDownloadDRMInfo(BratetixPlayerDRMUpdateListener listener, ArrayList<String> mediaContentKeys) {
        mBratetixPlayerDRMUpdateListener = listener;

        synchronized (mDownloadContentList) {
            ArrayList<BratetixContent> validCountZeroList = new ArrayList<>();

            for (BratetixContent content : mDownloadContentList) {
                if (mediaContentKeys.contains(content.getMediaContentKey())) {
                    validCountZeroList.add(content);
                }
            }

            if (validCountZeroList.size() > 0) {
                DRMUpdater updater = new DRMUpdater(listener, validCountZeroList);
                mExecutor.execute(updater);
            }
            else {
                // With nothing to refresh, completion is reported at once on the caller's thread,
                // while the catalogue lock is held and without onDRMUpdateStart.
                listener.onDRMUpdateComplete();
            }
        }
    }

    /**
     * Selects every entry when forceRefresh is true. Otherwise it selects entries flagged as
     * expired or with a limit used up; the other paths match the key-list overload.
     */
    public void updateDownloadDRMInfo(BratetixPlayerDRMUpdateListener listener, boolean forceRefresh) {
        mBratetixPlayerDRMUpdateListener = listener;

        synchronized (mDownloadContentList) {
            ArrayList<BratetixContent> validCountZeroList = new ArrayList<>();

            for (BratetixContent content : mDownloadContentList) {
                boolean expired = false;

                // Seconds since the epoch, the unit that expirationDate is compared in. For
                // example, expirationDate 1000 counts as passed once now is 1001.
                long now = System.currentTimeMillis() / 1000;

                // A limit applies only when its total or date is positive. For example, total
                // count 5 with a remaining count of 0 is expired, while a total count of 0 turns
                // the count check off whatever the remaining count holds.
                if (content.getTotalExpirationCount() > 0 && content.getExpirationCount() <= 0)
                    expired = true;
                if (content.getExpirationDate() > 0 && now > content.getExpirationDate())
                    expired = true;
                if (content.getTotalExpirationPlaytime() > 0 && content.getExpirationPlaytime() <= 0)
                    expired = true;

                if (forceRefresh) {
                    validCountZeroList.add(content);
                }
                else {
                    if (content.isContentExpirated() || expired) {
                        validCountZeroList.add(content);
                    }
                }
            }

            if (validCountZeroList.size() > 0) {
                DRMUpdater updater = new DRMUpdater(listener, validCountZeroList);
                mExecutor.execute(updater);
            }
            else {
                listener.onDRMUpdateComplete();
            }
        }
    }

    /**
     * Returns a new list of the same entry objects. Adding to or removing from it leaves the
     * catalogue alone, but changing an entry changes the catalogue.
     */
    public ArrayList<BratetixContent> getDownloadContentList()
    {
        ArrayList<BratetixContent> list = new ArrayList<BratetixContent>();

        synchronized (mDownloadContentList) {
            list.addAll(mDownloadContentList);
        }

        return list;
    }

    /**
     * The stream folder on external storage is deleted even without a native handle; the native
     * cache is cleared only when a handle exists.
     */
    public void clearCache()
    {
        String path = getNoBratetixStreamPath();

        Utils.deleteDirectory(path);

        if (mInstance != 0)
        {
            native_clearCache(mInstance);
        }
    }

    public void cancelLoad() {
        if (mInstance != 0)
        {
             native_cancelLoading(mInstance);
        }
    }

    /**
     * Called by releaseInstance when the count reaches 0, and public as well. If native_finalize
     * throws, the Throwable is printed and the resets after it do not run, so mInstance keeps its
     * old value.
     */
    public void finish() {
        Log.d(TAG, "finish");

        try {
            if (mInstance != 0) {
                native_finalize(mInstance);
            }

            mInstance = 0;

            mStorageManager = null;

            mDownloadContentList.clear();

            mRefCount = 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public long getNativeInstance()
    {
        return mInstance;
    }

    /**
     * Returns -1000 without a native handle, otherwise native_setDevice's code. On success the
     * catalogue is refreshed and mReady set; reporting starts whatever the result.
     */
    public int setDevice(String storagePath, String deviceKey, String fileKey, boolean bTablet)
    {
        Log.d(TAG, "setDevice");
        int ret = -1000;

        if (mInstance != 0)
        {
            mRootPath = storagePath;
            // The synchronous path sets the DRM download folder name. The async path sets it the
            // same way.
            mWelmelixPath = "no_bratetix";

            ret = native_setDevice(this, mInstance, storagePath, deviceKey, fileKey, bTablet);
            if (ret == 0) {
                refreshDownloadContentList();

                mReady = true;
            }

            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName();
            native_startReport(mInstance, path);
            Log.d(TAG, "startReporter " + path);
        }

        return ret;
    }

    /**
     * Stores the arguments in fields and starts a new thread on each call. The running thread
     * reads those fields, so a second call before the listener's end or error callback can change
     * what the first run uses.
     */
    public void setDeviceASync(String storagePath, String deviceKey, String fileKey, boolean bTablet, OnBratetixStorageDeviceListener listener) {
        Log.d(TAG, "setDeviceASync");
        mStorageRootPath = storagePath;
        mDeviceSha1 = deviceKey;
        mDeviceMd5 = fileKey;
        mIsTablet = bTablet;

        mDeviceSettingListener = listener;

        mDeviceSetterThread = new Thread(mDeviceSetter);
        mDeviceSetterThread.start();
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Creates the native handle only on the first call. Later calls skip creation but still set
     * the user agent. Returns the native result when it is -1 or -2, leaving mInstance unchanged;
     * otherwise returns 0.
     */
    public int initialize(String privatekey, String packagename, String pathname)
    {
        Log.d(TAG, "initialize");
        long result = -1000;

        if (mInstance == 0)
        {
            result = native_initialize(mContext, privatekey, packagename, pathname);

            // Any other native result, including other negative values, is stored as the handle.
            if (result == -1 || result == -2)
                return (int)result;

            mInstance = result;
        }

        // If the package lookup throws NameNotFoundException, the version part of the user agent
        // stays "unknown".
        String packageVersion = "unknown";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            packageVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        // The user agent has the form "BratetixPlayer Android/<OS release> <package>/<versionName>
        // <fixed build tag>".
        native_setUserAgent(mInstance, String.format("BratetixPlayer Android/%s %s/%s %s", Build.VERSION.RELEASE, mContext.getPackageName(), packageVersion, "2020.12.09_r1"));

        return 0;
    }

    /**
     * The native call runs on a new thread, and the listener is called on that same thread rather
     * than on the main thread.
     */
    public void sendStoredLMS(StoredLMSListener listener)
    {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int value = native_sendStoredLMS(mInstance, Utils.getPlayerId(mContext), Build.MODEL, Build.VERSION.RELEASE);
                // upper 16 bits: error, lower 16 bits: request count
                int error = (int)((value & 0xFFFF0000) >> 16);
                int request_cnt = value & 0x0000FFFF;

                listener.onSendComplete(error, request_cnt);
            }
        });
        thread.start();
    }

    public String checkVersion()
    {
        return native_checkVersion();
    }

    public String getVersion()
    {
        return native_getVersion(mInstance);
    }

    public int checkLiveStream(String szUrl) {
        return native_checkLiveStream (szUrl);
    }

    /**
     * Fetches media-info JSON from the native side. For an .mpd media file, the first sight of a
     * key stores assets, the database row and a new catalogue entry; then the entry is copied into
     * bratetixContent and 0 is returned. Other media go through native_load and are merged into
     * the catalogue by key. Returns -8613 when there is no native handle.
     */
    public int load(String url, String filename, BratetixContent bratetixContent) {
        if (mInstance != 0) {
            String mediainfoJsonString = native_getMediaInfoJson(mInstance, url);
            if (mediainfoJsonString == null) {
                return -8802;
            }

            // native_load receives this prefixed JSON string instead of the original url.
            String MEDIA_INFO_JSESSIONID = "media_info_d://";
            String jsessionID = MEDIA_INFO_JSESSIONID + mediainfoJsonString;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(mediainfoJsonString);
                // An error flag in the JSON is only logged; execution still reaches native_load
                // below, as it does for non-.mpd media.
                if (jsonObject.getBoolean("error")) {
                    Log.e(TAG, "getMediaInfo Error : " + mediainfoJsonString);
                }
                else {
                    JSONObject jsonResultObject = jsonObject.getJSONObject("result");
                    JSONArray jsonItemArray = jsonResultObject.getJSONArray("items");
                    // Only the first entry of result.items is read.
                    JSONObject jsonItemObject = jsonItemArray.getJSONObject(0);
                    JSONObject jsonFileObject = jsonItemObject.getJSONObject("file");
                    String media_url = jsonFileObject.getString("media_url");

                    // The name is everything after the last slash, or the whole string when there
                    // is none. For example, a/b/manifest.mpd?t=1 gives manifest.mpd?t=1, which
                    // counts as DRM because it contains .mpd.
                    int index = media_url.lastIndexOf('/') + 1;
                    String fileName = media_url.substring(index);

                    boolean isWelmelixDRM = fileName.contains(".mpd");

                    if (isWelmelixDRM) {
                        try {
                            // A missing drm object or license_url only prints a stack trace and
                            // does not stop the load.
                            JSONObject jsonDrmObject = jsonItemObject.getJSONObject("drm");
                            String license_url = jsonDrmObject.getString("license_url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // attr and media_content_key are required: a missing value throws a
                        // JSONException, which the outer handler turns into a return code before
                        // any catalogue change.
                        JSONObject jsonAttrObject = jsonItemObject.getJSONObject("attr");
                        String mck = jsonAttrObject.getString("media_content_key");

                        int uriIndex = -1;
                        // A key already in the catalogue skips all asset downloads and database
                        // work and only refreshes the caller's copy below.
                        BratetixContent content = findBratetixContent(mck);
                            if (content == null) {
                                // The folder name is the MD5 of the key, the same name unload and
                                // remove delete. If the folder cannot be made, asset downloads are
                                // skipped but the entry is still created.
                                String onlyPath = getNoBratetixDownloadPath();
                                String path = onlyPath + '/' + Utils.makeMD5(jsonItemObject.getJSONObject("attr").getString("media_content_key"));
                                boolean makePathSuccess = Utils.makeDirectory(path);
                                boolean bJsonModified = false;

                                if (makePathSuccess) {
                                    if (jsonItemObject.getJSONObject("file").has("poster_url")) {
                                        try {
                                            String url_holder = jsonItemObject.getJSONObject("file").getString("poster_url");
                                            // Only absolute http or https URLs are fetched; any
                                            // other value stays in the JSON as it is.
                                            if (url_holder.startsWith("http://") || url_holder.startsWith("https://"))
                                            {
                                                // The substring starts at the slash, so it keeps a
                                                // leading separator. For example, .../img/poster.jpg
                                                // gives /poster.jpg, and savePath becomes
                                                // <folder>/poster.jpg.
                                                int fileName_index = url_holder.lastIndexOf('/');
                                                String filename_holder = url_holder.substring(fileName_index);
                                                String savePath = path + filename_holder;

                                                // Only a return of 0 rewrites the JSON; a failed
                                                // download leaves the remote URL in place.
                                                if (downloadFile(url_holder, savePath) == 0)
                                                {
                                                    jsonItemObject.getJSONObject("file").put("poster_url", savePath);
                                                    bJsonModified = true;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (jsonItemObject.getJSONObject("file").has("thumbnail_url")) {
                                        try {
                                            // thumbnail_url must be an object with a big member;
                                            // any JSON problem here is printed and the thumbnail
                                            // stays remote.
                                            JSONObject thumbnail_url = jsonItemObject.getJSONObject("file").getJSONObject("thumbnail_url");
                                            String url_holder = thumbnail_url.getString("big");

                                            if (url_holder.startsWith("http://") || url_holder.startsWith("https://") ) {
                                                int fileName_index = url_holder.lastIndexOf('/');
                                                String filename_holder = url_holder.substring(fileName_index);
                                                String savePath = path + filename_holder;

                                                if (downloadFile(url_holder, savePath) == 0)
                                                {
                                                    jsonItemObject.getJSONObject("file").getJSONObject("thumbnail_url").put("big", savePath);
                                                    bJsonModified = true;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // downloaded content always starts at the beginning
                                    try {
                                        // Because this put nearly always succeeds, the JSON string
                                        // is regenerated whenever the folder was created.
                                        jsonItemObject.getJSONObject("attr").put("play_at", 0);
                                        bJsonModified = true;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // A missing file_size or duration throws, and the catch
                                        // below skips the estimate. duration is divided by 1000
                                        // with integer division; for example, 599999 gives 599.
                                        int file_size = jsonItemObject.getJSONObject("attr").getInt("file_size");
                                        int duration_in_seconds = jsonItemObject.getJSONObject("attr").getInt("duration") / 1000;

                                        // The estimate runs only when no size is known and the
                                        // item lasts at least one second.
                                        if (file_size == 0 && duration_in_seconds > 0) {
                                            int max_videoBitrate = 0;
                                            int max_audioBitrate = 0;
                                            // No file size known: estimate it as duration x max bitrate / 8.
                                            MpdTrackSelector mpdTrackSelector = new MpdTrackSelector(mContext);
                                            // The size is written only when the manifest parses. A
                                            // bandwidth string that is not an integer throws
                                            // NumberFormatException, which the catch below handles
                                            // by skipping the estimate.
                                            if (mpdTrackSelector.parseMpd(Uri.parse(media_url))) {
                                                // The highest audio bandwidth and the highest video
                                                // bandwidth are each taken across every period and
                                                // adaptation set, even when they come from different
                                                // periods.
                                                for (int period = 0; period < mpdTrackSelector.getNumberOfPeriod(); period++) {
                                                    for (int entry = 0; entry < mpdTrackSelector.getNumberOfAudioAdaptiveSet(period); entry++) {
                                                        for (String bandwidth : mpdTrackSelector.getAudioBandwidthList(period, entry)) {
                                                            if (max_audioBitrate < Integer.parseInt(bandwidth)) {
                                                                max_audioBitrate = Integer.parseInt(bandwidth);
                                                            }
                                                        }
                                                    }
                                                    for (int entry = 0; entry < mpdTrackSelector.getNumberOfVideoAdaptiveSet(period); entry++) {
                                                        for (String bandwidth : mpdTrackSelector.getVideoBandwidthList(period, entry)) {
                                                            if (max_videoBitrate < Integer.parseInt(bandwidth)) {
                                                                max_videoBitrate = Integer.parseInt(bandwidth);
                                                            }
                                                        }
                                                    }
                                                }

                                                // The division by 8 happens before the
                                                // multiplication, which keeps the product smaller.
                                                // For example, 2,000,000 bps video plus 128,000 bps
                                                // audio over 600 s gives 266,000 × 600 = 159,600,000
                                                // bytes. The product is computed as a long so longer
                                                // or higher-bitrate content does not overflow.
                                                long calculated_file_size = (((long) max_videoBitrate + max_audioBitrate) / 8) * duration_in_seconds;
                                                // The estimate replaces file_size, and
                                                // invalid_file_size is set to true next to it.
                                                jsonItemObject.getJSONObject("attr").put("file_size", calculated_file_size);
                                                jsonItemObject.getJSONObject("attr").put("invalid_file_size", true);
                                                bJsonModified = true;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // A subtitles key holding JSON null is skipped. This block has
                                    // no catch of its own: a JSONException here, such as an entry
                                    // without subtitle_url, goes to the outer handler, which
                                    // returns a code and adds no catalogue entry.
                                    if (jsonItemObject.has("subtitles")) {
                                        if (!jsonItemObject.isNull("subtitles")) {
                                            JSONArray array = jsonItemObject.getJSONArray("subtitles");
                                            for (int i = 0; i < array.length(); i++) {
                                                String subtitle_url = array.getJSONObject(i).getString("subtitle_url");

                                                if (subtitle_url.startsWith("http://") || subtitle_url.startsWith("https://")) {
                                                    int index_filename = subtitle_url.lastIndexOf('/');
                                                    String filename_holder = subtitle_url.substring(index_filename);
                                                    String savePath = path + filename_holder;
                                                    if (downloadFile(subtitle_url, savePath) == 0) {
                                                        array.getJSONObject(i).put("subtitle_url", "file://" + savePath);
                                                        bJsonModified = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The JSON is serialized again so that the entry parsed next sees
                                // the local paths rather than the remote URLs.
                                if (bJsonModified) {
                                    mediainfoJsonString = jsonObject.toString();
                                }

                                // The entry is built from the final JSON string, and its type is
                                // then set to EXT_DRM_CONTENT whatever the parser set.
                                content = new BratetixContent();
                                Utils.getMediaInfoByJson(mediainfoJsonString, content);
                                content.setContentType(BratetixContent.EXT_DRM_CONTENT);
                                synchronized (mDownloadContentList) {
                                // The index is the catalogue size read under the same lock as the
                                // add. For example, three existing entries give the new item index
                                // 3.
                                content.setUriIndex(mDownloadContentList.size());
                                mDBHelper.insert(mck, jsonObject); // the (possibly modified) JSON object is stored
                                mDownloadContentList.add(content);
                                }

                                uriIndex = content.getUriIndex();
                            } else {
                                uriIndex = content.getUriIndex();
                            }

                        // The catalogue entry is marked loaded with no error and then copied into
                        // the caller's object, so the caller holds a snapshot rather than the
                        // shared entry.
                        synchronized (mDownloadContentList) {
                            content.setDownloadError(false);
                            content.setLoaded(true);
                            copyBratetixContent(content, bratetixContent);

                            Log.d(TAG, "load : " + content.toString());
                        }

                        return 0;
                    }
                }
            }
            catch (JSONException e) {
                // Reached when the native text is not a JSON object, or when a JSON lookup fails
                // outside the local catches above.
                e.printStackTrace();
                try {
                    // If the native side returned a bare number instead of JSON, it is shifted
                    // into an error range. For example, the text 5 gives 5 - 8000 = -7995. Any
                    // other text gives -8633.
                    return Integer.parseInt(mediainfoJsonString) - 8000;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return -8633;
            }

            // A non-negative result is the native item's index. A negative result is returned
            // unchanged, and the catalogue is left alone.
            int uriIndex = native_load(mInstance, jsessionID, filename);
            if (uriIndex >= 0) {
                // The caller's object is filled from the native record first, then matched by key.
                // An item seen for the first time gets a new catalogue entry before the values are
                // copied in.
                getBratetixContent(uriIndex, bratetixContent);

                BratetixContent content = findBratetixContent(bratetixContent.getMediaContentKey());
                synchronized (mDownloadContentList) {
                    if (content == null) {
                        content = new BratetixContent();
                        mDownloadContentList.add(content);
                    }

                    content.setDownloadError(false);
                    content.setLoaded(true);
                    copyBratetixContent(bratetixContent, content);
                }
            }
            else {
                return uriIndex;
            }

            return 0;
        }

        return -8613;
    }

    /**
     * Passes the current handle without checking it for 0.
     */
    public String getMediaInfoJson(Uri uri) {
        return native_getMediaInfoJson(mInstance, uri.toString());
    }

    /**
     * For Java-side DRM items this is destructive: any running downloader is cancelled and
     * deleted, the database row and asset folder go, the entry leaves the catalogue, and its uri
     * index is returned. Native items stay in the catalogue marked not loaded, are refreshed, and
     * native_unload's result is returned. An unknown key gives -8613.
     */
    public int unload(String mck) {
        int uriIndex = -8613;

        BratetixContent content = findBratetixContent(mck);
        if (content != null) {
            synchronized (mDownloadContentList) {
                uriIndex = content.getUriIndex();

                content.setDownloading(false);
                content.setLoaded(false);
                Log.d(TAG, "unload : " + content.toString());

                // The catalogue lock is taken before the downloader-list lock, the same order
                // remove uses. Code that needs both locks should keep this order.
                if (content.getContentType() == BratetixContent.EXT_DRM_CONTENT) {
                    synchronized (mWelmelixDownloaderList) {
                        for (WelmelixDownloader downloader : mWelmelixDownloaderList) {
                            if (downloader.same(content)) {
                                downloader.cancel();
                                downloader.delete();

                                mWelmelixDownloaderList.remove(downloader);

                                break;
                            }
                        }
                    }

                    mDBHelper.delete(mck);
                    // This is the MD5-named asset folder that load created for the key.
                    Utils.deleteDirectory(getNoBratetixDownloadPath() + '/' + Utils.makeMD5(mck));

                    mDownloadContentList.remove(content);

                    return uriIndex;
                }

                getBratetixContent(uriIndex, content);
            }
        }

        if (mInstance != 0 && uriIndex >= 0) {
            uriIndex = native_unload(mInstance, uriIndex);

            return uriIndex;
        }

        return -8613;
    }

    /**
     * Needs a native handle for both kinds of item and returns -8613 without one or for an unknown
     * key. For Java-side DRM items it deletes the database row, downloaded files, license and
     * asset folder, then returns the uri index even if a step failed. For native items the entry
     * is dropped only when native_remove returns a non-negative value.
     */
    public int remove(String mck) {
        BratetixContent content = findBratetixContent(mck);
        if (mInstance != 0 && content != null) {
            if (content.getContentType() == BratetixContent.EXT_DRM_CONTENT) {
                int uriIndex = content.getUriIndex();

                synchronized (mDownloadContentList) {
                    synchronized (mWelmelixDownloaderList) {
                        mDBHelper.delete(content.getMediaContentKey());

                        try {
                            Log.d(TAG, "delete " + content.getMediaContentKey());
                            // The task is built only to call removeDownloadContent for this key
                            // inside the mWelmelixPath folder.
                            WelmelixDownloadTask downloadTask = new WelmelixDownloadTask(mContext, Uri.parse(content.getMediaUrl()),
                                    content.getMediaContentKey(), null, null, mWelmelixPath, null, null);
                            downloadTask.removeDownloadContent();
                            mWVMAgent.removeLicense(C.WIDEVINE_UUID, content.getLicenseUrl(), Uri.parse(content.getMediaUrl()),
                                    "", content.getUploadFileKey(), "");
                        } catch (WelmelixDownloadException e) {
                            e.printStackTrace();
                        } catch (WelmelixDrmException e) {
                            e.printStackTrace();
                        } catch (NetworkConnectedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Any exception above is printed and caught, so the asset folder and the
                        // catalogue entry are removed even when removing the files or the license
                        // fails.
                        Utils.deleteDirectory(getNoBratetixDownloadPath() + "/" + Utils.makeMD5(content.getMediaContentKey()));

                        mDownloadContentList.remove(content);
                    }
                }

                return uriIndex;
            }

            int ret = native_remove(mInstance, content.getUriIndex());
            if (ret >= 0) {
                synchronized (mDownloadContentList) {
                    mDownloadContentList.remove(content);
                }
            }

            return ret;
        }

        return -8613;
    }

    /**
     * The native side maps the path to an index, and the first non-DRM entry with that index is
     * returned as a copy. Returns null without a handle or when nothing matches.
     */
    public BratetixContent getDownloadBratetixContent(String path) {
        if (mInstance != 0)
        {
            int contentIndex = native_getDownloadedContentByPath(mInstance, path);

            synchronized (mDownloadContentList) {
                for(BratetixContent bratetixContent: mDownloadContentList) {
                    if (bratetixContent.getUriIndex() == contentIndex && bratetixContent.getContentType() != BratetixContent.EXT_DRM_CONTENT) {
                        BratetixContent holder = new BratetixContent();
                        copyBratetixContent(bratetixContent, holder);
                        return holder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns false for an unknown key. For native items the caller's object is filled from the
     * native side and then copied back into the catalogue entry, so the call also refreshes the
     * catalogue. For other types the catalogue entry is copied into the caller's object.
     */
    public boolean getBratetixContent(BratetixContent bratetixContent, String key)
            throws IllegalStateException
    {
        BratetixContent content = findBratetixContent(key);
        if (content == null)
            return false;

        // The loaded flag is set first because the native reload does not touch it. The copy back
        // then carries the same value into the catalogue.
        bratetixContent.setLoaded(content.isLoaded());
        if (content.getContentType() == BratetixContent.BRATETIX_CONTENT) {
            getBratetixContent(content.getUriIndex(), bratetixContent);
            copyBratetixContent(bratetixContent, content);
        } else {
            copyBratetixContent(content, bratetixContent);
        }

        return true;
    }

    /**
     * Returns 0 without a handle; type is one of the TYPE_ constants.
     */
    public long getUsedSize(int type) {
        if (mInstance != 0) {
            return native_getUsedSize(mInstance, type);
        }

        return 0;
    }

    /**
     * Returns -1000 without a handle, otherwise the native result. load treats only 0 as a saved
     * file.
     */
    public int downloadFile(String url, String savePathFullName)
    {
        int result = -1000;

        if (mInstance != 0)
        {
            result = native_downloadFile(mInstance, url, savePathFullName);
        }

        return result;
    }

    /**
     * The path is built fresh on each call from the external storage root and package name; each
     * DRM item's assets sit in a subfolder named by the MD5 of its key.
     */
    public String getNoBratetixDownloadPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName() + "/files/no_bratetix/download";
    }

    public String getNoBratetixStreamPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName() + "/files/no_bratetix/stream";
    }

    /**
     * Writes every listed field of kc to the debug log, one line per field.
     */
    private void dump(BratetixContent kc)
    {
        Log.d(TAG, "company:" + kc.getCompany());
        Log.d(TAG, "course:" + kc.getCourse());
        Log.d(TAG, "subcourse:" + kc.getSubCourse());
        Log.d(TAG, "teacher:" + kc.getTeachar());
        Log.d(TAG, "thumbnailpath:" + kc.getThumbnailPath());
        Log.d(TAG, "screenshotpath:" + kc.getScreenShotPath());
        Log.d(TAG, "uriIndex:" + kc.getUriIndex());
        Log.d(TAG, "mediaContentKey:" + kc.getMediaContentKey());
        Log.d(TAG, "mediaContentKeyMD5:" + kc.getMediaContentKeyMD5());
        Log.d(TAG, "synopsis:" + kc.getSynopsis());
        Log.d(TAG, "detailInfoUrl:" + kc.getDetailInfoUrl());
        Log.d(TAG, "playtime:" + kc.getPlaytime());
        Log.d(TAG, "lReceiveSize:" + kc.getReceivedSize());
        Log.d(TAG, "lFileSize:" + kc.getFileSize());
        Log.d(TAG, "percent:" + kc.getDownloadPercent());
        Log.d(TAG, "complete:" + kc.isCompleted());
        Log.d(TAG, "expirationDate:" + kc.getExpirationDate());
        Log.d(TAG, "totalExpirationCount:" + kc.getTotalExpirationCount());
        Log.d(TAG, "expirationCount:" + kc.getExpirationCount());
        Log.d(TAG, "totalExpirationPlaytime:" + kc.getTotalExpirationPlaytime());
        Log.d(TAG, "expirationPlaytime:" + kc.getExpirationPlaytime());
        Log.d(TAG, "bExpirationRefreshPopup:" + kc.getExpirationRefreshPopup());
        Log.d(TAG, "bContentExpired:" + kc.isContentExpirated());
        Log.d(TAG, "videoWidth:" + kc.getVideoWidth());
        Log.d(TAG, "videoHeight:" + kc.getVideoHeight());
        Log.d(TAG, "bIntro:" + kc.isIntro());
        Log.d(TAG, "bLive:" + kc.isLive());
        Log.d(TAG, "bWatermark:" + kc.getHasWaterMark());
    }

    /**
     * A field-by-field copy between caller objects and catalogue entries. The downloading flag,
     * the vr flag and the service provider message are not copied, so dst keeps its own values for
     * those.
     */
    private void copyBratetixContent(BratetixContent src, BratetixContent dst)
    {
        dst.setContentType(src.getContentType());
        dst.setCompany(src.getCompany());
        dst.setCourse(src.getCourse());
        dst.setSubCourse(src.getSubCourse());
        dst.setTeacher(src.getTeachar());
        dst.setMediaContentKey(src.getMediaContentKey());
        dst.setMediaContentKeyMD5(src.getMediaContentKeyMD5());
        dst.setUploadFileKey(src.getUploadFileKey());
        dst.setScreenShotPath(src.getScreenShotPath());
        dst.setThumbnailPath(src.getThumbnailPath());
        dst.setSynopsis(src.getSynopsis());
        dst.setDetailInfoUrl(src.getDetailInfoUrl());
        dst.setUriIndex(src.getUriIndex());
        dst.setPlaytime(src.getPlaytime());
        dst.setStartAt(src.getStartAt());
        dst.setDuration(src.getDuration());
        dst.setReceivedSize(src.getReceivedSize());
        dst.setReceivingSize(src.getReceivingSize());
        dst.setFileSize(src.getFileSize());
        dst.setMediaUrl(src.getMediaUrl());
        dst.setLocalMediaUrl(src.getLocalMediaUrl());
        dst.setDownloadError(src.getDownloadError());
        dst.setDownloadPercent(src.getDownloadPercent());
        dst.setDownloadCompleted(src.isCompleted());
        dst.setLoaded(src.isLoaded());
        dst.setExpirationDate(src.getExpirationDate());
        dst.setTotalExpirationCount(src.getTotalExpirationCount());
        dst.setExpirationCount(src.getExpirationCount());
        dst.setTotalExpirationPlaytime(src.getTotalExpirationPlaytime());
        dst.setExpirationPlaytime(src.getExpirationPlaytime());
        dst.setExpirationRefreshPopup(src.getExpirationRefreshPopup());
        dst.setContentExpired(src.isContentExpirated());
        dst.setVideoWidth(src.getVideoWidth());
        dst.setVideoHeight(src.getVideoHeight());
        dst.setBitrate(src.getBitrate());
        dst.setIntro(src.isIntro());
        dst.setLive(src.isLive());
        dst.setHasWaterMark(src.getHasWaterMark());
    }

    /**
     * Sends a preference request laid out as set-preference, network-timeout, timeout, retry. It
     * does nothing without a handle, and a nonzero native result is printed as an exception rather
     * than reported to the caller.
     */
    public void setNetworkTimeout(int timeout, int retry)
    {
        Log.d(TAG, String.format("setNetworkTimeout timeout %d retry %d", timeout, retry));

        if (mInstance != 0)
        {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                request.writeInt(INVOKE_ID_SET_PREPERENCE);
                request.writeInt(INVOKE_KEY_PREPERENCE_NETWORK_TIMEOUT);
                request.writeInt(timeout);
                request.writeInt(retry);

                invoke(this, request, reply);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                request.recycle();
                reply.recycle();
            }
        }
    }

    /**
     * Sends mb as given, for example 512, after the set-preference and cache-size ints; errors are
     * printed as in setNetworkTimeout.
     */
    public void setCacheSize(int mb)
    {
        Log.d(TAG, String.format("setCacheSize %dMB", mb));

        if (mInstance != 0)
        {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                request.writeInt(INVOKE_ID_SET_PREPERENCE);
                request.writeInt(INVOKE_KEY_PREPERENCE_SET_CACHE_SIZE);
                request.writeInt(mb);

                invoke(this, request, reply);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                request.recycle();
                reply.recycle();
            }
        }
    }

    /**
     * Returns -8613 without a handle, otherwise the native result code.
     */
    public int invoke(Parcel request, Parcel reply) {
        if (mInstance != 0) {
            return native_invoke(mInstance, request, reply);
        }

        return -8613;
    }

    /**
     * The request is rewound so the native side reads it from the start, and the reply is rewound
     * so the caller can read it at once. A nonzero result becomes a RuntimeException, which is why
     * every caller wraps this call in a try.
     */
    static private void invoke(BratetixStorage mp, Parcel request, Parcel reply) {
        request.setDataPosition(0);
        int error = mp.invoke(request, reply);
        reply.setDataPosition(0);

        if (error != 0) {
            throw new RuntimeException("failure code: " + error);
        }
    }

    /**
     * Adds entries to the catalogue without replacing any, first from database rows and then from
     * the native content list. Matching is by media content key, so an entry already present wins,
     * and a key found in both sources keeps the database version.
     */
    private void refreshDownloadContentList() {
        synchronized (mDownloadContentList) {
            // The nested lock on the same monitor below is reentrant, so the inner block does not
            // wait.
            for (BratetixContent content : mDBHelper.list()) {
                BratetixContent existContent = findBratetixContent(content.getMediaContentKey());
                if (existContent == null) {
                    synchronized (mDownloadContentList) {
                        mDownloadContentList.add(content);

                        Log.d(TAG, "-------- refresh WelmelixDownloaderList --------");
                        Log.d(TAG, content.toString());
                        Log.d(TAG, "++++++++ refresh WelmelixDownloaderList ++++++++");
                    }
                }
            }
        }

        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // The reply holds a typed list of items. A failure here is printed and swallowed, so
            // the database entries added above remain.
            request.writeInt(INVOKE_ID_GET_CONTENT_LIST_INFO);

            invoke(this, request, reply);

            // This uses BratetixContent.CREATOR, not the private CREATOR declared in this class.
            ArrayList<BratetixContent> list = reply.createTypedArrayList(BratetixContent.CREATOR);

            for (BratetixContent bratetixContent: list) {
                BratetixContent existContent = findBratetixContent(bratetixContent.getMediaContentKey());
                if (existContent == null) {
                    synchronized (mDownloadContentList) {
                        mDownloadContentList.add(bratetixContent);

                        Log.d(TAG, "-------- refreshDownloadContentList --------");
                        Log.d(TAG, bratetixContent.toString());
                        Log.d(TAG, "++++++++ refreshDownloadContentList ++++++++");
                    }
                }
            }

            list.clear();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns null without a handle.
     */
    public String getLastError() {
        if (mInstance == 0) {
            return null;
        }

        return native_getLastError(mInstance);
    }

    /**
     * Reads one native record by index. The reply starts with a status int, where only 1 counts as
     * success, followed by eleven byte arrays and then the ints and longs, in exactly the order
     * read here. Any shift misreads every later field. On failure or on an exception the target
     * object is left unchanged.
     */
    private void getBratetixContent(int index, BratetixContent bratetixContent)
    {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(INVOKE_ID_GET_CONTENT_INFO);
            request.writeInt(index);

            invoke(this, request, reply);

            // Any status other than 1 leaves bratetixContent untouched apart from the logged
            // message.
            boolean success = (reply.readInt() == 1) ? true : false;

            if (!success) {
                Log.e(TAG, String.format("getBratetixContent of Index %d is Fail.", index));
            }
            else {
                // Android's default charset is UTF-8, so each byte array is decoded as UTF-8 text.
                // Note that the MD5 arrives before the key itself.
                String company = new String(reply.createByteArray());
                String course = new String(reply.createByteArray());
                String subcourse = new String(reply.createByteArray());
                String teacher = new String(reply.createByteArray());
                String thumbnailPath = new String(reply.createByteArray());
                String screenShotPath = new String(reply.createByteArray());
                String mediaContentKeyMd5 = new String(reply.createByteArray());
                String mediaContentKey = new String(reply.createByteArray());
                String uploadFileKey = new String(reply.createByteArray());
                String synopsis = new String(reply.createByteArray());
                String detailInfoUrl = new String(reply.createByteArray());
                int uriIndex = reply.readInt();
                int playtime = reply.readInt();
                int startAt = reply.readInt();
                int duration = reply.readInt();
                long receivedSize = reply.readLong();
                // The native side sends one received size, so the receiving size starts equal to
                // it.
                long receivingSize = receivedSize;
                long fileSize = reply.readLong();
                int downloadPercent = reply.readInt();
                boolean downloadCompleted = (reply.readInt() == 1) ? true : false;
                int expirationDate = reply.readInt();
                int totalExpirationCount = reply.readInt();
                int expirationCount = reply.readInt();
                int totalExpirationPlaytime = reply.readInt();
                int expirationPlaytime = reply.readInt();
                boolean expirationRefreshPopup = (reply.readInt() == 1) ? true : false;
                boolean contentExpirated = (reply.readInt() == 1) ? true : false;
                int videoWidth = reply.readInt();
                int videoHeight = reply.readInt();
                int bitrate = reply.readInt();
                boolean intro = (reply.readInt() == 1) ? true : false;
                boolean live = (reply.readInt() == 1) ? true : false;
                boolean vr = (reply.readInt() == 1) ? true : false;
                boolean watermark = (reply.readInt() == 1) ? true : false;

                // Every object filled here is marked BRATETIX_CONTENT, whatever type it had
                // before.
                bratetixContent.setContentType(BratetixContent.BRATETIX_CONTENT);
                bratetixContent.setCompany(company);
                bratetixContent.setCourse(course);
                bratetixContent.setSubCourse(subcourse);
                bratetixContent.setTeacher(teacher);
                bratetixContent.setMediaContentKey(mediaContentKey);
                bratetixContent.setMediaContentKeyMD5(mediaContentKeyMd5);
                bratetixContent.setUploadFileKey(uploadFileKey);
                bratetixContent.setScreenShotPath(screenShotPath);
                bratetixContent.setThumbnailPath(thumbnailPath);
                bratetixContent.setSynopsis(synopsis);
                bratetixContent.setDetailInfoUrl(detailInfoUrl);
                bratetixContent.setUriIndex(uriIndex);
                bratetixContent.setPlaytime(playtime);
                bratetixContent.setStartAt(startAt);
                bratetixContent.setDuration(duration);
                bratetixContent.setReceivedSize(receivedSize);
                bratetixContent.setReceivingSize(receivingSize);
                bratetixContent.setFileSize(fileSize);
                bratetixContent.setDownloadPercent(downloadPercent);
                bratetixContent.setDownloadCompleted(downloadCompleted);
                bratetixContent.setExpirationDate(expirationDate);
                bratetixContent.setTotalExpirationCount(totalExpirationCount);
                bratetixContent.setExpirationCount(expirationCount);
                bratetixContent.setTotalExpirationPlaytime(totalExpirationPlaytime);
                bratetixContent.setExpirationPlaytime(expirationPlaytime);
                bratetixContent.setExpirationRefreshPopup(expirationRefreshPopup);
                bratetixContent.setContentExpired(contentExpirated);
                bratetixContent.setVideoWidth(videoWidth);
                bratetixContent.setVideoHeight(videoHeight);
                bratetixContent.setBitrate(bitrate);
                bratetixContent.setIntro(intro);
                bratetixContent.setLive(live);
                bratetixContent.setVr(vr);
                bratetixContent.setHasWaterMark(watermark);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Assigned in the constructor; postEventFromNative posts every native event to it.
     */
    private BratetixStorageHandler mHandler;

    /**
     * Runs handleMessage on the Looper of the thread that built the storage object, so all
     * listeners fed from here are called on that thread.
     */
    public class BratetixStorageHandler extends Handler implements Serializable {
        private BratetixStorageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // The name is used only in log messages.
            String command = "UnKnown";
            switch (msg.what) {
                case 0:
                    command = "DownloadError";
                    break;
                case 1:
                    command = "DownloadProgress";
                    break;
                case 2:
                    command = "DownloadComplete";
                    break;
                case 3:
                    command = "ThumbnailCached";
                    break;
                case 4:
                    command = "DrmCallbackKind";
                    break;
                case 5:
                    command = "DrmCallbackInfo";
                    break;
                case 6:
                    command = "CallbackRefresh";
                    break;
                case 7:
                    command = "PlayCallbackKind";
                    break;
                case 8:
                    command = "LmsCallbackInfo";
                    break;
            }

            switch (msg.what)
            {
                case SMCC_ERROR:
                case SMCC_PROGRESS:
                case SMCC_COMPLETE:
                {
                    // Download messages carry the native uri index in arg1. Only BRATETIX_CONTENT
                    // entries are matched, so a Java-side item that happens to share the index is
                    // never picked.
                    if(mOnBratetixStorageListener != null){
                        BratetixContent foundBratetixContent = null;

                        synchronized (mDownloadContentList) {
                            for (BratetixContent content : mDownloadContentList) {
                                if (content.getUriIndex() == msg.arg1 && content.getContentType() == BratetixContent.BRATETIX_CONTENT) {
                                    foundBratetixContent = content;
                                    break;
                                }
                            }
                        }

                        // A message for an entry that is no longer in the catalogue is logged and
                        // dropped.
                        if (null == foundBratetixContent) {
                            Log.e(TAG, String.format("[%s] Can not find content from the list.\nIt may be the content is deleted.", command));
                        }
                        else {
                            switch (msg.what) {
                                case SMCC_ERROR:
                                {
                                    synchronized (mDownloadContentList) {
                                        // The entry is refreshed from the native side before
                                        // listeners receive the error.
                                        getBratetixContent(foundBratetixContent.getUriIndex(), foundBratetixContent);
                                    }
                                    foundBratetixContent.setDownloadError(true);
                                    foundBratetixContent.setDownloading(false);

                                    synchronized (mOnBratetixStorageListener) {
                                        for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                                            // msg.obj is the Long built in postEventFromNative;
                                            // casting it to int keeps the low 32 bits, so small
                                            // negative codes such as -8613 pass through unchanged.
                                            listener.onError(foundBratetixContent, (int) ((Long) msg.obj).longValue());
                                        }
                                    }
                                    break;
                                }

                                case SMCC_PROGRESS:
                                {
                                    // Progress updates only the receiving size, and only while the
                                    // downloading flag is set; otherwise, or when no value came
                                    // with the message, it is logged and dropped.
                                    if (foundBratetixContent.isDownloading() && msg.obj != null) {
                                        foundBratetixContent.setReceivingSize((Long) msg.obj);

                                        synchronized (mOnBratetixStorageListener) {
                                            for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                                                listener.onProgress(foundBratetixContent);
                                            }
                                        }
                                    } else {
                                        if (!foundBratetixContent.isDownloading()) {
                                            Log.w(TAG, "Content Not Downlaoding");
                                        }

                                        if (msg.obj == null) {
                                            Log.w(TAG, "Progess Value is null.");
                                        }
                                    }
                                    break;
                                }

                                case SMCC_COMPLETE:
                                {
                                    // The downloading flag is cleared first, then the native
                                    // reload brings in the final sizes and the completed flag
                                    // before listeners are told.
                                    foundBratetixContent.setDownloading(false);
                                    synchronized (mDownloadContentList) {
                                        getBratetixContent(foundBratetixContent.getUriIndex(), foundBratetixContent);
                                    }
                                    synchronized (mOnBratetixStorageListener) {
                                        for (OnBratetixStorageListener listener : mOnBratetixStorageListener) {
                                            listener.onComplete(foundBratetixContent);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }

                case SMCC_CACHE_THUMBNAIL:
                {
                    // The Parcel holds the index, the status and the path as a byte array.
                    if (mBratetixPlayerThumbnailListener != null && msg.obj != null) {
                        if (msg.obj instanceof Parcel) {
                            Parcel body = (Parcel)msg.obj;
                            body.setDataPosition(0);

                            int index = -1;
                            int status = -1;
                            String contentPath = "";

                            // If reading stops partway, the fields read so far keep their values
                            // and the rest stay at -1, -1 and "", and listeners are still called.
                            try
                            {
                                index = body.readInt();
                                status = body.readInt();
                                contentPath = new String(body.createByteArray());
                            }
                            catch (Exception e)
                            {
                                // keep the values read so far
                            }

                            synchronized (mBratetixPlayerThumbnailListener) {
                                for (BratetixPlayerThumbnailListener listener : mBratetixPlayerThumbnailListener) {
                                    listener.onCached(index, status, contentPath);
                                }
                            }
                        }
                    }
                    break;
                }

                case SMCC_DRM_CALLBACK_INFO:
                case SMCC_DRM_CALLBACK_KIND:
                {
                    if (mBratetixPlayerDRMListener != null && msg.obj != null) {
                        if (msg.obj instanceof Parcel) {
                            Parcel body = (Parcel)msg.obj;
                            body.setDataPosition(0);

                            // The KIND layout is an int, four byte arrays and an int. The first
                            // int and the first and third arrays are read only to move the
                            // position forward; the REFRESH and PLAY messages use the same layout.
                            if (msg.what == SMCC_DRM_CALLBACK_KIND)
                            {
                                body.readInt();
                                new String(body.createByteArray());
                                String kind = new String(body.createByteArray());
                                new String(body.createByteArray());
                                String body_content = new String(body.createByteArray());
                                int time = body.readInt();

                                Log.d(TAG, String.format("onDRM req '%s' res '%s' time %d", kind, body_content, time));

                                synchronized (mBratetixPlayerDRMListener) {
                                    for (BratetixPlayerDRMListener listener : mBratetixPlayerDRMListener) {
                                        listener.onDRM(kind, body_content);
                                    }
                                }
                            }
                            else if (msg.what == SMCC_DRM_CALLBACK_INFO)
                            {
                                // The INFO layout is an index int, a mode int and a message byte
                                // array.
                                int index = body.readInt(); // content index
                                int arg2 = body.readInt(); // mode, 0: remove
                                String body_content = new String(body.createByteArray());

                                BratetixContent foundBratetixContent = null;

                                synchronized (mDownloadContentList) {
                                    for (BratetixContent content : mDownloadContentList) {
                                        Log.d(TAG, String.format("DRM Callback Parcel index %d index %d mck %s", index, content.getUriIndex(), content.getMediaContentKey()));
                                        if (content.getUriIndex() == index && content.getContentType() != BratetixContent.EXT_DRM_CONTENT) {
                                            // With mode 0 the entry leaves the catalogue and
                                            // listeners receive a detached copy; otherwise they
                                            // receive the catalogue entry itself. Removing inside
                                            // the for-each works only because the loop breaks
                                            // right after; continuing would throw
                                            // ConcurrentModificationException.
                                            if (arg2 == 0) {
                                                foundBratetixContent = new BratetixContent();

                                                copyBratetixContent(content, foundBratetixContent);

                                                mDownloadContentList.remove(content);
                                            } else {
                                                foundBratetixContent = content;
                                            }
                                            break;
                                        }
                                    }
                                }

                                if (null == foundBratetixContent) {
                                    Log.e(TAG, String.format("[%s] Can not find content from the list.\nIt may be the content is deleted.", command));
                                } else {
                                    // The message is stored on the item before listeners receive
                                    // it, so they can read it from the object.
                                    foundBratetixContent.setServiceProviderMessage(body_content);

                                    synchronized (mBratetixPlayerDRMListener) {
                                        for (BratetixPlayerDRMListener listener : mBratetixPlayerDRMListener) {
                                            listener.onDRMInfo(foundBratetixContent, arg2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }

                case SMCC_DRM_CALLBACK_REFRESH:
                {
                    // Only the listener from the latest updateDownloadDRMInfo call receives
                    // refresh progress, and it is called without a lock.
                    if (mBratetixPlayerDRMUpdateListener != null && msg.obj != null) {
                        if (msg.obj instanceof Parcel) {
                            Parcel body = (Parcel) msg.obj;
                            body.setDataPosition(0);

                            body.readInt();
                            new String(body.createByteArray());
                            String kind = new String(body.createByteArray());
                            new String(body.createByteArray());
                            String body_content = new String(body.createByteArray());
                            int time = body.readInt();
                            Log.d(TAG, String.format("onDRMUpdateProcess req '%s'", kind));
                            Log.d(TAG, String.format("onDRMUpdateProcess res '%s'", body_content));
                            Log.d(TAG, String.format("onDRMUpdateProcess time %d", time));

                            mBratetixPlayerDRMUpdateListener.onDRMUpdateProcess(kind, body_content);
                        }
                    }
                    break;
                }

                case SMCC_PLAY_CALLBACK_KIND:
                {
                    if (mBratetixPlayerCallbackListener == null) {
                        Log.w(TAG, "PlayCallbackListener null");
                    } else if (msg.obj != null) {
                        if (msg.obj instanceof Parcel) {
                            Parcel body = (Parcel) msg.obj;
                            body.setDataPosition(0);

                            // The layout and the skipped fields are the same as in the DRM KIND
                            // case.
                            body.readInt();
                            new String(body.createByteArray());
                            String kind = new String(body.createByteArray());
                            new String(body.createByteArray());
                            String body_content = new String(body.createByteArray());
                            int time = body.readInt();
                            Log.d(TAG, String.format("onPlayCallback req '%s' res '%s' time %d", kind, body_content, time));

                            synchronized (mBratetixPlayerCallbackListener) {
                                for (BratetixPlayerCallbackListener listener : mBratetixPlayerCallbackListener) {
                                    listener.onCallbackMessage(kind, body_content);
                                }
                            }
                        }
                    }
                    break;
                }

                case SMCC_LMS_CALLBACK_INFO:
                {
                    if (mBratetixPlayerLMSListener != null && msg.obj != null) {
                        if (msg.obj instanceof Parcel) {
                            Parcel body = (Parcel) msg.obj;
                            body.setDataPosition(0);

                            // The layout is two byte arrays, the user id and then the content.
                            String userId = new String(body.createByteArray());
                            String content = new String(body.createByteArray());

                            synchronized (mBratetixPlayerLMSListener) {
                                for (BratetixPlayerLMSListener listener : mBratetixPlayerLMSListener) {
                                    listener.onLMS(userId, content);
                                }
                            }
                        }
                    }
                    break;
                }
            }

            // The base Handler implementation does nothing, so this call does not change how
            // messages are routed.
            super.handleMessage(msg);
        }
    }

    /**
     * Passes the current handle without checking it for 0.
     */
    public String getCallback(String url, String token, String kind) {
        return native_getCallback(mInstance, url, token, kind);
    }

    /**
     * Returns "" when there is no handle.
     */
    public String decript(String szData) {
        if (mInstance != 0)
        {
            return native_decrypt(mInstance, szData);
        }

        return "";
    }

    // Called from native code
    private static void postEventFromNative(Object weakThiz, int what,
                                            int arg1, long arg2, Object arg3) {
        // Can be called on any native thread. It only builds and sends a Message, so the listener
        // work runs later on the handler's thread. arg1 carries the native index for every code,
        // while arg2 is kept only for the codes that carry no Parcel.
        Log.d(TAG, String.format("postEventFromNative %d %d %d ", what, arg1, arg2));

        // A null object is logged and the event dropped.
        BratetixStorage mp = (BratetixStorage)weakThiz;
        if (mp == null) {
            Log.e(TAG, "StorageManager null");
            return;
        }

        if(mp.mHandler != null) {
            Message m;
            // callback messages carry a Parcel, the others a numeric value
            if (what == SMCC_DRM_CALLBACK_KIND || what == SMCC_DRM_CALLBACK_INFO || what == SMCC_DRM_CALLBACK_REFRESH ||
                    what == SMCC_CACHE_THUMBNAIL || what == SMCC_PLAY_CALLBACK_KIND || what == SMCC_LMS_CALLBACK_INFO) {
                m = mp.mHandler.obtainMessage(what, arg1, 0, arg3);
            } else {
                // The value is boxed as a Long because handleMessage casts msg.obj to Long for the
                // error and progress codes.
                m = mp.mHandler.obtainMessage(what, arg1, 0, new Long(arg2));
            }
            mp.mHandler.sendMessage(m);
        }
        else {
            Log.e(TAG, "Handler is NULL");
        }
    }

    /**
     * These JNI methods are resolved from the libraries loaded in the constructor. The long
     * instance argument is the handle stored in mInstance.
     */
    private native int native_setDevice(Object weakThiz, long instance, String rootPath, String sha1, String md5, boolean isTablet);
    private native int native_load(long instance, String url, String filename);
    private native int native_startReport(long instance, String url);
    private native int native_checkLiveStream(String url);
    private native int native_loadByIndex(long instance, int index, String url);
    private native int native_unload(long instance, int index);
    private native int native_remove(long instance, int index);
    private native void native_cancelLoading(long instance);
    private native void native_loadLibrary(long instance, String libname);
    private native void native_finalize(long instance);
    private native long native_getUsedSize(long instance, int type);
    private native int native_download(long instance, int index);
    private native int native_getDownloadedContent(long instance);
    private native int native_getDownloadedContentByPath(long instance, String szPath);
    private native long native_initialize(Object weakThiz, String welmelixPath, String tempPath, String callbackClassName);
    private native String native_checkVersion();
    private native String native_getVersion(long instance);
    private native int native_downloadFile(long instance, String url, String savefilename);
    private native String native_getMediaInfoJson(long instance, String url);
    private native String native_getCallback(long instance, String key, String token, String kind);
    private native void native_clearCache(long instance);
    private native String native_decrypt(long instance, String szData);
    private native String native_getLastError(long instance);
    private native void native_setUserAgent(long instance, String userAgent);
    private native int native_refreshDrm(long instance, int index);
    private native int native_refreshDrm(long instance, Parcel param);
    private native int native_sendStoredLMS(long instance, String id, String model, String version);

    /**
     * Runs an invoke request; the first int in the request selects the operation, and the result
     * code is returned. The static invoke helper turns a nonzero result into an exception.
     */
    private native int native_invoke(long instance, Parcel request, Parcel reply);
}
