/*
 * Maps negative integer error codes to user-facing messages in Korean, English, Japanese and
 * simplified Chinese, and picks the message that matches the device language. The public int
 * constants name the codes, and the private constructor fills mCodeBooks with one CodeBook per
 * registered code. Each CodeBook holds Code entries that pair a language tag with a message.
 * getInstance builds one shared instance on the first call and keeps the Context it was given.
 * getErrorString reads the current language from that Context, folds -9xxx and -10xxx codes onto
 * the -8xxx range, looks the code up with -1000 as the default, and lets the CodeBook choose the
 * text, falling back to its second entry.
 */
package com.bratetix.sdk.media.util;

import android.content.Context;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves two roles at once: it is a namespace of int constants that callers compare against, and
 * it is a singleton that owns the message table. A constant and a registration are tied only by
 * their numeric value. A constant with no addCodeString call still works in getErrorString but
 * resolves to the -1000 text, and a registered number needs no constant.
 */
public class ErrorCodes {
    /**
     * Default key. getErrorString uses the book stored under -1000 whenever the requested code has
     * none. The -1000 registration at the top of the constructor therefore has to stay, or an
     * unknown code would produce a null book and getErrorString would throw a
     * NullPointerException.
     */
    public static final int ERROR_UNDEFINED_CODE = -1000;
    /**
     * No book is registered for 0. getErrorString(0) computes the range 0 / 1000 = 0, finds no
     * entry and returns the -1000 temporary-error text. Passing ERROR_OK therefore yields that
     * generic message, not an empty string.
     */
    public static final int ERROR_OK = 0;
    /**
     * Neither -1 nor -2 is registered. In Java, -1 / 1000 truncates to 0, so no range shift
     * applies, and both codes resolve to the -1000 text like any other unknown code.
     */
    public static final int ERROR_INVALID_KEY = -1;
    public static final int ERROR_EXPIRED_KEY = -2;

    // Private Error codes
	// For StorageManager API response codes
    public static final int ERROR_STOAGE_MANAGER_BASE = -8000;


	/**
	 * Registered as -8462. getErrorString adds 1000 to -9xxx codes and 2000 to -10xxx codes, so
	 * -9462 and -10462 also land on this book.
	 */
	public static final int ERROR_GET_USER_IP = -8462;

	/**
	 * The English entry reads "Invalid request.", which is also the English text of -8477. The two
	 * books are separate objects, however, and their other three languages differ, so editing one
	 * leaves the other unchanged.
	 */
	public static final int ERROR_REQUEST_URL = -8461;
    /**
     * Registered as -8466 with the English line "Request blocked.". A device whose language
     * matches none of the four tags receives that English line through the index-1 fallback in
     * CodeBook.
     */
    public static final int ERROR_REQEST_URL_BLOCK = -8466;
	/**
	 * Declared after -8466 although its value lies between -8466 and -8468. The constants here are
	 * not sorted by value, so find a code by its number, not by its position in this list.
	 */
	public static final int ERROR_MEDIA_KEY_TIME_EXPIRE = -8467;
	/**
	 * The map is keyed by the int value, so renaming this constant does not change which book
	 * -8468 resolves to.
	 */
	public static final int ERROR_MEDIA_DOMAIN_VALIDATE = -8468;
	/**
	 * Declared after -8468 although its value is -8465. Its book's English entry is "Invalid media
	 * key.".
	 */
	public static final int ERROR_VERIFY_MEDIA_KEY = -8465;
	/**
	 * Registered as -8464. Its texts contain embedded newline characters, so the returned string
	 * spans several lines when displayed.
	 */
	public static final int ERROR_DUPLICATION_BLOCK_PROCESS = -8464;
	/**
	 * Resolves to the -8463 book. That book was registered directly after -8462, though the two
	 * constants sit apart in this list.
	 */
	public static final int ERROR_ACCESS_DENIED_FOLDER = -8463;
	/**
	 * Registered as -8471. The shifted forms -9471 and -10471 reach the same book.
	 */
	public static final int ERROR_GEO_RESTRICTION = -8471;
	/**
	 * Resolves to a short book whose English entry is "Payment error.".
	 */
	public static final int ERROR_PLYMENT = -8470;
	/**
	 * Declared after -8470 and -8471 although its value is -8469. Lookup is by value, so
	 * declaration order has no effect.
	 */
	public static final int ERROR_HEAVY_REQUEST = -8469;
	/**
	 * Its value -8479 sits out of sequence between -8469 and -8472. In the constructor, the -8479
	 * book is added after -8478. Registration order matters only when the same code is added
	 * twice.
	 */
	public static final int ERROR_DUPLICATION_BLOCK_MEDIA_KEY = -8479;
	/**
	 * Has its own four-language book under -8472. No other constant here shares this value.
	 */
	public static final int ERROR_PREVIEW_ERROR = -8472;
	/**
	 * -8473 is a different number from ERROR_INVALID_USER_KEY (-4004) and ERROR_MISMATCH_USER_KEY
	 * (-4082). The three codes resolve to three separate books.
	 */
	public static final int ERROR_USER_KEY = -8473;
	public static final int ERROR_CONTENT_NOT_PUBLIC_CHANNEL = -8474;
	/**
	 * The -8475 book shares no text with the -8465 or -8467 books. Each media-key code keeps its
	 * own messages.
	 */
	public static final int ERROR_USED_MEDIA_KEY = -8475;
	/**
	 * Registered as -8476. Like every registration in this file, its book lists the Korean entry
	 * first and the English entry second.
	 */
	public static final int ERROR_MAX_REQUEST_SIZE = -8476;
	public static final int ERROR_DIFFERENT_ES_KEY = -8477;
    /**
     * Registered as -8478. Its English text matches that of -8469, but the books are distinct
     * objects.
     */
    public static final int ERROR_ACCESS_DENIED_MEMCACHE_SERVER = -8478;
    /**
     * Resolves to the -8480 book, whose English entry is "Unauthorized access.".
     */
    public static final int ERROR_NOT_NORMAL_REQUEST_VIDEO_GATEWAY = -8480;
    /**
     * -8481 and -8482 register identical texts in two separate books, so a wording change has to
     * be made in both calls.
     */
    public static final int ERROR_EDGE_RADIS_WRITING = -8481;
    public static final int ERROR_EDGE_RADIS_READING = -8482;

	// File I/O
	public static final int ERROR_CREATE_DIRECTORY = -8600;
	/**
	 * Declared before -8601 although its value is -8602. -8600, -8601, -8602 and -8611 register
	 * identical file-write texts, each in its own book.
	 */
	public static final int ERROR_SAVE_DATA = -8602;
	public static final int ERROR_CREATE_FILE = -8601;
	/**
	 * The -8603 through -8607 books, as well as the -8624 and -8628 books, use the English entry
	 * "DB error.\nPlease check location or SD Card.".
	 */
	public static final int ERROR_OPEN_DB = -8603;
	public static final int ERROR_CREATE_TABLE = -8604;
	public static final int ERROR_SELECT_TABLE = -8605;
	public static final int ERROR_DELETE_RECORD = -8606;
	public static final int ERROR_INSERT_RECORD = -8607;
	/**
	 * -8608 and -8610 register identical file-open texts in two separate books.
	 */
	public static final int ERROR_OPEN_FILE = -8608;
	/**
	 * Resolves to the insufficient-memory book registered under -8609.
	 */
	public static final int ERROR_OUT_OF_MEMORY = -8609;
	public static final int ERROR_READ_FILE = -8610;
	public static final int ERROR_WRITE_FILE = -8611;

