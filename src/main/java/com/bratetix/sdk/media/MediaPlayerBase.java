package com.bratetix.sdk.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bratetix.sdk.media.content.BandwidthItem;
import com.bratetix.sdk.media.content.BratetixContent;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.List;

/**
 * Abstract playback contract shared by the SDK's player implementations. Only the constructor, the
 * no-op defaults and the nested types carry code here; every other behaviour belongs to the
 * subclass.
 */
public abstract class MediaPlayerBase {

    private static final String TAG = MediaPlayerBase.class.getSimpleName();

	/**
	 * 에러에 대한 메시지를 확인할 때 사용합니다.
	 * 
	 * @param error
	 * 		에러 코드
	 * 
	@return
		에러 메시지
	 */
    public abstract String getErrorString(int error);

    /**
	 * 콘텐츠 정보를 가져옵니다.
	 
	@param content
		정보를 채울 콘텐츠 객체
	
	@return
		성공시 true, 실패시 false를 리턴합니다.
	@throws IllegalStateException
		정상적인 상태가 아닌 경우 발생합니다.
	 */
    public abstract boolean getBratetixContent(BratetixContent content) throws IllegalStateException;

    /**
	 * 현재 플레이어의 이름을 가져옵니다.
	 
	@return
		플레이어 이름
	 */
    public abstract String getPlayerName();

    /**
	 * 현재 플레이어의 타입을 가져옵니다.
	 
	@return
		플레이어 타입
	 */
    public abstract int getPlayerType();

    /**
	 * 플레이어 버전정보를 가져옵니다.
	 *
	 *
	@return
		버전정보
	 */
    public abstract String getVersion();


    /**
	 * 미디어 재생에 사용할 데이터소스를 설정합니다.
	 
	@param uri
		미디어 재생 데이터소스
	@param key
		미디어 재생 데이터소스에서 사용할 키
	
	 */
    public abstract  void setDataSourceByKey(String uri, String key) throws IOException,
																		IllegalArgumentException,
																		SecurityException,
																		IllegalStateException;

    /**
	 * 미디어 재생에 사용할 데이터소스를 설정합니다.
	 
	@param url
		미디어 재생 데이터소스
	@param key
		미디어 재생 데이터소스에서 사용할 키
	
	 */
    public abstract  void setDataSourceByUrl(String url, String key) throws IOException,
																			IllegalArgumentException,
																			SecurityException,
																			IllegalStateException;

    /**
	 * Bratetix storage를 설정합니다.
	 
	@param storage
		미디어 콘텐츠가 저장되어 있는 Bratetix storage
	
	 */
    public abstract void setBratetixStorage(BratetixStorage storage);

    /**
	 * 미디어 재생에서 사용할 Display 객체를 지정합니다. 
	 
	@param holder
		영상을 출력할 SurfaceHolder
	 */
    public abstract void setDisplay(SurfaceHolder holder);
    
    public abstract void setSurface(Surface surface);
    public abstract void setScreenOnWhilePlaying(boolean on);

    /**
	 * 설정된 Display 를 해제합니다. 
	 */
    public abstract void destroyDisplay();
    
    /**
	 * 미디어 재생 중인지 확인합니다. 
	 *
	 
	@return
		"재생 중"이면 true, 그렇지 않으면 false를 리턴합니다. 
	 */
    public abstract boolean isPlaying();

    /**
	 * 미디어 재생을 시작합니다. 
	 *
	 * 		
	@throws IllegalStateException
		정상적인 상태가 아닌 경우 발생합니다.
	 */
    public abstract void start() throws IllegalStateException;

    /**
	 * 미디어 재생을 정지합니다. 
	 *
	@throws IllegalStateException
		정상적인 상태가 아닌 경우 발생합니다. 
	 */
    public abstract void stop() throws IllegalStateException;

    /**
	 * 미디어 재생을 일시 중지 합니다. 
	 *
	 
	@throws IllegalStateException
		정상적인 상태가 아닌 경우 발생합니다. 
	 */
    public abstract void pause() throws IllegalStateException;

    /**
	 * 지정 time 에 대한 이동을 실행합니다. 
	 *
	 
	@param msec
		이동 요청 시간(ms)
	
	@throws IllegalStateException
		정상적인 상태가 아닐때 발생합니다.
	 */
    public abstract void seekTo(int msec) throws IllegalStateException;

    /**
	 * 현재 재생시간을 리턴합니다. 
	 *
	@return
		현재 재생시간(ms)
	 */
    public abstract int getCurrentPosition();

