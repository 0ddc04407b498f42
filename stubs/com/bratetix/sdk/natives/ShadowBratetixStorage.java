// Stand-in for the video-player SDK's native storage manager (libStorageMgr and
// libBratetixMedia_CacheManager, not in the tree): a Robolectric shadow giving BratetixStorage's
// native methods Java bodies. It is a plain device store: media info is fetched over HTTP, loaded
// lectures are kept in memory by index, a download copies the media URL into
// <root>/<md5(media content key)>/ on a worker thread and reports progress, completion and errors
// through BratetixStorage.postEventFromNative, as the native library does. There is no stream
// cache, DRM refresh or stored LMS report here.
package com.bratetix.sdk.natives;

import android.net.Uri;
import android.os.Parcel;

import com.bratetix.sdk.media.BratetixStorage;
import com.bratetix.sdk.media.content.BratetixContent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

@Implements(BratetixStorage.class)
public class ShadowBratetixStorage {
    private static final int EVENT_ERROR = 0;
    private static final int EVENT_PROGRESS = 1;
    private static final int EVENT_COMPLETE = 2;
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, ShadowBratetixStorage> INSTANCES = new LinkedHashMap<>();

    @RealObject
    private BratetixStorage storage;

    private long handle;
    private String rootPath;
    private String userAgent;
    private volatile String lastError = "";
    private int networkTimeoutSec = 10;
    private int nextIndex;
    private final Map<Integer, BratetixContent> items = new LinkedHashMap<>();
    private final Map<Integer, String> fileNames = new LinkedHashMap<>();
    private final Set<Integer> running = new HashSet<>();
    private final Set<Integer> cancelled = new HashSet<>();

    /** The stored content of a storage handle; used by the stand-in player for downloaded content. */
    static BratetixContent contentOf(long storageHandle, int index) {
        ShadowBratetixStorage shadow;
        synchronized (INSTANCES) {
            shadow = INSTANCES.get(storageHandle);
        }
        if (shadow == null) return null;
        synchronized (shadow.items) {
            return shadow.items.get(index);
        }
    }

    @Implementation
    protected long native_initialize(Object context, String welmelixPath, String tempPath, String callbackClassName) {
        handle = HANDLES.incrementAndGet();
        synchronized (INSTANCES) {
            INSTANCES.put(handle, this);
        }
        return handle;
    }

    @Implementation
    protected void native_setUserAgent(long instance, String userAgent) {
        this.userAgent = userAgent;
    }

    @Implementation
    protected int native_setDevice(Object weakThiz, long instance, String rootPath, String sha1, String md5, boolean isTablet) {
        File root = new File(rootPath);
        if (!root.isDirectory() && !root.mkdirs()) {
            lastError = "cannot create " + rootPath;
            return -1000;
        }
        this.rootPath = rootPath;
        return 0;
    }

    /**
     * This always gives 0 and starts nothing, because this stub keeps no LMS reports, unlike the
     * native library.
     */
    @Implementation
    protected int native_startReport(long instance, String path) {
        return 0;
    }

    @Implementation
    protected void native_finalize(long instance) {
        native_cancelLoading(instance);
        synchronized (INSTANCES) {
            INSTANCES.remove(handle);
        }
    }

    @Implementation
    protected String native_getMediaInfoJson(long instance, String url) {
        try {
            return NativeRecords.request(url, null, userAgent, networkTimeoutSec);
        } catch (IOException e) {
            lastError = e.toString();
            return null;
        }
    }

    @Implementation
    protected int native_load(long instance, String url, String filename) {
        String json;
        try {
            json = NativeRecords.mediaInfoOf(url, userAgent, networkTimeoutSec);
        } catch (IOException e) {
            lastError = e.toString();
            return NativeRecords.errorCodeOf(e);
        }
        BratetixContent parsed = NativeRecords.parseMediaInfo(json);
        String key = parsed.getMediaContentKey();
        if (key == null || key.isEmpty() || parsed.getMediaUrl() == null) return -8802;
        synchronized (items) {
            for (BratetixContent item : items.values()) {
                if (key.equals(item.getMediaContentKey())) return item.getUriIndex();
            }
            int index = nextIndex++;
            parsed.setContentType(BratetixContent.BRATETIX_CONTENT);
            parsed.setUriIndex(index);
            items.put(index, parsed);
            if (filename != null) fileNames.put(index, filename);
            return index;
        }
    }