	/**
	 * Nothing is declared for -8612, so that value would resolve to the -1000 text. -8613, -8614,
	 * -8617, -8618 and -8621 register identical content-information texts.
	 */
	public static final int ERROR_PARAM_VALUE = -8613;
	public static final int ERROR_NOT_LOAD = -8614;
	/**
	 * The -8615 book is separate from the -1000 book. The two share their Korean, English and
	 * Japanese texts, but their Chinese texts differ.
	 */
	public static final int ERROR_CANCEL_DOWNLOAD = -8615;
	/**
	 * Nothing is declared or registered for -8616. Such a value would reach the -1000 default.
	 */
	public static final int ERROR_GET_CONTENTS_LENGTH = -8617;
	public static final int ERROR_GET_ENCODE_LEVEL = -8618;
	/**
	 * Resolves to the -8619 book, whose English entry is "Cannot find content.".
	 */
	public static final int ERROR_GET_MEDIA_URL = -8619;
	/**
	 * The -8620 texts name only the storage location, while the -8600 texts also mention the SD
	 * card.
	 */
	public static final int ERROR_NOT_FOUND_DATA = -8620;
	public static final int ERROR_NOT_FOUND_ID = -8621;
	/**
	 * The -8622 book uses the content-information texts plus a retry line. The -8652, -8653,
	 * -8654, -8660 and -8900 books carry the same texts.
	 */
	public static final int ERROR_DECODE_HEADER = -8622;
	/**
	 * Registered as -8623 in its own book. Its Korean, Japanese and Chinese texts differ from the
	 * -8609 book.
	 */
	public static final int ERROR_STORAGE_FULL = -8623;
	/**
	 * Declared between -8623 and -8626. Its registration comes later in the constructor, after
	 * -8627, which has no effect because keys are unique.
	 */
	public static final int ERROR_UPDATE_RECORD = -8624;
	/**
	 * -8626 and -8627 repeat the short content-information texts used by -8613.
	 */
	public static final int ERROR_NOT_FOUND_SNAPSHOT_FILENAME = -8626;
	public static final int ERROR_NOT_FOUND_THUMBNAIL_FILENAME = -8627;
	/**
	 * Registered as -8628. Its Japanese wording differs slightly from the -8603 to -8607 books.
	 */
	public static final int ERROR_NOT_FOUND_RECORD = -8628;
	/**
	 * Resolves to the incomplete-download book under -8629.
	 */
	public static final int ERROR_NOT_DOWNLOAD_COMPLETE_ALL = -8629;
	public static final int ERROR_NOT_DOWNLOAD_TYPE = -8630;
	/**
	 * Registered as -8631. ERROR_ALREADY_DOWNLOADED is -1631, a separate number with no book of
	 * its own.
	 */
	public static final int ERROR_ALREADY_DOWNLOADING = -8631;


	/**
	 * -8632 and -8633 resolve to the short content-information texts. -8634 onward switch to
	 * authentication-information texts.
	 */
	public static final int ERROR_DECRYPT_CONTENT_INFO_LINK = -8632;
	public static final int ERROR_PARSE_CONTENT_INFO_LINK = -8633;
	/**
	 * -8634 through -8637, -8651, -8655 through -8657, -8659, -8679, -8681 and -8682 all register
	 * the same authentication-information texts, each in its own book.
	 */
	public static final int ERROR_DECRYPT_COMPANY_AUTH_INFO = -8634;
	public static final int ERROR_PARSE_COMPANY_AUTH_INFO = -8635;
	public static final int ERROR_NOT_VAILD_COMPANY_AUTH_INFO = -8636;
	/**
	 * Registered as -8637 with the authentication texts, not the content-information texts that
	 * its neighbours -8632 and -8633 use.
	 */
	public static final int ERROR_NO_USE_CONTENT_URL = -8637;


	/**
	 * Resolves to the -8638 book, which asks the user to download before playing.
	 */
	public static final int ERROR_NOT_EXIST_DOWNLOADED_CONTENTS = -8638;
	/**
	 * Declared before -8647, while -8646 appears further down as ERROR_NOT_VAILD_CONTENTS_INFO.
	 * All three values are registered.
	 */
	public static final int ERROR_REQUEST_CONTENT_URL = -8645;
    /**
     * The -8647 book uses the file-write Korean text but the English entry "File access
     * failed.\nPlease check location or SD Card.".
     */
    public static final int ERROR_CREATE_NO_MEDIA_FILE = -8647;

	/**
	 * Registered under -8651 with the authentication-information texts.
	 */
	public static final int ERROR_EMPTY_COMPANY_AUTH_INFO = -8651;
	/**
	 * -8653 and -8654 both carry the content-information texts with a retry line.
	 */
	public static final int ERROR_NOT_FOUND_DOMAIN = -8653;
	public static final int ERROR_NOT_RECEIVE_DOMAIN = -8654;
	/**
	 * -8655, -8656 and -8657 register identical authentication texts in three separate books.
	 */
	public static final int ERROR_ABNORMAL_DRM_INFO = -8655;
	public static final int ERROR_ABNORMAL_DRM_COMPLETE = -8656;
	public static final int ERROR_ABNORMAL_DRM_PLAY = -8657;
	/**
	 * Registered under -8659 with the authentication texts. -8658 is declared further down as
	 * ERROR_FORCE_EXPIRED.
	 */
	public static final int ERROR_NOT_RECEIVE_ENC_DATA = -8659;
	/**
	 * -8660 resolves to the content-information texts with a retry line.
	 */
	public static final int ERROR_NOT_FOUND_MOBILE_LOGO_FILENAME = -8660;
	/**
	 * -8662 repeats the short content-information texts without a retry line.
	 */
	public static final int ERROR_NOT_FOUND_THUMBNAIL_URL = -8662;

    /**
     * The -8663 book's English entry is the shared "DB error." line, but its Japanese text differs
     * from the -8603 group.
     */
    public static final int ERROR_ALTER_TABLE = -8663;
	/**
	 * -8665 and -8666 register identical texts in separate books.
	 */
	public static final int ERROR_EMPTY_POSTER_UPLOAD_FILE_INFO = -8665;
	public static final int ERROR_PARSE_POSTER_UPLOAD_FILE_INFO = -8666;
	/**
	 * The -8667 book has different Korean and Chinese texts from -8665, but the same English line.
	 */
	public static final int ERROR_NOT_FOUND_POSTER_URL = -8667;
	/**
	 * Registered as -8669. -8668 is declared further down as ERROR_GET_MEDIA_ID.
	 */
	public static final int ERROR_NOT_FOUND_SUBTITLE_FILENAME = -8669;

	/**
	 * -8670, -8673 and -8675 register identical texts in separate books.
	 */
	public static final int ERROR_EMPTY_PLAY_CALLBACK_INFO = -8670;
	/**
	 * -8671 and -8672 register identical texts, different from those of -8670.
	 */
	public static final int ERROR_DECRYPT_PLAY_CALLBACK_INFO = -8671;
	public static final int ERROR_PARSE_PLAY_CALLBACK_INFO = -8672;
	public static final int ERROR_ABNORMAL_PLAY_CALLBACK_INFO = -8673;
	/**
	 * The -8674 book has the same texts as the -8658 book: English "Content viewing restricted.".
	 */
	public static final int ERROR_PLAY_CALLBACK_EXPIRED = -8674;
	public static final int ERROR_ABNORMAL_PLAY_CALLBACK_INFO_PLAY = -8675;
	/**
	 * Registered as -8676 with short content-information texts.
	 */
	public static final int ERROR_ABNORMAL_UPLOAD_POSTER_INFO = -8676;
	/**
	 * No book is registered for -8677 or -8678. Both fall back to the -1000 text.
	 */
	public static final int ERROR_GET_CONTENT_TYPE = -8677;
	public static final int ERROR_GET_CONTENT_LAST_MODIFIED = -8678;
	/**
	 * The -8683 texts contain a %s placeholder. getErrorString returns the template unformatted,
	 * so the caller must apply String.format with one string argument.
	 */
	public static final int ERROR_EXPIRATION_PLAY_TIME = -8683;

	/**
	 * The -8680 book says the downloaded file will be deleted. This class only returns the text
	 * and deletes nothing itself.
	 */
	public static final int ERROR_FORCE_DELETE = -8680;


	/**
	 * The -8686 book holds the same texts as -7000. Each is a separate registration.
	 */
	public static final int ERROR_PLAY_CALLBACK_EXPIRATION_PLAY_TIME = -8686;

	/**
	 * No book is registered for -1631. Its range is -1, so no shift applies and the code resolves
	 * to the -1000 text.
	 */
	public static final int ERROR_ALREADY_DOWNLOADED = -1631;

    /**
     * No book is registered for -1104, so it resolves to the -1000 text.
     */
    public static final int ERROR_CHECK_SETTING_NOT_SW_CODEC = -1104;

    /**
     * The -1105 book carries the same texts as -3012 in a separate CodeBook.
     */
    public static final int ERROR_SERVER_BLACK_OUT = -1105;