    /**
	 * 현재 미디어의 재생시간을 리턴합니다. 
	 *
	@return
		현재 미디어의 재생시간(ms)
	 */
    public abstract int getDuration();

    /**
	 * 미디어 프레임의 너비를 리턴합니다. 
	 *
	 
	@return
		미디어 프레임의 너비
	 */
    public abstract int getVideoWidth();

    /**
	 * 미디어 프레임의 높이를 리턴합니다. 
	 *
	 
	@return
		미디어 프레임의 높이
	 */
    public abstract int getVideoHeight();
    
    /**
     * 비디오 코덱 이름을 가져옵니다.
     */
    public abstract String getVideoCodecName();

    /**
	 * 미디어를 반복 재생할지 설정합니다. 
	 *
	@param looping
		true는 반복, false는 반복하지 않음
	
	 */
    public abstract void setLooping(boolean looping);

    /**
	 * 설정된 미디어가 반복 재생하는지를 확인합니다. 
	 *
	@return
		true는 반복, false는 반복하지 않음
	
	 */
    public abstract boolean isLooping();

    /**
	 * 미디어의 볼륨을 설정합니다. 
	 *
	@param level
		볼륨 크기
	
	 */
    public abstract void setVolumeLevel(int level);

    /**
	 * 음소거 여부를 설정합니다.
	 *
	@param mute
		true는 음소거, false는 음소거 해제
	 */
    public abstract void setMute(boolean mute);

    /**
	 * 멀티미디어 데이터를 재생가능한 상태로 비동기로 준비합니다.
	 
	@throws IllegalStateException
		정상적인 상태가 아닐 때 발생합니다.
	
	 */
    public abstract  void prepareAsync() throws IllegalStateException;

    /**
	 * 멀티미디어 플레이어를 초기화 합니다.
	 *
	 * 
	 */
    public abstract  void initialize();

    /**
	 * 멀티미디어 플레이어를 종료하고 사용한 리소스를 해제합니다.
	 */
    public abstract  void release();

    /**
	 * 재생이 끝날 때 player 를 해제합니다.
	 */
    public abstract void releaseWhenFinishing();

    /**
	 * 스킵을 실행합니다. 
	 */
    public abstract void skip();

    /**
	 * 북마크 정보를 변경 합니다. 
	 *
	@param bookmarkID
		북마크 식별자
	@param extraData
		추가적으로 저장 관리할 정보
	 */
    public abstract void updateBratetixBookmark(int bookmarkID, String extraData) throws IllegalStateException;

    /**
	 * 북마크 정보를 삭제 합니다. 
	 *
	@param bookmarkID
		북마크 식별자
	 */
    public abstract void deleteBratetixBookmark(int bookmarkID) throws IllegalStateException;

    /**
	 * 추가된 미디어 트랙 정보를 가져옵니다. 
	 *
	@return
		추가된 미디어 트랙 정보
	 */
    public abstract TrackInfo[] getTrackInfo() throws IllegalStateException;

    /**
	 * 트랙을 선택합니다. 
	 *
	@param index
		인덱스 번호
	 */
    public abstract void selectTrack(int index) throws IllegalStateException;

    /**
	 * 트랙의 선택을 해제합니다. 
	 *
	@param index
		인덱스 번호
	
	@throws IllegalStateException
		정상적인 상태가 아닐 때 발생합니다.
	 */
    public abstract void deselectTrack(int index) throws IllegalStateException;

    /**
	 * 캡쳐 프로세스 감지를 리포트합니다. 
	 */
    public abstract void reportCaptureProcess(String method, String message);

    /**
	 * 마지막 리포트 전송 여부를 설정합니다. 
	 *
	@param notify
		
	 */
    public abstract void setNotifyLastReport(boolean notify);

    /**
	 * LMS 오프라인 다운로드 콘텐츠 여부를 설정합니다. 
	 *
	@param lmsOffDownloadContent
		
	 */
    public abstract void setLmsOffDownloadContent(boolean lmsOffDownloadContent);
    /**
     * Default for players that do not report these values. It returns 0 and ignores setters until
     * a subclass overrides it.
     */
    public int getDownloadRate() { return 0; }
    public abstract int getCachedDuration();

    public void setLastOffsetTime(int sec) { }

    public int getBandwidth() { return 0; }
    public void setBandwidth(String bandwidth) { }

    public abstract int getPlayAt();

