/*
 * Holds the metadata of one media content entry as plain fields behind getters and setters, along
 * with its playback, download, DRM-expiry, watermark and subtitle state. An instance comes from
 * one of three constructors: the no-argument one; the company one, which marks the entry as a
 * section; or the Parcel one, which CREATOR calls and which reads a fixed sequence of values.
 * Setters store values without range checks, except the content key and upload file key setters,
 * which reject null. A few methods derive values instead of returning a field: isDrm combines the
 * three expiry limits, isThumbnailDownloadSync inverts the stored flag, and toString renders a
 * multi-line summary that ends with the subtitle language codes.
 */
package com.bratetix.sdk.media.content;

import androidx.annotation.IntDef;

import android.os.Parcel;
import android.os.Parcelable;
import com.bratetix.sdk.media.util.Log;

import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class BratetixContent {

    /**
     * Values for ContentType. The no-argument and Parcel constructors both start at
     * BRATETIX_CONTENT.
     */
    public final static int BRATETIX_CONTENT = 1;
    public final static int EXT_DRM_CONTENT = 2;

    /**
     * Lets lint flag an int passed to setContentType, or returned from getContentType, that is not
     * one of these two constants; nothing checks it at run time, so setContentType still stores
     * any int.
     */
    @IntDef({BRATETIX_CONTENT, EXT_DRM_CONTENT})
    public @interface ContentType {
    }

    /**
     * Starts as an empty string rather than null, so getCaptionStyle returns "" until
     * setCaptionStyle is called; the Parcel constructor does not read it.
     */
    private String mCaptionStyle = "";

    /**
     * A non-static inner class, so each instance holds a reference to the BratetixContent that
     * created it.
     */
    public class SubtitleInfo {
        public String name;
        public  String languageCode;
        public String url;
    };

    /**
     * Evaluates to "BratetixContent" and is the log tag for the debug dump in the Parcel
     * constructor.
     */
    private final static String TAG = BratetixContent.class.getSimpleName();

    /**
     * Public, so code may write it directly as well as through IsInvalidFileSize and
     * setInvalidFileSize; it starts false, is not read from a parcel and is not printed by
     * toString.
     */
    public boolean mInvalidFileSize;

    /**
     * Holds one of the ContentType constants. Only setContentType changes it after construction,
     * and the company constructor leaves it at the int default 0.
     */
    private @ContentType int mContentType;

    public boolean IsInvalidFileSize() {
        return mInvalidFileSize;
    }

    public void setInvalidFileSize(boolean invalid) {
        mInvalidFileSize = invalid;
    }

    /**
     * Created with the object and never replaced, so getSubtitleInfo can always return it. Vector
     * methods are synchronized, so a single add or size call is atomic.
     */
    private Vector<SubtitleInfo> mSubtitles = new Vector<SubtitleInfo>();

    /**
     * Appends in call order and keeps duplicates. It needs mSubtitles to exist, and it is created
     * with every object.
     */
    public void addSubtitleInfo(String name, String url, String languageCode) {
        // Built through the inner-class constructor, so the entry is tied to this object; a null
        // name, url or language code is stored as is.
        SubtitleInfo subtitle = new SubtitleInfo();
        subtitle.name = name;
        subtitle.url = url;
        subtitle.languageCode = languageCode;
        mSubtitles.add(subtitle);
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in toString; an entry
     * with no subtitles yields an empty Vector, never null.
     */
    public Vector<SubtitleInfo> getSubtitleInfo() {
        return mSubtitles;
    }

    private String mCompany;                //업체 이름
    private String mCourse;                 //과정 이름
    private String mSubCourse;              //과목 이름
    private String mTeacher;                //교수 이름
    private String mThumbnailPath;          //썸네일 경로
    private String mScreenshotPath;         //스샷경로
    private String mDetailInfoUrl;          //컨텐츠의 상세정보를 확인할 수 있는 웹페이지 주소
    private int mUriIndex;                  //컨텐츠를 가지고 있는 클러스터의 위치
    private String mMediaContentKeyMD5;     //컨텐츠의 고유 키
    private String mMediaContentKey;        //컨텐츠의 고유 키
    private String mUploadFileKey;          //업로드시 사용한 파일키
    private int mPlaytime;                  //컨텐츠의 현재재생하고 있는 위치
    private int mStartAt;                   //컨텐츠의 시작위치
    private int mDuration;                 //컨텐츠의 전체길이
    private long mReceivingSize;            //다운로드하면서 받은양 (다운로드 중 사용)
    /**
     * Has its own setter, separate from mReceivingSize, but the Parcel constructor reads one long
     * and copies it into both.
     */
    private long mReceivedSize;
    private long mFileSize;                 //파일의 크기
    private int mPercent;
    private boolean mDisableTvOut;
    /**
     * Starts false and changes only through setDownloadError; it is neither read from the parcel
     * nor shown by toString.
     */
    private boolean mDownloadError = false;
    private boolean mDownloading;
    private boolean mDownloadComplete;

    /**
     * One-way flag: setDownloadCanceled only sets it to true and nothing here clears it, so a
     * canceled instance stays canceled.
     */
    private boolean mDownloadCanceled;

    //drm license expired setting
    private int mExpirationDate;
    private int mTotalExpirationCount;      //만료 재생 횟수
    private int mExpirationCount;           //만료까지 남은 횟수
    private int mTotalExpirationPlaytime;   //만료 재생 시간
    private int mExpirationPlaytime;        //만료까지 남은 재생 시간
    private boolean mExpirationRefreshPopup;
    private boolean mContentExpired;

    private String mSynopsis;               //컨텐츠의 요약정보

    private int mVideoWidth;
    private int mVideoHeight;
    private int mBitrate;

    /**
     * Defaults to 2 for every constructor, including the Parcel one, which does not read it;
     * setMaxPlaybackRate stores any int.
     */
    private int mMaxPlaybackRate = 2;

    private boolean mSection;

    private boolean mVmCheck;
    private boolean mMute;
    private boolean mDisablePlayRate;
    private boolean mSeekable;
    private boolean mIntro;
    private boolean mHasWaterMark;
    private boolean mLoaded;
    private boolean mForceNSCreen;
    private boolean mLive;
    private String mServiceProviderMessage;
    private int mSkipSec;

    private String mMediaUrl;               //api 문서 url 전체
    private String mLocalMediaUrl;          //로컬 미디어 파일 Url


    private String mSubtitlePath;

    private int mSeekableEnd;
    private boolean mVr;
    private int mPlaySectionStart;
    private int mPlaySectionEnd;

    private String mSkin;
    private boolean mThumbnailEnable;
    /**
     * Stored by setThumbnailThread and read back inverted by isThumbnailDownloadSync, while
     * toString prints the raw stored value.
     */
    private boolean mThumbnailThread;

    private String mVideoWaterMarkCode;
    private int mVideoWaterMarkShowTime;
    private int mVideoWaterMarkHideTime;
    private int mVideoWaterMarkSpace;
    private int mVideoWaterMarkFontSize;
    private int mVideoWaterMarkFontColor;
    private int mVideoWaterMarkAlpha;
    private boolean mVideoWaterMarkRandom;

    private String mLicenseUrl;
    private String mLicenseToken;

    /**
     * Starts with an empty subtitle list, which addSubtitleInfo needs.
     */
    public BratetixContent() {
        // Set here because the field has no initializer; mDownloading is already false by default,
        // so the next assignment only states that.
        mContentType = BRATETIX_CONTENT;
        mDownloading = false;
    }

    public void setUriIndex(int i) {
        mUriIndex = i;
    }
    public int getUriIndex() {
        return mUriIndex;
    }


    /**
     * Only this constructor sets mSection to true; the other two leave it false. Apart from that
     * it sets just the company; mSubtitles keeps its empty list.
     */
    public BratetixContent( String comp){
        mSection = true;
        mCompany = comp;
    }

    public void setContentType(@ContentType int contentType) {
        // Stores the value without validation; the @ContentType annotation is checked only by
        // lint.
        mContentType = contentType;
    }

    @ContentType
    public int getContentType() {
        return mContentType;
    }



    public void setDownloading(boolean downloading) {
        mDownloading = downloading;
    }

    public boolean isDownloading() {
        return mDownloading;
    }

    public boolean getHasWaterMark() {
        return  mHasWaterMark;
    }

    public void setHasWaterMark(boolean hasWaterMark) {
        mHasWaterMark = hasWaterMark;
    }

    public boolean isThumbnailEnable(){return mThumbnailEnable;}

    public void setThumbnailEnable(boolean enable) {
        mThumbnailEnable = enable;
    }

    public void setScreenShotPath(String path){
        mScreenshotPath = path;
    }

    public String getScreenShotPath(){
        return mScreenshotPath;
    }

    public String getLocalMediaUrl() {
        return mLocalMediaUrl;
    }

    public void setLocalMediaUrl(String url){
        mLocalMediaUrl = url;
    }



    public void setSkipSec(int skipsec){
        mSkipSec = skipsec;
    }

    public int getSkipSec(){
        return mSkipSec;
    }

    public void setTeacher(String teacher){
        mTeacher = teacher;
    }

    public String getTeachar(){
        return mTeacher;
    }

    /**
     * Throws NullPointerException for a null key; any non-null string, the empty one included, is
     * accepted.
     */
    public void setUploadFileKey(String uploadFileKey){
        mUploadFileKey = uploadFileKey;
        Objects.requireNonNull(mUploadFileKey);
    }

    public String getUploadFileKey(){
        // Throws NullPointerException while no key is stored, for example on an object from the
        // no-argument or company constructor before setUploadFileKey; the Parcel constructor
        // always fills the field.
        Objects.requireNonNull(mUploadFileKey);
        return mUploadFileKey;
    }

    public void setServiceProviderMessage(String messsage){
        mServiceProviderMessage = messsage;
    }

    public String getServiceProviderMessage(){
        return mServiceProviderMessage;
    }

    public void setTotalExpirationCount(int totalExpirationCount){
        mTotalExpirationCount = totalExpirationCount;
    }
    public int getTotalExpirationCount(){
        return mTotalExpirationCount;
    }

    public void setTotalExpirationPlaytime(int totalExpirationPlaytime){
        mTotalExpirationPlaytime = totalExpirationPlaytime;
    }
    public int getTotalExpirationPlaytime(){
        return mTotalExpirationPlaytime;
    }


    public void setSeekable(boolean seekable){
        mSeekable = seekable;
    }
    public boolean getSeekable(){
        return mSeekable;
    }
    public void setSeekableEnd(int seekableEnd){
        mSeekableEnd = seekableEnd;
    }
    public int getSeekableEnd(){
        return  mSeekableEnd;
    }

    public void setForceNScreen(boolean force){
        mForceNSCreen = force;
    }
    public boolean getForceNScreen(){
        return mForceNSCreen;
    }

    public void setLoaded(boolean loaded){
        mLoaded = loaded;
    }
    public boolean isLoaded(){
        return mLoaded;
    }

    public void setIntro(boolean isIntro){
        mIntro = isIntro;
    }
    public boolean isIntro(){
        return mIntro;
    }

    public void setLive(boolean isLive){
        mLive = isLive;
    }
    public boolean isLive(){
        return mLive;
    }

    public void setDisablePlayRate(boolean disablePlayRate){
        mDisablePlayRate = disablePlayRate;
    }
    public boolean getDisablePlayRate(){
        return mDisablePlayRate;
    }

    public void setMaxPlaybackRate(int maxPlaybackRate) { mMaxPlaybackRate = maxPlaybackRate; }
    public int getMaxPlaybackRate() { return mMaxPlaybackRate; }

    public void setMute(boolean mute){
        mMute = mute;
    }
    public boolean getMute(){
        return mMute;
    }

    public void setDisableTvOut(boolean disableTvOut){
        mDisableTvOut = disableTvOut;
    }


    public void setSkinString(String skin){
        mSkin = skin;
    }
    public String getSkinString(){
        return mSkin;
    }

    public void setDetailInfoUrl(String detailInfoUrl){
        mDetailInfoUrl = detailInfoUrl;
    }
    public String getDetailInfoUrl(){
        return mDetailInfoUrl;
    }

    public void setMediaContentKeyMD5(String key){ mMediaContentKeyMD5 = key; }
    public String getMediaContentKeyMD5(){ return mMediaContentKeyMD5;}

    /**
     * The same null rule as the upload file key pair: the setter rejects null, and the getter
     * throws NullPointerException on an object whose key was never set, such as one from the
     * no-argument constructor.
     */
    public void setMediaContentKey(String key){ mMediaContentKey = key; Objects.requireNonNull(mMediaContentKey);}
    public String getMediaContentKey(){ Objects.requireNonNull(mMediaContentKey); return mMediaContentKey;}

    /**
     * Writes only mReceivingSize; mReceivedSize changes only through setReceivedSize or the Parcel
     * constructor.
     */
    public void setReceivingSize(long size){
        mReceivingSize = size;
    }
    public void setReceivedSize(long size){
        mReceivedSize = size;
    }
    public long getReceivedSize(){ return mReceivedSize; }
    public long getReceivingSize(){ return mReceivingSize; }

    public void setStartAt(int startAt){
        mStartAt = startAt;
    }
    public void setSubCourse(String subCourse){
        mSubCourse = subCourse;
    }

    public String getSubCourse(){
        return mSubCourse;
    }

    public void setDuration(int duration){ mDuration = duration; }
    public int getDuration(){ return mDuration; }
    public int getStartAt(){ return mStartAt; }

    public void setCompany(String company){
        mCompany = company;
    }
    public String getCompany(){ return mCompany; }

    public void setCourse(String course){
        mCourse = course;
    }
    public String getCourse(){ return mCourse; }

    public void setSynopsis(String synopsis){
        mSynopsis = synopsis;
    }
    public String getSynopsis(){ return mSynopsis; }

    public void setPlaytime(int playtime){mPlaytime = playtime;}
    public int getPlaytime(){ return mPlaytime; }

    public void setFileSize(long fileSize){
        mFileSize = fileSize;
    }
    public long getFileSize(){ return mFileSize; }

    /**
     * Stored as given, with no clamp to 0..100; it is not recomputed from the received size or
     * file size.
     */
    public void setDownloadPercent(int percent){
        mPercent = percent;
    }
    public int getDownloadPercent(){ return mPercent; }

    /**
     * The Parcel constructor reads this flag back, unlike mDownloading, which it always resets to
     * false.
     */
    public void setDownloadCompleted(boolean complete){
        mDownloadComplete = complete;
    }
    public boolean isCompleted(){ return mDownloadComplete; }

    public void setDownloadCanceled() {
        mDownloadCanceled = true;
    }
    public boolean isDownloadCanceled() {
        return mDownloadCanceled;
    }

    public void setDownloadError(boolean downloadError){ mDownloadError = downloadError; }
    public boolean getDownloadError(){ return mDownloadError; }

    /**
     * Decides DRM purely from the three expiry limits, not from mContentType, and any one of them
     * above zero is enough. For example, an expiration date of 0, a total count of 3 and a total
     * playtime of 0 give true; all three zero or negative give false. The remaining count and
     * remaining playtime are not consulted.
     */
    public boolean isDrm(){

        return mExpirationDate > 0 || mTotalExpirationCount > 0 || mTotalExpirationPlaytime > 0;
    }

    /**
     * A positive value on its own is enough for isDrm to report true.
     */
    public void setExpirationDate(int expirationDate){
        mExpirationDate = expirationDate;
    }
    public int getExpirationDate(){
        return mExpirationDate;
    }

    /**
     * Sets only the remaining count; isDrm looks at the total set through setTotalExpirationCount
     * instead.
     */
    public void setExpirationCount(int expirationCount){
        mExpirationCount = expirationCount;
    }
    public int getExpirationCount(){
        return mExpirationCount;
    }

    public void setExpirationPlaytime(int expirationPlaytime){
        mExpirationPlaytime = expirationPlaytime;
    }
    public int getExpirationPlaytime(){
        return mExpirationPlaytime;
    }

    public void setExpirationRefreshPopup(boolean b){ mExpirationRefreshPopup = b;}
    public boolean getExpirationRefreshPopup(){ return mExpirationRefreshPopup;}

    public void setContentExpired(boolean b){ mContentExpired = b;}
    /**
     * Returns only the flag stored by setContentExpired or the Parcel constructor; it does not
     * compare the remaining count, playtime or date by itself.
     */
    public boolean isContentExpirated(){ return mContentExpired;}

    public void setVideoWidth(int videoWidth){
        mVideoWidth = videoWidth;
    }
    public int getVideoWidth(){
        return mVideoWidth;
    }

    public void setVideoHeight(int videoHeight){ mVideoHeight = videoHeight; }
    public int getVideoHeight(){ return mVideoHeight; }

    public void setBitrate(int bitrate) { mBitrate = bitrate;}
    public int getBitrate() {return mBitrate;}

    public void setMediaUrl(String mediaUrl){ mMediaUrl = mediaUrl; }
    public String getMediaUrl(){ return mMediaUrl; }


    /**
     * Start and end are stored independently; nothing here checks that start comes before end or
     * that either lies within the duration.
     */
    public void setPlaySectionStart(int sectionStart){ mPlaySectionStart = sectionStart; }
    public int getPlaySectionStart(){ return mPlaySectionStart; }

    public void setPlaySectionEnd(int sectionEnd){ mPlaySectionEnd = sectionEnd; }
    public int getPlaySectionEnd(){ return mPlaySectionEnd; }

    public void setThumbnailPath(String thumbnailPath){ mThumbnailPath = thumbnailPath; }
    public String getThumbnailPath(){ return mThumbnailPath; }

    public void setCaptionStyle(String captionStyle){ mCaptionStyle = captionStyle; }
    public String getCaptionStyle(){ return mCaptionStyle; }

    public boolean isVr() {
        return mVr;
    }

    public void setVr(boolean vr) {
        this.mVr = vr;
    }


    public boolean getDisableTvOut(){ return mDisableTvOut; }

    public  boolean isSection(){ return  mSection; }

    public void setLicenseUrl(String licenseUrl) {
        mLicenseUrl = licenseUrl;
    }

    public String getLicenseUrl() {
        return mLicenseUrl;
    }

    public void  setLicenseToken(String licenseToken) {
        mLicenseToken = licenseToken;
    }

    public String getLicenseToken() {
        return mLicenseToken;
    }



    public boolean isVmCheck() {
        return mVmCheck;
    }

    public void setVmCheck(boolean vmcheck) {
        mVmCheck = vmcheck;
    }

    /**
     * Stores the argument as given, so passing true makes isThumbnailDownloadSync return false,
     * and passing false makes it return true.
     */
    public void setThumbnailThread(boolean isSync){
        mThumbnailThread = isSync;
    }

    public boolean isThumbnailDownloadSync(){
        return !mThumbnailThread;
    }



    public void setVideoWaterMarkCode(String videoWaterMarkCode){ mVideoWaterMarkCode = videoWaterMarkCode; }
    public String getVideoWaterMarkCode() { return mVideoWaterMarkCode; }

    public void setVideoWaterMarkShowTime(int videoWaterMarkShowTime){ mVideoWaterMarkShowTime = videoWaterMarkShowTime; }
    public int getVideoWaterMarkShowTime(){ return mVideoWaterMarkShowTime; }

    public void setVideoWaterMarkHideTime(int videoWaterMarkHideTime){ mVideoWaterMarkHideTime = videoWaterMarkHideTime; }
    public int getVideoWaterMarkHideTime(){ return mVideoWaterMarkHideTime; }

    public void setVideoWaterMarkSpace(int videoWaterMarkSpace){ mVideoWaterMarkSpace = videoWaterMarkSpace; }
    public int getVideoWaterMarkSpace(){ return mVideoWaterMarkSpace; }

    public void setVideoWaterMarkFontSize(int videoWaterMarkFontSize){ mVideoWaterMarkFontSize = videoWaterMarkFontSize; }
    public int getVideoWaterMarkFontSize(){ return mVideoWaterMarkFontSize; }

    public void setVideoWaterMarkFontColor(int videoWaterMarkFontColor){ mVideoWaterMarkFontColor = videoWaterMarkFontColor; }
    public int getVideoWaterMarkFontColor(){ return mVideoWaterMarkFontColor; }

    public void setVideoWaterMarkAlpha(int videoWaterMarkAlpha){ mVideoWaterMarkAlpha = videoWaterMarkAlpha; }
    public int getVideoWaterMarkAlpha(){ return mVideoWaterMarkAlpha; }

    public void setVideoWaterMarkRandom(boolean videoWaterMarkRandom){ mVideoWaterMarkRandom = videoWaterMarkRandom; }
    public boolean isVideoWaterMarkRandom(){ return mVideoWaterMarkRandom; }



    @Override
    public String toString() {

        // Builds the text by repeated concatenation, one "Label (value)" line per field, and a
        // null field prints as "null". mSubCourse appears under the label Title. The company,
        // course, teacher, synopsis, receiving size, license values and video watermark parameters
        // are not included.
        String contentDescription = new String();

        // Prints the raw int: 1 or 2 for the named constants, or 0 for an object from the company
        // constructor unless setContentType was called.
        contentDescription += "ContentType (" + mContentType + ")" + "\n";
        contentDescription += "Title (" + mSubCourse + ")" + "\n";
        contentDescription += "MediaContentKey (" + mMediaContentKey + ")" + "\n";
        contentDescription += "MediaContentKeyMD5 (" + mMediaContentKeyMD5 + ")" + "\n";
        contentDescription += "UploadFileKey (" + mUploadFileKey + ")" + "\n";
        contentDescription += "ThumbnailPath (" + mThumbnailPath + ")" + "\n";
        contentDescription += "ScreenshotPath (" + mScreenshotPath + ")" + "\n";
        contentDescription += "DetailInfoUrl (" + mDetailInfoUrl + ")" + "\n";

        contentDescription += "UriIndex (" + mUriIndex + ")" + "\n";

        contentDescription += "Playtime (" + mPlaytime + ")" + "\n";
        contentDescription += "StartAt (" + mStartAt + ")" + "\n";
        contentDescription += "Duration (" + mDuration + ")" + "\n";
        contentDescription += "Received Size (" + mReceivedSize + ")" + "\n";
        contentDescription += "File Size (" + mFileSize + ")" + "\n";

        contentDescription += "Download Percent (" + mPercent + ")" + "\n";
        contentDescription += "Download Complete (" + mDownloadComplete + ")" + "\n";

        contentDescription += "Vm Check (" + mVmCheck + ")" + "\n";

        contentDescription += "Media Url (" + mMediaUrl + ")" + "\n";
        contentDescription += "Local Media Url (" + mLocalMediaUrl + ")" + "\n";

        contentDescription += "Play Section Start (" + mPlaySectionStart + ")" + "\n";
        contentDescription += "Play Section End (" + mPlaySectionEnd + ")" + "\n";

        contentDescription += "Expiration Date (" + mExpirationDate + ")" + "\n";

        contentDescription += "Total Expiration Count (" + mTotalExpirationCount + ")" + "\n";
        contentDescription += "Expiration Count (" + mExpirationCount + ")" + "\n";

        contentDescription += "Total Expiration Playtime (" + mTotalExpirationPlaytime + ")" + "\n";
        contentDescription += "Expiration Playtime (" + mExpirationPlaytime + ")" + "\n";

        contentDescription += "Expiration Refresh Popup (" + mExpirationRefreshPopup + ")" + "\n";
        contentDescription += "Content Expired (" + mContentExpired + ")" + "\n";

        contentDescription += "Video Width (" + mVideoWidth + ")" + "\n";
        contentDescription += "Video Height (" + mVideoHeight + ")" + "\n";
        contentDescription += "Bitrate (" + mBitrate + ")" + "\n";

        contentDescription += "Thumbnail Enable (" + mThumbnailEnable + ")" + "\n";
        contentDescription += "Thumbnail Thread (" + mThumbnailThread + ")" + "\n";

        contentDescription += "Subtitle Path (" + mSubtitlePath + ")" + "\n";

        contentDescription += "Force NSCreen (" + mForceNSCreen + ")" + "\n";
        contentDescription += "Max Playback Rate (" + mMaxPlaybackRate + ")" + "\n";
        contentDescription += "Mute (" + mMute + ")" + "\n";
        contentDescription += "Disable TvOut (" + mDisableTvOut + ")" + "\n";

        contentDescription += "Intro (" + mIntro + ")" + "\n";
        contentDescription += "Seekable (" + mSeekable + ")" + "\n";
        contentDescription += "Live (" + mLive + ")" + "\n";
        contentDescription += "Skip Sec (" + mSkipSec + ")" + "\n";

        contentDescription += "Water Mark (" + mHasWaterMark + ")" + "\n";

        // Only language codes are listed: subtitles "ko" and "en" give "Subtitle (ko, en)". With
        // no subtitles the line is left out.
        if( mSubtitles.size() > 0) {
            contentDescription += "Subtitle (";
            // A raw Iterator, so next() yields Object and needs the cast to SubtitleInfo; a null
            // language code prints as "null".
            Iterator iter = mSubtitles.iterator();
            while(iter.hasNext())
            {
                SubtitleInfo subtitleInfo = (SubtitleInfo)iter.next();

                contentDescription += subtitleInfo.languageCode;

                // Checking for a next element here puts a separator between codes but none after
                // the last one.
                if(iter.hasNext()) {
                    contentDescription += ", ";
                }
            }
            contentDescription += ")\n";
        }

        return contentDescription;
    }




    /**
     * Rebuilds an instance from a Parcel: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the given size whose slots are all null.
     */
    public final static Parcelable.Creator<BratetixContent> CREATOR = new Parcelable.Creator<BratetixContent>() {
        @Override
        public BratetixContent createFromParcel(Parcel source) {
            return new BratetixContent(source);
        }

        @Override
        public BratetixContent[] newArray(int size) {
            return new BratetixContent[size];
        }
    };

    /**
     * Rebuilds a content entry from a parcel. Every read is positional, so this sequence must stay
     * in step with the order the values were written. Adding, dropping or swapping one read shifts
     * every field after it. Fields not read here keep their declared defaults: mMaxPlaybackRate
     * stays 2, mCaptionStyle stays empty, and mSubtitles stays an empty list.
     */
    public BratetixContent(Parcel parcel) {
        // The type is not read from the parcel, so every instance built here is BRATETIX_CONTENT
        // until setContentType changes it.
        mContentType = BRATETIX_CONTENT;
        mSection = false;

        // Each string arrives as a byte array decoded with the platform default charset, which is
        // UTF-8 on Android; an empty array gives an empty string.
        mCompany = new String(parcel.createByteArray());
        mCourse = new String(parcel.createByteArray());
        mSubCourse = new String(parcel.createByteArray());
        mTeacher = new String(parcel.createByteArray());
        mThumbnailPath = new String(parcel.createByteArray());
        mScreenshotPath = new String(parcel.createByteArray());
        mMediaContentKeyMD5 = new String(parcel.createByteArray());
        mMediaContentKey = new String(parcel.createByteArray());
        mUploadFileKey = new String(parcel.createByteArray());
        mSynopsis = new String(parcel.createByteArray());
        mDetailInfoUrl = new String(parcel.createByteArray());
        mUriIndex = parcel.readInt();

        mPlaytime = parcel.readInt();
        mStartAt = parcel.readInt();
        mDuration = parcel.readInt();


        // One long feeds both size fields, so right after unparceling getReceivingSize and
        // getReceivedSize return the same value.
        mReceivingSize = parcel.readLong();
        mReceivedSize = mReceivingSize;
        mFileSize = parcel.readLong();

        mPercent = parcel.readInt();
        // Booleans travel as ints and only exactly 1 means true, so 0, 2 or -1 all read as false;
        // the two expiry flags below follow the same rule.
        mDownloadComplete = (parcel.readInt() == 1) ? true : false;


        mExpirationDate = parcel.readInt();
        mTotalExpirationCount = parcel.readInt();
        mExpirationCount = parcel.readInt();
        mTotalExpirationPlaytime = parcel.readInt();
        mExpirationPlaytime = parcel.readInt();

        mExpirationRefreshPopup = (parcel.readInt() == 1) ? true : false;
        mContentExpired = (parcel.readInt() == 1) ? true : false;

        mVideoWidth = parcel.readInt();
        mVideoHeight = parcel.readInt();
        mBitrate = parcel.readInt();
        // Reading ends with the bitrate. The media URLs, license values, watermark settings and
        // playback flags are not parceled and keep their defaults, and downloading always starts
        // false here.
        mDownloading = false;
        Objects.requireNonNull(mMediaContentKey);

        // Dumps most of the decoded values at debug level through the SDK Log wrapper; the MD5
        // key, upload file key, sizes, duration and video dimensions are not logged.
        Log.d(TAG, "------------------------------------");
        Log.d(TAG, "company:" + mCompany);
        Log.d(TAG, "course:" + mCourse);
        Log.d(TAG, "subcourse:" + mSubCourse);
        Log.d(TAG, "teacher:" + mTeacher);
        Log.d(TAG, "thumbnailpath:" + mThumbnailPath);
        Log.d(TAG, "screenshotpath:" + mScreenshotPath);
        Log.d(TAG, "mediaConatentKey:" + mMediaContentKey);
        Log.d(TAG, "synopsis:" + mSynopsis);
        Log.d(TAG, "detailInfoUrl:" + mDetailInfoUrl);
        Log.d(TAG, "playtime:" + mPlaytime);
        Log.d(TAG, "percent:" + mPercent);
        Log.d(TAG, "expirationDate:" + mExpirationDate);
        Log.d(TAG, "totalExpirationCount:" + mTotalExpirationCount);
        Log.d(TAG, "expirationCount:" + mExpirationCount);
        Log.d(TAG, "totalExpirationPlaytime:" + mTotalExpirationPlaytime);
        Log.d(TAG, "expirationPlaytime:" + mExpirationPlaytime);
        Log.d(TAG, "expirationRefreshPopup:" + mExpirationRefreshPopup);
        Log.d(TAG, "bContentExpired:" + mContentExpired);
        Log.d(TAG, "------------------------------------");
    }

}