	// Server Responses
	public static final int ERROR_BAD_REQUEST = -8400;
	/**
	 * -8401 and -8402 resolve to the content-loading failure texts also used by -8400.
	 */
	public static final int ERROR_UNAUTHORIZED_1 = -8401;
	public static final int ERROR_UNAUTHORIZED_2 = -8402;
	/**
	 * No book is registered for -8403. Its range is -8, so no shift applies and the code resolves
	 * to the -1000 text.
	 */
	public static final int ERROR_FORBIDDEN = -8403;
	/**
	 * Registered as -8404, after the -85xx codes in the constructor. Lookup by key makes that
	 * position irrelevant.
	 */
	public static final int ERROR_NOT_EXIST_FILE = -8404;
	/**
	 * -8405 is passed to addCodeString twice with identical books. The first call stores it and
	 * the second is dropped by the containsKey check.
	 */
	public static final int ERROR_METHOD_NOT_ALLOWED = -8405;

	/**
	 * -8500, -8501, -8502 and -8505 use the content-loading failure texts, while -8503 and -8504
	 * use a maintenance text.
	 */
	public static final int ERROR_INTERNAL_SERVER = -8500;
	public static final int ERROR_NOT_IMPLEMENTED = -8501;
	public static final int ERROR_BAD_GATEWAY = -8502;
	/**
	 * -8503 and -8504 share maintenance texts in two separate books.
	 */
	public static final int ERROR_SERVICE_UNAVAILABLE = -8503;
	public static final int ERROR_GATEWAY_TIMEOUT = -8504;
	public static final int ERROR_HTTP_VERSION_NOT_SUPPORTED = -8505;

	/**
	 * -8006, -8007, -4105 and -8899 register identical cannot-connect texts.
	 */
	public static final int ERROR_CURLE_COULDNT_RESOLVE_HOST = -8006;
	public static final int ERROR_CURLE_COULDNT_CONNECT = -8007;
	/**
	 * -8018 resolves to an unstable-connection, data-receive text.
	 */
	public static final int ERROR_CURLE_PARTIAL_FILE = -8018;
	/**
	 * The -8028 book has the same texts as -8804 except for the Korean entry.
	 */
	public static final int ERROR_CURLE_OPERATION_TIMEDOUT = -8028;
	/**
	 * The -8056 book asks only for a network check, with no server wording.
	 */
	public static final int ERROR_CURLE_RECV_ERROR = -8056;

    /**
     * Registered as -8679 with the authentication-information texts.
     */
    public static final int ERROR_ENCRYPT_KEY = -8679;
    /**
     * Registered as -8668. Its English text is the content-information line with a retry hint.
     */
    public static final int ERROR_GET_MEDIA_ID = -8668;

	// SDK Video Player Error Kind
	public static final int ERROR_CODEC_INIT = -1102;
	/**
	 * Registered as -1103. ERROR_CODEC_INIT (-1102), declared just above, has no book and resolves
	 * to the -1000 text.
	 */
	public static final int ERROR_CODEC_DECODE = -1103;
	/**
	 * Resolves to the unsupported-content book registered under -1010.
	 */
	public static final int ERROR_UNSUPPORTED = -1010;

    /**
     * -4001 through -4008, -4011 through -4016, -4019 through -4026 and -4081 through -4083 all
     * register the same content-loading failure texts, each in its own book.
     */
    public static final int ERROR_INVALID_MEDIA_CONTENT_KEY = -4001;
    public static final int ERROR_INVALID_SECURITY_KEY = -4002;
    public static final int ERROR_INVALID_CHANNEL_KEY = -4003;
    public static final int ERROR_INVALID_USER_KEY = -4004;
    public static final int ERROR_INVALID_TRANSCODING_FILE_PATH = -4005;
    public static final int ERROR_INVALID_ALIAS_KEY = -4006;
    public static final int ERROR_INVALID_JWT = -4007;
    public static final int ERROR_INVALID_MEDIA_TOKEN = -4008;
    /**
     * Nothing is declared for -4009 or -4010, and neither has a registration.
     */
    public static final int ERROR_NO_TRANSCODING_FILE = -4011;
    public static final int ERROR_NO_MEDIA_CONTENT = -4012;
    public static final int ERROR_NO_CONTENT_OWNER = -4013;
    public static final int ERROR_NO_CONTENT_DISTRIBUTOR = -4014;
    public static final int ERROR_NO_CHANNEL = -4015;
    public static final int ERROR_NO_PAYMENT = -4016;
    /**
     * Nothing is declared for -4017 or -4018. The codes jump from -4016 to -4019.
     */
    public static final int ERROR_NO_DEFAULT_MAIN_SITE = -4019;
    public static final int ERROR_NO_MAIN_MEDIA_CONTENT = -4020;
    public static final int ERROR_UNAVAILABLE_TRANSCODING_FILE = -4021;
    public static final int ERROR_UNAVAILABLE_MEDIA_CONTENT = -4022;
    public static final int ERROR_UNAVAILABLE_CONTENT_OWNER = -4023;
    public static final int ERROR_UNAVAILABLE_CONTENT_DISTRIBUTOR = -4024;
    public static final int ERROR_UNAVAILABLE_CHANNEL = -4025;
    public static final int ERROR_UNAVAILABLE_CHANNEL_DISTRIBUTION = -4026;
    /**
     * The -4031 book has its own domain-restriction texts, unlike the -400x and -402x codes.
     */
    public static final int ERROR_NOT_ALLOWED_REFERER = -4031;
    /**
     * The -4032 book has its own texts about screen recording blocking access.
     */
    public static final int ERROR_NOT_ALLOWED_ACCESS_FOR_BLOCKING_CAPTURE = -4032;
    /**
     * Registered as -4081 with the content-loading failure texts. The -408x codes are not shifted,
     * because only ranges -9 and -10 are folded.
     */
    public static final int ERROR_NOT_PUBLIC_SHARED_CHANNEL = -4081;

	/**
	 * -4082 and -4083 share the content-loading failure texts with -4081.
	 */
	public static final int ERROR_MISMATCH_USER_KEY = -4082;
	public static final int ERROR_ACCESS_WITHOUT_MEDIA_CONTENT_KEY = -4083;
	/**
	 * Registered as -4105 with the cannot-connect texts shared with -8006 and -8007.
	 */
	public static final int ERROR_NETWORK_CON_TIMEOUT = -4105;

	// DRM Callback Error
	public static final int ERROR_DRM_CALLBACK_BASE = -9000;

	/**
	 * The -8687 book asks for a network connection to check expiration.
	 */
	public static final int ERROR_CHECK_EXPIRATION_DATE = -8687;
	/**
	 * Registered as -7000. Its range is -7, so it is not shifted, and it resolves to its own book.
	 */
	public static final int ERROR_MULTI_DRM_EXPIRED = -7000;
	/**
	 * -8682 carries the authentication-information texts.
	 */
	public static final int ERROR_NOT_FOUND_DRM_KIND = -8682;
	/**
	 * Registered as -7109 with a platform-version message.
	 */
	public static final int ERROR_WIDEVINE_NOT_SUPPORT = -7109;
    /**
     * -8681 carries the authentication-information texts.
     */
    public static final int ERROR_DIFFERENT_EXPIRE_RESET = -8681;

	// Play Callback Error
	public static final int ERROR_PLAY_CALLBACK_BASE = -10000;

	/**
	 * Registered as -4085 with an expired-play-period text that asks the user to retry.
	 */
	public static final int ERROR_TOKEN_EXPIRED = -4085;
	/**
	 * The -8644 texts contain a %d placeholder. The caller must format the returned template with
	 * an integer, since getErrorString does not.
	 */
	public static final int ERROR_EXPIRATION_COUNT = -8644;
	/**
	 * The -8643 texts contain a %s placeholder. For example, the English template "Time expired
	 * (%s)" needs one string argument from the caller.
	 */
	public static final int ERROR_EXPIRATION_DATE = -8643;
	/**
	 * Registered as -8664 with a system-time message.
	 */
	public static final int ERROR_DIFFERENT_TIME = -8664;
	/**
	 * Registered as -7001 with the content-loading failure texts.
	 */
	public static final int ERROR_INVALID_CRYPTO_KEY = -7001;
	/**
	 * The -8658 book has the same texts as -8674, held in separate CodeBooks.
	 */
	public static final int ERROR_FORCE_EXPIRED = -8658;