    /**
	 * 지정한 시간으로 정확하게 seek 이동을 실행합니다. 
	 *
	@param time
		이동 요청 시간(ms)
	 */
    public abstract void seekToExact(int time);

    /**
	 * 네트워크 타임아웃을 설정합니다. 
	 *
	 * 성공적으로 설정되었으면 true, 그외의 경우 false를 리턴합니다.
	@param limit
		네트워크 타임아웃
	 */
    public abstract boolean setNetworkTimeout(int limit);

    /**
	 * 버퍼링 비율을 설정합니다.
	 *
	 * 성공적으로 설정되었으면 true, 그외의 경우 false를 리턴합니다.
	@param ratio
		버퍼링 비율
	 */
    public abstract boolean setBufferingRatio(int ratio);

    /**
	 * 미디어 재생에 대한 속도를 설정합니다.
	 *
	@param speed
		재생 속도
	
	@see 
		기능이 지원되는지 판단하려면 supportPlaybackrateControl 함수를 이용할 수 있습니다.
		
	 */
    public abstract boolean setPlayingRate(float speed) throws IllegalStateException;

    /**
	 * 외부 자막 파일을 추가합니다. 
	 *
	@param path
		자막 파일 경로
	 */
    public abstract void addTimedTextSource(String path) throws IOException,
																IllegalArgumentException,
																IllegalStateException,
																RuntimeException;

    /**
	 * 외부 자막을 추가합니다. 
	 *
	@param context
		Context
	@param uri
		외부 데이터의 URI 정보
	 */
    public abstract void addTimedTextSource(Context context, Uri uri) throws IOException,
																				IllegalArgumentException,
																				IllegalStateException;
    
    public abstract boolean supportPlaybackrateControl();

    /**
	 * 북마크 리스너를 설정합니다. 
	 */
    public abstract void setBratetixPlayerBookmarkListener(BratetixPlayerBookmarkListener listener);

    /**
	 * 비디오 렌더링 여부를 설정합니다. 
	 *
	@param render
		true/false 값에 따라 설정
	 */
    public abstract void setVideoRending(boolean render);

    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    /**
     * Unlike the other negative error codes in this group, this one sits in the -1xx range and not
     * the -10xx range.
     */
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BOOKMARK_INFO_DETECTED = 4;
    public static final int MEDIA_INFO_BOOKMARK_INFO_UPDATED = 5;
    public static final int MEDIA_INFO_TIMED_TEXT_DETECTED = 6;
    /**
     * Shares the value 6 with MEDIA_INFO_TIMED_TEXT_DETECTED, so an onInfo handler that switches
     * on the key cannot tell these two apart, and both cannot be case labels in the same switch.
     */
    public static final int MEDIA_INFO_BOOKMARK_INFO_DELETED = 6;
    public static final int MEDIA_INFO_FRAME_RATE = 7;
    public static final int MEDIA_INFO_DOWNLOAD_RATE = 9;
    public static final int MEDIA_INFO_DETECT_BAND_WIDTH = 10;
    public static final int MEDIA_INFO_CHANGED_BAND_WIDTH = 11;
    public static final int MEDIA_INFO_DRM_PROXY_ERROR = 12;

    /**
     * The 7xx, 8xx and 9xx info codes follow a separate numbering from the small 1 to 12 values
     * above, and the two ranges must stay apart so that onInfo keys stay distinct.
     */
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_FRAME_DROP = 704;
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    /**
     * Declared out of numeric order: 801 comes before 800 and 802. Code that relies on these
     * constants being sorted would be wrong.
     */
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;



    public static final String ACTION_HDMI_PLUGGED       = "android.intent.action.HDMI_PLUGGED";
    public static final String ACTION_SONY_HDMI_EVENT	  = "com.sonyericsson.intent.action.HDMI_EVENT";
    public static final String ACTION_SONY_HDMI_STATE	  = "com.sonyericsson.intent.extra.HDMI_STATE";
    public static final String ACTION_WIFI_DISPLAY_STATUS_CHANGED = "android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED";
    /**
     * Intent extra key for the HDMI plug state, read alongside ACTION_HDMI_PLUGGED.
     */
    public static final String ACTION_HDMI_STATTE       = "state";
    public static final String EXTRA_WIFI_DISPLAY_STATUS = "android.hardware.display.extra.WIFI_DISPLAY_STATUS";


