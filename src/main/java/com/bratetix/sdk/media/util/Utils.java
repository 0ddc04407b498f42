/*
 * Static helpers for the media SDK: storage-space queries and folder sizing, settings kept in
 * default SharedPreferences (decoder, render mode, storage path), device checks for root and
 * tablet, player-id hashing, a directory.db JSON file kept under the storage path, parsing of a
 * server JSON response into a BratetixContent, time formatting and quiet closing of resources.
 * getDirectoryJSON resolves its folder through getStoragePath, which falls back to an app-specific
 * external folder and saves it whenever the stored path is missing or unwritable. The only mutable
 * state is the static player-id override, which changes what each getPlayerId* method returns.
 */
package com.bratetix.sdk.media.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.bratetix.sdk.media.MediaPlayerBase;
import com.bratetix.sdk.media.content.BratetixContent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Preference keys; all settings here use the default SharedPreferences of the given Context,
     * so writers and readers must use these same keys.
     */
    private static final String STORAGE_PREF_KEY = "storage_location";
    private static final String HW_CODEC_KEY = "is_hwcodec";
    private static final String SW_PREFER_USER_KEY = "sw_prefer_user";
    private static final String RENDER_KEY = "render_mode";

    public static final boolean USE_EXO_PLAYER = false;

    public static final int PLAYER_TYPE_NONE = 0;
    public static final int PLAYER_TYPE_NATIVE = 1;
    public static final int PLAYER_TYPE_BRATETIX = 2;
    public static final int PLAYER_TYPE_EXO = 3;

    /**
     * Because USE_EXO_PLAYER is a compile-time false constant, this always returns
     * PLAYER_TYPE_BRATETIX.
     */
    public static int getPlayerType() {
        if (USE_EXO_PLAYER) {
            return PLAYER_TYPE_EXO;
        } else {
            return PLAYER_TYPE_BRATETIX;
        }
    }


    public enum DecoderType {
        HW_CODEC, SW_CODEC
    }

    /**
     * Formats msg with String.format before logging, so any literal percent sign in msg must be
     * written as %% or formatting fails.
     */
    public static void debug(String msg, Object...  args) {
        Log.v(TAG, String.format(msg, args));
    }

    /**
     * Returns its argument unchanged so it can wrap an expression inline; a null argument throws a
     * NullPointerException with no message.
     */
    public static  <T>  T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }


    /**
     * Creates the directory (and parents) first so StatFs is given a path that exists, then
     * multiplies free blocks by block size in long arithmetic, e.g. 1000 blocks of 4096 bytes
     * gives 4096000 bytes.
     */
    public static long getAvailableMemorySize(final String storagePath) {
        final File pathFile = new File(storagePath);
        pathFile.mkdirs();
        final StatFs statFs = new StatFs(storagePath);
        final long blockSize = statFs.getBlockSize();
        final long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }


    /**
     * Same as getAvailableMemorySize but counts every block, free or used, giving the volume's
     * total size in bytes.
     */
    public static long getTotalMemorySize(final String storagePath) {
        final File pathFile = new File(storagePath);
        pathFile.mkdirs();
        final StatFs statFs = new StatFs(storagePath);
        final long blockSize = statFs.getBlockSize();
        final long total = statFs.getBlockCount();
        return total * blockSize;
    }

    /**
     * Sums file lengths recursively through subfolders; a null dir, or one whose listing is null
     * (not a directory or unreadable), counts as 0.
     */
    public static long getFolderSize(final File dir) {

        long size = 0;

        if(dir == null || dir.listFiles() == null) {
            return 0;
        }

        // listFiles is called again here, so the loop iterates a second listing of the folder.
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                size += file.length();
            }
            else
                size += getFolderSize(file);
        }
        return size;
    }

    /**
     * With no stored flag the default is true, so a fresh install reports HW_CODEC.
     */
    public static DecoderType getDecoderType(Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isHwCodec = pref.getBoolean(HW_CODEC_KEY, true);

        if(isHwCodec) {
            return DecoderType.HW_CODEC;
        }

        return DecoderType.SW_CODEC;
    }


    /**
     * Writes two flags in one commit: the hardware flag, and a second flag that is true only when
     * software decoding was chosen through this setter.
     */
    public static void setDecoderType(Context context, DecoderType code) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(HW_CODEC_KEY, (code == DecoderType.HW_CODEC) ?  true :  false);
        edit.putBoolean(SW_PREFER_USER_KEY, (code == DecoderType.SW_CODEC) ?  true :  false);
        edit.commit();
    }


    /**
     * Reports a rooted device if starting an su process succeeds; only when that throws does it
     * fall back to looking for known su binaries and packages on disk.
     */
    public static boolean isRooting() {
        boolean found = false;
        try {
            // Any exception from exec, such as the binary not being found, is treated as "no su"
            // and swallowed.
            Runtime.getRuntime().exec("su");
            Log.d(TAG, "su process detected.");
            found = true;
        } catch (Exception nsp) {
            // ignore.
        }

        if(!found) {
            final String[] paths = {
                "/sbin/su",
                "/system/su",
                "/system/bin/su",
                "/system/sbin/su",
                "/system/xbin/su",
                "/data/data/com.noshufou.android.su",
                "/system/app/SuperUser.apk"
            };
            found = checkRootingFiles(createFiles(paths));
        }
        return found;
    }

    /**
     * Stops at the first path that exists and is a regular file; null entries are skipped, and a
     * path that exists as a directory does not count.
     */
    private static boolean checkRootingFiles(File... files) {
        boolean founded = false;
        for(final File file : files) {
            if(file == null) {
                continue;
            }

            if(file.exists() && file.isFile()) {
                Log.d(TAG, String.format("[%s] is founded.",
                    file.getAbsolutePath()));
                founded = true;
                break;
            }
        }
        return founded;
    }

    private static File[] createFiles(String[] paths) {
        final File[] files = new File[paths.length];
        for(int i=0; i<paths.length; i++) {
            files[i] = new File(paths[i]);
        }
        return files;
    }


    /**
     * Appends the ANDROID_ID from Settings.Secure; if that lookup returns null, StringBuilder
     * appends the text "null", so the result is never null.
     */
    private static String getUUID(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("");

        sb.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        return sb.toString();
    }

    /**
     * Process-wide override for the player id; while it is non-null, all three getters below
     * derive from it instead of ANDROID_ID.
     */
    static private String _playerId = null;

    static public void setPlayerId(String playerId) {
        _playerId = playerId;
    }

    /**
     * With an override set this returns it unhashed, while getPlayerIdSha1 returns the SHA-1 of
     * it; without an override the two return the same SHA-1 of ANDROID_ID.
     */
    static public String getPlayerId(Context context) {
        if ( _playerId != null )
            return _playerId;
        String uuid = getUUID(context);
        return makeSHA1(uuid);
    }

    static public String getPlayerIdMd5(Context context) {
        if ( _playerId != null )
            return makeMD5(_playerId);
        String uuid = getUUID(context);
        return makeMD5(uuid);
    }

    static public String getPlayerIdSha1(Context context) {
        if ( _playerId != null )
            return makeSHA1(_playerId);

        String uuid = getUUID(context);
        return makeSHA1(uuid);
    }


    /**
     * Hashes the bytes of input in the platform default charset and writes each byte as two
     * lowercase hex digits, high nibble first, so leading zeros survive (0x0a becomes "0a") and
     * the result is always 32 characters; if MD5 is unavailable the result is an empty string.
     */
    public static String makeMD5(String input) {
        StringBuffer md5 = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance( "MD5" );
            byte[] digest = md.digest( input.getBytes() );

            //16진수로 변환
            for ( int i = 0; i < digest.length; i++ ) {
                // Masking with 0xf0 before shifting keeps the sign bit of a negative byte out of
                // the digit, e.g. byte -1 (0xff) gives 15 and then "f".
                md5.append( Integer.toString( ( digest[i] & 0xf0 ) >> 4, 16 ) );
                md5.append( Integer.toString( digest[i] & 0x0f, 16 ) );
            }
        } catch ( NoSuchAlgorithmException e ) {
            e.printStackTrace();
        }
        return md5.toString();
    }

    /**
     * Same nibble-by-nibble hex encoding as makeMD5, so a SHA-1 digest gives a 40-character
     * lowercase string, or an empty string if SHA-1 is unavailable.
     */
    public static String makeSHA1(String input) {
        StringBuffer sha1 = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance( "SHA-1" );
            byte[] digest = md.digest( input.getBytes() );

            for ( int i = 0; i < digest.length; i++ ) {
                sha1.append( Integer.toString( ( digest[i] & 0xf0 ) >> 4, 16 ) );
                sha1.append( Integer.toString( digest[i] & 0x0f, 16 ) );
            }
        } catch ( NoSuchAlgorithmException e ) {
            e.printStackTrace();
        }
        return sha1.toString();
    }


    /**
     * Reads directory.db under the current storage path, seeding it from the preference under key
     * on first use.
     */
    public static String getDirectoryJSON(Context context, String key) {
        return getDirectoryJSONByPath(context, getStoragePath(context), key);
    }

    /**
     * If directory.db does not exist yet it is first written from the preference stored under key
     * (or "{}" when that is absent), so later calls read the file and ignore the preference.
     */
    public static String getDirectoryJSONByPath(Context context, String storagePath, String key) {
        File directoryFile = new File(storagePath + "/directory.db");

        if( directoryFile.exists() == false ) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String directoryJson = pref.getString(key, "{}");

            BufferedWriter bw = null;
            try {
                bw = new BufferedWriter(new FileWriter(directoryFile));
                bw.write(directoryJson);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(bw != null) try {bw.close();} catch (IOException e) { e.printStackTrace(); }
            }
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(directoryFile));
            // Reads in 256-char chunks and concatenates them, so the whole file is returned
            // regardless of its size; the loop ends when read returns -1 at end of file.
            char[] buf = new char[256];
            String directoryJson = "";

            int readSize;
            while((readSize = br.read(buf)) > 0) {
                String temp = new String(buf, 0, readSize);
                directoryJson = directoryJson + temp;
            }

            Log.d(TAG, "Load Directory JSON : " + directoryJson + " readSize : " + readSize);
            return directoryJson;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(br != null) try {br.close();} catch (IOException e) { e.printStackTrace(); }
        }

        // Reached only after an IOException while reading, e.g. when the seed write above also
        // failed and the file still does not exist.
        return "{}";
    }

    /**
     * Overwrites directory.db under storagePath with the given text in full; context is not used.
     */
    public static void saveDirectoryJSON(Context context, String storagePath, String directoryJSON) {
        Log.d(TAG, "Save Directory JSON : " + directoryJSON);

        File directoryFile = new File(storagePath + "/directory.db");
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(directoryFile));
            bw.write(directoryJSON);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void setStoragePath(Context context, String path) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            SharedPreferences.Editor edt = pref.edit();
            edt.putString(STORAGE_PREF_KEY, path);
            edt.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to external storage /Android/data/<package name>, and writes that default back
     * into preferences whenever the saved path is missing or not writable, so a removed card
     * resets the setting.
     */
    public static String getStoragePath(Context context) {
        String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName();
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String path = pref.getString(STORAGE_PREF_KEY, defaultPath);
            File file = new File(path);
            // The returned default is not checked for existence here; only a previously saved path
            // is checked before use.
            if( file.exists() && file.canWrite() ) {
                defaultPath = path;
            } else {
                setStoragePath(context, defaultPath);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return defaultPath;
    }

    /**
     * Returns "" rather than throwing when key is absent or its value cannot be read as a string.
     */
    public static String getString(JSONObject targetObj, String key) {
        String retValue = "";
        try {
            retValue = targetObj.getString(key);
        } catch( JSONException e) {
        }
        return retValue;
    }

    /**
     * Fills content from a response shaped as result.common plus result.items[0]; any required key
     * that is missing throws JSONException, which is caught at the end, so content keeps the
     * fields set before the failure and the rest stay unset.
     */
    public static void getMediaInfoByJson(String jsonString, BratetixContent content)
    {
        try {
            JSONObject root = new JSONObject(jsonString);
            content.setContentType(BratetixContent.EXT_DRM_CONTENT);
            JSONObject original_result = root.getJSONObject("result");
            // common
            JSONObject common = original_result.getJSONObject("common");
            JSONObject common_controls = common.getJSONObject("controls");
            JSONObject common_env = common.getJSONObject("env");
            // items
            JSONObject item = original_result.getJSONArray("items").getJSONObject(0);
            // items > file
            JSONObject file = item.getJSONObject("file");
            // items > attr
            JSONObject attr = item.getJSONObject("attr");

            content.setSubCourse(attr.getString("title"));
            content.setMediaContentKey(attr.getString("media_content_key"));
            content.setMediaContentKeyMD5(makeMD5(content.getMediaContentKey()));
            content.setUploadFileKey(attr.getString("upload_file_key"));
            content.setThumbnailPath(file.getString("poster_url"));
            content.setScreenShotPath(file.getJSONObject("thumbnail_url").getString("big"));
            content.setDetailInfoUrl(attr.getString("detail_information_url"));
            // play_at is multiplied by 1000 before storing, whereas started_at, duration and
            // seekable_end are stored as given.
            content.setPlaytime(attr.getInt("play_at")*1000);
            content.setStartAt(common_env.getInt("started_at"));
            content.setDuration(attr.getInt("duration"));

            // The optional receive_size seeds both the received and the receiving size so they
            // start equal.
            if(attr.has("receive_size")) {
                content.setReceivedSize(attr.getInt("receive_size"));
                content.setReceivingSize(content.getReceivedSize());
            }

            if(attr.has("file_size"))
                content.setFileSize(attr.getLong("file_size"));

            if(attr.has("invalid_file_size"))
                content.setInvalidFileSize(attr.getBoolean("invalid_file_size"));

            if(attr.has("download_percent")) {
                content.setDownloadPercent(attr.getInt("download_percent"));
            }

            if(attr.has("is_completed")) {
                content.setDownloadCompleted(attr.getBoolean("is_completed"));
            }

            if(attr.has("expiration_info")) {
                if(attr.getJSONObject("expiration_info").has("expired")) {
                    content.setContentExpired(attr.getJSONObject("expiration_info").getBoolean("expired"));
                }
            }

            content.setMediaUrl(file.getString("media_url"));

            if(file.has("local_media_url"))
                content.setLocalMediaUrl(file.getString("local_media_url"));

            // Only start_time is checked; once it exists, end_time is required as well and its
            // absence throws.
            if(attr.getJSONObject("play_section").has("start_time")) {
                content.setPlaySectionStart(attr.getJSONObject("play_section").getInt("start_time"));
                content.setPlaySectionEnd(attr.getJSONObject("play_section").getInt("end_time"));
            }

            content.setDisablePlayRate(attr.getBoolean("disable_playrate"));
            content.setSeekableEnd(attr.getInt("seekable_end"));

            if(attr.has("caption_style"))
                content.setCaptionStyle(attr.getString("caption_style"));


            JSONObject video_info = attr.getJSONObject("video_info");
            // video_info
            content.setVideoWidth(video_info.getInt("width"));
            content.setVideoHeight(video_info.getInt("height"));
            content.setBitrate(video_info.getInt("bitrate"));
            // controls
            content.setForceNScreen(!common_controls.getBoolean("enable_nscreen_confirm_popup"));

            if(common_controls.has("max_playbackrate"))
                content.setMaxPlaybackRate(common_controls.getInt("max_playbackrate"));

            content.setMute(common_controls.getBoolean("mute"));
            // Any disable_tvout value other than 1 enables TV out.
            content.setDisableTvOut(common_controls.getInt("disable_tvout") == 1 ? true : false);
            content.setIntro(attr.getBoolean("is_intro"));
            content.setLive(attr.getBoolean("is_live"));
            content.setVr(attr.getBoolean("is_vr"));
            content.setSeekable(attr.getBoolean("is_seekable"));
            content.setSkipSec(attr.getInt("is_skipable"));

            boolean hasWaterMark = false;
            // A wm value equal to the literal string "null" is treated as no watermark; any other
            // string sets the flag.
            if(item.getJSONObject("xhttp").has("wm")) {
                if(item.getJSONObject("xhttp").getString("wm") != null && item.getJSONObject("xhttp").getString("wm").equals("null") == false)
                    hasWaterMark = true;
            }
            content.setHasWaterMark(hasWaterMark);
            // thumbnail
            content.setThumbnailEnable(attr.getJSONObject("thumbnail").getBoolean("enable"));
            content.setThumbnailThread(attr.getJSONObject("thumbnail").getBoolean("thread"));
            // video_watermarking_code_policy
            if(attr.getJSONObject("video_watermarking_code_policy").has("alpha")) {
                JSONObject video_watermarking_code_policy = attr.getJSONObject("video_watermarking_code_policy");
                String code_kind = video_watermarking_code_policy.getString("code_kind");

                if(code_kind.equalsIgnoreCase("client_user_id"))
                    content.setVideoWaterMarkCode(common_env.getString("client_user_id"));
                else
                    content.setVideoWaterMarkCode(item.getJSONObject("xhttp").getString("vwm"));
                content.setVideoWaterMarkAlpha(video_watermarking_code_policy.getInt("alpha"));
                content.setVideoWaterMarkFontSize(video_watermarking_code_policy.getInt("font_size"));
                // font_color is a hex string without prefix, e.g. "ff0000" parses to 16711680.
                content.setVideoWaterMarkFontColor(Integer.parseInt(video_watermarking_code_policy.getString("font_color"), 16));
                content.setVideoWaterMarkShowTime(video_watermarking_code_policy.getInt("show_time"));
                content.setVideoWaterMarkHideTime(video_watermarking_code_policy.getInt("hide_time"));
                // Spacing and randomness are fixed here rather than read from the policy.
                content.setVideoWaterMarkSpace(9);
                content.setVideoWaterMarkRandom(true);
            }

            JSONObject customSkin = common.getJSONObject("custom_skin");
            content.setSkinString(customSkin.toString());

            // Subtitles are optional and may be JSON null; each entry must have name, url and
            // language code or the loop throws partway.
            if(item.has("subtitles") && !item.isNull("subtitles")) {
                JSONArray jsonArraySubtitles 	= item.getJSONArray("subtitles");
                int subTitleLength = item.getJSONArray("subtitles").length();
                for (int i = 0; i < subTitleLength; i++) {
                    content.addSubtitleInfo(jsonArraySubtitles.getJSONObject(i)
                        .getString("subtitle_name"), jsonArraySubtitles
                        .getJSONObject(i).getString("subtitle_url"),
                        jsonArraySubtitles.getJSONObject(i)
                            .getString("subtitle_language_code"));
                }
            }

            // The license token is read from drm.custom_header.value, which must exist whenever
            // license_url is present.
            if(item.getJSONObject("drm").has("license_url")) {
                content.setLicenseUrl(item.getJSONObject("drm").getString("license_url"));
                content.setLicenseToken(item.getJSONObject("drm").getJSONObject("custom_header").getString("value"));
            }

            Log.d(TAG, content.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setRenderType(Context context, @MediaPlayerBase.RENDER_MODE int renderType) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = pref.edit();

        editor.putInt(RENDER_KEY, renderType);
        editor.commit();
    }

    /**
     * Returns 0 when no render mode was stored.
     */
    public static @MediaPlayerBase.RENDER_MODE int getRenderType(Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(RENDER_KEY, 0);
    }

    /**
     * A device counts as a tablet only when the screen is large and the CPU check in CpuInfo also
     * passes.
     */
    public static boolean isTablet(Context context) {
        Resources resources = context.getResources();

        //working level check
        DisplayMetrics dm = resources.getDisplayMetrics();
        // widthPixels and densityDpi are both ints, so the division truncates before the float
        // conversion, e.g. 1200 px at 320 dpi gives 3, not 3.75.
        float screenWidth = dm.widthPixels / dm.densityDpi;
        float screenHeight = dm.heightPixels / dm.densityDpi;
        float size = (float) Math.min(screenWidth, screenHeight);
        int screenSize = resources.getConfiguration().screenLayout;
        // Large means the shorter side exceeds 2 by that measure, or the configuration reports an
        // XLARGE screen layout.
        boolean device_size = size > 2
                || (screenSize & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;

        if (device_size) {
            CpuInfo cpuInfo = CpuInfo.getInstance();
            // Requires getFrequenceWithInt() to be at least 1500000 and at least 2 CPUs.
            if (cpuInfo.getFrequenceWithInt() >= 1500000 && cpuInfo.getCpuCount() >= 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates the directory and its missing parents. Returns true when the directory exists
     * afterwards.
     */
    public static boolean makeDirectory(String path) {
        // mkdirs is tried only when the path is not already a directory, so an existing directory
        // gives true without touching the disk.
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes children depth-first so each folder is empty before its own delete; if path is not a
     * readable directory, listFiles returns null, and the exception this causes is caught and
     * printed.
     */
    public static void deleteDirectory(String path) {
        try {
            File dir = new File(path);
            File[] files = dir.listFiles();

            for(int i=0; i<files.length; i++){
                if(files[i].isDirectory()) {
                    deleteDirectory(files[i].getAbsolutePath());
                }

                files[i].delete();
            }

            dir.delete(); //기존 폴더도 삭제
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shows two-digit hours, e.g. 3723500 ms gives 3723 s and "01:02:03"; negative input is
     * formatted from its absolute value with a leading "-", e.g. -61000 gives "-00:01:01".
     */
    public static String stringForTimeHHMMSS(int timeMs) {
        boolean isNegative = false;
        if(timeMs < 0)
            isNegative = true;

        timeMs = Math.abs(timeMs);

        int totalSeconds =  timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        if(isNegative)
            return String.format("-%02d:%02d:%02d", hours, minutes, seconds);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Same as stringForTimeHHMMSS except hours have no padding, e.g. 3723500 ms gives "1:02:03".
     */
    public static String stringForTimeHMMSS(int timeMs) {
        boolean isNegative = false;
        if(timeMs < 0)
            isNegative = true;

        timeMs = Math.abs(timeMs);

        int totalSeconds =  timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        if(isNegative)
            return String.format("-%d:%02d:%02d", hours, minutes, seconds);

        return String.format("%d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Hours are dropped rather than folded into minutes, e.g. 3723500 ms gives "02:03".
     */
    public static String stringForTimeMMSS(int timeMs) {
        boolean isNegative = false;
        if(timeMs < 0)
            isNegative = true;

        timeMs = Math.abs(timeMs);

        int totalSeconds =  timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;


        if(isNegative)
            return String.format("-%02d:%02d", minutes, seconds);

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Picks "h:mm:ss" only when there is at least one full hour, otherwise "mm:ss", e.g. 59000 ms
     * gives "00:59" and 3600000 ms gives "1:00:00".
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds =  timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = (totalSeconds / 3600);

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Builds a space-separated string of the non-zero units, each suffixed with its unit string,
     * e.g. 90061000 ms gives 90061 s, 1 day, then 3661 s left, which yields "1" + dayUnit + " 1" +
     * hourUnit + " 1" + minUnit + " 1" + secUnit.
     */
    public static String stringForTime(String dayUnit, String hourUnit, String minUnit, String secUnit, int timeMs) {
        int totalSeconds =  timeMs / 1000;

        int day = (totalSeconds / 86400);
        // seconds left after removing whole days
        int remainSeconds = totalSeconds - 86400 * day;
        int seconds = remainSeconds % 60;
        int minutes = (remainSeconds / 60) % 60;
        int hours   = (remainSeconds / 3600) % 3600;

        String ret = "";
        if(day > 0 )
            ret += day + dayUnit;
        if(hours > 0) {
            if(ret.length() > 0)
                ret += " ";
            ret += hours + hourUnit;
        }
        if(minutes > 0) {
            if(ret.length() > 0)
                ret += " ";
            ret += minutes + minUnit;
        }
        if(seconds > 0) {
            if(ret.length() > 0)
                ret += " ";
            ret += seconds + secUnit;
        }
        // When every unit is zero (input under 1000 ms) it still returns "0" plus secUnit, so the
        // result is never empty.
        if(ret.length() == 0)
            ret += seconds + secUnit;

        return ret;
    }

    /**
     * Null is ignored, and any Throwable from close is logged as a warning rather than thrown, so
     * it can be called from finally blocks.
     */
    public static void  closeSilently(final Closeable obj) {
        if (obj == null) {
            return;
        }
        try {
            obj.close();
        } catch (Throwable th) {
            Log.w(TAG, "close fail:" + th);
        }
    }

    /**
     * Separate overload with the same null check and logging, for ParcelFileDescriptor.
     */
    public static void closeSilently(final ParcelFileDescriptor obj) {
        if(obj == null ) {
            return;
        }
        try {
            obj.close();
        } catch (Throwable th) {
            Log.w(TAG, "fail to close:" + th);
        }
    }

    /**
     * Separate overload with the same null check and logging, for Cursor.
     */
    public static void closeSilently(final Cursor obj) {
        if(obj == null ) {
            return;
        }
        try {
            obj.close();
        } catch (Throwable th) {
            Log.w(TAG, "fail to close:" + th);
        }
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns 32 lowercase hex digits; it
     * returns null when MD5 is unavailable or the file cannot be opened, and a read error is
     * rethrown as RuntimeException after the stream is closed.
     */
    public static String getFileMD5(File targetFile) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Exception while getting digest:" + e);
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(targetFile);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Exception while getting FileInputStream:" + e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while( (read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }

            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);

            // BigInteger drops leading zero digits, so the hex is left-padded with spaces to 32
            // and the spaces turned into zeros, e.g. a digest starting 0x00 would otherwise come
            // out two characters short.
            output = String.format("%32s", output).replace(' ', '0');
            return output;

        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, "Exception on closing MD5 input stream:" + e);
            }
        }

    }

    /**
     * Calls every public method of the object's class, inherited ones included, whose name
     * matches; void matches are invoked and the search goes on, and the first non-void match that
     * succeeds returns its result.
     */
    public static Object invoke(Object object, String methodName, Object[] args) {

        final Method[] methods = object.getClass().getMethods();

        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)) {
                // Reflection failures, including an argument mismatch with one overload, are
                // printed and the loop moves on to the next method of that name.
                try {
                    String typeName = methods[i].getReturnType().getName();
                    if (typeName.equals("void")) {
                        methods[i].invoke(object, args);
                    } else {
                        return methods[i].invoke(object, args);
                    }

                } catch (IllegalAccessException e) {
                    System.out.println("IAE : " + e.getMessage());
                } catch (InvocationTargetException e) {
                    System.out.println("ITE : " + e.getMessage());
                } catch (IllegalArgumentException e) {
                    System.out.println("IARG : " + e.getMessage());
                }
            }
        }
        // Returned when no non-void method of that name completed.
        return null;
    }

}
