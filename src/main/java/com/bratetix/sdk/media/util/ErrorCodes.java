package com.bratetix.sdk.media.util;

import android.content.Context;
import java.util.Locale;
import java.util.Map;

public class ErrorCodes {
    /**
     * Every failure code is negative and ERROR_OK is 0, so a result below zero means failure. New
     * codes must not reuse a value that already exists, because the codebook map is keyed by
     * value.
     */
    public static final int ERROR_UNDEFINED_CODE = -1000;
    public static final int ERROR_OK = 0;
    public static final int ERROR_INVALID_KEY = -1;
    public static final int ERROR_EXPIRED_KEY = -2;

    // Private Error codes
	// For StorageManager API response codes
    public static final int ERROR_STOAGE_MANAGER_BASE = -8000;


	/**
	 * Values near -8400 to -8505 and -8006 to -8056 follow HTTP status codes and curl error
	 * numbers with -8000 added (for example 404 becomes -8404, curl code 6 becomes -8006). The
	 * values in this block are near those ranges but are separate codes.
	 */
	public static final int ERROR_GET_USER_IP = -8462;

	public static final int ERROR_REQUEST_URL = -8461;
    public static final int ERROR_REQEST_URL_BLOCK = -8466;
	public static final int ERROR_MEDIA_KEY_TIME_EXPIRE = -8467;
	public static final int ERROR_MEDIA_DOMAIN_VALIDATE = -8468;
	public static final int ERROR_VERIFY_MEDIA_KEY = -8465;
	public static final int ERROR_DUPLICATION_BLOCK_PROCESS = -8464;
	public static final int ERROR_ACCESS_DENIED_FOLDER = -8463;
	public static final int ERROR_GEO_RESTRICTION = -8471;
	public static final int ERROR_PLYMENT = -8470;
	public static final int ERROR_HEAVY_REQUEST = -8469;
	public static final int ERROR_DUPLICATION_BLOCK_MEDIA_KEY = -8479;
	public static final int ERROR_PREVIEW_ERROR = -8472;
	public static final int ERROR_USER_KEY = -8473;
	public static final int ERROR_CONTENT_NOT_PUBLIC_CHANNEL = -8474;
	public static final int ERROR_USED_MEDIA_KEY = -8475;
	public static final int ERROR_MAX_REQUEST_SIZE = -8476;
	public static final int ERROR_DIFFERENT_ES_KEY = -8477;
    public static final int ERROR_ACCESS_DENIED_MEMCACHE_SERVER = -8478;
    public static final int ERROR_NOT_NORMAL_REQUEST_VIDEO_GATEWAY = -8480;
    public static final int ERROR_EDGE_RADIS_WRITING = -8481;
    public static final int ERROR_EDGE_RADIS_READING = -8482;

	// File I/O
	public static final int ERROR_CREATE_DIRECTORY = -8600;
	public static final int ERROR_SAVE_DATA = -8602;
	public static final int ERROR_CREATE_FILE = -8601;
	public static final int ERROR_OPEN_DB = -8603;
	public static final int ERROR_CREATE_TABLE = -8604;
	public static final int ERROR_SELECT_TABLE = -8605;
	public static final int ERROR_DELETE_RECORD = -8606;
	public static final int ERROR_INSERT_RECORD = -8607;
	public static final int ERROR_OPEN_FILE = -8608;
	public static final int ERROR_OUT_OF_MEMORY = -8609;
	public static final int ERROR_READ_FILE = -8610;
	public static final int ERROR_WRITE_FILE = -8611;

	public static final int ERROR_PARAM_VALUE = -8613;
	public static final int ERROR_NOT_LOAD = -8614;
	public static final int ERROR_CANCEL_DOWNLOAD = -8615;
	public static final int ERROR_GET_CONTENTS_LENGTH = -8617;
	public static final int ERROR_GET_ENCODE_LEVEL = -8618;
	public static final int ERROR_GET_MEDIA_URL = -8619;
	public static final int ERROR_NOT_FOUND_DATA = -8620;
	public static final int ERROR_NOT_FOUND_ID = -8621;
	public static final int ERROR_DECODE_HEADER = -8622;
	public static final int ERROR_STORAGE_FULL = -8623;
	public static final int ERROR_UPDATE_RECORD = -8624;
	public static final int ERROR_NOT_FOUND_SNAPSHOT_FILENAME = -8626;
	public static final int ERROR_NOT_FOUND_THUMBNAIL_FILENAME = -8627;
	public static final int ERROR_NOT_FOUND_RECORD = -8628;
	public static final int ERROR_NOT_DOWNLOAD_COMPLETE_ALL = -8629;
	public static final int ERROR_NOT_DOWNLOAD_TYPE = -8630;
	public static final int ERROR_ALREADY_DOWNLOADING = -8631;


