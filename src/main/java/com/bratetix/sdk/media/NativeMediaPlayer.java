/*
 * Adapts android.media.MediaPlayer to the MediaPlayerBase interface and sends playback either
 * straight to a URI or through a BratetixMediaServer that serves playlist items over HTTP on
 * 127.0.0.1. The expected order is setBratetixStorage, then setMediaInfo if used, then initialize
 * (which starts the server and sends setup requests through invoke), then setDataSourceByUrl or
 * setDataSourceByKey, then prepareAsync. Native callbacks are passed on to the wrapper's listeners
 * and also report state codes and positions back to the server. mBratetixContent is filled from
 * the server on prepare, and its play section shifts positions, seeks and duration. Messages
 * posted by the server arrive through the inner EventHandler.
 */
package com.bratetix.sdk.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bratetix.sdk.media.content.BratetixBookmark;
import com.bratetix.sdk.media.content.BratetixContent;
import android.os.Parcel;
import com.bratetix.sdk.media.util.Log;
import com.bratetix.sdk.media.util.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NativeMediaPlayer extends MediaPlayerBase {
	private static final String TAG = NativeMediaPlayer.class.getSimpleName();

	/**
	 * Runs on the creating thread's looper, or on the main looper when that thread has none; both
	 * runnables below are posted here, so they run on that thread.
	 */
	private Handler mHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
	/**
	 * Started by prepareAsync when a URI was stored; it picks a direct or proxied source and
	 * starts async preparation, and the result arrives in mNativePreparedListener.
	 */
	private Runnable mPrepareRunnable = new Runnable() {
		@Override
		public void run() {
			if (mUri != null) {
				// With no proxy the URI is a single item, so the count of 1 stops the completion
				// and error listeners from trying to skip.
				if (mNoProxy) {
					mTotalListCount = 1;
					mCurIndex = 0;
					
					try {
						mMediaPlayer.setDataSource(mUri);
						mMediaPlayer.prepareAsync();
					} catch (IOException e) {
						e.printStackTrace();
						// what=100 reaches EventHandler's error case; arg1 1 and arg2 -1010 match
						// MediaPlayer's MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_UNSUPPORTED values.
						Message message = mEventHandler.obtainMessage(100, 1, -1010);
						mEventHandler.sendMessage(message);
					}
				} else {
					// The server resolves the URI into a playlist and returns its length; any
					// value of 0 or below is sent on as the error extra in the else branch.
					mTotalListCount = mBratetixMediaServer.loadPlayList(mUri);

					if (mTotalListCount > 0) {
						mCurIndex = 0;

						String filePath = String.format("http://127.0.0.1:%d/%d?type=%d", mServerPort, mCurIndex, 1);
						
						try {
							mMediaPlayer.setDataSource(filePath);
							mMediaPlayer.prepareAsync();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// The non-positive count itself becomes arg2, so the error listener
						// receives the server's result unchanged.
						Message message = mEventHandler.obtainMessage(100, 1, mTotalListCount);
						mEventHandler.sendMessage(message);
					}
				}
			}
		}
	};

	private Context mContext;
	private EventHandler mEventHandler;
	private android.media.MediaPlayer mMediaPlayer;
	private VideoWindowImpl mVideoWindowImpl;
	private BratetixContent mBratetixContent;

	/**
	 * Set in onPrepared to either the play section's length or the native duration, and returned
	 * as is by getDuration.
	 */
	private int mDuration;
	private String mMediaInfo;
	/**
	 * Becomes true only through setMediaInfo and is never cleared; it must be set before
	 * initialize and prepareAsync, because both branch on it.
	 */
	private boolean mNoProxy;
	private int mServerPort;
	private BratetixStorage mBratetixStorage;
	private BratetixMediaServer mBratetixMediaServer;
	private BratetixPlayerBookmarkListener mBratetixPlayerBookmarkListener;
	private SurfaceHolder mSurfaceHolder;
	private String mUri;
	/**
	 * Playlist size and current item index; the completion and error listeners use the test
	 * mCurIndex + 1 < mTotalListCount to decide whether to advance, so with 3 items index 2 is the
	 * last.
	 */
	private int mTotalListCount;
	private int mCurIndex;
	/**
	 * True from seekTo until onSeekComplete, so the poller does not report pre-seek positions to
	 * the server during a seek.
	 */
	private boolean mSeeking;
	
	private final int CHECK_CURRENT_TIME_INTERVAL = 100;
	/**
	 * Polls every CHECK_CURRENT_TIME_INTERVAL ms after start or a finished seek. It stops
	 * rescheduling once the play section end is passed, and at that point reports completion
	 * instead.
	 */
	private Runnable mCurrentTimeSender = new Runnable() {
		@Override
		public void run() {
			// Compares the raw native position with the absolute section end; with end 90000 and
			// position 90050 the listener gets onCompletion and polling stops.
			if (mBratetixContent.getPlaySectionEnd() > 0 && mMediaPlayer.getCurrentPosition() > mBratetixContent.getPlaySectionEnd()) {
				if (mOnCompletionListener != null)
					mOnCompletionListener.onCompletion(NativeMediaPlayer.this);
			} else {
				// The position is skipped while seeking, but the poll is still rescheduled so
				// reporting resumes afterward.
				if (!mSeeking)
					mBratetixMediaServer.setCurrentTime(mMediaPlayer.getCurrentPosition());
				// Each run reads mMediaPlayer again, so after skip() replaces the player the
				// poller follows the new one.
				mHandler.postDelayed(mCurrentTimeSender, CHECK_CURRENT_TIME_INTERVAL);
			}
		}
	};

	private MediaPlayerBase.OnPreparedListener mOnPreparedListener;
	private MediaPlayerBase.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private MediaPlayerBase.OnCompletionListener mOnCompletionListener;
	private MediaPlayerBase.OnErrorListener mOnErrorListener;
	private MediaPlayerBase.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private MediaPlayerBase.OnInfoListener mOnInfoListener;
	private MediaPlayerBase.OnSeekCompleteListener mOnSeekCompleteListener;
	private MediaPlayerBase.OnTimedTextListener mOnTimedTextListener;
	private MediaPlayerBase.OnTimedTextDetectListener mOnTimedTextDetectListener;

	public android.media.MediaPlayer.OnPreparedListener mNativePreparedListener = new android.media.MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(android.media.MediaPlayer mp) {
			// The content info must be loaded before the section checks below, because they read
			// mBratetixContent.
			getContentInfo_l();
			// prepared state
			mBratetixMediaServer.setState(100);
			// A positive section end means only the range [start, end] counts; for example start
			// 30000 and end 90000 give a duration of 60000.
			if (mBratetixContent.getPlaySectionEnd() > 0) {
				mDuration = mBratetixContent.getPlaySectionEnd() - mBratetixContent.getPlaySectionStart();
				if (mBratetixContent.getPlaySectionStart() > 0) {
					// seekTo adds the section start, so seeking to 0 positions the native player
					// at 30000 in that example.
					seekTo(0);
				}
			} else {
				mDuration = mp.getDuration();
			}

			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared(NativeMediaPlayer.this);
			}
			
			// Sent after the wrapper's listener has run, with no reply parcel; a non-zero server
			// code makes invoke throw out of this callback.
			Parcel parcel = Parcel.obtain();
			try {
				parcel.writeInt(11);
				invoke(parcel, null);
			} finally {
				parcel.recycle();
			}
		}
	};

	public android.media.MediaPlayer.OnVideoSizeChangedListener mNativeVideoSizeChangedListener = new android.media.MediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
			if (mOnVideoSizeChangedListener != null) {
				mOnVideoSizeChangedListener.onVideoSizeChanged(NativeMediaPlayer.this, width, height);
			}
		}
	};

	public android.media.MediaPlayer.OnCompletionListener mNativeCompletionListener = new android.media.MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(android.media.MediaPlayer mp) {
			// The final position is reported before the listener runs, whether the player advances
			// or finishes.
			mBratetixMediaServer.setCurrentTime(mMediaPlayer.getCurrentPosition());
			
			// Any item after this one is prepared in place of finishing; only the last item
			// reaches the wrapper's completion listener.
			if (mCurIndex + 1 < mTotalListCount) {
				skip();
			} else {
				mHandler.removeCallbacks(mCurrentTimeSender);
				if (mOnCompletionListener != null)
					mOnCompletionListener.onCompletion(NativeMediaPlayer.this);
			}
		}
	};

	public android.media.MediaPlayer.OnErrorListener mNativeErrorListener = new android.media.MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
			// Errors on an item that has a successor are absorbed by skipping to it, and only an
			// error on the last item reaches the wrapper's error listener.
			if (mCurIndex + 1 < mTotalListCount) {
				skip();
			} else {
				if (mOnErrorListener != null) {
					return mOnErrorListener.onError(NativeMediaPlayer.this, what, extra);
				}
			}

			return false;
		}
	};

	public android.media.MediaPlayer.OnBufferingUpdateListener mNativeBufferingUpdateListener = new android.media.MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
			if (mOnBufferingUpdateListener != null) {
				mOnBufferingUpdateListener.onBufferingUpdate(NativeMediaPlayer.this, percent);
			}
		}
	};

	public android.media.MediaPlayer.OnInfoListener mNativeInfoListener = new android.media.MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
			if (mOnInfoListener != null) {
				mOnInfoListener.onInfo(NativeMediaPlayer.this, what, extra);
			}

			// Info events are always left unconsumed, whatever the wrapper's listener does.
			return false;
		}
	};

	public android.media.MediaPlayer.OnSeekCompleteListener mNativeSeekCompleteListener = new android.media.MediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(android.media.MediaPlayer mp) {
			if (mOnSeekCompleteListener != null) {
				mOnSeekCompleteListener.onSeekComplete(NativeMediaPlayer.this);
			}
			
			// The server gets the position where the seek landed, and seekTo's removal of the
			// poller is undone just below.
			mBratetixMediaServer.setSeekedTime(mMediaPlayer.getCurrentPosition());
			
			mHandler.removeCallbacks(mCurrentTimeSender);
			mHandler.postDelayed(mCurrentTimeSender, CHECK_CURRENT_TIME_INTERVAL);
			
			// Cleared last so the poll posted above, which runs at least 100 ms later, reports
			// positions again.
			mSeeking = false;
		}
	};
	
	private AudioManager mAudioManager;
	/**
	 * Restored by setMute(false); the field starts at 0 until setVolumeLevel is called.
	 */
	private int mVolumeLevel;

	/**
	 * Builds the native player and attaches the seven native listeners; skip() repeats the same
	 * attachment for each replacement player.
	 */
	public NativeMediaPlayer(Context context, VideoWindowImpl videoWindowImpl, int serverPort) {
		super(context);
		
		mBratetixContent = new BratetixContent();
		
		// The event handler gets the same looper choice as mHandler; it stays null only when no
		// main looper exists either.
		Looper looper = Looper.myLooper();
		if (looper != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			looper = Looper.getMainLooper();
			if (looper != null) {
				mEventHandler = new EventHandler(this, looper);
			} else {
				mEventHandler = null;
			}
		}
		
		mContext = context;
		mVideoWindowImpl = videoWindowImpl;
		mServerPort = serverPort;

		mMediaPlayer = new android.media.MediaPlayer();

		mMediaPlayer.setOnPreparedListener(mNativePreparedListener);
		mMediaPlayer.setOnVideoSizeChangedListener(mNativeVideoSizeChangedListener);
		mMediaPlayer.setOnCompletionListener(mNativeCompletionListener);
		mMediaPlayer.setOnErrorListener(mNativeErrorListener);
		mMediaPlayer.setOnBufferingUpdateListener(mNativeBufferingUpdateListener);
		mMediaPlayer.setOnInfoListener(mNativeInfoListener);
		mMediaPlayer.setOnSeekCompleteListener(mNativeSeekCompleteListener);

		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Asks the server for content metadata with request 10 and reads the reply in a fixed order
	 * that must match the server's writing order field for field.
	 */
	private void getContentInfo_l() {
		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(10);

			invoke(reqParcel, replyParcel);

			// A first int of 1 means a payload follows; any other value only logs, so
			// mBratetixContent keeps its earlier values.
			boolean ok2 = (replyParcel.readInt() == 1) ? true : false;
			if (ok2) {
				// Strings are rebuilt from byte arrays with the platform default charset; ints
				// equal to 1 become true for the flag setters below.
				String company = new String(replyParcel.createByteArray());
				String course = new String(replyParcel.createByteArray());
				String sub_course = new String(replyParcel.createByteArray());
				String teacher = new String(replyParcel.createByteArray());
				String thumbnailPath = new String(replyParcel.createByteArray());
				String screenShotPath = new String(replyParcel.createByteArray());
				String mediaContentKeyMD5 = new String(replyParcel.createByteArray());
				String MediaContentKey = new String(replyParcel.createByteArray());
				String uploadFileKey = new String(replyParcel.createByteArray());
				String synopsis = new String(replyParcel.createByteArray());
				int playtime = replyParcel.readInt();
				int duration = replyParcel.readInt();
				int downloadPercentage = replyParcel.readInt();
				int vmCheck = replyParcel.readInt();
				String MediaURL = new String(replyParcel.createByteArray());
				int playSectionStart = replyParcel.readInt();
				int playSectionEnd = replyParcel.readInt();
				int disablePlayRate = replyParcel.readInt();
				int seekableEnd = replyParcel.readInt();
				String captionStyle = new String(replyParcel.createByteArray());
				int forceNScreen = replyParcel.readInt();
				int maxPlayrate = replyParcel.readInt();
				int mute = replyParcel.readInt();
				int disableTvOut = replyParcel.readInt();
				int intro = replyParcel.readInt();
				int seekable = replyParcel.readInt();
				int skipSec = replyParcel.readInt();
				int live = replyParcel.readInt();
				int vr = replyParcel.readInt();
				int hasWaterMark = replyParcel.readInt();
				int thumbnailEnable = replyParcel.readInt();
				int thumbnailThread = replyParcel.readInt();

				String videoWaterMarkCode = new String(replyParcel.createByteArray());
				int videoWaterMarkAlpha = replyParcel.readInt();
				int videoWaterMarkFontSize = replyParcel.readInt();
				int videoWaterMarkFontColor = replyParcel.readInt();
				int videoWaterMarkShowTime = replyParcel.readInt();
				int videoWaterMarkHideTime = replyParcel.readInt();
				int videoWaterMarkSpace = replyParcel.readInt();
				int watermarkRandom = replyParcel.readInt();

				String skinString = new String(replyParcel.createByteArray());
				// Every value is read before any setter runs, so an exception while reading the
				// main fields leaves mBratetixContent unchanged.
				mBratetixContent.setCompany(company);
				mBratetixContent.setCourse(course);
				mBratetixContent.setSubCourse(sub_course);
				mBratetixContent.setTeacher(teacher);
				mBratetixContent.setScreenShotPath(screenShotPath);
				mBratetixContent.setThumbnailPath(thumbnailPath);
				mBratetixContent.setMediaContentKey(MediaContentKey);
				mBratetixContent.setMediaContentKeyMD5(mediaContentKeyMD5);
				mBratetixContent.setUploadFileKey(uploadFileKey);
				mBratetixContent.setSynopsis(synopsis);
				mBratetixContent.setPlaytime(playtime);
				mBratetixContent.setDuration(duration);
				mBratetixContent.setDownloadPercent(downloadPercentage);
				mBratetixContent.setVmCheck((vmCheck == 1) ? true : false);
				mBratetixContent.setMediaUrl(MediaURL);
				mBratetixContent.setPlaySectionStart(playSectionStart);
				mBratetixContent.setPlaySectionEnd(playSectionEnd);
				mBratetixContent.setDisablePlayRate((disablePlayRate == 1) ? true : false);
				mBratetixContent.setSeekableEnd(seekableEnd);
				mBratetixContent.setCaptionStyle(captionStyle);
				mBratetixContent.setForceNScreen((forceNScreen == 1) ? true : false);
				mBratetixContent.setMaxPlaybackRate(maxPlayrate);
				mBratetixContent.setMute((mute == 1) ? true : false);
				mBratetixContent.setDisableTvOut((disableTvOut == 1) ? true : false);
				mBratetixContent.setIntro((intro == 1) ? true : false);
				mBratetixContent.setSeekable((seekable == 1) ? true : false);
				mBratetixContent.setSkipSec(skipSec);
				mBratetixContent.setLive((live == 1) ? true : false);
				mBratetixContent.setVr((vr == 1) ? true : false);
				mBratetixContent.setHasWaterMark((hasWaterMark == 1) ? true : false);
				mBratetixContent.setThumbnailEnable((thumbnailEnable == 1) ? true : false);
				mBratetixContent.setThumbnailThread((thumbnailThread == 1) ? true : false);

				mBratetixContent.setVideoWaterMarkCode(videoWaterMarkCode);
				mBratetixContent.setVideoWaterMarkAlpha(videoWaterMarkAlpha);
				mBratetixContent.setVideoWaterMarkFontSize(videoWaterMarkFontSize);
				mBratetixContent.setVideoWaterMarkFontColor(videoWaterMarkFontColor);
				mBratetixContent.setVideoWaterMarkShowTime(videoWaterMarkShowTime);
				mBratetixContent.setVideoWaterMarkHideTime(videoWaterMarkHideTime);
				mBratetixContent.setVideoWaterMarkSpace(videoWaterMarkSpace);
				mBratetixContent.setVideoWaterMarkRandom(watermarkRandom == 1 ? true : false);
				mBratetixContent.setSkinString(skinString);

				// A count followed by name, url and language triples; an exception partway through
				// keeps the subtitles already added.
				int subtiltleInfoCount = replyParcel.readInt();
				for (int i = 0; i < subtiltleInfoCount; i++) {
					String name = new String(replyParcel.createByteArray());
					String url = new String(replyParcel.createByteArray());
					String language = new String(replyParcel.createByteArray());

					mBratetixContent.addSubtitleInfo(name, url, language);
				}
			} else {
				Log.e(TAG, "get ContentInfo error!!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
	}

	/**
	 * Sends request 12 and parses the reply's single string with BratetixBookmark.getBookmarkInfo;
	 * it never returns null, but a failing invoke throws after both parcels are recycled.
	 */
	private List<BratetixBookmark> getBratetixBookmark()
			throws IllegalStateException {
		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();
		List<BratetixBookmark> bookmarks = null;
		
		try {
			reqParcel.writeInt(12);

			invoke(reqParcel, replyParcel);

			boolean ok2 = (replyParcel.readInt() == 1) ? true : false;
			if (ok2) {
				bookmarks = BratetixBookmark.getBookmarkInfo(new String(replyParcel.createByteArray()));
			}
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
		
		// A non-1 status or a null parse result both become an empty list, so callers only need to
		// check isEmpty.
		if (bookmarks == null) {
			bookmarks = new ArrayList<BratetixBookmark>();
		}
		
		return bookmarks;
	}

	/**
	 * Extracts subtitle text from a parcel that the server posted with message 99; a null result
	 * clears the displayed text for the listener.
	 */
	private String getTextInParcel(Parcel parcel) {
		parcel.setDataPosition(0);

		// The parcel is rewound before the check, so an empty parcel returns null whatever was
		// read before.
		if (parcel.dataAvail() == 0) {
			return null;
		}

		String text = null;
		int KEY_STRUCT_JNI_ID = 7;
		int KEY_STRUCT_FONT_ID = 17;

		// 102 introduces a text record; 101 falls through and returns null without further reads;
		// any other key is logged and rejected.
		int firstWord = parcel.readInt();
		if (firstWord == 102) {
			int size = parcel.readInt();
			// The record must be laid out as size 7, one ignored int, then type 17, or null is
			// returned before any bytes are read.
			if (size != KEY_STRUCT_JNI_ID) {
				return null;
			}

			// skipped field
			parcel.readInt();

			int type = parcel.readInt();
			if (type != KEY_STRUCT_FONT_ID) {
				return null;
			}

			// The charset name comes first and the text bytes second; empty text returns null.
			byte[] charset = parcel.createByteArray();
			byte[] text_buf = parcel.createByteArray();

			if ((text_buf == null) || (text_buf.length == 0)) {
				return null;
			}

			try {
				// An unknown charset name is printed and leaves text null.
				text = new String(text_buf, new String(charset));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (firstWord != 101) {
			Log.d(TAG, "Invalid timed text key found: " + firstWord);
			return null;
		}

		return text;
	}

	/**
	 * Passes the subtitle URI to the server as request 2 with no reply; a non-zero result code
	 * comes back as a RuntimeException from invoke.
	 */
	@Override
	public void addTimedTextSource(String uri)
			throws IOException,
			IllegalArgumentException,
			IllegalStateException,
			RuntimeException {
		
		Parcel reqParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(2);
			reqParcel.writeString(uri);
			invoke(reqParcel, null);
		} finally {
			reqParcel.recycle();
		}
	}

	@Override
	public void deleteBratetixBookmark(int playTime) throws IllegalStateException {
		Log.d(TAG, "deleteBookmarkInfo");

		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();

		try {
			reqParcel.writeInt(14);
			// Milliseconds go to whole seconds by integer division, so 65432 becomes 65.
			reqParcel.writeInt(playTime / 1000); 
		    invoke(reqParcel, replyParcel);
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
	}

	@Override
	public void deselectTrack(int index) throws IllegalStateException {
		// Request 5 carries the track index; selectTrack uses the same layout with request 4.
		Parcel reqParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(5);
			reqParcel.writeInt(index);
			invoke(reqParcel, null);
		} finally {
			reqParcel.recycle();
		}
	}

	/**
	 * After this, skip() no longer attaches a display to the replacement player.
	 */
	@Override
	public void destroyDisplay() {
		mSurfaceHolder = null;
	}

	@Override
	public int getCurrentPosition() {
		int currentPosition = mMediaPlayer.getCurrentPosition();
		
		if (mBratetixContent.getPlaySectionEnd() > 0) {
			currentPosition -= mBratetixContent.getPlaySectionStart();
		}
		
		// Positions before the section start would be negative, so they are clamped to 0.
		if (currentPosition < 0) {
			currentPosition = 0;
		}
		
		return currentPosition;
	}

	@Override
	public int getDuration() {
		return mDuration;
	}

	@Override
	public String getErrorString(int error) {
		return mBratetixMediaServer.getErrorString();
	}

	@Override
	public boolean getBratetixContent(BratetixContent bratetixContent) throws IllegalStateException {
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

		// Subtitles are appended through addSubtitleInfo rather than replacing the caller's list.
		for (BratetixContent.SubtitleInfo subtitleInfo : mBratetixContent.getSubtitleInfo()) {
			bratetixContent.addSubtitleInfo(subtitleInfo.name, subtitleInfo.url, subtitleInfo.languageCode);
		}
		
		return true;
	}
	
	@Override
	public int getPlayAt() {
		return mBratetixMediaServer.getPlayAt();
	}

	@Override
	public TrackInfo[] getTrackInfo() throws IllegalStateException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the height of the video.
	 * @return the height of the video, or 0 if there is no video, no display
	 * surface was set, or the height has not been determined yet.
	 */
	@Override
	public int getVideoHeight() {
		return mMediaPlayer.getVideoHeight();
	}

	/**
	 * Returns the width of the video.
	 * @return the width of the video, or 0 if there is no video, no display 
	 * surface was set, or the width has not been determined yet.
	 */
	@Override
	public int getVideoWidth() {
		return mMediaPlayer.getVideoWidth();
	}

	@Override
	public void initialize() {
		// The server must be created before any invoke, and setBratetixStorage must already have
		// been called, because getNativeInstance is read here. setMediaInfo must come before this
		// call, because mNoProxy decides how the server starts.
		mBratetixMediaServer = new BratetixMediaServer(mContext, mEventHandler, mServerPort);
		mBratetixMediaServer.start(!mNoProxy);
		mBratetixMediaServer.setStorageManager(mBratetixStorage.getNativeInstance());

		// Media info is handed to the server only in no-proxy mode, and a null value is skipped.
		if (mNoProxy) {
			if (mMediaInfo != null) {
				mBratetixMediaServer.setMediaInfo(mMediaInfo);
			}
		}

		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();

		try {
			// One request parcel is reused for three calls by rewinding it before each write;
			// invoke rewinds it again before sending.
			reqParcel.setDataPosition(0);
			reqParcel.writeInt(9);
			reqParcel.writeString(Utils.getPlayerId(mContext));    
			reqParcel.writeString(Utils.getPlayerIdMd5(mContext)); 
			reqParcel.writeString(Utils.getPlayerIdSha1(mContext));
			invoke(reqParcel, replyParcel);

			// Request 8 carries the app's folder on external storage, built from the package name.
			String dstPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName();
			reqParcel.setDataPosition(0);
			reqParcel.writeInt(8);
			reqParcel.writeString(dstPath);
			invoke(reqParcel, replyParcel);

			// Request 19 sends mUserAgent and a tablet flag of 1 or 0.
			reqParcel.setDataPosition(0);
			reqParcel.writeInt(19);
			reqParcel.writeString(mUserAgent);
			reqParcel.writeInt(Utils.isTablet(mContext) ? 1 : 0);
			invoke(reqParcel, replyParcel);
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
	}

	/**
	 * Every request goes through here; it rewinds the request before sending and the reply
	 * afterward, so callers can read replies from the start.
	 */
	public void invoke(Parcel request, Parcel reply) {
		request.setDataPosition(0);
		int retcode = mBratetixMediaServer.invoke(request, reply);

		if (reply != null) {
			reply.setDataPosition(0);
		}

		// A non-zero server code throws only after the reply has been rewound; callers without a
		// catch pass the exception on to their own callers.
		if (retcode != 0) {
			throw new RuntimeException("failure code: " + retcode);
		}
	}

	@Override
	public boolean isLooping() {
		return mMediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	@Override
	public void pause() throws IllegalStateException {
		mBratetixMediaServer.setState(102);
		mMediaPlayer.pause();
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		if (mUri == null) {
			mMediaPlayer.prepareAsync();
		} else {
			mHandler.post(mPrepareRunnable);
		}
	}

	@Override
	public void release() {
		mHandler.removeCallbacks(mCurrentTimeSender);

		mMediaPlayer.release();
		mBratetixMediaServer.stop();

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
		release();
	}

	@Override
	public void reportCaptureProcess(String params, String md5sum) {
		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();

		int REPORT_CAPTURE_PACKET_TYPE = 1;

		try {
			// call invoke
			reqParcel.writeInt(22);
			reqParcel.writeInt(REPORT_CAPTURE_PACKET_TYPE);
			reqParcel.writeString(params);
			reqParcel.writeString(md5sum);
			invoke(reqParcel, replyParcel);
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
	}

	@Override
	public void seekTo(int seekTime) throws IllegalStateException {
		mSeeking = true;
		
		if (mBratetixContent.getPlaySectionEnd() > 0) {
			seekTime += mBratetixContent.getPlaySectionStart();
		}

		mMediaPlayer.seekTo(seekTime);
		// Polling pauses until onSeekComplete restarts it.
		mHandler.removeCallbacks(mCurrentTimeSender);
	}

	@Override
	public void seekToExact(int msec) throws IllegalStateException {
		seekTo(msec);
	}

	@Override
	public void selectTrack(int index) throws IllegalStateException {
		Parcel reqParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(4);
			reqParcel.writeInt(index);
			invoke(reqParcel, null);
		} finally {
			reqParcel.recycle();
		}
	}

	/**
	 * Searches the storage's download list for an item whose media content key equals dataSource
	 * and uses that item's URI index; the key argument is not used.
	 */
	@Override
	public void setDataSourceByKey(String dataSource, String key)
			throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		ArrayList<BratetixContent> list = mBratetixStorage.getDownloadContentList();
		int index = -1;
		Iterator<BratetixContent> it = list.iterator();
		while (it.hasNext()) {
			BratetixContent item = it.next();
			Log.d(TAG, String.format("setDataSourceByKey in mck '%s' list mck '%s' index %d", dataSource, item.getMediaContentKey(), item.getUriIndex()));
			if (item.getMediaContentKey().equals(dataSource)) {
				index = item.getUriIndex();
				break;
			}
		}
		// The list is cleared after the search.
		list.clear();

		String filePath = String.format("http://127.0.0.1:%d/%d?type=%d", mServerPort, index, 2);
		mMediaPlayer.setDataSource(filePath);
	}

	@Override
	public void setDataSourceByUrl(String dataSource, String key)
			throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		this.mUri = dataSource;
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		mSurfaceHolder = sh;
		mMediaPlayer.setDisplay(sh);
	}

	@Override
	public void setBratetixPlayerBookmarkListener(BratetixPlayerBookmarkListener listener) {
		mBratetixPlayerBookmarkListener = listener;
	}

	@Override
	public void setBratetixStorage(BratetixStorage bratetixStorage) {
		mBratetixStorage = bratetixStorage;
	}

	@Override
	public void setLmsOffDownloadContent(boolean enabled) {
		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(25);
			if (enabled) {
				reqParcel.writeInt(1);
			} else {
				reqParcel.writeInt(0);
			}
			invoke(reqParcel, replyParcel);
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mMediaPlayer.setLooping(looping);
	}

	/**
	 * Switches the player into no-proxy mode for good; it must precede initialize and prepareAsync
	 * to take effect.
	 */
	public void setMediaInfo(String mediaInfo) {
		mNoProxy = true;
		mMediaInfo = mediaInfo;
	}

	@Override
	public void setMute(boolean mute) {
		if (mute) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeLevel, 0);
		}
	}

	@Override
	public void setNotifyLastReport(boolean enabled) {
		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(26);
			if (enabled) {
				reqParcel.writeInt(1);
			} else {
				reqParcel.writeInt(0);
			}
			invoke(reqParcel, replyParcel);
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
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
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	@Override
	public void setOnTimedTextDetectListener(OnTimedTextDetectListener listener) {
		mOnTimedTextDetectListener = listener;
	}

	@Override
	public void setOnTimedTextListener(OnTimedTextListener listener) {
		mOnTimedTextListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	@Override
	public boolean setPlayingRate(float rate) throws IllegalStateException {
		// PlaybackParams exist from API 23 on; older devices return false and the rate is
		// unchanged.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PlaybackParams playbackParams = mMediaPlayer.getPlaybackParams();
			playbackParams.setSpeed(rate);
			mMediaPlayer.setPlaybackParams(playbackParams);
			
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean setNetworkTimeout(int timeout) {
		return false;
	}

	@Override
	public boolean setBufferingRatio(int ratio) {
		return false;
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		mMediaPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void setSurface(Surface surface) {
		mMediaPlayer.setSurface(surface);
	}

	@Override
	public void setVideoRending(boolean videoRending) {
	}

	@Override
	public void setVolumeLevel(int volumeLevel) {
		mVolumeLevel = volumeLevel;
	}

	@Override
	public void skip() {
		if (mCurIndex + 1 < mTotalListCount) {
			if (mMediaPlayer != null) {
				try {
					// stop can fail in states such as mid-preparation, so the failure is printed
					// and the release still goes ahead.
					mMediaPlayer.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				mMediaPlayer.release();
				mHandler.removeCallbacks(mCurrentTimeSender);
				mBratetixMediaServer.setState(103);
			}
			
			// A released MediaPlayer cannot be reused, so a fresh one gets the same listener set
			// as in the constructor.
			mMediaPlayer = new android.media.MediaPlayer();
			mMediaPlayer.setOnPreparedListener(mNativePreparedListener);
			mMediaPlayer.setOnVideoSizeChangedListener(mNativeVideoSizeChangedListener);
			mMediaPlayer.setOnCompletionListener(mNativeCompletionListener);
			mMediaPlayer.setOnErrorListener(mNativeErrorListener);
			mMediaPlayer.setOnBufferingUpdateListener(mNativeBufferingUpdateListener);
			mMediaPlayer.setOnInfoListener(mNativeInfoListener);
			mMediaPlayer.setOnSeekCompleteListener(mNativeSeekCompleteListener);
			
			if (mSurfaceHolder != null) {
				mMediaPlayer.setDisplay(mSurfaceHolder);
			}
			
			// The index moves ahead before the URL is built, so index 0 leads to item 1.
			mCurIndex++;
			String filePath = String.format("http://127.0.0.1:%d/%d?type=%d", mServerPort, mCurIndex, 1);
			
			try {
				mMediaPlayer.setDataSource(filePath);
				// The new player starts at normal speed; on devices below API 23 setPlayingRate
				// has no effect.
				setPlayingRate(1.0f);
				mMediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void start() throws IllegalStateException {
		mMediaPlayer.start();
		mHandler.removeCallbacks(mCurrentTimeSender);
		// The removal just before avoids two copies of the poller being queued.
		mHandler.post(mCurrentTimeSender);
		mBratetixMediaServer.setState(101);
	}

	@Override
	public void stop() throws IllegalStateException {
		mMediaPlayer.stop();
		mHandler.removeCallbacks(mCurrentTimeSender);
		mBratetixMediaServer.setState(103);
	}

	@Override
	public boolean supportPlaybackrateControl() {
		// Uses the same API 23 check as setPlayingRate.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
	}
	
	@Override
	public void updateBratetixBookmark(int position, String label) throws IllegalStateException {
		Log.d(TAG, "updateBookmarkInfo");

		Parcel reqParcel = Parcel.obtain();
		Parcel replyParcel = Parcel.obtain();
		try {
			reqParcel.writeInt(13);
			// The position goes to the server in whole seconds with the label, for example 65432
			// ms as 65.
			reqParcel.writeInt(position / 1000); 
			reqParcel.writeString(label); 
			invoke(reqParcel, replyParcel);
		} finally {
			reqParcel.recycle();
			replyParcel.recycle();
		}
	}

	@Override
	public String getPlayerName() { return TAG; };

	@Override
	public String getVersion() {
		return "2020.12.09_r1";
	}

	@Override
	public void addTimedTextSource(Context context, Uri uri) throws IOException, IllegalArgumentException, IllegalStateException {
		addTimedTextSource(uri.toString());
	}

	@Override
	public int getCachedDuration() {
		return 0;
	}

	@Override
	public int getPlayerType() {
		return 1;
	}

	@Override
	public void setAudioDelay(int delay) {
		
	}

	@Override
	public String getVideoCodecName() {
		return "Unknown";
	}
	
	/**
	 * Receives server events on the chosen looper and passes them to the outer player's listeners,
	 * with the wrapper as the event source.
	 */
	public class EventHandler extends Handler {
		private NativeMediaPlayer mMediaPlayer;

		public EventHandler(NativeMediaPlayer mp, Looper looper) {
			super(looper);
			mMediaPlayer = mp;
		}

		@Override
		public void handleMessage(Message msg) {
			// Each message is logged with what, arg1 and arg2 before dispatch.
			Log.d(TAG, String.format("handleMessage %d %d %d", msg.what, msg.arg1, msg.arg2));

			switch (msg.what) {
				case 99:
					// timed text
					if (mOnTimedTextListener == null) {
						return;
					}
					// A null object clears the text; objects that are not a Parcel are ignored.
					if (msg.obj == null) {
						mOnTimedTextListener.onTimedText(mMediaPlayer, null);
					} else if (msg.obj instanceof Parcel) {
						Parcel parcel = (Parcel)msg.obj;
						String text = getTextInParcel(parcel);
						// The handler owns the parcel, so it recycles the parcel after reading and
						// before calling the listener.
						parcel.recycle();
						mOnTimedTextListener.onTimedText(mMediaPlayer, text);
					}
					return;

				case 100:
					Log.e(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
					boolean error_was_handled = false;
					// Reports the error, then also completes unless the listener returned true.
					if (mOnErrorListener != null) {
						error_was_handled = mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
					}

					if (mOnCompletionListener != null && !error_was_handled) {
						mOnCompletionListener.onCompletion(mMediaPlayer);
					}
					return;

				// arg1 is passed on as the detected value.
				case 6:
					// timed text detected
					if (mOnTimedTextDetectListener != null) {
						mOnTimedTextDetectListener.onTimedTextDetect(mMediaPlayer, msg.arg1);
					}
					return;

				case 200:
					// Under what 200, arg1 values 4 to 6 are bookmark events and all others are
					// info events.
					if (msg.arg1 == 4 || msg.arg1 == 5 || msg.arg1 == 6) {
						// bookmark events
						if (mBratetixPlayerBookmarkListener == null) {
							return;
						}

						boolean doContentExist = (msg.arg2 == 1) ? true : false;

						switch (msg.arg1)
						{
							case 4:
								List<BratetixBookmark> bookmarks = getBratetixBookmark();
								// getBratetixBookmark never returns null, so the listener runs
								// when content exists or at least one bookmark was returned.
								if (doContentExist || (bookmarks != null && !bookmarks.isEmpty())) {
									mBratetixPlayerBookmarkListener.onBookmark(bookmarks, doContentExist);
								}
								break;

							case 5:
								// arg2 holds a value in its low 27 bits and a flag in bit 27;
								// 0x0800003C gives 60 and true.
								mBratetixPlayerBookmarkListener.onBookmarkUpdated(msg.arg2 & 0x7FFFFFF, ((msg.arg2 & 0x08000000) == 0x08000000) ? true : false);
								break;

							case 6:
								mBratetixPlayerBookmarkListener.onBookmarkDeleted(msg.arg2 & 0x7FFFFFF, ((msg.arg2 & 0x08000000) == 0x08000000) ? true : false);
								break;
						}
					} else if (mOnInfoListener != null) {
						switch (msg.arg1)
						{
							// 701 and 702 are MediaPlayer's MEDIA_INFO_BUFFERING_START and
							// MEDIA_INFO_BUFFERING_END values, mapped to their own callbacks.
							case 701:
								Log.w(TAG, "mediaplayer buffering start");
								mOnInfoListener.onBufferingStart(mMediaPlayer);
								break;

							case 702:
								Log.w(TAG, "mediaplayer buffering end");
								mOnInfoListener.onBufferingEnd(mMediaPlayer);
								break;

							// Every other info code goes to onInfo with its arguments unchanged.
							default:
								mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
								break;
						}
					}
					return;

				default:
					Log.e(TAG, "Unknown message type " + msg.what);
					return;
			}
		}
	}
}