	/* Extend Error */
	public static final int ERROR_EMPTY_CONTENT_INFO = -8652;
	/**
	 * -8650 and -8630 both describe non-downloadable content but keep different English wording.
	 */
	public static final int ERROR_NOT_ALLOW_DOWNLOAD = -8650;

	/**
	 * Registered as -8649 in its own book.
	 */
	public static final int ERROR_DECRYPT = -8649;
    /**
     * The -8646 book uses the "File access failed." English line shared with -8647.
     */
    public static final int ERROR_NOT_VAILD_CONTENTS_INFO = -8646;

	/* Live Error */
    public static final int ERROR_LIVE_NOT_BROADCASTING = -3012;


	/**
	 * Registered as -8661 with a message that the API cannot be called.
	 */
	public static final int ERROR_CANNOT_CALL_API = -8661;


	/**
	 * Registered as -1015. ERROR_NOT_SUPPORT_DEVICE (-4084) is a separate code with different
	 * texts.
	 */
	public static final int ERROR_UNSUPPORTED_DEVICE = -1015;
	/**
	 * The -8900 book has the content-information texts with a retry line.
	 */
	public static final int ERROR_VIDEO_GATEWAY_ABNORMAL_RESPONSE = -8900;
    /**
     * Registered as -8899 with the cannot-connect texts.
     */
    public static final int INFO_NETWORK_TIMEOUT = -8899;
    /**
     * The -8804 texts describe an unstable connection.
     */
    public static final int ERROR_DUPLICATION_NETWORK_ERR = -8804;
    /**
     * Registered as -8803 with a message about intro content.
     */
    public static final int ERROR_INTRO_CANNOT_DOWNLOAD = -8803;

    /**
     * -8800, -8801 and -8802 resolve to the short content-information texts. The -8801 Chinese
     * entry differs from the others by one extra character.
     */
    public static final int ERROR_EMPTY_PLAYLIST_INFO = -8802;
    public static final int ERROR_NOT_FOUND_ITEM_IN_PLAYLIST = -8801;
    public static final int ERROR_NOT_FOUND_COMMON_INFO = -8800;

    /**
     * Registered as -4084 with a device-not-supported text.
     */
    public static final int ERROR_NOT_SUPPORT_DEVICE = -4084;

    /**
     * Evaluates to "ErrorCodes", the same string that getErrorString passes to Log.d as a literal.
     */
    private static final String TAG = ErrorCodes.class.getSimpleName();

    /**
     * Locale.getLanguage returns only the language part, so these four fields hold "en", "ko",
     * "ja" and "zh". Matching therefore ignores the country. For example, a zh-TW device matches
     * "zh" and gets the simplified Chinese entry.
     */
    private static final String LOCALE_EN = Locale.ENGLISH.getLanguage();
    private static final String LOCALE_KR = Locale.KOREAN.getLanguage();
    private static final String LOCALE_JA = Locale.JAPANESE.getLanguage();
    private static final String LOCALE_SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE.getLanguage();

    /**
     * Set once by getInstance while holding the class lock. It stays non-null for the rest of the
     * process once set.
     */
    private static ErrorCodes mInstance = null;
    /**
     * Holds the Context from the first getInstance call. Contexts passed to later calls are
     * ignored. getErrorString reads the language through it on every call, so a language change
     * after construction is still picked up.
     */
    public final Context mContext;
    /**
     * Filled entirely inside the constructor and only read by getErrorString afterward. The map is
     * a plain HashMap with no synchronization of its own.
     */
    public final Map<Integer, CodeBook> mCodeBooks;

    /**
     * Declared as an inner (non-static) class, so every instance keeps a reference to the
     * ErrorCodes that created it. Its private fields are still readable from CodeBook and
     * ErrorCodes because they are nested in the same top-level class.
     */
    public class Code
    {
        /**
         * Compared with equals against the device language in getCodeString. It must be non-null,
         * or the comparison throws, and every registration here passes one of the four non-null
         * LOCALE_ fields.
         */
        private String mLanguage;
        /**
         * May contain %s or %d placeholders, which are returned as-is.
         */
        private String mMessage;

        /**
         * Stores both values without checks. The constructor's registrations are the only callers
         * in this file.
         */
        private Code(String language, String message)
        {
            mLanguage = language;
            mMessage = message;
        }
    }

    /**
     * Groups the messages for one error code. Like Code, it is an inner class tied to the
     * ErrorCodes instance.
     */
    public class CodeBook {
        /**
         * Keeps the Code entries in the order they were passed. The scan in getCodeString and the
         * fallback index both rely on that order.
         */
        private Code[] mCodeList;

        /**
         * Copies the varargs array element by element into a new array, so a later change to the
         * caller's array does not alter the book. The Code objects themselves are shared, not
         * copied.
         */
        private CodeBook(Code... codeList) {
            // A book built from zero or one Code gets an array too short for the fallback index 1.
            // getCodeString would then throw ArrayIndexOutOfBoundsException when no language
            // matches, so every book needs at least two entries.
            mCodeList = new Code[codeList.length];

            for (int idx = 0; idx < codeList.length; idx++) {
                mCodeList[idx] = codeList[idx];
            }

        }

        // Falls back to the second entry when no message matches the language
        private String getCodeString(String locale) {
            // Scans linearly and returns the first entry whose language equals the argument. If a
            // book listed the same language twice, only the first entry would ever be returned.
            for (Code code : mCodeList) {
                // Compares exactly and case-sensitively. A null locale argument makes equals
                // return false for every entry, which leads to the fallback.
                if (code.mLanguage.equals(locale)) {
                    return code.mMessage;
                }
            }

            // Every registration in this file puts the English Code at index 1, so an unmatched
            // language such as "fr" gets the English message. For example, -8466 with "fr" returns
            // "Request blocked.".
            return mCodeList[1].mMessage;
        }
    }

