// Part of the stand-ins for the video-player SDK's native libraries (not in the tree; see the
// Shadow* classes here): what those libraries share. Media-info JSON is read with the SDK's own
// Utils.getMediaInfoByJson, content records are written into reply parcels in the order the SDK's
// Java side reads them, and plain HTTP is done with HttpURLConnection.
package com.bratetix.sdk.natives;

import android.os.Parcel;

import com.bratetix.sdk.media.content.BratetixContent;
import com.bratetix.sdk.media.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class NativeRecords {
    /**
     * Each version query of this stub's player, media server and storage returns this fixed string
     * rather than a version reported by the native libraries.
     */
    static final String VERSION = "stand-in 2020.12.09_r1";
    static final String MEDIA_INFO_PREFIX = "media_info_d://";

    private NativeRecords() {
    }

    /** An HTTP reply outside 2xx. */
    static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String url) {
            super("HTTP " + status + " for " + url);
            this.status = status;
        }
    }

    static BratetixContent parseMediaInfo(String json) {
        BratetixContent content = new BratetixContent();
        Utils.getMediaInfoByJson(json, content);
        return content;
    }

    /** The media-info JSON behind a "media_info_d://" source, or fetched from an http(s) one. */
    static String mediaInfoOf(String source, String userAgent, int timeoutSec) throws IOException {
        if (source.startsWith(MEDIA_INFO_PREFIX)) return source.substring(MEDIA_INFO_PREFIX.length());
        return request(source, null, userAgent, timeoutSec);
    }

    /** GET (body null) or form POST; returns the reply body of a 2xx reply. */
    static String request(String url, String formBody, String userAgent, int timeoutSec) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutSec * 1000);
            connection.setReadTimeout(timeoutSec * 1000);
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            if (formBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new HttpStatusException(status, url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** SDK error code for a failed transfer: an HTTP status s gives -8000 - s, anything else -4105. */
    static int errorCodeOf(IOException e) {
        return e instanceof HttpStatusException ? -8000 - ((HttpStatusException) e).status : -4105;
    }

    static void writeString(Parcel p, String value) {
        p.writeByteArray(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    /** Fields shared by the storage's content record and its list entries. */
    private static void writeStored(Parcel p, BratetixContent c) {
        writeString(p, c.getCompany());
        writeString(p, c.getCourse());
        writeString(p, c.getSubCourse());
        writeString(p, c.getTeachar());
        writeString(p, c.getThumbnailPath());
        writeString(p, c.getScreenShotPath());
        writeString(p, c.getMediaContentKeyMD5());
        writeString(p, c.getMediaContentKey());
        writeString(p, c.getUploadFileKey());
        writeString(p, c.getSynopsis());
        writeString(p, c.getDetailInfoUrl());
        p.writeInt(c.getUriIndex());
        p.writeInt(c.getPlaytime());
        p.writeInt(c.getStartAt());
        p.writeInt(c.getDuration());
        p.writeLong(c.getReceivedSize());
        p.writeLong(c.getFileSize());
        p.writeInt(c.getDownloadPercent());
        p.writeInt(c.isCompleted() ? 1 : 0);
        p.writeInt(c.getExpirationDate());
        p.writeInt(c.getTotalExpirationCount());
        p.writeInt(c.getExpirationCount());
        p.writeInt(c.getTotalExpirationPlaytime());
        p.writeInt(c.getExpirationPlaytime());
        p.writeInt(c.getExpirationRefreshPopup() ? 1 : 0);
        p.writeInt(c.isContentExpirated() ? 1 : 0);
        p.writeInt(c.getVideoWidth());
        p.writeInt(c.getVideoHeight());
        p.writeInt(c.getBitrate());
    }

    /** BratetixStorage invoke 1: success flag, then the record. */
    static void writeStorageRecord(Parcel p, BratetixContent c) {
        p.writeInt(1);
        writeStored(p, c);
        p.writeInt(c.isIntro() ? 1 : 0);
        p.writeInt(c.isLive() ? 1 : 0);
        p.writeInt(c.isVr() ? 1 : 0);
        p.writeInt(c.getHasWaterMark() ? 1 : 0);
    }

    /** One entry of BratetixStorage invoke 2, as BratetixContent(Parcel) reads it. */
    static void writeListEntry(Parcel p, BratetixContent c) {
        p.writeInt(1);
        writeStored(p, c);
    }

    /** Player and media-server invoke 10: success flag, then the content record. */
    static void writePlayerRecord(Parcel p, BratetixContent c) {
        p.writeInt(1);
        writeString(p, c.getCompany());
        writeString(p, c.getCourse());
        writeString(p, c.getSubCourse());
        writeString(p, c.getTeachar());
        writeString(p, c.getThumbnailPath());
        writeString(p, c.getScreenShotPath());
        writeString(p, c.getMediaContentKeyMD5());
        writeString(p, c.getMediaContentKey());
        writeString(p, c.getUploadFileKey());
        writeString(p, c.getSynopsis());
        p.writeInt(c.getPlaytime());
        p.writeInt(c.getDuration());
        p.writeInt(c.getDownloadPercent());
        p.writeInt(c.isVmCheck() ? 1 : 0);
        writeString(p, c.getMediaUrl());
        p.writeInt(c.getPlaySectionStart());
        p.writeInt(c.getPlaySectionEnd());
        p.writeInt(c.getDisablePlayRate() ? 1 : 0);
        p.writeInt(c.getSeekableEnd());
        writeString(p, c.getCaptionStyle());
        p.writeInt(c.getForceNScreen() ? 1 : 0);
        p.writeInt(c.getMaxPlaybackRate());
        p.writeInt(c.getMute() ? 1 : 0);
        p.writeInt(c.getDisableTvOut() ? 1 : 0);
        p.writeInt(c.isIntro() ? 1 : 0);
        p.writeInt(c.getSeekable() ? 1 : 0);
        p.writeInt(c.getSkipSec());
        p.writeInt(c.isLive() ? 1 : 0);
        p.writeInt(c.isVr() ? 1 : 0);
        p.writeInt(c.getHasWaterMark() ? 1 : 0);
        p.writeInt(c.isThumbnailEnable() ? 1 : 0);
        p.writeInt(c.isThumbnailDownloadSync() ? 0 : 1);
        writeString(p, c.getVideoWaterMarkCode());
        p.writeInt(c.getVideoWaterMarkAlpha());
        p.writeInt(c.getVideoWaterMarkFontSize());
        p.writeInt(c.getVideoWaterMarkFontColor());
        p.writeInt(c.getVideoWaterMarkShowTime());
        p.writeInt(c.getVideoWaterMarkHideTime());
        p.writeInt(c.getVideoWaterMarkSpace());
        p.writeInt(c.isVideoWaterMarkRandom() ? 1 : 0);
        writeString(p, c.getSkinString());
        p.writeInt(c.getSubtitleInfo().size());
        for (BratetixContent.SubtitleInfo info : c.getSubtitleInfo()) {
            writeString(p, info.name);
            writeString(p, info.url);
            writeString(p, info.languageCode);
        }
    }
}