	public static final int ERROR_DECRYPT_CONTENT_INFO_LINK = -8632;
	public static final int ERROR_PARSE_CONTENT_INFO_LINK = -8633;
	public static final int ERROR_DECRYPT_COMPANY_AUTH_INFO = -8634;
	public static final int ERROR_PARSE_COMPANY_AUTH_INFO = -8635;
	public static final int ERROR_NOT_VAILD_COMPANY_AUTH_INFO = -8636;
	public static final int ERROR_NO_USE_CONTENT_URL = -8637;


	public static final int ERROR_NOT_EXIST_DOWNLOADED_CONTENTS = -8638;
	public static final int ERROR_REQUEST_CONTENT_URL = -8645;
    public static final int ERROR_CREATE_NO_MEDIA_FILE = -8647;

	public static final int ERROR_EMPTY_COMPANY_AUTH_INFO = -8651;
	public static final int ERROR_NOT_FOUND_DOMAIN = -8653;
	public static final int ERROR_NOT_RECEIVE_DOMAIN = -8654;
	public static final int ERROR_ABNORMAL_DRM_INFO = -8655;
	public static final int ERROR_ABNORMAL_DRM_COMPLETE = -8656;
	public static final int ERROR_ABNORMAL_DRM_PLAY = -8657;
	public static final int ERROR_NOT_RECEIVE_ENC_DATA = -8659;
	public static final int ERROR_NOT_FOUND_MOBILE_LOGO_FILENAME = -8660;
	public static final int ERROR_NOT_FOUND_THUMBNAIL_URL = -8662;

    public static final int ERROR_ALTER_TABLE = -8663;
	public static final int ERROR_EMPTY_POSTER_UPLOAD_FILE_INFO = -8665;
	public static final int ERROR_PARSE_POSTER_UPLOAD_FILE_INFO = -8666;
	public static final int ERROR_NOT_FOUND_POSTER_URL = -8667;
	public static final int ERROR_NOT_FOUND_SUBTITLE_FILENAME = -8669;

	public static final int ERROR_EMPTY_PLAY_CALLBACK_INFO = -8670;
	public static final int ERROR_DECRYPT_PLAY_CALLBACK_INFO = -8671;
	public static final int ERROR_PARSE_PLAY_CALLBACK_INFO = -8672;
	public static final int ERROR_ABNORMAL_PLAY_CALLBACK_INFO = -8673;
	public static final int ERROR_PLAY_CALLBACK_EXPIRED = -8674;
	public static final int ERROR_ABNORMAL_PLAY_CALLBACK_INFO_PLAY = -8675;
	public static final int ERROR_ABNORMAL_UPLOAD_POSTER_INFO = -8676;
	public static final int ERROR_GET_CONTENT_TYPE = -8677;
	public static final int ERROR_GET_CONTENT_LAST_MODIFIED = -8678;
	public static final int ERROR_EXPIRATION_PLAY_TIME = -8683;

	public static final int ERROR_FORCE_DELETE = -8680;


	public static final int ERROR_PLAY_CALLBACK_EXPIRATION_PLAY_TIME = -8686;

	/**
	 * Outside the -8xxx block although it sits among download errors; it must not be read as an
	 * offset from ERROR_STOAGE_MANAGER_BASE.
	 */
	public static final int ERROR_ALREADY_DOWNLOADED = -1631;

    public static final int ERROR_CHECK_SETTING_NOT_SW_CODEC = -1104;

    public static final int ERROR_SERVER_BLACK_OUT = -1105;

	// Server Responses
	public static final int ERROR_BAD_REQUEST = -8400;
	public static final int ERROR_UNAUTHORIZED_1 = -8401;
	public static final int ERROR_UNAUTHORIZED_2 = -8402;
	public static final int ERROR_FORBIDDEN = -8403;
	public static final int ERROR_NOT_EXIST_FILE = -8404;
	public static final int ERROR_METHOD_NOT_ALLOWED = -8405;