    @Implementation
    protected int native_download(long instance, int index) {
        BratetixContent item;
        synchronized (items) {
            item = items.get(index);
            if (item == null) return -8638;
            if (running.contains(index)) return 0;
            running.add(index);
            cancelled.remove(index);
        }
        if (item.isCompleted()) {
            finishDownload(index, null);
            post(EVENT_COMPLETE, index, 0);
            return 0;
        }
        Thread worker = new Thread(() -> download(index, item), "StandInDownload-" + index);
        worker.start();
        return 0;
    }

    private void download(int index, BratetixContent item) {
        File file = mediaFile(index, item);
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            long have = file.length();
            connection = (HttpURLConnection) new URL(item.getMediaUrl()).openConnection();
            connection.setConnectTimeout(networkTimeoutSec * 1000);
            connection.setReadTimeout(networkTimeoutSec * 1000);
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            if (have > 0) connection.setRequestProperty("Range", "bytes=" + have + "-");
            int status = connection.getResponseCode();
            if (status != 416) {
                if (status / 100 != 2) throw new NativeRecords.HttpStatusException(status, item.getMediaUrl());
                boolean append = have > 0 && status == 206;
                long received = append ? have : 0;
                long length = connection.getContentLengthLong();
                long total = length > 0 ? received + length : item.getFileSize();
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (isCancelled(index)) return;
                        out.write(buffer, 0, n);
                        received += n;
                        int percent = total > 0 ? (int) Math.min(100, received * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            synchronized (items) {
                                item.setReceivedSize(received);
                                item.setDownloadPercent(percent);
                            }
                            post(EVENT_PROGRESS, index, received);
                        }
                    }
                }
                // a connection that ends short of the expected size is a network failure, not a finished download
                if (total > 0 && received < total) throw new EOFException("received " + received + " of " + total + " bytes");
            }
            finishDownload(index, file);
            post(EVENT_COMPLETE, index, 0);
        } catch (IOException e) {
            lastError = e.toString();
            synchronized (items) {
                running.remove(index);
            }
            if (!isCancelled(index)) post(EVENT_ERROR, index, NativeRecords.errorCodeOf(e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void finishDownload(int index, File file) {
        synchronized (items) {
            running.remove(index);
            BratetixContent item = items.get(index);
            if (item == null) return;
            if (file != null) {
                item.setFileSize(file.length());
                item.setReceivedSize(file.length());
                item.setLocalMediaUrl(file.getAbsolutePath());
            }
            item.setDownloadPercent(100);
            item.setDownloadCompleted(true);
        }
    }

    private boolean isCancelled(int index) {
        synchronized (items) {
            return cancelled.contains(index) || !items.containsKey(index);
        }
    }

    private File itemDir(BratetixContent item) {
        return new File(rootPath, item.getMediaContentKeyMD5());
    }

    private File mediaFile(int index, BratetixContent item) {
        String name;
        synchronized (items) {
            name = fileNames.get(index);
        }
        if (name == null) name = Uri.parse(item.getMediaUrl()).getLastPathSegment();
        return new File(itemDir(item), name == null ? "media" : name);
    }

    @Implementation
    protected int native_getDownloadedContent(long instance) {
        return -1;
    }

    @Implementation
    protected int native_getDownloadedContentByPath(long instance, String path) {
        synchronized (items) {
            for (BratetixContent item : items.values()) {
                String dir = itemDir(item).getAbsolutePath();
                if (item.isCompleted() && (path.equals(dir) || path.startsWith(dir + File.separator))) return item.getUriIndex();
            }
        }
        return -1;
    }

    @Implementation
    protected int native_unload(long instance, int index) {
        synchronized (items) {
            BratetixContent item = items.get(index);
            if (item == null) return -8638;
            cancelled.add(index);
            running.remove(index);
            item.setLoaded(false);
            return index;
        }
    }

    @Implementation
    protected int native_remove(long instance, int index) {
        BratetixContent item;
        synchronized (items) {
            item = items.remove(index);
            fileNames.remove(index);
            running.remove(index);
            cancelled.add(index);
        }
        if (item == null) return -8638;
        deleteRecursively(itemDir(item));
        return 0;
    }

    @Implementation
    protected void native_cancelLoading(long instance) {
        synchronized (items) {
            cancelled.addAll(running);
            running.clear();
        }
    }

    @Implementation
    protected long native_getUsedSize(long instance, int type) {
        if (rootPath == null) return 0;
        long cache = sizeOf(new File(rootPath, "cache"));
        if (type == BratetixStorage.TYPE_CACHE) return cache;
        long downloads = 0;
        synchronized (items) {
            for (BratetixContent item : items.values()) downloads += sizeOf(itemDir(item));
        }
        return type == BratetixStorage.TYPE_DOWNLOAD ? downloads : downloads + cache;
    }

    @Implementation
    protected void native_clearCache(long instance) {
        // This deletes only the <root>/cache folder, and no code in this stub writes there,
        // because it has no stream cache like the native cache manager's. native_getUsedSize
        // counts the same folder, so its cache figure stays 0 unless something else fills that
        // folder.
        if (rootPath != null) deleteRecursively(new File(rootPath, "cache"));
    }

    @Implementation
    protected int native_downloadFile(long instance, String url, String saveFileName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(networkTimeoutSec * 1000);
            connection.setReadTimeout(networkTimeoutSec * 1000);
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new NativeRecords.HttpStatusException(status, url);
            File target = new File(saveFileName);
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException e) {
            lastError = e.toString();
            return NativeRecords.errorCodeOf(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The play callback: the parameters are posted as a form to the callback URL. */
    @Implementation
    protected String native_getCallback(long instance, String key, String url, String params) {
        try {
            return NativeRecords.request(url, params, userAgent, networkTimeoutSec);
        } catch (IOException e) {
            lastError = e.toString();
            return null;
        }
    }

    @Implementation
    protected int native_checkLiveStream(String url) {
        try {
            NativeRecords.request(url, null, userAgent, networkTimeoutSec);
            return 0;
        } catch (IOException e) {
            lastError = e.toString();
            return -3012;
        }
    }

    @Implementation
    protected String native_checkVersion() {
        return NativeRecords.VERSION;
    }

    @Implementation
    protected String native_getVersion(long instance) {
        return NativeRecords.VERSION;
    }

    /** Nothing is stored encrypted here. */
    @Implementation
    protected String native_decrypt(long instance, String data) {
        return data;
    }

    @Implementation
    protected String native_getLastError(long instance) {
        return lastError;
    }

    /** The stand-in keeps no DRM data, so there is nothing to refresh. */
    @Implementation
    protected int native_refreshDrm(long instance, Parcel keys) {
        return 0;
    }

    /** No LMS report is ever stored, so none is sent: error 0, count 0. */
    @Implementation
    protected int native_sendStoredLMS(long instance, String id, String model, String version) {
        return 0;
    }

    @Implementation
    protected int native_invoke(long instance, Parcel request, Parcel reply) {
        switch (request.readInt()) {
            case 1: {
                BratetixContent item;
                synchronized (items) {
                    item = items.get(request.readInt());
                    if (item == null) {
                        reply.writeInt(0);
                    } else {
                        NativeRecords.writeStorageRecord(reply, item);
                    }
                }
                return 0;
            }
            case 2: {
                List<BratetixContent> list;
                synchronized (items) {
                    list = new ArrayList<>(items.values());
                    reply.writeInt(list.size());
                    for (BratetixContent item : list) NativeRecords.writeListEntry(reply, item);
                }
                return 0;
            }
            case 3:
                if (request.readInt() == 1) networkTimeoutSec = Math.max(1, request.readInt());
                return 0;
            default:
                return -1000;
        }
    }

    private void post(int what, int index, long value) {
        try {
            Method post = BratetixStorage.class.getDeclaredMethod("postEventFromNative", Object.class, int.class, int.class, long.class, Object.class);
            post.setAccessible(true);
            post.invoke(null, storage, what, index, value, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteRecursively(child);
        file.delete();
    }
}