    /**
     * Runs once, from getInstance, and registers all the books before the instance becomes
     * visible. The order of the addCodeString calls matters only for codes added twice, where the
     * earlier book is kept.
     */
    private ErrorCodes(Context context)
    {
        // The Context is stored without a null check. A null here would make every later
        // getErrorString call throw when it reads the resources.
        mContext = context;
        // Each addCodeString call below inserts one key. The map holds no other data.
        mCodeBooks = new HashMap<Integer, CodeBook>();

        // System Errors
        // -1000 ~ -1999
        addCodeString(-1000, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "일시적인 오류가 발생하였습니다. 잠시 후 다시 시도해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "A temporary error has occurred. Please try again in a little while."),
                new ErrorCodes.Code(LOCALE_JA, "一時的なエラーが起きました。しばらくしてから再度お試しください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "临时错误：请稍后重试。")
        ));

        // -1010
        addCodeString(-1010, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "지원되지 않는 컨텐츠입니다.\n서비스 제공 업체에 문의해주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Unsupported content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "サポートできないコンテンツです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "不支持内容。\n请与内容提供商联系一下。")
        ));

        // -1015
        addCodeString(-1015, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "지원되지 않는 단말기입니다.\n서비스 제공 업체에 문의해주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Unsupported device. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "サポートされていない端末です。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "不支持终端。\n请与内容提供商联系一下。")
        ));

        // Registers -1103, the value of ERROR_CODEC_DECODE. Its range is -1, so no shift is
        // involved.
        addCodeString(-1103, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "시스템 초기화로 재시도가 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "System initialized, Please try again."),
                new ErrorCodes.Code(LOCALE_JA, "システム初期化により再起動が必要です。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "系统已初始化了。请重新启动此应用程序。")
        ));

        // Registers -1105 with texts identical to the -3012 registration below. They are separate
        // book objects, so both need editing for a wording change.
        addCodeString(-1105, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "현재 방송 중이 아니거나,\n방송 신호가 정상적으로 수신되지 않습니다.\n잠시 후, 다시 시도해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "No Live event or the streaming is interrupted. Please try again."),
                new ErrorCodes.Code(LOCALE_JA, "放送時間外または放送信号が正常に受信されていません。再度お試しください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "现在不是直播时间，\n或者不能正常地接收流媒体信号。\n请稍后重试。")
        ));

        // Registers -3012, the only -3xxx code in the table.
        addCodeString(-3012, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "현재 방송 중이 아니거나,\n방송 신호가 정상적으로 수신되지 않습니다.\n잠시 후, 다시 시도해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "No Live event or the streaming is interrupted. Please try again."),
                new ErrorCodes.Code(LOCALE_JA, "放送時間外または放送信号が正常に受信されていません。再度お試しください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "现在不是直播时间，\n或者不能正常地接收流媒体信号。\n请稍后重试。")
        ));

        // -4000 ~ -5999
        // -400X
        addCodeString(-4001, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        // Like the -4001 call above, this builds a fresh CodeBook with identical texts. Sharing
        // one book would be equivalent for lookups, since books are never modified after
        // construction.
        addCodeString(-4002, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4003, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4004, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4005, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4006, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4007, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4008, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        // -401X
        addCodeString(-4011, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4012, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4013, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4014, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4015, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4016, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        // -401X
        addCodeString(-4019, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4020, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4021, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4022, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4023, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        // -402X
        addCodeString(-4024, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4025, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4026, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // The -4031 texts differ from those of the neighbouring -40xx codes, so this book stands
        // apart from the content-loading group.
        addCodeString(-4031, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "본 컨텐츠는 허용되지 않은 도메인에서 재생하실 수 없습니다."),
                new ErrorCodes.Code(LOCALE_EN, "This content cannot be played on an unauthorized domain."),
                new ErrorCodes.Code(LOCALE_JA, "許可されていないドメインでの再生は出来ません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "抱歉，您所在国家地域不能播放。")
        ));

        // Multi-line arguments only change the layout. This is still one CodeBook of four Codes in
        // the order Korean, English, Japanese, Chinese.
        addCodeString(-4032, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "귀하는 무단 캡쳐 시도로 인해 서비스 담당자로부터 컨텐츠 접근이 차단된 상태입니다. 자세한 내용은 서비스 제공 업체에 문의하여 주시기 바랍니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Your access to this content has been denied due to illegal screen recording. Please apply to your content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "画面キャプチャーを感知したため、コンテンツへのアクセスを遮断します。サービス提供業者にお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "由于非法屏幕录制，您对此内容的访问被拒绝。 请与内容提供商联系。"
                )
        ));

        // -4081 ~ -4105
        addCodeString(-4081, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4082, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        addCodeString(-4083, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));
        // Registers -4084 with its own device texts, unlike the -4081 to -4083 books.
        addCodeString(-4084, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "본 디바이스에서 재생할 수 없는 컨텐츠입니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "This content cannot be played on this device. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "このデバイスには対応していません。サービス提供業者にお問い合わせください"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "此设备不受支持。 请联系服务提供商")
        ));
        // Registers -4085 with an expired-period text.
        addCodeString(-4085, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "재생 가능한 유효시간이 지났습니다. 다시 시도하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Avaliable period to play this content is expired. Please try again."),
                new ErrorCodes.Code(LOCALE_JA, "再生有効時間が過ぎています。再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "播放有效时间已过。 请再次访问。")
        ));
        // Registers -4105 with the cannot-connect texts that -8006, -8007 and -8899 also use.
        addCodeString(-4105, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 연결할 수 없습니다.\n네트워크를 확인 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Cannot connect to server.\nPlease try again after checking network status."),
                new ErrorCodes.Code(LOCALE_JA, "サーバーに接続できません。\nインターネット接続状況を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：无法连接到服务器，\n请检查您的网络后重试。")
        ));

        // -7000
        addCodeString(-7000, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "허용된 재생 시간이 초과되어 재생을 종료합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Playback is being stopped due to expired time."),
                new ErrorCodes.Code(LOCALE_JA, "許容された再生時間が切れており、再生を終了します。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "超过播放许可时间，关掉播放器。")
        ));
        // Registers -7001 with the content-loading failure texts.
        addCodeString(-7001, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다. 서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // Registers -7109. Its range is -7, so only an exact -7109 reaches this book.
        addCodeString(-7109, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "해당 컨텐츠는 Android 5.0 이상에서만 사용이 가능합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Android 5.0(or above)is requried to access the content."),
                new ErrorCodes.Code(LOCALE_JA, "この動画はAndroid 5.0以上のみでダウンロードできます。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "需要Android 5.0 （或更高版本）才能下载内容。")
        ));

        // -8000 ~ -8999
        addCodeString(-8006, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 연결할 수 없습니다.\n네트워크를 확인 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Cannot connect to server.\nPlease try again after checking network status."),
                new ErrorCodes.Code(LOCALE_JA, "サーバーに接続できません。\nインターネット接続状況を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：无法连接到服务器，\n请检查您的网络后重试。")
        ));

        // Registers -8007 with texts identical to -8006. A -9007 or -10007 code also reaches this
        // book through the shift.
        addCodeString(-8007, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 연결할 수 없습니다.\n네트워크를 확인 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Cannot connect to server.\nPlease try again after checking network status."),
                new ErrorCodes.Code(LOCALE_JA, "サーバーに接続できません。\nインターネット接続状況を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：无法连接到服务器，\n请检查您的网络后重试。")
        ));

        // Registers -8018. Its texts contain embedded newlines.
        addCodeString(-8018, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "네트워크 환경이 불안정하여\n데이터 수신에 실패하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to receive data for the\nunstable internet connection."),
                new ErrorCodes.Code(LOCALE_JA, "ネットワーク環境の不安定のため\nデータ受信に失敗しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "网络异常：连接不稳定。\n未能接收数据。")
        ));

        // Registers -8028 with a longer unstable-connection text.
        addCodeString(-8028, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버와의 통신이 불안정 합니다.\n네트워크 상태를 확인 후 다시 재생 시도해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Cannot connect to server due to unstable internet connection. Please try again after checking your network status."),
                new ErrorCodes.Code(LOCALE_JA, "ネットワーク環境の不安定のためサーバーとの通信が正常に行われていません。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：与服务器连接不稳定。\n请检查您的网络后重试。")
        ));

        // Registers -8056 with a short network-check text.
        addCodeString(-8056, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "네트워크 상태를 확인하신 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Please try again after checking network status."),
                new ErrorCodes.Code(LOCALE_JA, "インターネット接続状況を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：请检查您的网络后重试。")
        ));

        // -8400 ~ -8699
        addCodeString(-8400, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // -8401 and -8402 each get their own copy of the content-loading failure texts.
        addCodeString(-8401, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // Registers -8402 with the same texts as -8401.
        addCodeString(-8402, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // First registration of -8405, which is the one stored in the map.
        addCodeString(-8405, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "시청 가능 인원을 초과하여 재생을 중단합니다."),
                new ErrorCodes.Code(LOCALE_EN, "You have exceeded the concurrent connection limit."),
                new ErrorCodes.Code(LOCALE_JA, "視聴人数の制限を超えたため、再生を中断します。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "观看人数达到上限，播放停止。")
        ));

        // Registers -8500 with the content-loading failure texts.
        addCodeString(-8500, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        addCodeString(-8501, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        addCodeString(-8502, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // Registers -8503 with the maintenance texts.
        addCodeString(-8503, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 점검 중입니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Server under maintenance.\nPlease tray again."),
                new ErrorCodes.Code(LOCALE_JA, "システムメンテナンス中です。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "抱歉，正在检查服务器。\n请稍后重试。")
        ));

        // Registers -8504 with the same maintenance texts as -8503.
        addCodeString(-8504, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 점검 중입니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Server under maintenance.\nPlease tray again."),
                new ErrorCodes.Code(LOCALE_JA, "システムメンテナンス中です。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "抱歉，正在检查服务器。\n请稍后重试。")
        ));

        // Registers -8505 with the content-loading failure texts.
        addCodeString(-8505, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // Registers -8404 after the -85xx group. Because the map is keyed by code, this position
        // has no effect.
        addCodeString(-8404, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠를 불러오는데 실패했습니다.\n서비스 제공 업체에 문의하여 주시기 바랍니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while loading content. Please apply to your content provider."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの読込中エラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "载入失败。\n请与服务提供商联系一下。")
        ));

        // A second call for -8405. Since -8405 was already added above, containsKey is true and
        // this book is discarded.
        addCodeString(-8405, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "시청 가능 인원을 초과하여 재생을 중단합니다."),
                new ErrorCodes.Code(LOCALE_EN, "You have exceeded the concurrent connection limit."),
                new ErrorCodes.Code(LOCALE_JA, "視聴人数の制限を超えたため、再生を中断します。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "观看人数达到上限，播放停止。")
        ));

        // -8461 ~ -8482
        addCodeString(-8461, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "알 수 없는 형식의 URL입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Invalid request."),
                new ErrorCodes.Code(LOCALE_JA, "URLが正しくありません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "网址不正确。")
        ));

        // Registers -8462. Each -846x and -847x code gets a distinct book in this block.
        addCodeString(-8462, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "사용자의 IP를 확인할 수 없습니다."),
                new ErrorCodes.Code(LOCALE_EN, "IP Address unrecornizable."),
                new ErrorCodes.Code(LOCALE_JA, "ユーザーIPの確認ができません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "无法识别的IP地址。")
        ));

        // Registers -8463 with an access-denied text.
        addCodeString(-8463, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "접근 권한이 없는 컨텐츠 또는 폴더입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Access denied folder (or content)."),
                new ErrorCodes.Code(LOCALE_JA, "このコンテンツ/フォルダへのアクセス権限がありません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "无法访问：文件夹（或内容）拒绝访问。\n您没有操作权限。")
        ));

        // Registers -8464 with a device-limit text that contains embedded newlines.
        addCodeString(-8464, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "사용 가능한 기기 대수가 초과되었습니다.\n관리자에게 문의해주세요."),
                new ErrorCodes.Code(LOCALE_EN, "You have exceeded the maximum number of\nplayble devices. Please contact administrator."),
                new ErrorCodes.Code(LOCALE_JA, "使用可能台数制限のため再生できません。\n管理者にお問い合わせください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "您已经超过了可播放终端的最大数量。\n请联系管理人员。")
        ));

        // Registers -8465 with the English entry "Invalid media key.".
        addCodeString(-8465, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "미디어 키 오류가 발생했습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Invalid media key."),
                new ErrorCodes.Code(LOCALE_JA, "メディア キーのエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "媒体密钥出错。")
        ));

        // Registers -8466 with the English entry "Request blocked.".
        addCodeString(-8466, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "요청한 컨텐츠가 차단되었습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Request blocked."),
                new ErrorCodes.Code(LOCALE_JA, "リクエストしたコンテンツがブロックされました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "无法完成请求：内容被阻止。")
        ));

        // Registers -8467 with the English entry "Media key expired.".
        addCodeString(-8467, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "미디어 키 유호기간이 만료되었습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Media key expired."),
                new ErrorCodes.Code(LOCALE_JA, "無効なメディア キーです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "媒体密钥限制已过期。")
        ));

        // Registers -8468 with the English entry "Invalid content domain.".
        addCodeString(-8468, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "미디어 도메인이 정확하지 않습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Invalid content domain."),
                new ErrorCodes.Code(LOCALE_JA, "メディアのURLが正しくありません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "媒体网址不正确。")
        ));

        // Registers -8469 with a server-load text that asks for a retry.
        addCodeString(-8469, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 과부하가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Server error.\nPlease try again."),
                new ErrorCodes.Code(LOCALE_JA, "サーバの負荷が高いです。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "发生服务器超载。\n请稍后重试。")
        ));

        addCodeString(-8470, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "과금 오류가 발생했습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Payment error."),
                new ErrorCodes.Code(LOCALE_JA, "課金エラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "支付错误。")
        ));

        addCodeString(-8471, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "해당 국가에서 재생할 수 없는 컨텐츠입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Content blocked from requested region."),
                new ErrorCodes.Code(LOCALE_JA, "この国では再生がブロックされたコンテンツです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "您所在国家地域不能播放。")
        ));

        addCodeString(-8472, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "미리보기가 실패했습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Pre-view failed."),
                new ErrorCodes.Code(LOCALE_JA, "プレビューに失敗しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "前视图失败。")
        ));

        addCodeString(-8473, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "사용자키 오류가 발생했습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Invalid user key."),
                new ErrorCodes.Code(LOCALE_JA, "ユーザー キーのエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "用户密钥发生错误。")
        ));

        addCodeString(-8474, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "공개 컨텐츠가 아닙니다."),
                new ErrorCodes.Code(LOCALE_EN, "Not public content."),
                new ErrorCodes.Code(LOCALE_JA, "非公開コンテンツです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "无法完成请求：不是公开视频内容。")
        ));

        addCodeString(-8475, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "미디어키가 사용중 입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Media key is in use."),
                new ErrorCodes.Code(LOCALE_JA, "使用中のメディア キーです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "媒体密钥正在使用。")
        ));

        addCodeString(-8476, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "인증 확인 최대 Request 길이를 초과했습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Media key length exceeded."),
                new ErrorCodes.Code(LOCALE_JA, "認証確認リクエストの長さ制限を超過しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "签名数据超过密钥长度限制。")
        ));

        // Registers -8477, whose English entry matches that of -8461.
        addCodeString(-8477, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "비정상적인 요청입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Invalid request."),
                new ErrorCodes.Code(LOCALE_JA, "キーが異なります。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "不寻常的要求。")
        ));

        addCodeString(-8478, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 연결할 수 없습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Server error.\nPlease try again."),
                new ErrorCodes.Code(LOCALE_JA, "サーバーに接続できません。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        // Registers -8479 after -8478, although the constant for it is declared near -8469.
        addCodeString(-8479, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "동일한 아이디로 중복 로그인되어\n재생을 중단합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Player has been stopped for\nlogging in as the same user ID."),
                new ErrorCodes.Code(LOCALE_JA, "現在ログインしているIDの新しいログイン情報が確認されたため、\n再生を中断します。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "停止播放：用户重复登录。")
        ));

        // Registers -8480 with the English entry "Unauthorized access.".
        addCodeString(-8480, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "정상적인 접근 경로가 아닙니다."),
                new ErrorCodes.Code(LOCALE_EN, "Unauthorized access."),
                new ErrorCodes.Code(LOCALE_JA, "正しくないアクセスです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "未授权的访问。")
        ));

        // Registers -8481. -8482 gets an identical, separate book next.
        addCodeString(-8481, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Temporary server error occurred.\nPlease try again later."),
                new ErrorCodes.Code(LOCALE_JA, "サーバーにエラーが発生しました。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        addCodeString(-8482, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Temporary server error occurred.\nPlease try again later."),
                new ErrorCodes.Code(LOCALE_JA, "サーバーにエラーが発生しました。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        // -8600
        addCodeString(-8600, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 쓰기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));
        // Registers -8601 with texts identical to -8600.
        addCodeString(-8601, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 쓰기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));
        addCodeString(-8602, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 쓰기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));
        // Registers -8603, the first of the DB-error books.
        addCodeString(-8603, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DB 열기 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースのエラーが発生しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));
        // Registers -8604. Its English text is the shared "DB error." line.
        addCodeString(-8604, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DDB 생성 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースのエラーが発生しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));
        addCodeString(-8605, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DB 읽기 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースのエラーが発生しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));
        addCodeString(-8606, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DB 쓰기 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースのエラーが発生しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));
        addCodeString(-8607, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DB 쓰기 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースのエラーが発生しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));
        addCodeString(-8608, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 열기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card의 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));
        // Registers -8609 with an insufficient-memory text.
        addCodeString(-8609, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "메모리가 부족합니다.\n사용하지 않는 어플리케이션을 종료후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Insufficient memory.\nPlease try again after closing other apps."),
                new ErrorCodes.Code(LOCALE_JA, "メモリー容量が不足しています。\n使用しないアプリを終了してから再度試してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "内存不足。\n请关闭其它应用后重试。")
        ));
        addCodeString(-8610, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 열기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card의 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));

        addCodeString(-8611, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 쓰기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));

        // Registers -8613, the first of the short content-information books.
        addCodeString(-8613, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        addCodeString(-8614, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        // Registers -8615 with the temporary-error texts, using a Chinese wording different from
        // -1000.
        addCodeString(-8615, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "일시적인 오류가 발생하였습니다. 잠시 후 다시 시도해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "A temporary error has occurred. Please try again in a little while."),
                new ErrorCodes.Code(LOCALE_JA, "一時的なエラーが起きました。しばらくしてから再度お試しください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "临时出错。\n请稍后重试一下。")
        ));

        addCodeString(-8617, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        addCodeString(-8618, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        // Registers -8619 with a content-not-found text.
        addCodeString(-8619, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠가 존재하지 않습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Cannot find content."),
                new ErrorCodes.Code(LOCALE_JA, "存在しないコンテンツです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "内容不存在。")
        ));

        // Registers -8620 with a storage-location text that does not mention the SD card.
        addCodeString(-8620, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "파일 접근에 실패했습니다.\n설정에서 저장소 위치를 확인해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Failed to access file.\nPlease check location."),
                new ErrorCodes.Code(LOCALE_JA, "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置。")
        ));

        addCodeString(-8621, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        // Registers -8622 with content-information texts plus a retry line.
        addCodeString(-8622, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information.\nPlease try again later."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。\n请稍后重试一下。")
        ));

        // Registers -8623. -8624 is added later, after -8627.
        addCodeString(-8623, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "저장공간이 부족합니다.\n저장공간을 확보 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Insufficient memory.\nPlease try again after closing other apps."),
                new ErrorCodes.Code(LOCALE_JA, "空き容量が不足しています。\n容量を確保してから再度試してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "存储空间不足。\n请尝试整理存储空间后重试。")
        ));


        // Registers -8626. -8625 is neither declared nor registered, so it would reach the -1000
        // default.
        addCodeString(-8626, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        addCodeString(-8627, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        // Registers -8624 here rather than in numeric order. The map does not care about order.
        addCodeString(-8624, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DB 쓰기 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースのエラーが発生しました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));

        // Registers -8628 with DB-error texts whose Japanese wording differs slightly.
        addCodeString(-8628, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "DB 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(LOCALE_JA, "データベースエラーが起きました。\n設定画面にて保存場所を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));

        // Registers -8629 with an incomplete-download text.
        addCodeString(-8629, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 다운로드가 완료되지 않았습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Incomplete download."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツのダウンロードが完了していません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "视频内容下载未完成。")
        ));

        // Registers -8630 with a not-downloadable text.
        addCodeString(-8630, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "다운로드 받으실 수 없는 컨텐츠입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Content not downloadable."),
                new ErrorCodes.Code(LOCALE_JA, "ダウンロードできないコンテンツです。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "不让下载的视频。")
        ));

        // Registers -8631 with an already-downloading text.
        addCodeString(-8631, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "이미 다운로드 중입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Downloading in progress."),
                new ErrorCodes.Code(LOCALE_JA, "既にダウンロード中です。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "已经下载中，请稍等。")
        ));

        // Registers -8632 with the short content-information texts.
        addCodeString(-8632, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        addCodeString(-8633, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        // Registers -8634, the first of the authentication-information books.
        addCodeString(-8634, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8635, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8636, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8637, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        // Registers -8638. -8639 to -8642 are neither declared nor registered.
        addCodeString(-8638, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "다운로드 된 컨텐츠가 존재하지 않습니다.\n먼저 다운로드를 받으신 후 컨텐츠를 재생해주시기 바랍니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Downloaded content does not exist.\nPlease try again after downloading."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツがダウンロードされていません。\nコンテンツをダウンロードしてから再生してください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "文件库里面没有下载内容。\n先把内容下载后播放。"
                )
        ));

        // Registers -8643. Every entry holds a %s placeholder that getErrorString leaves unfilled.
        addCodeString(-8643, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "재생 유효기간(%s)이 지났습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Time expired (%s)"),
                new ErrorCodes.Code(LOCALE_JA, "再生期限(%s)が過ぎました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "播放有效期间已过期(%s)。")

        ));
        // Registers -8644. Every entry holds a %d placeholder, so the caller must supply an int
        // when formatting.
        addCodeString(-8644, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "재생 유효 회수(%d회)를 모두 소진했습니다.\n삭제 후 다시 다운로드 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "Expired(%d).\nPlease download again after deleting the file."),
                new ErrorCodes.Code(LOCALE_JA, "再生回数(%d回)が過ぎました。\nコンテンツを削除して再度ダウンロードしてください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "播放有效数次已过(%d次)。\n删除后重新再下载。")

        ));

        // Registers -8645 with an incomplete-download text about resuming.
        addCodeString(-8645, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "다운로드가 완료되지 않은 파일입니다.\n컨텐츠 제공 페이지에서 다시 다운로드 시 이어받기가 가능합니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Download is not completed.\nYou can download the rest from the content service page."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "ダウンロードが完了していません。\nコンテンツ提供ページにてレジューム ダウンロードができます。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "下载没完成。\n在内容提供商的页面可以继续下载。"
                )
        ));

        // Registers -8646 with the "File access failed." English entry.
        addCodeString(-8646, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "파일 접근에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."
                ),
                new ErrorCodes.Code(LOCALE_EN, "File access failed.\nPlease check location or SD Card."),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));

        // Registers -8647. Its Korean text matches -8600, while its English text matches -8646.
        addCodeString(-8647, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "파일 쓰기에 실패했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card 확인이 필요합니다."
                ),
                new ErrorCodes.Code(LOCALE_EN, "File access failed.\nPlease check location or SD Card."),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "文件夹拒绝访问。\n请检查存储位置以及SD卡。")
        ));

        // Registers -8649. -8648 is neither declared nor registered.
        addCodeString(-8649, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버에 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(LOCALE_EN, "File access failed.\nPlease check location"),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "ファイルへのアクセスに失敗しました。\n設定画面にて保存場所を確認してください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        // Registers -8650 with its own not-downloadable English wording.
        addCodeString(-8650, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "다운로드 받으실 수 없는 컨텐츠입니다."),
                new ErrorCodes.Code(LOCALE_EN, "Does not allow its content to download."),
                new ErrorCodes.Code(LOCALE_JA, "このコンテンツはダウンロードできません。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "不让下载的内容。")
        ));

        // Registers -8651 with the authentication-information texts.
        addCodeString(-8651, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        // Registers -8652 with content-information texts plus a retry line.
        addCodeString(-8652, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다.\n잠시 후 재시도 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。\n请稍后重试一下。"
                )
        ));

        addCodeString(-8653, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다.\n잠시 후 재시도 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。\n请稍后重试一下。"
                )
        ));

        addCodeString(-8654, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다.\n잠시 후 재시도 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。\n请稍后重试一下。"
                )
        ));

        addCodeString(-8655, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8656, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8657, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        // Registers -8658. -8674 further down uses the same texts.
        addCodeString(-8658, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 사용이 제한되었습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Content viewing restricted."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの使用が制限されました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "视频内容使用限制。")
        ));

        addCodeString(-8659, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8660, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다.\n잠시 후 재시도 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。\n请稍后重试一下。"
                )
        ));

        // Registers -8661 with a cannot-call-API text.
        addCodeString(-8661, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "API를 호출할 수 없습니다.(내부 객체를 종료하는 시점)"),
                new ErrorCodes.Code(LOCALE_EN, "Cannot call API(terminating inner object)"),
                new ErrorCodes.Code(LOCALE_JA, "APIを呼び出すことができません。(内部オブジェクトを終了する時点)"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "无法调用API。")
        ));

        addCodeString(-8662, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが発生しました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "验证失败：检查内容信息过程中发生错误。")
        ));

        addCodeString(-8663, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "DB 쓰기 오류가 발생했습니다.\n설정에서 저장소 위치를 확인하거나\nSD Card의 확인이 필요합니다."
                ),
                new ErrorCodes.Code(LOCALE_EN, "DB error.\nPlease check location or SD Card."),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "DB記録にエラーが発生しました。\n設定メニューから保存場所を確認するか、\nSD Cardの容量確認を行ってください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "DB出现错误。\n请检查存储位置以及SD卡。")
        ));

        // Registers -8664 with a system-time text.
        addCodeString(-8664, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "시스템시간이 정확하지 않습니다.\n시간설정을 확인하세요."),
                new ErrorCodes.Code(LOCALE_EN, "System time incorrect.\nPlease check time set up."),
                new ErrorCodes.Code(LOCALE_JA, "システムの時間設定が正しくありません。\n時間設定を確認してください。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "系统时间不正确。\n请检查时间设定。")
        ));

        addCodeString(-8665, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが起きました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        addCodeString(-8666, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが起きました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        // Registers -8667. Its Chinese entry is shorter than those of -8665 and -8666.
        addCodeString(-8667, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "업로드할 포스터 url이 없습니다."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "检查内容信息出错。")
        ));

        addCodeString(-8668, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        addCodeString(-8669, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        addCodeString(-8670, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        addCodeString(-8671, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보가 정확하지 않습니다."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "内容信息不正确。")
        ));

        addCodeString(-8672, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보가 정확하지 않습니다."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "内容信息不正确。")
        ));

        addCodeString(-8673, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        // Registers -8674 with texts identical to -8658.
        addCodeString(-8674, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 사용이 제한되었습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Content viewing restricted."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツの使用が制限されました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "视频内容使用限制。")
        ));

        addCodeString(-8675, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "서버 오류가 발생했습니다.\n잠시 후 재시도 해 주세요."),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "连接失败：服务器错误。\n请稍后重试。")
        ));

        addCodeString(-8676, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."),
                new ErrorCodes.Code(LOCALE_EN, "Error occurred while checking content information."),
                new ErrorCodes.Code(LOCALE_JA, "コンテンツ情報確認中にエラーが起きました。"),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "检查内容信息过程中发生错误。")
        ));

        addCodeString(-8679, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        // Registers -8680 with a text about deleting the downloaded file.
        addCodeString(-8680, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "사용하실 수 없는 컨텐츠이므로 다운로드된 파일을 삭제합니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Unusable content. Downloaded file will be deleted."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "視聴できないコンテンツのため、ダウンロードしたファイルを削除します。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "视频内容使用限制，删掉下载的内容。"
                )
        ));

        addCodeString(-8681, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        addCodeString(-8682, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인증 정보 확인 과정에서 오류가 발생하였습니다.\n컨텐츠 제공업체 홈페이지 관리자에게 문의해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking authentication information.\nPlease apply to content provider."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "認証情報確認中にエラーが発生しました。\nコンテンツ提供会社へお問い合わせください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：在检查认证处理过程中发生临时错误。\n请与内容提供商联系一下。"
                )
        ));

        // Registers -8683. Every entry holds a %s placeholder that the caller fills in.
        addCodeString(-8683, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "재생 유효 시간(%s)을 모두 소진했습니다.\n삭제 후 다시 다운로드 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Expired(%s).\nPlease download again after deleting the file."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "再生時間(%s)が過ぎました。\nコンテンツを削除して再度ダウンロードしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "播放有效时间已过期(%s)。\n删除后重新再下载。"
                )
        ));

        // Registers -8686 with texts identical to -7000. Codes -8684 and -8685 have no book.
        addCodeString(-8686, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(LOCALE_KR, "허용된 재생 시간이 초과되어 재생을 종료합니다."),
                new ErrorCodes.Code(LOCALE_EN, "Playback is being stopped due to expired time."),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "許容された再生時間が切れており、再生を終了します。"
                ),
                new ErrorCodes.Code(LOCALE_SIMPLIFIED_CHINESE, "超过播放许可时间，关掉播放器。")
        ));

        // Registers -8687 with a text that asks for a network connection.
        addCodeString(-8687, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "재생 유효 시간 체크가 필요합니다.\n네트워크 연결하여 재생해주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Unable to check expiration information.\nInternet connection is required to keep playing video."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "有効期限の確認が取れませんでした。\nネットワークに接続してから再生してください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "需要检查播放限制。\n请网络连接后再开始播放。"
                )
        ));

        // -8800 ~
        addCodeString(-8800, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。"
                )
        ));

        // Registers -8801 with the short content-information texts.
        addCodeString(-8801, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。。"
                )
        ));

        addCodeString(-8802, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。"
                )
        ));

        // Registers -8803 with an intro-content text.
        addCodeString(-8803, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "인트로 영상은 다운로드 하실 수 없습니다."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Intro content is not available for download."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "イントロ動画はダウンロードできません。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "简介内容不可下载。"
                )
        ));

        // Registers -8804 with an unstable-connection text.
        addCodeString(-8804, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "네트워크 상태 불안정으로 서버와의 통신이 정상 연결되지 못했습니다. 네트워크 상태를 확인 후 다시 재생 시도해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Cannot connect to server due to unstable internet connection. Please try again after checking your network status."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "ネットワーク環境の不安定のためサーバーとの通信が正常に行われていません。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "连接失败：与服务器连接不稳定。\n请检查您的网络后重试。"
                )
        ));

        // Registers -8899 with the cannot-connect texts.
        addCodeString(-8899, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "서버에 연결할 수 없습니다.\n네트워크를 확인 후 재시도 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Cannot connect to server.\nPlease try again after checking network status."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "サーバーに接続できません。\nインターネット接続状況を確認してください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "连接失败：无法连接到服务器，\n请检查您的网络后重试。"
                )
        ));

        // Registers -8900, the last book in the table. Its range is -8, so a -9900 or -10900 code
        // also reaches it.
        addCodeString(-8900, new ErrorCodes.CodeBook(
                new ErrorCodes.Code(
                        LOCALE_KR,
                        "컨텐츠 정보 확인 과정에서 오류가 발생하였습니다.\n잠시 후 재시도 해 주세요."
                ),
                new ErrorCodes.Code(
                        LOCALE_EN,
                        "Error occurred while checking content information.\nPlease try again later."
                ),
                new ErrorCodes.Code(
                        LOCALE_JA,
                        "コンテンツ情報確認中にエラーが発生しました。\nしばらくしてから再度アクセスしてください。"
                ),
                new ErrorCodes.Code(
                        LOCALE_SIMPLIFIED_CHINESE,
                        "验证失败：检查内容信息过程中发生错误。\n请稍后重试一下。"
                )
        ));
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls build the table
     * once. Only the Context from the very first call is kept, and later arguments have no effect.
     */
    public static synchronized ErrorCodes getInstance(Context context)
    {
        // The null test and the assignment happen inside the synchronized method, so two threads
        // cannot both see null and construct two instances.
        if (mInstance == null)
        {
            // Runs the whole constructor, building every book, before the instance becomes visible
            // to any caller.
            mInstance = new ErrorCodes(context);
        }

        // Returns the same object on every call after the first.
        return mInstance;
    }

    // The first registration of a code wins; later ones are ignored.
    private void addCodeString(int errcode, CodeBook codeBook)
    {
        // The containsKey guard is what drops the second -8405 call. Without it, put would
        // overwrite the earlier book with the later one.
        if (!mCodeBooks.containsKey(errcode))
        {
            // Stores the book object itself, so the map and the caller share that CodeBook.
            mCodeBooks.put(errcode, codeBook);
        }
    }

    /**
     * Returns a message template, not a formatted string. Codes whose books contain %s or %d
     * placeholders still need formatting by the caller. The result comes from the book for the
     * possibly shifted code, or from the -1000 book.
     */
    public String getErrorString(int code)
    {
        // Reads the language from the stored Context on every call rather than caching it, so a
        // device language change is reflected in the next lookup. This is lowercase and can be
        // compared directly with the LOCALE_ fields.
        String language = mContext.getResources().getConfiguration().locale.getLanguage();
        // Logs the language once per lookup with the literal tag "ErrorCodes".
        Log.d("ErrorCodes", "Locale:" + language);

        // Codes in the -9xxx and -10xxx ranges share the messages of the -8xxx range.
        int error_range = code / 1000;
        // Java integer division truncates toward zero. -9465 / 1000 is -9, so 1000 is added and
        // -9465 becomes -8465. -9000 gives -8000, which has no book and falls back to -1000. Codes
        // from -8001 to -8999 give -8 and are not shifted.
        if (error_range == -9)
        {
            // After this step, any code from -9999 to -9000 lies in -8999 to -8000.
            code += 1000;
        }
        else if (error_range == -10)
        {
            // For example, -10674 / 1000 is -10, so adding 2000 gives -8674. A code such as -11000
            // has range -11, is left unchanged, misses the map and gets the -1000 text.
            code += 2000;
        }

        // A code with no book, after any shift, uses the -1000 book. This relies on -1000 being
        // registered first in the constructor, since a null book would make the next line throw.
        CodeBook book = (mCodeBooks.containsKey(code)) ?
                mCodeBooks.get(code) :
                mCodeBooks.get(-1000);

        // Worked example: with language "ko", getErrorString(-10643) shifts to -8643, finds that
        // book, matches the first entry and returns the Korean template with %s still in it.
        return book.getCodeString(language);
    }

}
