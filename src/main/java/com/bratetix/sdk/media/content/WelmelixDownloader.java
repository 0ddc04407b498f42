/*
 * Runs one content item's offline download and its DRM license through a WelmelixDownloadTask
 * built in the constructor, and reports the results to a Callback as content objects or as
 * negative int codes. When the constructor can parse the MPD, it also trims it to the best-quality
 * tracks. init fetches the license on its own, while download starts the task. The task's events
 * reach mWelmelixDownloadEventListener and mWelmelixDownloadFinishCallback, which update the
 * shared BratetixContent fields (percent, received size, completion, local URL) before calling
 * back. Between onPreExecute and onPostExecute a storage-level DRM listener is registered, so
 * storage errors come out through the same onError.
 */
package com.bratetix.sdk.media.content;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.bratetix.sdk.media.BratetixStorage;
import com.bratetix.sdk.media.util.Log;
import com.welmelix.widevinelibrary.MpdTrackSelector;
import com.welmelix.widevinelibrary.NetworkConnectedException;
import com.welmelix.widevinelibrary.WelmelixDownloadException;
import com.welmelix.widevinelibrary.WelmelixDownloadTask;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixServerResponseException;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

/**
 * Wraps one WelmelixDownloadTask for a single content item and turns its events into Callback
 * calls with negative error codes.
 */
public class WelmelixDownloader {
    private final String TAG = "WelmelixDownloader";

    /**
     * onError receives either one of the negative codes set in this class or a code passed on
     * unchanged from BratetixStorage.
     */
    public interface Callback {
        public void onProgress(BratetixContent bratetixContent);
        public void onComplete(BratetixContent bratetixContent);
        public void onError(BratetixContent bratetixContent, int errorCode);
    }
    private Context mContext = null;

    private BratetixContent mBratetixContent = null;
    private BratetixStorage mBratetixStorage = null;
    private Callback mCallback = null;
    /**
     * Handed to the task constructor together with both listeners; this class never posts to it
     * itself.
     */
    private Handler mHandler;

    private WelmelixDownloadTask mDownloadTask = null;
    
    public WelmelixDownloader(Context context, BratetixStorage bratetixStorage, Handler handler, BratetixContent bratetixContent, Callback callback, String path) {
        mContext = context;
        mBratetixStorage = bratetixStorage;
        mHandler = handler;
        mBratetixContent = bratetixContent;
        mCallback = callback;

        Log.d(TAG, "WelmelixDownloader " + mBratetixContent);
        try {
            // If this constructor throws WelmelixDownloadException, mDownloadTask stays null;
            // cancel, delete and isCompleted then skip the task and download reports -1000.
            mDownloadTask = new WelmelixDownloadTask(mContext, Uri.parse(mBratetixContent.getMediaUrl()), mBratetixContent.getMediaContentKey(), mWelmelixDownloadEventListener, mHandler, path, null, mWelmelixDownloadFinishCallback);

            // The task gets a modified MPD only when parseMpd succeeds: all tracks are deselected,
            // the best-quality selection is made, and the path of the written file is set on the
            // task. Otherwise no modified path is set.
            MpdTrackSelector mpdTrackSelector = new MpdTrackSelector(mContext);
            if(mpdTrackSelector.parseMpd(Uri.parse(mBratetixContent.getMediaUrl()))) {
                mpdTrackSelector.selectAll(false);
                mpdTrackSelector.selectBestQuality();
                mpdTrackSelector.logInfo();
                String modifiedMpd = mpdTrackSelector.writeModifiedMpd();
                Log.d(TAG, "modified MPD: " + modifiedMpd);
                mDownloadTask.setModifiedMpdPath(modifiedMpd);
            }
        } catch (WelmelixDownloadException e) {
            // If the exception comes from the MPD steps after the task was built, mDownloadTask
            // stays set and runs without a modified MPD path.
            e.printStackTrace();
        }
    }

    /**
     * The listener's onCancelled only logs, so a cancel that reaches it produces no Callback call.
     */
    public void cancel() {
        Log.d(TAG, "cancel " + mBratetixContent.getMediaContentKey());
        if (mDownloadTask != null) {
            mDownloadTask.terminate();
        }
    }
    