    /**
     * Event kinds for player callbacks. MEDIA_ERROR and MEDIA_INFO reuse the numbers 100 and 200,
     * which are also MEDIA_ERROR_SERVER_DIED and MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK,
     * so always read these values together with the field they arrive in.
     */
    public static final int MEDIA_NOP               = 0;
    public static final int MEDIA_PREPARED          = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_BUFFERING_UPDATE  = 3;
    public static final int MEDIA_SEEK_COMPLETE     = 4;
    public static final int MEDIA_SET_VIDEO_SIZE    = 5;
    public static final int MEDIA_TIMED_TEXT        = 99;
    public static final int MEDIA_ERROR             = 100;
    public static final int MEDIA_INFO              = 200;

    /**
     * These state events continue after 5 with 7 to 10 and leave 6 unused, so they cannot collide
     * with MEDIA_SET_VIDEO_SIZE.
     */
    public static final int MEDIA_STARTED        = 7;
    public static final int MEDIA_PAUSED         = 8;
    public static final int MEDIA_STOPPED        = 9;
    public static final int MEDIA_SKIPPED        = 10;
    public static final int MEDIA_CALLBACK		= 300;

    // external display types (HDMI, Wi-Fi display)
    public static final int EXTERNAL_HDMI_DISPLAY                = 1;
    public static final int EXTERNAL_WIFI_DISPLAY                = 2;

    public static final int DISPLAY_STATE_NOT_CONNECTED          = 0;
    public static final int DISPLAY_STATE_CONNECTING             = 1;
    public static final int DISPLAY_STATE_CONNECTED              = 2;


    // invoke request ids
    public static final int INVOKE_ID_GET_TRACK_INFO             = 1;
    public static final int INVOKE_ID_ADD_EXTERNAL_SOURCE        = 2;
    public static final int INVOKE_ID_ADD_EXTERNAL_SOURCE_FD     = 3;
    public static final int INVOKE_ID_SELECT_TRACK               = 4;
    public static final int INVOKE_ID_DESELECT_TRACK             = 5;
    public static final int INVOKE_ID_SET_VIDEO_SCALE_MODE       = 6;
    public static final int INVOKE_ID_SET_PLAYING_RATE           = 7;
    public static final int INVOKE_ID_SET_STORAGE_PATH           = 8;
    public static final int INVOKE_ID_SET_DEVICE_GUID            = 9;
    public static final int INVOKE_ID_GET_CONTENT_INFO           = 10;
    public static final int INVOKE_ID_CHECK_BOOKMARK_INFO        = 11;
    public static final int INVOKE_ID_GET_BOOKMARK_INFO          = 12;
    public static final int INVOKE_ID_UPDATE_BOOKMARK_INFO       = 13;
    public static final int INVOKE_ID_DELETE_BOOKMARK_INFO       = 14;

    public static final int INVOKE_ID_GET_VIDEO_CODEC_NAME       = 16;
    public static final int INVOKE_ID_SET_MUTE                   = 17;
    public static final int INVOKE_ID_SET_PREPERENCE             = 18;
    public static final int INVOKE_ID_SET_USER_AGENT             = 19;

    public static final int INVOKE_ID_SAVE_SNAPSHOT              = 20;
    public static final int INVOKE_ID_SKIP                       = 21;
    public static final int INVOKE_ID_REPORT                     = 22;
    public static final int INVOKE_ID_SET_VIDEO_RENDER           = 23;
    public static final int INVOKE_ID_SET_RENDER_MODE            = 24;
    public static final int INVOKE_ID_SET_LMS_OFF_DOWNLOAD_CONTENT = 25;
    public static final int INVOKE_ID_SET_NOTIFY_LAST_REPORT     = 26;
    public static final int INVOKE_ID_SET_AUDIO_DELAY     		= 27;

    public static final int INVOKE_ID_SET_VOLUME            		= 28;
    public static final int INVOKE_ID_SET_AUDIO_OUTPUT_LATENCY   = 29;
    public static final int INVOKE_ID_GET_DOWNLOAD_RATE     		= 30;
    public static final int INVOKE_ID_GET_CACHED_LENGTH         	= 31;

    public static final int INVOKE_ID_SET_CENC_PROXY_URL     	= 32;
    public static final int INVOKE_ID_SET_LAST_OFFSET_TIME     	= 33;
    public static final int INVOKE_ID_SET_BAND_WIDTH     		= 34;
    public static final int INVOKE_ID_SET_SEEK_TYPE     			= 35;


    /**
     * Built once in the constructor and public, so a subclass or caller can replace it before the
     * player sends it.
     */
    public String mUserAgent;

