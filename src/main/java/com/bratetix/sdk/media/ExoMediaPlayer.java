/*
 * Adapts ExoPlayer to the MediaPlayerBase interface, with a local BratetixMediaServer that
 * supplies playlists, content metadata and bookmarks, and that takes Parcel commands through
 * invoke. Callers set the storage (and, for live, the media info), call initialize to start the
 * server and send device details, set a data source, then call prepareAsync, which posts
 * mPrepareRunnable to build a fresh SimpleExoPlayer and media source for the current URI. Player,
 * media-source, video and text callbacks turn ExoPlayer events into listener callbacks and server
 * state codes, while EventHandler relays messages that the server posts. Between prepare and
 * release, mCurrentTimeSender pushes the adjusted position to the server every 500 ms.
 * getCurrentPosition hides play-section and live offsets from callers.
 */
package com.bratetix.sdk.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import logging.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.bratetix.sdk.media.content.BandwidthItem;
import com.bratetix.sdk.media.content.BratetixBookmark;
import com.bratetix.sdk.media.content.BratetixContent;
import android.os.Parcel;
import com.bratetix.sdk.media.util.Utils;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SeekParameters;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.text.TextOutput;

/**
 * Holds at most one SimpleExoPlayer at a time: prepareAsync_l builds it, and skip or release tears
 * it down. Most members check mExoPlayer for null before using it. Runnables posted to mHandler
 * and ExoPlayer callbacks read and write these fields without locking. The only extra thread
 * started here sends the initial buffering report through invoke.
 */
@TargetApi(18)
class ExoMediaPlayer extends MediaPlayerBase {
    private static final String TAG = "ExoMediaPlayer";

    /**
     * Sub-codes written right after request code 22. Sub-code 1 is followed by the frame and audio
     * file paths, and sub-code 2 by the initial buffering time in seconds as a float.
     */
    private static final int REPORT_CAPTURE_PROCESS_DETECT = 1;
    private static final int REPORT_INITIAL_BUFFERING_TIME = 2;

    private SimpleExoPlayer mExoPlayer;
    private DefaultDataSourceFactory mMediaDataSourceFactory;

    private BratetixMediaServer mBratetixMediaServer;
    /**
     * Delay in milliseconds between runs of mCurrentTimeSender, so the server gets a position
     * about twice a second.
     */
    private final int CHECK_CURRENT_TIME_INTERVAL = 500;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this player. The
     * prepare, live retry, buffering-start and position runnables, and the media source events,
     * all run there.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;

    private Uri mUri;
    private OnPreparedListener mOnPreparedListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnTimedTextDetectListener mOnTimedTextDetectListener;
    /**
     * Receives the messages that BratetixMediaServer posts; initialize hands it to the server. It
     * is null only when neither the current thread's looper nor the main looper exists.
     */
    private EventHandler mEventHandler;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Set by prepareAsync_l and cleared once the first Ready state has loaded content metadata.
     * While it is set, Buffering states are not reported and live errors are not retried.
     */
    private boolean mPreparing;
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    /**
     * Set when playback stalls in the Buffering state and cleared at the next Ready, so each stall
     * gives at most one start/end pair.
     */
    private boolean mIsBuffering;

    /**
     * Duration in milliseconds returned by getDuration. It is fixed at the first Ready: the
     * play-section length when a section end is set, otherwise the player's own duration.
     */
    private int mDuration;
    private int mServerPort;
    private boolean mLooping;
    /**
     * Media content key from setDataSourceByKey; setDataSourceByUrl clears it. In VOD mode a
     * non-null key makes the prepare runnable play mUri as is, without loading a playlist from the
     * server.
     */
    private String mMCK;
    /**
     * Index of the playlist item now playing, paired with mTotalListCount. skip and the Ended
     * handler advance only while mCurIndex + 1 < mTotalListCount; for example, a count of 3 plays
     * indices 0, 1 and 2.
     */
    private int mCurIndex;
    private int mTotalListCount;
    private BratetixStorage mBratetixStorage;
    private BratetixContent mBratetixContent;
    private AudioManager mAudioManager;
    private int mVolumeLevel;

    /**
     * True from seekTo or seekToExact until the seek discontinuity arrives. While it is true,
     * mCurrentTimeSender keeps running but does not send positions.
     */
    private boolean mSeeking;
    private BratetixPlayerBookmarkListener mBratetixPlayerBookmarkListener;

    /**
     * Wall-clock time in milliseconds of the first error in a run of live errors. It is zero when
     * no run is active and is reset to zero at each Ready, which bounds the retry window.
     */
    private long mReceiveErrorTime;

    /**
     * One meter shared by every instance. prepareAsync_l creates it lazily under the class lock,
     * so bandwidth estimates carry over between players and playlist items.
     */
    private static com.google.android.exoplayer2.upstream.DefaultBandwidthMeter sSharedBandwidthMeter;

    /**
     * True until setMediaInfo is called. False selects the live paths in initialize, in prepare,
     * and in the error handling of onPlayerStateChanged.
     */
    private boolean mIsBratetixVod = true;
    private String mMediaInfo;

    /**
     * Taken when prepareAsync_l starts; at the first Ready it is used to compute the initial
     * buffering time.
     */
    private long mConnectRequestTime;

    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector mTrackSelector;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters mTrackSelectorParameters;
    /**
     * In seconds. initialize sends the value the field has at that moment to the server, and live
     * error handling uses it as the length of the retry window.
     */
    private int mNetworkTimeout = 5; //sec

    private WelmelixWVMSDK mWVMAgent;

    private com.google.android.exoplayer2.LoadControl mLoadControl;

    /**
     * Live-only position baseline: the window position at the first Ready, which
     * getCurrentPosition subtracts so live playback is reported from about zero.
     */
    private long mSyncCurrentTime;

    /**
     * Accumulated offset that getCurrentPosition adds to its subtraction each time a live position
     * drops below mSyncCurrentTime.
     */
    private long mRollOverTime;

    /**
     * Video bitrates offered to callers, rebuilt on every tracks change and sorted by the number
     * in each name.
     */
    private List<BandwidthItem> mBandwidthItemList = new LinkedList<BandwidthItem>();
    private com.google.android.exoplayer2.trackselection.TrackSelectionArray mTrackSelections;

    /**
     * True while the track selector may adapt freely. setBandwidth clears it when a known
     * bandwidth name is chosen, and that stops onChangedBandwidth reports from
     * onDownstreamFormatChanged.
     */
    private boolean mAutoTrackSelection = true;
    /**
     * Bitrate of the last downstream video format that matched a bandwidth item. setBandwidth uses
     * it to report the current item when switching back to automatic selection.
     */
    private int mCurrentBitrate;