    /**
     * Removes the downloaded files when a task exists, then removes the stored license, keyed by
     * license URL, media URI and upload file key. The license removal runs even with a null task,
     * and each exception is only printed, so the caller gets no failure signal.
     */
    public void delete() {
        Log.d(TAG, "delete " + mBratetixContent.getMediaContentKey());
        if (mDownloadTask != null) {
            mDownloadTask.removeDownloadContent();
        }

        try {
            WelmelixWVMSDKFactory.getInstance(mContext).removeLicense(
                C.WIDEVINE_UUID,
                mBratetixContent.getLicenseUrl(),
                Uri.parse(mBratetixContent.getMediaUrl()),
                "",
                mBratetixContent.getUploadFileKey(),
                "");
        } catch (WelmelixDrmException e) {
            e.printStackTrace();
        } catch (UnAuthorizedDeviceException e) {
            e.printStackTrace();
        } catch (NetworkConnectedException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Without a task the Callback receives -1000 and nothing runs. Otherwise execute starts the
     * task, and every later result arrives asynchronously through the listeners below.
     */
    public void download() {
        Log.d(TAG, "download " + mBratetixContent.getMediaContentKey());
        if (mDownloadTask == null) {
            if (mCallback != null) {
                mCallback.onError(mBratetixContent, -1000);
            }
            return;
        }
        mDownloadTask.execute();
    }
    
    /**
     * Fetches the license with the content's token and returns 0 on success or a negative code. A
     * server response error returns its own code negated (code 7 gives -7). A DRM error maps by
     * its cause: HttpDataSourceException gives -8007, UnknownHostException gives -8006, and
     * anything else gives -1000. An unauthorised device gives -1015.
     */
    public int init() {
        int error = 0;
    	try {
            WelmelixWVMSDKFactory.getInstance(mContext).downloadLicenseByToken(
                C.WIDEVINE_UUID,
                mBratetixContent.getLicenseUrl(),
                Uri.parse(mBratetixContent.getMediaUrl()),
                mBratetixContent.getLicenseToken());
    	}
        catch (WelmelixServerResponseException e) {
            e.printStackTrace();
            error = -e.getErrorCode();
        } catch (WelmelixDrmException e) {
            e.printStackTrace();
            error = -1000;
            if (e.getCause() instanceof HttpDataSource.HttpDataSourceException) {
                error = -8007;
            } else if (e.getCause() instanceof UnknownHostException) {
                error = -8006;
            }
        } catch (UnAuthorizedDeviceException e) {
            e.printStackTrace();
            error = -1015;
        }

    	return error;
    }

    /**
     * Returns false both when there is no task and when the completion check throws, so false does
     * not tell "not finished" apart from "could not check".
     */
    public boolean isCompleted() {
        if (mDownloadTask == null) {
            return false;
        }
        try {
            return mDownloadTask.isDownloadCompleted();
        } catch (NetworkConnectedException e) {
            e.printStackTrace();
        } catch (WelmelixDownloadException e) {
            e.printStackTrace();
        }

    	return false;
    }

    /**
     * Matches by media content key, ignoring case, so keys "ABC" and "abc" count as the same item.
     */
    public boolean same(BratetixContent bratetixContent) {
        return  bratetixContent.getMediaContentKey().equalsIgnoreCase(mBratetixContent.getMediaContentKey());
    }

    /**
     * Task event listener; it reads the mBratetixContent, mCallback and mDownloadTask fields that
     * the constructor set.
     */
    private WelmelixDownloadTask.WelmelixDownloadEventListener mWelmelixDownloadEventListener = new WelmelixDownloadTask.WelmelixDownloadEventListener() {
        @Override
        public void onCancelled() {
            Log.d(TAG, "onCancelled"); 

        }

        @Override
        public void onNetworkError(NetworkConnectedException ne) {
            ne.printStackTrace();
            Log.d(TAG, "onNetworkError " + mBratetixContent.getMediaContentKey());

            // A FileNotFoundException cause maps to -8404. Any other network failure maps to
            // -4105, the same code onDownloadFinish uses for network errors.
            if (mCallback != null) {
                if (ne.getCause() instanceof FileNotFoundException) {
                    mCallback.onError(mBratetixContent, -8404);
                } else {
                    mCallback.onError(mBratetixContent, -4105);
                }
            }
        }

        @Override
        public void onWelmelixDownloadError(WelmelixDownloadException pde) {
            pde.printStackTrace();

            // Interrupted I/O is not reported as an error
            if (!(pde.getCause() instanceof InterruptedIOException)) {
				Log.d(TAG, "onWelmelixDownloadError " + mBratetixContent.getMediaContentKey());
				
                if (mCallback != null) {
                    mCallback.onError(mBratetixContent, -1000);
                }
            }
        }

        @Override
        public void onPostExecute() {
            Log.d(TAG, "onPostExecute");

            // Unregisters first, so storage DRM errors after the task ends are no longer
            // forwarded. Then, only if the task reports completion, it marks the content complete,
            // stores the local URI and calls onComplete, which onDownloadFinish can also reach.
            // Exceptions from the check are printed with no callback.
            mBratetixStorage.removeDrmSessionManagerListenerList(mDrmSessionManagerListener);

            try {
                if (mDownloadTask.isDownloadCompleted()) {
                    mBratetixContent.setDownloadCompleted(true);

                    mBratetixContent.setLocalMediaUrl(mDownloadTask.getLocalUri(Uri.parse(mBratetixContent.getMediaUrl()), mBratetixContent.getMediaContentKey()).toString());

                    if (mCallback != null) {
                        mCallback.onComplete(mBratetixContent);
                    }
                }
            } catch (NetworkConnectedException e) {
                e.printStackTrace();
            } catch (WelmelixDownloadException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            Log.d(TAG, "onPreExecute");

            // Registers mDrmSessionManagerListener so that errors raised by storage while the task
            // runs reach Callback.onError; onPostExecute removes it.
            mBratetixStorage.registerDrmSessionManagerListenerList(mDrmSessionManagerListener);
        }

        @Override
        public void onProgressUpdate(String mediaName, long curDownloadSize, long totalDownloadSize, int downloadPer, int totalCount, int curCount) {
            // This byte-level overload only logs; Callback progress comes from the count-based
            // overload below.
            Log.d(TAG, String.format("onProgressUpdate mck %s fileName %s downloadedSIze %d totalSize %d percent %d totalCount %d currentCount %d", mBratetixContent.getMediaContentKey(), mediaName, curDownloadSize, totalDownloadSize, downloadPer, totalCount, curCount));
        }

        @Override
        // Percentage(0~100) : (ContentListIndex*100 + Percentage) / TotalCount
        public void onProgressUpdate(String mediaName, int totalCount, int curCount, int per) {
            // curCount is 1-based. With totalCount 4, curCount 3 and per 50, the result is (2*100
            // + 50) / 4 = 62. totalCount must be positive, since integer division by 0 throws
            // ArithmeticException.
            int percentage = ((curCount-1)*100 + per) / totalCount;
            Log.d(TAG, String.format("onProgressUpdate mck %s fileName %s totalCount %d currentCount %d percent %d ==> %d", mBratetixContent.getMediaContentKey(), mediaName, totalCount, curCount, per, percentage));
			mBratetixContent.setDownloadPercent(percentage);
            // The received size is estimated from the percent, and only when a file size is known;
            // a size of 1000 at 62 percent gives 620.
            if (mBratetixContent.getFileSize() > 0) {
                mBratetixContent.setReceivingSize(mBratetixContent.getFileSize() * percentage / 100);
            }

            if (mCallback != null) {
                mCallback.onProgress(mBratetixContent);
            }

        }
    };

    private WelmelixDownloadTask.WelmelixDownloadFinishCallback mWelmelixDownloadFinishCallback = new WelmelixDownloadTask.WelmelixDownloadFinishCallback() {
        @Override
        public void onDownloadFinish() {
            try {
				Log.d(TAG, "onDownloadFinish " + mBratetixContent.getMediaContentKey() + " isDownloadCompleted " + mDownloadTask.isDownloadCompleted());

				mBratetixContent.setDownloadCompleted(mDownloadTask.isDownloadCompleted());
				
                mBratetixContent.setLocalMediaUrl(mDownloadTask.getLocalUri(Uri.parse(mBratetixContent.getMediaUrl()), mBratetixContent.getMediaContentKey()).toString());
                if (mCallback != null) {
					if( mBratetixContent.isCompleted() )
						mCallback.onComplete(mBratetixContent);
                }
            } catch (NetworkConnectedException e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(mBratetixContent, -4105);
                }
            } catch (WelmelixDownloadException e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(mBratetixContent, -1000);
                }
            }
        }
    };

    /**
     * Forwards storage errors with their code unchanged, so the Callback sees them alongside this
     * class's own negative codes.
     */
    private BratetixStorage.DrmSessionManagerListener mDrmSessionManagerListener = new BratetixStorage.DrmSessionManagerListener() {
        @Override
        public void onError(int error) {
            if (mCallback != null) {
                mCallback.onError(mBratetixContent, error);
            }
        }
    };
}