	public static final int ERROR_INTERNAL_SERVER = -8500;
	public static final int ERROR_NOT_IMPLEMENTED = -8501;
	public static final int ERROR_BAD_GATEWAY = -8502;
	public static final int ERROR_SERVICE_UNAVAILABLE = -8503;
	public static final int ERROR_GATEWAY_TIMEOUT = -8504;
	public static final int ERROR_HTTP_VERSION_NOT_SUPPORTED = -8505;

	/**
	 * Each value is -8000 minus the libcurl CURLcode: CURLE_COULDNT_RESOLVE_HOST (6) gives -8006,
	 * CURLE_OPERATION_TIMEDOUT (28) gives -8028.
	 */
	public static final int ERROR_CURLE_COULDNT_RESOLVE_HOST = -8006;
	public static final int ERROR_CURLE_COULDNT_CONNECT = -8007;
	public static final int ERROR_CURLE_PARTIAL_FILE = -8018;
	public static final int ERROR_CURLE_OPERATION_TIMEDOUT = -8028;
	public static final int ERROR_CURLE_RECV_ERROR = -8056;

    public static final int ERROR_ENCRYPT_KEY = -8679;
    public static final int ERROR_GET_MEDIA_ID = -8668;

	// SDK Video Player Error Kind
	public static final int ERROR_CODEC_INIT = -1102;
	public static final int ERROR_CODEC_DECODE = -1103;
	public static final int ERROR_UNSUPPORTED = -1010;

    public static final int ERROR_INVALID_MEDIA_CONTENT_KEY = -4001;
    public static final int ERROR_INVALID_SECURITY_KEY = -4002;
    public static final int ERROR_INVALID_CHANNEL_KEY = -4003;
    public static final int ERROR_INVALID_USER_KEY = -4004;
    public static final int ERROR_INVALID_TRANSCODING_FILE_PATH = -4005;
    public static final int ERROR_INVALID_ALIAS_KEY = -4006;
    public static final int ERROR_INVALID_JWT = -4007;
    public static final int ERROR_INVALID_MEDIA_TOKEN = -4008;
    public static final int ERROR_NO_TRANSCODING_FILE = -4011;
    public static final int ERROR_NO_MEDIA_CONTENT = -4012;
    public static final int ERROR_NO_CONTENT_OWNER = -4013;
    public static final int ERROR_NO_CONTENT_DISTRIBUTOR = -4014;
    public static final int ERROR_NO_CHANNEL = -4015;
    public static final int ERROR_NO_PAYMENT = -4016;
    public static final int ERROR_NO_DEFAULT_MAIN_SITE = -4019;
    public static final int ERROR_NO_MAIN_MEDIA_CONTENT = -4020;
    public static final int ERROR_UNAVAILABLE_TRANSCODING_FILE = -4021;
    public static final int ERROR_UNAVAILABLE_MEDIA_CONTENT = -4022;
    public static final int ERROR_UNAVAILABLE_CONTENT_OWNER = -4023;
    public static final int ERROR_UNAVAILABLE_CONTENT_DISTRIBUTOR = -4024;
    public static final int ERROR_UNAVAILABLE_CHANNEL = -4025;
    public static final int ERROR_UNAVAILABLE_CHANNEL_DISTRIBUTION = -4026;
    public static final int ERROR_NOT_ALLOWED_REFERER = -4031;
    public static final int ERROR_NOT_ALLOWED_ACCESS_FOR_BLOCKING_CAPTURE = -4032;
    public static final int ERROR_NOT_PUBLIC_SHARED_CHANNEL = -4081;

	public static final int ERROR_MISMATCH_USER_KEY = -4082;
	public static final int ERROR_ACCESS_WITHOUT_MEDIA_CONTENT_KEY = -4083;
	public static final int ERROR_NETWORK_CON_TIMEOUT = -4105;

	// DRM Callback Error
	public static final int ERROR_DRM_CALLBACK_BASE = -9000;

	public static final int ERROR_CHECK_EXPIRATION_DATE = -8687;
	public static final int ERROR_MULTI_DRM_EXPIRED = -7000;
	public static final int ERROR_NOT_FOUND_DRM_KIND = -8682;
	public static final int ERROR_WIDEVINE_NOT_SUPPORT = -7109;
    public static final int ERROR_DIFFERENT_EXPIRE_RESET = -8681;