    /**
     * Main bridge from ExoPlayer state to this class's callbacks. It is registered in
     * prepareAsync_l and removed by skip and release before the player is released.
     */
    private Player.EventListener mPlayerEventListener =
            new Player.EventListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.debug("PlayerEvent", "onLoadingChanged");
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.debug("PlayerEvent", "onPositionDiscontinuity");
                    // 1: discontinuity caused by a seek
                    if (reason == 1) {
                        // After a seek, the server gets the position reached, position reports
                        // start again, and the seek parameters go back to DEFAULT in case
                        // seekToExact set EXACT. Clearing mSeeking here is what lets
                        // mCurrentTimeSender resume sending.
                        mBratetixMediaServer.setSeekedTime(getCurrentPosition());

                        mSeeking = false;
                        startCurrentTimeSender();
                        mExoPlayer.setSeekParameters(SeekParameters.DEFAULT);

                        if (mOnSeekCompleteListener != null) {
                            mOnSeekCompleteListener.onSeekComplete(ExoMediaPlayer.this);
                        }
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Log.debug("PlayerEvent", "onShuffleModeEnabledChanged");
                }

                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                    // Only logs the last window of the timeline; no state is taken from it.
                    if (timeline != null && timeline.getWindowCount() > 0) {
                        Timeline.Window currentWindow = new Timeline.Window();
                        timeline.getWindow(timeline.getWindowCount() - 1, currentWindow);
                        Log.debug("PlayerEvent", String.format("onTimelineChanged isDynamic %b durationUs %d", currentWindow.isDynamic, currentWindow.durationUs));
                    }
                }

                @Override
                public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
                    Log.debug(TAG, "onTracksChanged");
                    // Only the first selected track whose first format is video is used, and every
                    // format in its group is listed, not just the one selected. A format with
                    // height 720 is named "720P"; one with no height and bitrate 2,048,000 is
                    // named 2048000 / 1024 = "2000Kbps".
                    mTrackSelections = trackSelections;
                    mBandwidthItemList.clear();
                    for (int i = 0; i < mTrackSelections.length; i++) {
                        if (mTrackSelections.get(i) == null
                                || !mTrackSelections.get(i).getTrackGroup().getFormat(0).sampleMimeType.startsWith("video")) {
                            continue;
                        }
                        for (int j = 0; j < trackSelections.get(i).getTrackGroup().length; j++) {
                            Format format = trackSelections.get(i).getTrackGroup().getFormat(j);
                            String bandwidthName = format.height > 0 ? format.height + "P" : format.bitrate / 1024 + "Kbps";
                            mBandwidthItemList.add(new BandwidthItem(format.bitrate, bandwidthName));
                        }
                        break;
                    }
                    // Sorts ascending by the digits left in each name, so "480P" (480) comes
                    // before "720P" (720). Mixed names compare raw numbers, so "1080P" (1080)
                    // sorts before "2000Kbps" (2000).
                    Collections.sort(mBandwidthItemList, new Comparator<BandwidthItem>() {
                        @Override
                        public int compare(BandwidthItem item1, BandwidthItem item2) {
                            int value1 = Integer.parseInt(item1.getBandwidthName().replaceAll("[^0-9]", ""));
                            int value2 = Integer.parseInt(item2.getBandwidthName().replaceAll("[^0-9]", ""));
                            if (value1 > value2) {
                                return 1;
                            }
                            if (value1 < value2) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    // The list is offered only when there is a choice, that is, two or more items.
                    if (mOnInfoListener != null && mBandwidthItemList.size() > 1) {
                        mOnInfoListener.onDetectBandwidthList(ExoMediaPlayer.this, mBandwidthItemList);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.debug("PlayerEvent", "onPlayerStateChanged playWhenReady:" + playWhenReady + " playbackState:" + playbackState);

                    // Errors are read from the player on each state change; onPlayerError below
                    // only logs.
                    ExoPlaybackException error = null;
                    if (mExoPlayer != null) {
                        error = mExoPlayer.getPlayerError();
                    }
                    if (error != null) {
                        Log.debug("PlayerEvent", "onPlayerStateChanged >>> Error Type " + error.type + " cause " + error.getCause());

                        // -1000 remains when no rule matches, for example a renderer error of
                        // another kind. A nonzero server error code takes priority over anything
                        // ExoPlayer reports.
                        int errCode = -1000;
                        if (mBratetixMediaServer != null && mBratetixMediaServer.getErrorCode() != 0) {
                            errCode = mBratetixMediaServer.getErrorCode();
                        } else {
                            switch (error.type) {
                                case ExoPlaybackException.TYPE_SOURCE:
                                    if (mBratetixContent != null && mBratetixContent.isLive()) {
                                        errCode = -3012;
                                    } else {
                                        // Any source error on live content maps to -3012. For VOD,
                                        // local file failures map to -8638, HTTP failures to the
                                        // offset response code (a 404 gives -8000 - 404 = -8404),
                                        // and anything else to -1007.
                                        if (error.getCause() instanceof FileDataSource.FileDataSourceException) {
                                            errCode = -8638;
                                        } else if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                                            // The HTTP response code is reported offset by -8000.
                                            errCode = -8000 - ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
                                        } else {
                                            errCode = -1007;
                                        }
                                    }
                                    break;
                                case ExoPlaybackException.TYPE_RENDERER:
                                    // getRendererException is valid only for TYPE_RENDERER errors,
                                    // which the case label and this check guarantee. The DRM and
                                    // crypto tests use getCause instead.
                                    com.google.android.exoplayer2.util.Assertions.checkState(error.type == ExoPlaybackException.TYPE_RENDERER);
                                    Throwable cause = error.getRendererException();
                                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                                        errCode = -1010;
                                    } else if (error.getCause() instanceof DrmSession.DrmSessionException) {
                                        errCode = -7000;
                                    } else if (error.getCause() instanceof MediaCodec.CryptoException) {
                                        errCode = -7001;
                                    }
                                    break;
                            }
                        }

                        // Keeps the time of the first error, so later errors in the same run do
                        // not extend the window.
                        if (mReceiveErrorTime == 0) {
                            mReceiveErrorTime = System.currentTimeMillis();
                        }

                        // During live playback, errors other than the four listed codes are
                        // retried rather than reported while less than mNetworkTimeout seconds
                        // have passed since the first one. With the default of 5, errors at 0 s, 1
                        // s, …, 4.9 s each schedule a re-prepare, and an error at 5.2 s falls
                        // through to be reported.
                        if (!mIsBratetixVod && // Live인 경우.
                                !mPreparing &&
                                errCode != -8643 &&
                                errCode != -8644 &&
                                errCode != -8683 &&
                                errCode != -7000 &&
                                System.currentTimeMillis() - mReceiveErrorTime < mNetworkTimeout * 1000) {
                            mHandler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reads mExoPlayer when the retry runs, one second
                                            // later, so it acts on whichever player exists then.
                                            SimpleExoPlayer player = mExoPlayer;
                                            // re-prepare when failed or idle (state 1)
                                            if (player.getMediaItemCount() > 0 && (player.getPlayerError() != null || player.getPlaybackState() == 1)) {
                                                player.prepare();
                                            }
                                        }
                                    },
                                    1000); //1초뒤에 재 prepare
                            return;
                        }

                        // The server is told state 104 for every error that gets this far, before
                        // any listener runs.
                        mBratetixMediaServer.setState(104);

                        // With an error listener, the three excluded codes are not passed on and
                        // count as processed, so neither callback fires; for other codes the
                        // listener's return value decides whether completion follows. Without an
                        // error listener, completion is always sent.
                        boolean errorProcessed = true;
                        if (mOnErrorListener != null) {
                            if (errCode != -8643 && errCode != -8644 && errCode != -8683)
                                errorProcessed = mOnErrorListener.onError(ExoMediaPlayer.this, 1, errCode);
                        } else {
                            errorProcessed = false;
                        }
                        if (mOnCompletionListener != null && !errorProcessed) {
                            mOnCompletionListener.onCompletion(ExoMediaPlayer.this);
                        }
                        return;
                    }

                    switch (playbackState) {
                        case 2:
                            // Buffering: the player is not able to immediately play from the current position.
                            if (!mPreparing && playWhenReady) {
                                if (!mIsBuffering) {
                                    Log.debug("PlayerEvent", "onBufferingStart.");
                                    mIsBuffering = true;
                                    mHandler.postDelayed(mSendBufferingStart, 500);
                                }
                            }
                            break;
                        case 3:
                            // Ready: the player is able to immediately play from the current position.

                            mReceiveErrorTime = 0;
                            // Any Ready ends a live error run, so a later error starts a fresh
                            // retry window. The first Ready after prepare finishes preparation;
                            // later ones only close a buffering stall.
                            if (mPreparing) {
                                Log.debug("PlayerEvent", "onPrepared.");

                                // Seconds since prepareAsync_l started; for example 2350 ms gives
                                // 2.35. The report is sent on its own thread with a reply parcel
                                // that is never read.
                                final float initBufferTime = (System.currentTimeMillis() - mConnectRequestTime) / 1000.0f;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Parcel request = Parcel.obtain();
                                        Parcel reply = Parcel.obtain();
                                        try {
                                            request.writeInt(22);
                                            request.writeInt(REPORT_INITIAL_BUFFERING_TIME);
                                            request.writeFloat(initBufferTime);
                                            invoke(request, reply);
                                        } finally {
                                            request.recycle();
                                            reply.recycle();
                                        }
                                    }
                                }).start();

                                // Loads content metadata from the server. If none comes back, the
                                // branch exits with mPreparing still true, so onPrepared is not
                                // sent and the next Ready tries again.
                                getBratetixContent_l();
                                if (mBratetixContent == null)
                                    break;

                                mBratetixMediaServer.setState(100);

                                // With a play section of start 10000 and end 70000, mDuration
                                // becomes 60000. Because the start is above zero, seekToExact(0)
                                // adds the start and moves the player to 10000 ms.
                                if (mBratetixContent.getPlaySectionEnd() > 0) {
                                    mDuration = mBratetixContent.getPlaySectionEnd() - mBratetixContent.getPlaySectionStart();
                                    if (mBratetixContent.getPlaySectionStart() > 0) {
                                        seekToExact(0);
                                    }
                                } else {
                                    mDuration = (int) (mExoPlayer.getDuration());
                                }

                                // For live content the current window position becomes the
                                // baseline that getCurrentPosition subtracts, so callers see
                                // positions from about zero.
                                if (mBratetixContent.isLive()) {
                                    mSyncCurrentTime = mExoPlayer.getCurrentPosition();
                                    Timeline timeline = mExoPlayer.getCurrentTimeline();
                                    if (!timeline.isEmpty()) {
                                        mSyncCurrentTime -= timeline.getPeriod(mExoPlayer.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
                                    }
                                }

                                startCurrentTimeSender();

                                if (mOnPreparedListener != null)
                                    mOnPreparedListener.onPrepared(ExoMediaPlayer.this);

                                // Request 11 is sent with no reply after onPrepared has returned.
                                // Only then is mPreparing cleared.
                                Parcel request = Parcel.obtain();
                                try {
                                    request.writeInt(11);
                                    invoke(request, null);
                                } finally {
                                    request.recycle();
                                }
                                mPreparing = false;
                            } else if (mIsBuffering && playWhenReady) {
                                Log.debug("PlayerEvent", "onBufferingEnd.");
                                mIsBuffering = false;
                                mHandler.removeCallbacks(mSendBufferingStart);

                                if (mOnInfoListener != null)
                                    mOnInfoListener.onBufferingEnd(ExoMediaPlayer.this);
                            }
                            break;
                        case 4:
                            // Ended: the player has finished playing the media.
                            if (playWhenReady) {
                                Log.debug("PlayerEvent", String.format("onCompletion.(%d/%d)", mCurIndex, mTotalListCount));
                                if (mLooping) {
                                    seekTo(0);
                                    return;
                                }
                                mBratetixMediaServer.setCurrentTime(getCurrentPosition());

                                if (mCurIndex + 1 < mTotalListCount) {
                                    skip();
                                } else {
                                    if (mOnCompletionListener != null)
                                        mOnCompletionListener.onCompletion(ExoMediaPlayer.this);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.debug("PlayerEvent", "onPlayerError:" + error);
                }

                public void onRepeatModeChanged(int repeatMode) {
                    Log.debug("PlayerEvent", "onRepeatModeChanged");
                }

                @Override
                public void onSeekProcessed() {
                }
            };

    /**
     * Of these callbacks only onDownstreamFormatChanged does any work. prepareAsync_l registers
     * the listener on mHandler for each media source it builds.
     */
    private MediaSourceEventListener mMediaSourceEventListener = new MediaSourceEventListener() {
        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                  LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                    LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                   LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                IOException error, boolean wasCanceled) {

        }

        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                        MediaLoadData mediaLoadData) {

        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                              MediaLoadData mediaLoadData) {
            // Finds the bandwidth item whose bitrate equals the new format's bitrate. Formats
            // matching no item, such as audio loads, change nothing.
            if (mOnInfoListener != null) {
                for (BandwidthItem bandwidthItem : mBandwidthItemList) {
                    if (bandwidthItem.getBandwidth() == mediaLoadData.trackFormat.bitrate) {
                        Log.debug(TAG, String.format(
                                "onDownstreamFormatChanged type %d auto %b reason %d bitrate (%s, %d)",
                                mediaLoadData.dataType, mAutoTrackSelection, mediaLoadData.trackSelectionReason, bandwidthItem.getBandwidthName(), bandwidthItem.getBandwidth()));

                        // The bitrate is recorded even in manual mode, so setBandwidth can report
                        // it when automatic selection returns. Reasons 1 and 3 are ExoPlayer's
                        // initial and adaptive selections, so changes made in manual mode are not
                        // reported.
                        mCurrentBitrate = mediaLoadData.trackFormat.bitrate;
                        // selection reasons 1 and 3 are reported as bandwidth changes
                        if (mAutoTrackSelection &&
                                (mediaLoadData.trackSelectionReason == 1
                                        || mediaLoadData.trackSelectionReason == 3)) {
                            mOnInfoListener.onChangedBandwidth(ExoMediaPlayer.this, bandwidthItem);
                        }
                        return;
                    }
                }
            }
        }
    };

    /**
     * Sets the global Log level to 3, binds EventHandler to the calling thread's looper or the
     * main looper, and installs an adaptive track selector with the default parameters. Exceptions
     * from getting the DRM agent are printed, and mWVMAgent is left unset.
     */
    public ExoMediaPlayer(Context context, VideoWindowImpl videoWindowImpl, int serverPort) {
        super(context);

        Log.logLevel = 3;

        Looper looper = Looper.myLooper();
        if (looper != null)
            mEventHandler = new EventHandler(this, looper);
        else {
            looper = Looper.getMainLooper();
            if (looper != null)
                mEventHandler = new EventHandler(this, looper);
            else
                mEventHandler = null;
        }
        mContext = context;

        mServerPort = serverPort;

        // 1. Create a default TrackSelector
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        mTrackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

        // Copy of the default parameters
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters defaults = com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
        mTrackSelectorParameters = defaults.buildUpon().build();

        mTrackSelector.setParameters(mTrackSelectorParameters);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HDMI_PLUGGED");
        filter.addAction("com.sonyericsson.intent.action.HDMI_EVENT");
        filter.addAction("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED");

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        try {
            mWVMAgent = WelmelixWVMSDKFactory.getInstance(mContext);
        } catch (WelmelixDrmException e) {
            e.printStackTrace();
        } catch (UnAuthorizedDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs server messages on the looper it was built with. Every message is dropped while
     * mExoPlayer is null, both before the first prepare and after release or during skip.
     */
    public class EventHandler extends Handler {
        private ExoMediaPlayer mExoMediaPlayer;

        public EventHandler(ExoMediaPlayer player, Looper looper) {
            super(looper);
            mExoMediaPlayer = player;
        }

        @Override
        public void handleMessage(Message msg) {

            Log.debug(TAG, String.format("handleMessage %d %d %d", msg.what, msg.arg1, msg.arg2));

            if (mExoPlayer == null) {
                Log.warn(TAG, "handleMessage ignore. maybe release player");
                return;
            }

            switch (msg.what) {
                case 100: // error
                    boolean errorProcessed = false;
                    Log.error(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    if (mOnErrorListener != null) {
                        errorProcessed = mOnErrorListener.onError(mExoMediaPlayer, msg.arg1, msg.arg2);
                    }
                    if (mOnCompletionListener != null && !errorProcessed) {
                        mOnCompletionListener.onCompletion(mExoMediaPlayer);
                    }
                    return;
                case 200: // info
                    // Info codes 4, 5 and 6 go only to the bookmark listener and are dropped
                    // without one. Other info codes go to the info listener.
                    if (msg.arg1 == 4
                            || msg.arg1 == 5
                            || msg.arg1 == 6) {
                        if (mBratetixPlayerBookmarkListener != null) {
                            switch (msg.arg1) {
                                case 4:
                                    // A non-negative arg2 fetches the bookmark list from the
                                    // server, and the flag is true only when arg2 is 1. A negative
                                    // arg2 is passed on as the error code.
                                    if (msg.arg2 >= 0)
                                        mBratetixPlayerBookmarkListener.onBookmark(getBratetixBookmark(), msg.arg2 == 1);
                                    else mBratetixPlayerBookmarkListener.onGetBookmarkError(msg.arg2);
                                    break;
                                case 5:
                                    // The low 27 bits carry the bookmark id and bit 27 the flag.
                                    // For example, 0x08000005 gives id 5 with true, and 0x00000005
                                    // gives id 5 with false.
                                    mBratetixPlayerBookmarkListener.onBookmarkUpdated(msg.arg2 & 0x07FFFFFF, ((msg.arg2 & 0x08000000) == 0x08000000));
                                    break;
                                case 6:
                                    mBratetixPlayerBookmarkListener.onBookmarkDeleted(msg.arg2 & 0x07FFFFFF, ((msg.arg2 & 0x08000000) == 0x08000000));
                                    break;
                            }
                        }
                    } else if (mOnInfoListener != null) {
                        switch (msg.arg1) {
                            // Buffering from the server follows the same 500 ms delay as player
                            // stalls, and buffering end cancels a start that has not yet been
                            // sent.
                            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                Log.warn(TAG, "mediaplayer buffering start");
                                mHandler.postDelayed(mSendBufferingStart, 500);
                                break;
                            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                Log.warn(TAG, "mediaplayer buffering end");
                                mHandler.removeCallbacks(mSendBufferingStart);
                                mOnInfoListener.onBufferingEnd(mExoMediaPlayer);
                                break;
                            default:
                                mOnInfoListener.onInfo(mExoMediaPlayer, msg.arg1, msg.arg2);
                                break;
                        }
                    }
                    return;
                case 99: // timed text
                    if (mOnTimedTextListener == null) {
                        return;
                    }
                    // A null object clears the text. A Parcel is decoded by getTextInParcel and
                    // recycled here, so the poster must not use it again.
                    if (msg.obj == null) {
                        mOnTimedTextListener.onTimedText(mExoMediaPlayer, null);
                    } else if (msg.obj instanceof Parcel) {
                        Parcel parcel = (Parcel) msg.obj;
                        String text = getTextInParcel(parcel);
                        parcel.recycle();
                        mOnTimedTextListener.onTimedText(mExoMediaPlayer, text);
                    }
                    return;
                case 6: // timed text detected
                    if (mOnTimedTextDetectListener != null)
                        mOnTimedTextDetectListener.onTimedTextDetect(mExoMediaPlayer, msg.arg1);
                    return;
            }

            Log.error(TAG, "Unknown message type " + msg.what);
        }
    }

    /**
     * Copies the loaded metadata field by field into the caller's object, replacing its subtitle
     * list. It returns false and leaves the object untouched until the first successful metadata
     * load.
     */
    @Override
    public boolean getBratetixContent(BratetixContent bratetixContent) {
        if (mBratetixContent == null)
            return false;

        bratetixContent.setCompany(mBratetixContent.getCompany());
        bratetixContent.setCourse(mBratetixContent.getCourse());
        bratetixContent.setSubCourse(mBratetixContent.getSubCourse());
        bratetixContent.setTeacher(mBratetixContent.getTeachar());
        bratetixContent.setScreenShotPath(mBratetixContent.getScreenShotPath());
        bratetixContent.setThumbnailPath(mBratetixContent.getThumbnailPath());
        bratetixContent.setMediaContentKey(mBratetixContent.getMediaContentKey());
        bratetixContent.setMediaContentKeyMD5(mBratetixContent.getMediaContentKeyMD5());
        bratetixContent.setUploadFileKey(mBratetixContent.getUploadFileKey());
        bratetixContent.setSynopsis(mBratetixContent.getSynopsis());
        bratetixContent.setPlaytime(mBratetixContent.getPlaytime());
        bratetixContent.setDuration(mBratetixContent.getDuration());
        bratetixContent.setDownloadPercent(mBratetixContent.getDownloadPercent());
        bratetixContent.setVmCheck(mBratetixContent.isVmCheck());
        bratetixContent.setMediaUrl(mBratetixContent.getMediaUrl());
        bratetixContent.setPlaySectionStart(mBratetixContent.getPlaySectionStart());
        bratetixContent.setPlaySectionEnd(mBratetixContent.getPlaySectionEnd());
        bratetixContent.setDisablePlayRate(mBratetixContent.getDisablePlayRate());
        bratetixContent.setSeekableEnd(mBratetixContent.getSeekableEnd());
        bratetixContent.setCaptionStyle(mBratetixContent.getCaptionStyle());
        bratetixContent.setForceNScreen(mBratetixContent.getForceNScreen());
        bratetixContent.setMaxPlaybackRate(mBratetixContent.getMaxPlaybackRate());
        bratetixContent.setMute(mBratetixContent.getMute());
        bratetixContent.setDisableTvOut(mBratetixContent.getDisableTvOut());
        bratetixContent.setIntro(mBratetixContent.isIntro());
        bratetixContent.setSeekable(mBratetixContent.getSeekable());
        bratetixContent.setSkipSec(mBratetixContent.getSkipSec());
        bratetixContent.setLive(mBratetixContent.isLive());
        bratetixContent.setVr(mBratetixContent.isVr());
        bratetixContent.setHasWaterMark(mBratetixContent.getHasWaterMark());
        bratetixContent.setThumbnailEnable(mBratetixContent.isThumbnailEnable());
        // Stores the inverse of isThumbnailDownloadSync as the thread flag.
        bratetixContent.setThumbnailThread(!mBratetixContent.isThumbnailDownloadSync());
        bratetixContent.setVideoWaterMarkCode(mBratetixContent.getVideoWaterMarkCode());
        bratetixContent.setVideoWaterMarkAlpha(mBratetixContent.getVideoWaterMarkAlpha());
        bratetixContent.setVideoWaterMarkFontSize(mBratetixContent.getVideoWaterMarkFontSize());
        bratetixContent.setVideoWaterMarkFontColor(mBratetixContent.getVideoWaterMarkFontColor());
        bratetixContent.setVideoWaterMarkShowTime(mBratetixContent.getVideoWaterMarkShowTime());
        bratetixContent.setVideoWaterMarkHideTime(mBratetixContent.getVideoWaterMarkHideTime());
        bratetixContent.setVideoWaterMarkSpace(mBratetixContent.getVideoWaterMarkSpace());
        bratetixContent.setVideoWaterMarkRandom(mBratetixContent.isVideoWaterMarkRandom());
        bratetixContent.setSkinString(mBratetixContent.getSkinString());

        bratetixContent.getSubtitleInfo().clear();
        for (BratetixContent.SubtitleInfo info : mBratetixContent.getSubtitleInfo()) {
            bratetixContent.addSubtitleInfo(info.name, info.url, info.languageCode);
        }

        return true;
    }

    /**
     * Creates and starts a new server on each call. It then sends, in order: request 9 with three
     * player id strings, 8 with the storage path, 19 with the user agent and a tablet flag, and 18
     * with sub-key 3 and mNetworkTimeout. setMediaInfo must come first, because the live/VOD
     * choice is fixed here.
     */
    @Override
    public void initialize() {

        mBratetixMediaServer = new BratetixMediaServer(mContext, mEventHandler, mServerPort);
        mBratetixMediaServer.start(mIsBratetixVod);

        // setBratetixStorage must be called before initialize, because the storage is read here with
        // no null check.
        mBratetixMediaServer.setStorageManager(mBratetixStorage.getNativeInstance());

        // For live content the server gets the media info and metadata is loaded now, before any
        // prepare.
        if (!mIsBratetixVod) {
            //Live

            if (mMediaInfo != null) {
                mBratetixMediaServer.setMediaInfo(mMediaInfo);
                getBratetixContent_l();
            }
        }

        // One request parcel is reused: each command rewinds it to position 0 before writing.
        // invoke catches its own failures, so the catch here only sees exceptions from the Utils
        // calls or Parcel writes, and those skip the remaining commands.
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.setDataPosition(0);
            request.writeInt(9);
            request.writeString(Utils.getPlayerId(mContext));
            request.writeString(Utils.getPlayerIdMd5(mContext));
            request.writeString(Utils.getPlayerIdSha1(mContext));
            invoke(request, reply);

            String storagePath = Utils.getStoragePath(mContext);

            request.setDataPosition(0);
            request.writeInt(8);
            request.writeString(storagePath);
            invoke(request, reply);

            request.setDataPosition(0);
            request.writeInt(19);
            request.writeString(mUserAgent);
            request.writeInt(Utils.isTablet(mContext) ? 1 : 0);
            invoke(request, reply);

            request.setDataPosition(0);
            request.writeInt(18);
            request.writeInt(3); // network timeout
            request.writeInt(mNetworkTimeout);
            invoke(request, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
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
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    @Override
    public void setOnTimedTextDetectListener(OnTimedTextDetectListener listener) {
        mOnTimedTextDetectListener = listener;
    }

    /**
     * setDisplay and setSurface exclude each other: each clears the other's field, so the last
     * call wins. The stored value is attached again when prepareAsync_l builds a new player.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        Log.debug(TAG, "setDisplay");
        mSurface = null;
        mSurfaceHolder = sh;
        if (mExoPlayer != null)
            mExoPlayer.setVideoSurfaceHolder(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        mSurfaceHolder = null;
        if (mExoPlayer != null)
            mExoPlayer.setVideoSurface(surface);
    }

    /**
     * Forwarded to the server as request 4 with the index and no reply; the ExoPlayer track
     * selector is not changed here.
     */
    @Override
    public void selectTrack(int index) throws IllegalStateException {
        Log.debug(TAG, "selectTrack:" + index);

        Parcel request = Parcel.obtain();
        try {
            request.writeInt(4);
            request.writeInt(index);
            invoke(request, null);
        } finally {
            request.recycle();
        }
    }

    /**
     * Forwarded as request 5 with the index and no reply, mirroring selectTrack.
     */
    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        Log.debug(TAG, "deselectTrack:" + index);

        Parcel request = Parcel.obtain();
        try {
            request.writeInt(5);
            request.writeInt(index);
            invoke(request, null);
        } finally {
            request.recycle();
        }
    }

    /**
     * Only logs; rendering is not switched.
     */
    @Override
    public void setVideoRending(boolean enable) {
        Log.debug(TAG, "setVideoRending");
    }

    /**
     * Read when playback ends and when a play section ends, to choose seeking back to 0 over
     * advancing.
     */
    @Override
    public void setLooping(boolean looping) {
        Log.debug(TAG, "setLooping:" + looping);
        mLooping = looping;
    }

    /**
     * Only stored; neither the player nor AudioManager is changed here.
     */
    @Override
    public void setVolumeLevel(int level) {
        Log.debug(TAG, "setVolumeLevel:" + level);
        mVolumeLevel = level;
    }

    @Override
    public void setAudioDelay(int delayMs) {
        // ExoPlayer 2.14 neither exposes the player's renderers nor has a renderer message for an
        // audio delay, so the delay is not applied.
        Log.debug(TAG, "setAudioDelay:" + delayMs + " not supported");
    }

    /**
     * Looks up the bitrate for a name, ignoring case. A known name caps the maximum video bitrate
     * at that value, for example "720P" at 2,500,000 gives a cap of 2,500,000. An unknown name
     * gives 0, which turns automatic selection back on, reports the item matching mCurrentBitrate,
     * and lifts the cap to Integer.MAX_VALUE.
     */
    @Override
    public void setBandwidth(String bandwidthName) {
        Log.debug(TAG, "setBandwidth " + bandwidthName);
        int bandwidth = 0;
        for (BandwidthItem item : mBandwidthItemList) {
            if (item.getBandwidthName().equalsIgnoreCase(bandwidthName)) {
                bandwidth = item.getBandwidth();
                break;
            }
        }

        // an unknown name switches back to automatic selection
        mAutoTrackSelection = bandwidth == 0;
        if (mAutoTrackSelection && mOnInfoListener != null) {
            for (BandwidthItem item : mBandwidthItemList) {
                if (item.getBandwidth() == mCurrentBitrate) {
                    mOnInfoListener.onChangedBandwidth(this, item);
                    break;
                }
            }
        }

        // The cap is applied only if some selected track's first format is video. The loop returns
        // after the first such track.
        for (int i = 0; i < mTrackSelections.length; i++) {
            if (mTrackSelections.get(i).getTrackGroup().getFormat(0).sampleMimeType.startsWith("video")) {
                mTrackSelector.setParameters(mTrackSelector.buildUponParameters().setMaxVideoBitrate(bandwidth == 0 ? Integer.MAX_VALUE : bandwidth));
                return;
            }
        }
    }

    /**
     * Mutes or unmutes the system music stream through AudioManager rather than the player's own
     * volume. API 23 and later use adjustStreamVolume; older versions use setStreamMute.
     */
    @Override
    public void setMute(boolean mute) {
        Log.debug(TAG, "setMute:" + mute);
        if (mute) {
            if (Build.VERSION.SDK_INT >= 23) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            } else {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            } else {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        }
    }

    /**
     * Returns at once. The work runs later on mHandler's thread, and release removes the post if
     * it has not yet run.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        Log.debug(TAG, "prepareAsync:" + mUri);
        mHandler.post(mPrepareRunnable);
    }

    /**
     * Chooses the first URI to play. Live content is one item at index 0. VOD with a content key
     * plays mUri as set by setDataSourceByKey. Otherwise the server loads a playlist from mUri,
     * and the URI is replaced by the local server's address for item 0. Without a server, nothing
     * happens.
     */
    private Runnable mPrepareRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsBratetixVod) {
                mTotalListCount = 1;
                mCurIndex = 0;
            } else {
                if (mMCK != null) {
                    // Bratetix Content
                    prepareAsync_l();
                    return;
                } else if (mBratetixMediaServer == null)
                    return;

                // A count of zero or less is also the error code: it is passed to onError as the
                // extra value and prepare stops.
                mTotalListCount = mBratetixMediaServer.loadPlayList(mUri.toString());
                if (mTotalListCount <= 0) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(ExoMediaPlayer.this, 1, mTotalListCount);
                    }
                    return;
                }
                mCurIndex = 0;
                mUri = Uri.parse(String.format("http://127.0.0.1:%d/%d?type=%d", mServerPort, mCurIndex, 1));
            }

            prepareAsync_l();
        }
    };

    /**
     * Builds a new SimpleExoPlayer, media source, load control and optional DRM session manager
     * for mUri, then starts preparing. A null mUri does nothing. The new player replaces
     * mExoPlayer; skip releases the previous one before calling here.
     */
    private void prepareAsync_l() {
        if (mUri == null)
            return;

        mPreparing = true;
        mConnectRequestTime = System.currentTimeMillis();

        com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager = null;

        String mediaContentProviderKey = null;

        String licenseUrl = null;
        String customDataValue = null;
        String mediaFileKey = "";

        // For live content with a content key, the matching downloaded item must be complete and
        // not expired. Otherwise onError gets -8645 or -7000 and no player is built.
        if (!mIsBratetixVod) {
            // live
            if (mMCK != null) {
                List<BratetixContent> contentList = mBratetixStorage.getDownloadContentList();
                for (BratetixContent content : contentList) {
                    if (content.getMediaContentKey().equals(mMCK)) {
                        if (!content.isCompleted()) {
                            Log.error(TAG, "Download Not Complete.");
                            if (mOnErrorListener != null) {
                                mOnErrorListener.onError(ExoMediaPlayer.this, 1, -8645);
                            }
                            return;
                        }
                        if (content.isContentExpirated()) {
                            Log.error(TAG, "Content Expired.");
                            if (mOnErrorListener != null) {
                                mOnErrorListener.onError(ExoMediaPlayer.this, 1, -7000);
                            }
                            return;
                        }
                    }
                }
            }

            // Reads result.common.env.content_provider_key, plus from result.items[mCurIndex] the
            // DRM license URL, the custom header value and attr.upload_file_key. A missing key
            // throws, the error is printed, and the fields not yet read keep their defaults;
            // mediaFileKey stays "", for example.
            try {
                JSONObject jsonObject = new JSONObject(mMediaInfo);
                JSONObject commonObject = jsonObject.getJSONObject("result").getJSONObject("common");
                JSONObject itemObject = jsonObject.getJSONObject("result").getJSONArray("items").getJSONObject(mCurIndex);

                mediaContentProviderKey = commonObject.getJSONObject("env").getString("content_provider_key");
                if (itemObject.has("drm")) {
                    JSONObject drmObject = itemObject.getJSONObject("drm");
                    if (drmObject.has("license_url")) {
                        licenseUrl = drmObject.getString("license_url");
                        // the custom header must carry a key, only its value is used
                        drmObject.getJSONObject("custom_header").getString("key");
                        customDataValue = drmObject.getJSONObject("custom_header").getString("value");
                    }
                }
                mediaFileKey = itemObject.getJSONObject("attr").getString("upload_file_key");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // A DRM session manager is created only when a license URL was found. Otherwise the
            // media source gets null and protected content cannot be decrypted.
            if (licenseUrl != null)
                drmSessionManager = mWVMAgent.createDrmSessionManagerByToken(com.google.android.exoplayer2.C.WIDEVINE_UUID, licenseUrl, mUri, "", mediaFileKey, customDataValue, false);
        } catch (WelmelixDrmException e) {
            e.printStackTrace();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(ExoMediaPlayer.this, 1, -1015);
            }
            Log.error(TAG, "DRM Error.");
            return;
        }

        // Example: user agent "App", no provider key, on a phone gives "App/- kp-mobile/-". The
        // data source factory is built before buildMediaSource, which depends on it.
        String userAgent = String.format("%s/%s %s/-", mUserAgent, mediaContentProviderKey == null ? "-" : mediaContentProviderKey, (Utils.isTablet(mContext)) ? "kp-tablet" : "kp-mobile");
        mMediaDataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent);
        Log.debug(TAG, "User-Agent: " + userAgent);

        com.google.android.exoplayer2.DefaultRenderersFactory renderersFactory =
                new com.google.android.exoplayer2.DefaultRenderersFactory(mContext, 1);

        // An empty override extension makes buildMediaSource choose the source type from the URI
        // path.
        MediaSource mediaSource = buildMediaSource(mUri, "", drmSessionManager);
        mediaSource.addEventListener(this.mHandler, mMediaSourceEventListener);

        // Get Buffer Parameter (the builder checks their order)
        com.google.android.exoplayer2.upstream.DefaultAllocator allocator = new com.google.android.exoplayer2.upstream.DefaultAllocator(true, 65536);

        // Buffers 6000 ms at least and 12000 ms at most. Playback starts once 2500 ms are
        // buffered, or 5000 ms after a rebuffer. There is no byte target (-1), time wins over size
        // thresholds, and no back buffer is kept. The allocator hands out 64 KiB segments and is
        // trimmed on reset.
        mLoadControl =
                new com.google.android.exoplayer2.DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(6000, 12000, 2500, 5000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(0, false).build();

        Context nContext = mContext;

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector1 = mTrackSelector;
        int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
        Looper looper = Looper.myLooper();
        Looper myLooper1 = looper != null ? looper : Looper.getMainLooper();
        com.google.android.exoplayer2.analytics.AnalyticsCollector analyticsCollector = new com.google.android.exoplayer2.analytics.AnalyticsCollector(com.google.android.exoplayer2.util.Clock.DEFAULT);
        com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter;
        // one bandwidth meter is shared by all players
        synchronized (ExoMediaPlayer.class) {
            if (sSharedBandwidthMeter == null) {
                com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder builder = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(nContext);
                sSharedBandwidthMeter = builder.setResetOnNetworkTypeChange(false).build();
            }
            bandwidthMeter = sSharedBandwidthMeter;
        }
        // The player's callbacks run on the current thread's looper, or on the main looper when
        // the thread has none. The track selector is kept across players, so a bitrate cap from
        // setBandwidth carries over to the next item.
        mExoPlayer = new SimpleExoPlayer.Builder(nContext, renderersFactory)
                .setTrackSelector(trackSelector1)
                .setLoadControl(mLoadControl)
                .setBandwidthMeter(bandwidthMeter)
                .setAnalyticsCollector(analyticsCollector)
                .setLooper(myLooper1)
                .build();

        // Attaches whichever output setDisplay or setSurface stored last, because the player did
        // not exist when they were called.
        if (mSurfaceHolder != null)
            mExoPlayer.setVideoSurfaceHolder(mSurfaceHolder);
        else if (mSurface != null)
            mExoPlayer.setVideoSurface(mSurface);

        mExoPlayer.addListener(mPlayerEventListener);
        mExoPlayer.addVideoListener(mVideoListener);
        // Cues the player already holds are delivered before the text output is registered, so
        // none are missed.
        if (!mExoPlayer.getCurrentCues().isEmpty()) {
            mTextOutputListener.onCues(mExoPlayer.getCurrentCues());
        }
        mExoPlayer.addTextOutput(mTextOutputListener);

        // Prepares with position and state reset, so each item starts from its beginning.
        mExoPlayer.prepare(mediaSource, true, true);

        Log.debug(TAG, "prepareAsync_l success.");
    }

    /**
     * Picks a media source type from the URI's last path segment, or from the override extension
     * when one is given. For example, "live.m3u8" gives HLS, "video.ISML" lowered to "video.isml"
     * gives SmoothStreaming, and "0" gives progressive. Every source uses mMediaDataSourceFactory
     * and the DRM session manager passed in, which may be null.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension, com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager) {
        String lastPathSegment = (!TextUtils.isEmpty(overrideExtension))
                ? ("." + overrideExtension)
                : uri.getLastPathSegment();

        lastPathSegment = com.google.common.base.Ascii.toLowerCase(lastPathSegment);
        // 0: DASH, 1: SmoothStreaming, 2: HLS, 3: other
        int type = lastPathSegment.endsWith(".mpd") ? 0
                : lastPathSegment.endsWith(".m3u8") ? 2
                : lastPathSegment.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?") ? 1
                : 3;

        switch (type) {
            case 1:
                // SmoothStreaming uses a 30 s live presentation delay.
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(mMediaDataSourceFactory),
                        mMediaDataSourceFactory)
                        .setManifestParser(new SsManifestParser())
                        .setCompositeSequenceableLoaderFactory(new com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory())
                        .setLoadErrorHandlingPolicy(new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy())
                        .setLivePresentationDelayMs(30000L)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case 0:
                // DASH uses a 30 s live presentation delay; false means a delay given in the
                // manifest takes precedence.
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(mMediaDataSourceFactory),
                        mMediaDataSourceFactory)
                        .setManifestParser(new com.google.android.exoplayer2.source.dash.manifest.DashManifestParser())
                        .setCompositeSequenceableLoaderFactory(new com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory())
                        .setLoadErrorHandlingPolicy(new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy())
                        .setLivePresentationDelayMs(30000L, false)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case 2: {
                com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory hlsDataSourceFactory = new com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory(mMediaDataSourceFactory);
                com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy =
                        new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
                // Chunkless preparation is off, so HLS loads media chunks to learn the track
                // formats.
                return new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(hlsDataSourceFactory)
                        .setExtractorFactory(HlsExtractorFactory.DEFAULT)
                        .setCompositeSequenceableLoaderFactory(new com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory())
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .setPlaylistParserFactory(new com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory())
                        .setAllowChunklessPreparation(/* allowChunklessPreparation= */ false)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            }
            case 3:
                // Progressive loading checks whether to keep loading every 1 MiB (1048576 bytes),
                // with no custom cache key.
                return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                        mMediaDataSourceFactory,
                        new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
                        .setLoadErrorHandlingPolicy(new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy())
                        .setCustomCacheKey(/* customCacheKey= */ null)
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Updated by onVideoSizeChanged; 0 until the first size arrives.
     */
    @Override
    public int getVideoWidth() {
        Log.debug(TAG, "getVideoWidth:" + mVideoWidth);
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        Log.debug(TAG, "getVideoHeight:" + mVideoHeight);
        return mVideoHeight;
    }

    /**
     * Sets the URI and clears any content key, so a VOD prepare loads a playlist from this URL;
     * the user agent argument is not used.
     */
    @Override
    public void setDataSourceByUrl(String url, String userAgent) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        Log.debug(TAG, "setDataSourceByUrl:" + url);
        mUri = Uri.parse(url);
        mMCK = null;
    }

    @Override
    public void setDataSourceByKey(String mck, String userAgent)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        Log.debug(TAG, "setDataSourceByKey:" + mck);

        mMCK = mck;
        int nIndex = -1;
        ArrayList<BratetixContent> list = mBratetixStorage.getDownloadContentList();
        BratetixContent bratetixContent = null;
        for (BratetixContent content : list) {
            if (content.getMediaContentKey().equals(mck)) {
                nIndex = content.getUriIndex();
                bratetixContent = content;
                Log.debug(TAG, "setDataSourceByKey : " + content.toString());
                break;
            }
        }

        try {
            // Content type 1 is served through the local server by its index; other content plays
            // from its local media URL. If the key is not in the download list, bratetixContent is
            // null and the exception is only printed, so mUri keeps its earlier value.
            if (bratetixContent.getContentType() == BratetixContent.BRATETIX_CONTENT) {
                mUri = Uri.parse(String.format("http://127.0.0.1:%d/%d?type=%d", mServerPort, nIndex, 2));
            } else {
                mUri = Uri.parse(bratetixContent.getLocalMediaUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.clear();
    }

    /**
     * Returns milliseconds relative to what the caller sees as the media start, clamped to at
     * least 0. Before prepare it returns 0.
     */
    @Override
    public int getCurrentPosition() {

        if (mExoPlayer == null)
            return 0;

        long supposedPosition = mExoPlayer.getCurrentPosition();
        if (mBratetixContent != null) {
            if (mBratetixContent.isLive()) {
                Timeline timeline = mExoPlayer.getCurrentTimeline();
                if (!timeline.isEmpty()) {
                    int windowIndex = mExoPlayer.getCurrentPeriodIndex();
                    Timeline.Period period = new Timeline.Period();
                    supposedPosition -= timeline.getPeriod(windowIndex, period).getPositionInWindowMs();
                }
                // When the live position drops below the baseline, the gap to Long.MAX_VALUE is
                // added to mRollOverTime and the baseline resets to 0. The position is then
                // reduced by both, and the max below clamps the result.
                if (supposedPosition < mSyncCurrentTime) {
                    mRollOverTime += (Long.MAX_VALUE - mSyncCurrentTime);
                    mSyncCurrentTime = 0;
                }
                supposedPosition -= (mSyncCurrentTime + mRollOverTime);
            } else {
                // With a play section of start 10000, a player position of 25000 is reported as
                // 15000.
                if (mBratetixContent.getPlaySectionEnd() > 0)
                    supposedPosition -= mBratetixContent.getPlaySectionStart();
            }
        }

        long newPosition = Math.max(0, supposedPosition);
        Log.debug(TAG, String.format("getCurrentPosition %d --> %d", mExoPlayer.getCurrentPosition(), newPosition));
        return (int) newPosition;
    }

    @Override
    public int getDuration() {
        Log.debug(TAG, "getDuration:" + mDuration);
        return mDuration;
    }

    /**
     * The buffered position in milliseconds, cast to int. Unlike getCurrentPosition, no section or
     * live offset is applied.
     */
    @Override
    public int getCachedDuration() {
        Log.debug(TAG, "getCachedDuration:" + mExoPlayer.getBufferedPosition());
        return (int) mExoPlayer.getBufferedPosition();
    }

    /**
     * Sends request 22 with sub-code 1 and both file paths; the reply is not read.
     */
    @Override
    public void reportCaptureProcess(String frameFilePath, String audioFilePath) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(22);
            request.writeInt(REPORT_CAPTURE_PROCESS_DETECT);
            request.writeString(frameFilePath);
            request.writeString(audioFilePath);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * The id is divided by 1000 before sending; for example 15000 becomes 15, and 1999 becomes 1
     * by integer division.
     */
    @Override
    public void updateBratetixBookmark(int bookmarkId, String label) throws IllegalStateException {
        Log.debug(TAG, "updateBookmarkInfo");

        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(13);
            request.writeInt(bookmarkId / 1000);
            request.writeString(label);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Same id conversion as updateBratetixBookmark, sent as request 14.
     */
    @Override
    public void deleteBratetixBookmark(int bookmarkId) throws IllegalStateException {
        Log.debug(TAG, "deleteBratetixBookmark:" + bookmarkId);
        Log.debug(TAG, "deleteBookmarkInfo");
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(14);
            request.writeInt(bookmarkId / 1000);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns 0 before initialize and after release, when there is no server.
     */
    @Override
    public int getPlayAt() {
        if (mBratetixMediaServer == null)
            return 0;
        Log.debug(TAG, "getPlayAt:" + mBratetixMediaServer.getPlayAt());
        return mBratetixMediaServer.getPlayAt();
    }

    /**
     * First cancels a pending prepare and the position loop so neither touches a released player,
     * then releases the player and stops the server. Clearing mExoPlayer also makes EventHandler
     * drop any messages still queued. The listener fields and mUri are cleared.
     */
    @Override
    public void release() {
        Log.debug(TAG, "release");
        mHandler.removeCallbacks(mPrepareRunnable);
        stopCurrentTimeSender();
        if (mExoPlayer != null) {
            mExoPlayer.removeListener(mPlayerEventListener);
            mExoPlayer.removeVideoListener(mVideoListener);
            mExoPlayer.release();
            mExoPlayer = null;
        }
        if (mBratetixMediaServer != null) {
            mBratetixMediaServer.stop();
            mBratetixMediaServer = null;
        }

        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnTimedTextListener = null;
        mUri = null;
    }

    @Override
    public void releaseWhenFinishing() {
        Log.debug(TAG, "releaseWhenFinishing");
        release();
    }

    /**
     * Reflects playWhenReady, so it is true while buffering or before Ready once start has been
     * called.
     */
    @Override
    public boolean isPlaying() {
        if (mExoPlayer == null)
            return false;
        Log.debug(TAG, "isPlaying:" + mExoPlayer.getPlayWhenReady());
        return mExoPlayer.getPlayWhenReady();
    }

    /**
     * Marks the screen to stay on, sets playWhenReady and tells the server state 101. Before
     * prepare, only the screen flag and server state change.
     */
    @Override
    public void start() throws IllegalStateException {
        Log.debug(TAG, "start");
        stayAwake(true);
        if (mExoPlayer != null)
            mExoPlayer.setPlayWhenReady(true);
        if (mBratetixMediaServer != null)
            mBratetixMediaServer.setState(101);
    }

    /**
     * Mirrors start with playWhenReady off and server state 102.
     */
    @Override
    public void pause() throws IllegalStateException {
        Log.debug(TAG, "pause");
        stayAwake(false);
        if (mExoPlayer != null)
            mExoPlayer.setPlayWhenReady(false);
        if (mBratetixMediaServer != null)
            mBratetixMediaServer.setState(102);
    }

    /**
     * Stops the player without resetting it and tells the server state 103; the player is not
     * released.
     */
    @Override
    public void stop() throws IllegalStateException {
        Log.debug(TAG, "stop");
        stayAwake(false);
        if (mExoPlayer != null)
            mExoPlayer.stop(false);
        if (mBratetixMediaServer != null)
            mBratetixMediaServer.setState(103);
    }

    /**
     * Does nothing on the last item. Otherwise it releases the current player after detaching its
     * listeners, tells the server state 103, then prepares the next index's local server URL with
     * type 1.
     */
    @Override
    public void skip() {
        Log.debug(TAG, "skip");
        if (mCurIndex + 1 < mTotalListCount) {
            if (mExoPlayer != null) {
                stopCurrentTimeSender();
                mExoPlayer.removeListener(mPlayerEventListener);
                mExoPlayer.removeVideoListener(mVideoListener);
                mExoPlayer.release();
                mExoPlayer = null;
                mBratetixMediaServer.setState(103);
            }
            mCurIndex++;
            mUri =
                    Uri.parse(String.format("http://127.0.0.1:%d/%d?type=%d", mServerPort, mCurIndex, 1));
            prepareAsync_l();
        }
    }

    /**
     * Converts a caller position to a player position by adding the play-section start, after
     * first sending the server the position before the seek. Position reports pause until the seek
     * discontinuity arrives.
     */
    @Override
    public void seekTo(int position) throws IllegalStateException {
        Log.debug(TAG, "seekTo:" + position);
        if (mExoPlayer != null) {
            mSeeking = true;
            mBratetixMediaServer.setCurrentTime(getCurrentPosition());
            stopCurrentTimeSender();
            if (mBratetixContent.getPlaySectionEnd() > 0) {
                position += mBratetixContent.getPlaySectionStart();
            }
            mExoPlayer.setSeekParameters(SeekParameters.DEFAULT);

            mExoPlayer.seekTo(mExoPlayer.getCurrentWindowIndex(), position);
        }
    }

    /**
     * Same as seekTo, but passes SeekParameters.EXACT; the seek discontinuity handler sets DEFAULT
     * again afterwards.
     */
    @Override
    public void seekToExact(int position) throws IllegalStateException {
        Log.debug(TAG, "seekToExact:" + position);
        if (mExoPlayer != null) {
            mSeeking = true;
            mBratetixMediaServer.setCurrentTime(getCurrentPosition());
            stopCurrentTimeSender();
            if (mBratetixContent.getPlaySectionEnd() > 0) {
                position += mBratetixContent.getPlaySectionStart();
            }
            mExoPlayer.setSeekParameters(SeekParameters.EXACT);
            mExoPlayer.seekTo(mExoPlayer.getCurrentWindowIndex(), position);
        }
    }

    /**
     * After initialize has run, changing this affects only the live retry window, because the
     * server was sent the old value.
     */
    @Override
    public boolean setNetworkTimeout(int timeout) {
        Log.debug(TAG, "setNetworkTimeout");
        mNetworkTimeout = timeout;
        return true;
    }

    /**
     * Has no effect and always returns false.
     */
    @Override
    public boolean setBufferingRatio(int ratio) {
        Log.debug(TAG, "setBufferingRatio");
        return false;
    }

    /**
     * Changes speed only; pitch stays 1.0. For example 1.5 plays one and a half times as fast.
     */
    @Override
    public boolean setPlayingRate(float rate) throws IllegalStateException {
        PlaybackParameters playbackParameters = new PlaybackParameters(rate, 1.0f);
        mExoPlayer.setPlaybackParameters(playbackParameters);
        return true;
    }

    /**
     * Takes effect only through a SurfaceHolder; a Surface set with setSurface cannot keep the
     * screen on.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.warn(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setBratetixStorage(BratetixStorage bratetixStorage) {
        mBratetixStorage = bratetixStorage;
    }

    /**
     * Detaches the video output from the player.
     */
    @Override
    public void destroyDisplay() {
        Log.debug(TAG, "destroyDisplay");
        mExoPlayer.setVideoSurface(null);
    }

    /**
     * Sends request 26 with 1 or 0; the reply is not read.
     */
    @Override
    public void setNotifyLastReport(boolean enable) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(26);
            if (enable)
                request.writeInt(1);
            else
                request.writeInt(0);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Sends request 25 with 1 or 0; the reply is not read.
     */
    @Override
    public void setLmsOffDownloadContent(boolean lms_off) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(25);
            if (lms_off)
                request.writeInt(1);
            else
                request.writeInt(0);
            invoke(request, reply);
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * The argument is not used; this returns the server's last error string, or an empty string
     * without a server.
     */
    @Override
    public String getErrorString(int error) {
        String errorString = "";
        if (mBratetixMediaServer != null) {
            errorString = mBratetixMediaServer.getErrorString();
        }
        Log.debug(TAG, "getErrorString:" + errorString);
        return errorString;
    }

    @Override
    public int getPlayerType() {
        return 3;
    }

    @Override
    public String getPlayerName() {
        return "ExoMediaPlayer";
    }

    /**
     * Always returns null; track information is not offered by this player.
     */
    @Override
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        Log.debug(TAG, "getTrackInfo");
        return null;
    }

    /**
     * Sends request 2 with the path to the server, with no reply; the player's own sources are not
     * changed.
     */
    @Override
    public void addTimedTextSource(String path) throws IOException, IllegalArgumentException, IllegalStateException, RuntimeException {
        Log.debug(TAG, "addTimedTextSource");
        Parcel request = Parcel.obtain();
        try {
            request.writeInt(2);
            request.writeString(path);
            invoke(request, null);
        } finally {
            request.recycle();
        }
    }

    /**
     * The context is not used; the URI is forwarded as a string.
     */
    @Override
    public void addTimedTextSource(Context context, Uri uri) throws IOException, IllegalArgumentException, IllegalStateException {
        Log.debug(TAG, "addTimedTextSource");
        addTimedTextSource(uri.toString());
    }

    /**
     * Returns the codecs string of the current video format, or "No Video" when there is none.
     */
    @Override
    public String getVideoCodecName() {
        Log.debug(TAG, "getVideoCodecName");
        Format format = mExoPlayer.getVideoFormat();
        if (format == null) {
            return "No Video";
        } else {
            return format.codecs;
        }
    }

    @Override
    public void setBratetixPlayerBookmarkListener(BratetixPlayerBookmarkListener listener) {
        mBratetixPlayerBookmarkListener = listener;
    }

    /**
     * The screen stays on only when both the caller's setting and the playing state (set by start,
     * cleared by pause and stop) are true.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    private void stayAwake(boolean awake) {
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    @Override
    public boolean isLooping() {
        Log.debug(TAG, "isLooping:" + mLooping);
        return mLooping;
    }

    /**
     * Rewinds the request before the server reads it and the reply after it is written, so callers
     * read from the start. A nonzero return code is turned into an exception that is caught and
     * printed with the rest, so callers cannot tell failure from success.
     */
    public void invoke(Parcel request, Parcel reply) {
        try {
            request.setDataPosition(0);
            int retCode = mBratetixMediaServer.invoke(request, reply);
            if (reply != null) {
                reply.setDataPosition(0);
            }
            if (retCode != 0) {
                throw new RuntimeException("failure code: " + retCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing before posting keeps a single chain of position reports even when it is started
     * twice.
     */
    private void startCurrentTimeSender() {
        Log.debug(TAG, "startCurrentTimeSender");
        mHandler.removeCallbacks(mCurrentTimeSender);
        mHandler.post(mCurrentTimeSender);
    }

    /**
     * Switches to live mode and stores the JSON read by initialize and prepareAsync_l. It must be
     * called before initialize.
     */
    public void setMediaInfo(String mediaInfo) {
        mIsBratetixVod = false;
        mMediaInfo = mediaInfo;
    }

    /**
     * Stops the chain at its next run; the current run, if any, is not interrupted.
     */
    private void stopCurrentTimeSender() {
        Log.debug(TAG, "stopCurrentTimeSender");
        mHandler.removeCallbacks(mCurrentTimeSender);
    }

    @Override
    public String getVersion() {
        return "2020.12.09_r1";
    }

    @Override
    public boolean supportPlaybackrateControl() {
        return true;
    }

    /**
     * Each run either ends the play section or sends the current position (unless a seek is in
     * progress) and schedules itself 500 ms later. With a section of 10000 to 70000, a reported
     * position above 60000 ends it: looping seeks back to 0, and otherwise the next item is
     * prepared or playback stops with completion. In all three cases the chain is not rescheduled
     * here.
     */
    private Runnable mCurrentTimeSender = new Runnable() {
        @Override
        public void run() {
            int currentPosition = getCurrentPosition();
            if (mBratetixContent.getPlaySectionEnd() > 0
                    && currentPosition > (mBratetixContent.getPlaySectionEnd() - mBratetixContent.getPlaySectionStart())) {
                if (mLooping) {
                    mBratetixMediaServer.setCurrentTime(currentPosition);
                    seekTo(0);
                } else {
                    if (mCurIndex + 1 < mTotalListCount) {
                        skip();
                    } else {
                        mExoPlayer.setPlayWhenReady(false);
                        if (mOnCompletionListener != null)
                            mOnCompletionListener.onCompletion(ExoMediaPlayer.this);
                    }
                }
                return;
            } else if (!mSeeking) {
                Log.debug(TAG, "Sender CurrentPosition " + currentPosition);
                mBratetixMediaServer.setCurrentTime(currentPosition);
            }

            mHandler.postDelayed(mCurrentTimeSender, CHECK_CURRENT_TIME_INTERVAL);
        }
    };

    /**
     * Posted 500 ms after a stall begins and removed when it ends, so short stalls never raise
     * onBufferingStart.
     */
    private final Runnable mSendBufferingStart = new Runnable() {
        @Override
        public void run() {
            if (mOnInfoListener != null) {
                mOnInfoListener.onBufferingStart(ExoMediaPlayer.this);
            }
        }
    };

    /**
     * Sends request 10 and, when the reply's first int is 1, rebuilds mBratetixContent from the
     * reply. The values must be read in exactly the order the server writes them. Strings arrive
     * as byte arrays and are decoded with the platform default charset. Any exception while
     * reading clears mBratetixContent.
     */
    private void getBratetixContent_l() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(10);
            invoke(request, reply);
            // A first int of 1 means content metadata follows. Any other value leaves
            // mBratetixContent as it was.
            if (reply.readInt() == 1) {
                // The content type comes from this player's live/VOD mode, not from the reply.
                mBratetixContent = new BratetixContent();

                if (mIsBratetixVod) {
                    mBratetixContent.setContentType(BratetixContent.BRATETIX_CONTENT);
                } else {
                    mBratetixContent.setContentType(BratetixContent.EXT_DRM_CONTENT);
                }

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
                int playtime = reply.readInt();
                int duration = reply.readInt();
                int downloadPercent = reply.readInt();
                int vmCheck = reply.readInt();
                String mediaUrl = new String(reply.createByteArray());// get Url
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
                String videoWaterMarkCode = new String(reply.createByteArray());
                int videoWaterMarkAlpha = reply.readInt();
                int videoWaterMarkFontSize = reply.readInt();
                int videoWaterMarkFontColor = reply.readInt();
                int videoWaterMarkShowTime = reply.readInt();
                int videoWaterMarkHideTime = reply.readInt();
                int videoWaterMarkSpace = reply.readInt();
                int videoWaterMarkRandom = reply.readInt();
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
                mBratetixContent.setVideoWaterMarkCode(videoWaterMarkCode);
                mBratetixContent.setVideoWaterMarkAlpha(videoWaterMarkAlpha);
                mBratetixContent.setVideoWaterMarkFontSize(videoWaterMarkFontSize);
                mBratetixContent.setVideoWaterMarkFontColor(videoWaterMarkFontColor);
                mBratetixContent.setVideoWaterMarkShowTime(videoWaterMarkShowTime);
                mBratetixContent.setVideoWaterMarkHideTime(videoWaterMarkHideTime);
                mBratetixContent.setVideoWaterMarkSpace(videoWaterMarkSpace);
                mBratetixContent.setVideoWaterMarkRandom(videoWaterMarkRandom == 1);
                mBratetixContent.setSkinString(skinString);

                // A count followed by name, URL and language code byte arrays for each subtitle; a
                // count of 0 adds none.
                int subtitleCount = reply.readInt();
                for (int i = 0; i < subtitleCount; i++) {
                    String subtitleName = new String(reply.createByteArray());
                    String subtitleUrl = new String(reply.createByteArray());
                    String subtitleLanguageCode = new String(reply.createByteArray());
                    mBratetixContent.addSubtitleInfo(subtitleName, subtitleUrl, subtitleLanguageCode);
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
     * Sends request 12. When the first reply int is 1, a byte array follows and is parsed by
     * BratetixBookmark. Otherwise an empty list is returned rather than null.
     */
    private List<BratetixBookmark> getBratetixBookmark() throws IllegalStateException {
        Log.debug(TAG, "getBratetixBookmark");

        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<BratetixBookmark> bratetixBookmarkList = null;
        try {
            request.writeInt(12);
            invoke(request, reply);
            boolean bookmarkLoad = (reply.readInt() == 1 ? true : false);
            if (bookmarkLoad) {
                bratetixBookmarkList = BratetixBookmark.getBookmarkInfo(new String(reply.createByteArray()));
            }
        } finally {
            request.recycle();
            reply.recycle();
        }

        return bratetixBookmarkList == null ? new ArrayList<BratetixBookmark>() : bratetixBookmarkList;
    }

    /**
     * Reads from the start of the parcel; an empty parcel gives null. Key 102 must be followed by
     * 7, a size that is skipped, and 17, then a byte array naming the charset and one holding the
     * text. Any mismatch or empty text gives null. Key 101 gives null without logging.
     */
    private String getTextInParcel(Parcel p) {
        p.setDataPosition(0);
        if (p.dataAvail() == 0) {
            return null;
        }
        int textKey = p.readInt();
        String text = null;
        if (textKey == 102) {
            int firstKey = p.readInt();
            if (firstKey != 7) {
                return null;
            }
            p.readInt(); // data size
            int secondKey = p.readInt();
            if (secondKey != 17) {
                return null;
            }
            byte strBytes[] = p.createByteArray();
            byte textBytes[] = p.createByteArray();
            if (textBytes != null && textBytes.length != 0) {
                try {
                    // the first byte array names the charset of the text
                    text = new String(textBytes,
                            new String(strBytes));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (textKey != 101) {
            Log.debug(TAG, "Invalid timed text key found: " + textKey);
        }
        return text;
    }

    /**
     * Records the video size for getVideoWidth and getVideoHeight before telling the size
     * listener. Rotation and pixel aspect ratio are only logged.
     */
    private com.google.android.exoplayer2.video.VideoListener mVideoListener = new com.google.android.exoplayer2.video.VideoListener() {
        @Override
        public void onRenderedFirstFrame() {
            Log.debug(TAG, "onRenderedFirstFrame");
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Log.debug(TAG, "onVideoSizeChanged width:" + width + " height:" + height + " degrees" + unappliedRotationDegrees + " ratio:" + pixelWidthHeightRatio);

            mVideoWidth = width;
            mVideoHeight = height;
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(ExoMediaPlayer.this, mVideoWidth, mVideoHeight);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }
    };

    /**
     * Sends each cue that has text as its own onTimedText call. Cues without text are skipped, and
     * an empty cue list sends nothing.
     */
    private TextOutput mTextOutputListener = new TextOutput() {
        @Override
        public void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {
            if (mOnTimedTextListener != null) {
                for (com.google.android.exoplayer2.text.Cue cue : cues) {
                    if (cue.text != null) {
                        mOnTimedTextListener.onTimedText(ExoMediaPlayer.this, cue.text.toString());
                    }
                }
            }
        }
    };
}