    /**
     * A track descriptor that is written to and read from the SDK's own Parcel type. The Parcel
     * constructor and writeToParcel must keep the same field order, an int and then a string, or
     * the fields will be read back wrongly.
     */
    public static class TrackInfo implements Parcelable {
        /**
         * Gets the track type.
         * @return TrackType which indicates if the track is video, audio, timed text.
         */
        public int getTrackType() {
            return mTrackType;
        }

        /**
         * Gets the language code of the track.
         * @return a language code
         */
        public String getLanguage() {
            return mLanguage;
        }

        public final int mTrackType;
        public final String mLanguage;


        /**
         * Constructs a TrackInfo object by parsing the given parcel.
         *
         * @param in the parcel containing the track info
         */
        public TrackInfo(Parcel in) {
            mTrackType = in.readInt();
            mLanguage = in.readString();
        }

        /**
         * Constructs an empty TrackInfo object.
         *
         * @param type the type of the object to create
         */
        public TrackInfo(int type) {
            mTrackType = type;
            mLanguage = null;
        }

        public static final int MEDIA_TRACK_TYPE_UNKNOWN    = 0;
        public static final int MEDIA_TRACK_TYPE_VIDEO      = 1;
        public static final int MEDIA_TRACK_TYPE_AUDIO      = 2;
        public static final int MEDIA_TRACK_TYPE_TIMEDTEXT  = 3;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mTrackType);
            dest.writeString(mLanguage);
        }

        public static final Parcelable.Creator<TrackInfo> CREATOR = new Parcelable.Creator<TrackInfo>() {
            @Override
            public TrackInfo createFromParcel(Parcel in) {
                return new TrackInfo(in);
            }

            @Override
            public TrackInfo[] newArray(int size) {
                return new TrackInfo[size];
            }
        };
    }
    /**
     * A single constant whose name differs from the RENDER_MODE annotation below. The RENDER_*
     * values that follow start at 1, so 0 does not collide with them.
     */
    public static final int RENDER_MODEL = 0;

    public static @interface RENDER_MODE {
    }

    public static final int RENDER_2_POWER = 1;
    public static final int RENDER_2_MULTIPLE = 2;
    public static final int RENDER_4_MULTIPLE = 3;
    public static final int RENDER_16_MULTIPLE = 4;
    public static final int RENDER_32_MULTIPLE = 5;

    public static final int KEY_DISPLAY_FLAGS = 1;
    public static final int KEY_STYLE_FLAGS = 2;
    public static final int KEY_BACKGROUND_COLOR_RGBA = 3;
    public static final int KEY_HIGHLIGHT_COLOR_RGBA = 4;
    public static final int KEY_SCROLL_DELAY = 5;
    public static final int KEY_WRAP_TEXT = 6;
    public static final int KEY_START_TIME = 7;
    public static final int KEY_STRUCT_BLINKING_TEXT_LIST = 8;
    public static final int KEY_STRUCT_FONT_LIST = 9;
    public static final int KEY_STRUCT_HIGHLIGHT_LIST = 10;
    public static final int KEY_STRUCT_HYPER_TEXT_LIST = 11;
    public static final int KEY_STRUCT_KARAOKE_LIST = 12;
    public static final int KEY_STRUCT_STYLE_LIST = 13;
    public static final int KEY_STRUCT_TEXT_POS = 14;
    public static final int KEY_STRUCT_JUSTIFICATION = 15;
    public static final int KEY_STRUCT_TEXT_ENCODING = 16;
    public static final int KEY_STRUCT_TEXT = 17;
    public static final int KEY_GLOBAL_SETTING = 101;
    public static final int KEY_LOCAL_SETTING = 102;

    /**
     * Equals KEY_STRUCT_TEXT, the highest of the 1 to 17 keys. KEY_GLOBAL_SETTING and
     * KEY_LOCAL_SETTING are above this bound.
     */
    public static final int LAST_PUBLIC_KEY = 17;

    // preference keys
    public static final int PREFERENCE_CODEC_FLAGS = 1;
    public static final int PREFERENCE_MAX_PLAY_RATE = 2;
    public static final int PREFERENCE_NETWORK_TIMEOUT = 3;
    public static final int PREFERENCE_BUFFERING_RATIO = 4;
    public static final int PREFERENCE_FFMPEG_LIBRARY_PATH = 5;
    public static final int PREFERENCE_STORAGE_LIBRARY_PATH = 6;
    public static final int PREFERENCE_RENDER_MODE = 7;

    // report command types
    public static final int REPORT_CAPTURE_PROCESS_DETECT = 1;


    /**
     * Builds mUserAgent in the form "BratetixPlayer Android/<OS release> <package>/<versionName>
     * <SDK build>". Each subclass must pass a non-null Context, because getPackageManager and
     * getPackageName are called on it without a check.
     */
    public MediaPlayerBase(Context context) {
        /*
         * userAgent
         * "BratetixPlayer Android/<OS release> <package name>/<app version> <SDK build>" 형식
         */
        String versionName = "unknown";
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        // Example on Android 11 for app com.example version 1.2: "BratetixPlayer Android/11
        // com.example/1.2 2020.12.09_r1".
        mUserAgent = String.format("BratetixPlayer Android/%s %s/%s %s",
                Build.VERSION.RELEASE,
                context.getPackageName(),
                versionName,
                "2020.12.09_r1");
    }

	/**
	 * 오디오 딜레이 타임을 설정합니다.
	 *
	 
	@param delay
		오디오의 delay time
	 */
    public abstract void setAudioDelay(int delay);

    public abstract void setOnInfoListener(OnInfoListener listener);
    public abstract void setOnErrorListener(OnErrorListener listener);
    public abstract void setOnTimedTextDetectListener(OnTimedTextDetectListener listener);
    public abstract void setOnPreparedListener(OnPreparedListener listener);
    public abstract void setOnSeekCompleteListener(OnSeekCompleteListener listener);
    public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    public abstract void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    public abstract void setOnTimedTextListener(OnTimedTextListener listener);
    public abstract void setOnCompletionListener(OnCompletionListener listener);

    public static interface OnInfoListener {

    	public void onFrameDrop(MediaPlayerBase mp);
    	public void onBufferingStart(MediaPlayerBase mp);
    	public void onBufferingEnd(MediaPlayerBase mp);
        public void onDetectBandwidthList(MediaPlayerBase mp, List<BandwidthItem> lst);
        public void onChangedBandwidth(MediaPlayerBase mp, BandwidthItem item);
		/**
		 * Unlike the other callbacks here, this one does not receive the player instance.
		 */
		public void onCodecInitFail(String str);
		public void onDownloadRate(MediaPlayerBase mp, int setting);

        /**
         * @param key the info type, one of the MEDIA_INFO_ constants
         */
        public boolean onInfo(MediaPlayerBase mp, int key, int value);
    }

    public static interface OnErrorListener {
        /**
         * @param what the type of error that has occurred
         * @param extra an extra code, specific to the error.
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(MediaPlayerBase mp, int what, int extra);
    }

    public static interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(MediaPlayerBase mp);
    }

    public static interface OnSeekCompleteListener {
        /**
         * Called when a seek operation completes.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        public void onSeekComplete(MediaPlayerBase mp);
    }

    public static interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         * @param mp the MediaPlayer the update pertains to
         */
        public void onBufferingUpdate(MediaPlayerBase mp, int percent);
    }

    public static interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         *
         * @param mp        the MediaPlayer associated with this callback
         * @param width     the width of the video
         * @param height    the height of the video
         */
        public void onVideoSizeChanged(MediaPlayerBase mp, int width, int height);
    }

    public static interface OnTimedTextListener {
        /**
         * Called to indicate an avaliable timed text
         *
         * @param mp             the MediaPlayer associated with this callback
         * @param text           the timed text
         */
        public void onTimedText(MediaPlayerBase mp, String text);

        /**
         * Called to report a timed text image.
         *
         * @param mp              the MediaPlayer associated with this callback
         * @param buf             the image data of a timed text image
         */
        public void onTimedImage(MediaPlayerBase mp, byte[] buf, int width, int offset);
    }

    public static interface OnTimedTextDetectListener {
        public void onTimedTextDetect(MediaPlayerBase mp,int trackCount);
    }

    public static interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached
         * during playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(MediaPlayerBase mp);
    }

    public static interface OnCencDrmListener {
        public void onProxyError(int proxyCode, String proxyMsg);
    }

    /**
     * No-op by default, so CENC DRM proxy errors reach a listener only in subclasses that override
     * this method.
     */
    public void setOnCencDrmListener(OnCencDrmListener listener) {}

    public interface OnExternalDisplayDetectListener {

        /**
         * @param displayType external display type
         * @param connectState true if the display is connected
         */
        void onExternalDisplayDetect(int displayType, boolean connectState);
    }

}