	// Play Callback Error
	public static final int ERROR_PLAY_CALLBACK_BASE = -10000;

	public static final int ERROR_TOKEN_EXPIRED = -4085;
	public static final int ERROR_EXPIRATION_COUNT = -8644;
	public static final int ERROR_EXPIRATION_DATE = -8643;
	public static final int ERROR_DIFFERENT_TIME = -8664;
	public static final int ERROR_INVALID_CRYPTO_KEY = -7001;
	public static final int ERROR_FORCE_EXPIRED = -8658;

	/* Extend Error */
	public static final int ERROR_EMPTY_CONTENT_INFO = -8652;
	public static final int ERROR_NOT_ALLOW_DOWNLOAD = -8650;

	public static final int ERROR_DECRYPT = -8649;
    public static final int ERROR_NOT_VAILD_CONTENTS_INFO = -8646;

	/* Live Error */
    public static final int ERROR_LIVE_NOT_BROADCASTING = -3012;


	public static final int ERROR_CANNOT_CALL_API = -8661;


	public static final int ERROR_UNSUPPORTED_DEVICE = -1015;
	public static final int ERROR_VIDEO_GATEWAY_ABNORMAL_RESPONSE = -8900;
    /**
     * Shares the negative error range and the ERROR_ naming style used nearby, but it is named as
     * information, so callers that treat every negative value as a failure will count it as an
     * error.
     */
    public static final int INFO_NETWORK_TIMEOUT = -8899;
    public static final int ERROR_DUPLICATION_NETWORK_ERR = -8804;
    public static final int ERROR_INTRO_CANNOT_DOWNLOAD = -8803;

    public static final int ERROR_EMPTY_PLAYLIST_INFO = -8802;
    public static final int ERROR_NOT_FOUND_ITEM_IN_PLAYLIST = -8801;
    public static final int ERROR_NOT_FOUND_COMMON_INFO = -8800;

    public static final int ERROR_NOT_SUPPORT_DEVICE = -4084;

    private static final String TAG = ErrorCodes.class.getSimpleName();

    /**
     * These hold language codes only, in the same form getCodeString compares against.
     */
    private static final String LOCALE_EN = Locale.ENGLISH.getLanguage();
    private static final String LOCALE_KR = Locale.KOREAN.getLanguage();
    private static final String LOCALE_JA = Locale.JAPANESE.getLanguage();
    /**
     * getLanguage() drops the country, so this yields "zh" and cannot tell simplified from
     * traditional Chinese; any "zh" locale matches it.
     */
    private static final String LOCALE_SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE.getLanguage();

    /**
     * Held in a static field, so once set the instance, and the Context it keeps, stay reachable
     * for the life of the process.
     */
    private static ErrorCodes mInstance = null;
    public final Context mContext;
    /**
     * Keyed by the integer error constants above. A code with no entry has no CodeBook, and
     * looking it up returns null.
     */
    public final Map<Integer, CodeBook> mCodeBooks;

    /**
     * Inner (non-static) class: every CodeBook holds a reference to its enclosing ErrorCodes, so
     * one can only be created through an ErrorCodes instance.
     */
    public class CodeBook {
        private Code[] mCodeList;

        /**
         * Copies the array element by element, so later changes to the caller's varargs array do
         * not affect this book. The Code objects themselves are shared, not copied. A null array
         * throws NullPointerException on the length read.
         */
        private CodeBook(Code... codeList) {
            mCodeList = new Code[codeList.length];

            for (int idx = 0; idx < codeList.length; idx++) {
                mCodeList[idx] = codeList[idx];
            }

        }

        // Falls back to the second entry when no message matches the language
        private String getCodeString(String locale) {
            // The first entry whose language matches wins; a duplicate language later in the list
            // is never returned.
            for (Code code : mCodeList) {
                // Compares against the bare language code (for example "en" or "ko"), so the
                // caller must pass Locale.getLanguage() rather than a full tag such as "en_US", or
                // nothing matches and the fallback entry is used. An mLanguage of null throws
                // here.
                if (code.mLanguage.equals(locale)) {
                    return code.mMessage;
                }
            }

            // Reached only when no entry's language matches; index 1 assumes at least two entries,
            // and a CodeBook built with fewer throws ArrayIndexOutOfBoundsException here instead
            // of returning a message. Which message comes back depends on the order the entries
            // were passed in.
            return mCodeList[1].mMessage;
        }
    }

}
