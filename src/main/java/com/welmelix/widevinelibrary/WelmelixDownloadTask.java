/*
 * Downloads one piece of content, either a DASH manifest with its initialization and media
 * segments or a single file, on an AsyncTask worker thread into a staging folder under the app's
 * external Downloads directory. On the UI thread it then moves that folder to the app's external
 * files directory. The constructor picks an MPD or single-URL Downloader by file name. Both send
 * every file through downloadFile3, which maps a URL to a local path, confines it to the staging
 * folder, and either delegates to a WelmelixDownloadCallback or runs a resumable HTTP Range
 * request. Progress objects reach the listener through publishProgress, errors are posted through
 * the Handler, and a shared cancelled flag stops transfers and skips the final move.
 */
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Generic types: no input parameters, progress values are DownloadProgress or SegmentProgress
 * objects, and no result value.
 */
public class WelmelixDownloadTask extends AsyncTask<Void, Object, Void> {


    /**
     * Local path of the file most recently mapped by isAlreadyDownloaded or downloadFile3.
     * MpdDownloader.download reads it right after fetching the manifest to find the local MPD.
     */
    private String currentFilePath;
    /**
     * Remote base derived from contentUrl in the constructor; used to turn local manifest-relative
     * paths back into remote URLs.
     */
    private String contentBaseUrl;
    /**
     * Staging folder under the external Downloads directory, where files land while downloading.
     */
    private String downloadDir;
    /**
     * Final folder (external files root, optionally under subDirectory) that the staging folder is
     * moved to; completion checks and removal look here.
     */
    private String downloadBaseDir;
    private Context context;
    private String contentName;
    private WelmelixDownloadEventListener eventListener;
    private String cookie;
    private String contentUrl;
    private String subDirectory = null;
    /**
     * Set by terminate or by a failure inside an HTTP transfer; it ends the read loop and makes
     * onPostExecute skip the folder move.
     */
    private boolean cancelled = false;
    /**
     * Same derivation as contentBaseUrl but set in doInBackground; it is stripped from every URL
     * to form the relative local path, so no file can be mapped before the task runs.
     */
    private String contentBasePrefix;
    /**
     * Optional replacement manifest that is swapped in after the original MPD is fetched.
     */
    private String modifiedMpdPath;
    private Downloader downloader;
    private Handler handler;
    /**
     * Runs on the worker thread after download returns without throwing; null unless a constructor
     * taking it is used.
     */
    private WelmelixDownloadFinishCallback finishCallback;
    /**
     * When non-null, it takes over each file transfer from the built-in HTTP code.
     */
    private WelmelixDownloadCallback callback;
    private static final String TAG = "welmelix_download";

    /**
     * Uses no subdirectory and no finish callback.
     */
    public WelmelixDownloadTask(Context context,
                                Uri contentUrl,
                                String contentName,
                                WelmelixDownloadEventListener pde,
                                Handler handler,
                                WelmelixDownloadCallback callback) throws WelmelixDownloadException {
        this(context, contentUrl, contentName, pde, handler, callback, (String) null);
    }

    /**
     * Chains to the main constructor, which resets finishCallback to null, so the assignment has
     * to come after the chained call.
     */
    public WelmelixDownloadTask(Context context,
                                Uri contentUrl,
                                String contentName,
                                WelmelixDownloadEventListener pde,
                                Handler handler,
                                String subDirectory,
                                WelmelixDownloadCallback callback,
                                WelmelixDownloadFinishCallback finishCallback) throws WelmelixDownloadException {
        this(context, contentUrl, contentName, pde, handler, callback, subDirectory);
        this.finishCallback = finishCallback;
    }

    /**
     * Same as above without a subdirectory; here too the assignment must follow the chained call.
     */
    public WelmelixDownloadTask(Context context,
                                Uri contentUrl,
                                String contentName,
                                WelmelixDownloadEventListener pde,
                                Handler handler,
                                WelmelixDownloadCallback callback,
                                WelmelixDownloadFinishCallback finishCallback) throws WelmelixDownloadException {
        this(context, contentUrl, contentName, pde, handler, callback, (String) null);
        this.finishCallback = finishCallback;
    }

    /**
     * Main constructor that the others chain to; it throws when external storage gives no
     * directory and creates the staging folder up front.
     */
    public WelmelixDownloadTask(Context context,
                                Uri contentUrl,
                                String contentName,
                                WelmelixDownloadEventListener pde,
                                Handler handler,
                                WelmelixDownloadCallback callback,
                                String subDirectory
    ) throws WelmelixDownloadException {
        WelmelixLog.log(" Parameter \n contentUri = " + contentUrl + "\n contentName = " + contentName);
        // A path whose file name contains .mpd, such as manifest.mpd, gets the DASH downloader;
        // anything else is fetched as one file.
        if (UrlUtils.getFileName(contentUrl.getPath()).contains(".mpd")) {
            this.downloader = new MpdDownloader();
        } else {
            this.downloader = new SingleUrlDownloader();
        }
        this.context = context;
        this.handler = handler;
        this.contentUrl = contentUrl.toString();
        this.contentBaseUrl = UrlUtils.getBaseUrl(this.contentUrl);
        // subDirectory must be stored before buildDownloadBaseDir reads it below.
        this.subDirectory = subDirectory;
        this.contentName = contentName;
        this.downloadDir = buildDownloadDir(contentName);
        this.downloadBaseDir = buildDownloadBaseDir(contentName);
        this.eventListener = pde;
        this.callback = callback;
        this.finishCallback = null;
        // getExternalFilesDir returns null when shared storage is unavailable, and that case
        // surfaces here.
        if (this.downloadDir == null || this.downloadBaseDir == null) {
            throw new WelmelixDownloadException("cannot get download directory information.");
        }
        UrlUtils.prepareDirectory(downloadDir);
        Log.d(TAG, "contentUrl     : " + this.contentUrl);
        Log.d(TAG, "contentBaseUrl : " + this.contentBaseUrl);
        Log.d(TAG, "contentName    : " + this.contentName);
        Log.d(TAG, "downloadDir    : " + this.downloadDir);
    }

    /**
     * Checks the final location, not the staging folder, so it reports false until onPostExecute
     * has moved the folder. The query is cut before the file name is taken, e.g. .../a.mpd?t=1 is
     * looked up as downloadBaseDir/a.mpd.
     */
    public boolean isDownloadCompleted() throws NetworkConnectedException, WelmelixDownloadException, NetworkOnMainThreadException {
        try {
            URL url;
            String contentUrl = this.contentUrl;
            if (contentUrl.indexOf("?") != -1) {
                url = new URL(contentUrl.substring(0, contentUrl.indexOf("?")));
            } else {
                url = new URL(contentUrl);
            }
            String filePath = downloadBaseDir + "/" + UrlUtils.getFileName(url.getFile());
            File localFile = new File(filePath);
            // For an MPD this also checks every BaseURL it lists; for other content, only the
            // file's existence counts.
            return downloader.isComplete(localFile);
        } catch (MalformedURLException e) {
            throw new WelmelixDownloadException(e);
        }
    }

    /**
     * Runs on the UI thread before doInBackground and notifies the listener first.
     */
    @Override
    public void onPreExecute() {
        Log.d(TAG, "onPreExecute.");
        eventListener.onPreExecute();
        super.onPreExecute();
    }

    /**
     * Runs on the worker thread. Downloader exceptions are not rethrown; they are posted through
     * the Handler, and only when both handler and listener are non-null. onPostExecute still
     * follows unless the AsyncTask itself was cancelled.
     */
    @Override
    public Void doInBackground(Void... voids) {
        try {
            // Must be set before download, because every URL-to-path mapping strips this prefix.
            contentBasePrefix = UrlUtils.getBaseUrl(contentUrl);
            downloader.download();
            // Also reached when the MPD download stops early through one of its silent returns,
            // because those do not throw.
            if (finishCallback != null) {
                finishCallback.onDownloadFinish();
            }
        } catch (final NetworkConnectedException error) {
            if (handler != null && eventListener != null) {
                handler.post(
                        new Runnable() {
                            public void run() {
                                eventListener.onNetworkError(error);
                            }
                        }
                );
            }
        } catch (final IOException error) {
            // Other I/O failures, such as manifest loading errors, are wrapped so the listener
            // gets a download error rather than a network error.
            final WelmelixDownloadException pde = new WelmelixDownloadException(error);
            if (handler != null && eventListener != null) {
                handler.post(new Runnable() {
                    public void run() {
                        eventListener.onWelmelixDownloadError(pde);
                    }
                });
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread for each publishProgress call; the type of the first value picks the
     * listener overload, and other types are ignored.
     */
    @Override
    public void onProgressUpdate(Object... values) {
        if (values[0] instanceof DownloadProgress) {
            DownloadProgress progress = (DownloadProgress) values[0];
            eventListener.onProgressUpdate(
                    progress.name,
                    progress.bytesDone,
                    progress.totalBytes,
                    progress.percent,
                    progress.totalCount,
                    progress.currentCount);
        } else if (values[0] instanceof SegmentProgress) {
            SegmentProgress progress = (SegmentProgress) values[0];
            eventListener.onProgressUpdate(
                    progress.name,
                    progress.totalCount,
                    progress.currentCount,
                    progress.percent);
        }
        super.onProgressUpdate(values);
    }

    /**
     * Moves the staging folder to the final location and replaces any earlier copy there. It
     * returns early when cancelled is set or nothing was staged; otherwise the listener is
     * notified even if the move fails.
     */
    @Override
    public void onPostExecute(Void result) {
        Log.d(TAG, "onPostExecute.");
        if (this.cancelled) {
            return;
        }
        // Both paths are rebuilt from contentName and the stored subDirectory.
        String srcPath = buildDownloadDir(contentName);
        String targetPath = buildDownloadBaseDir(contentName);
        File srcFolder = new File(srcPath);
        if (!srcFolder.exists()) {
            return;
        }
        File targetFolder = new File(targetPath);
        if (targetFolder.exists()) {
            Log.d(TAG, "old folder will be removed");
            deleteRecursively(targetFolder);
        }
        // If the first rename fails, the target path is created with its parents and the rename is
        // tried once more; a second failure is only logged.
        if (!srcFolder.renameTo(targetFolder)) {
            targetFolder.mkdirs();
            if (!srcFolder.renameTo(targetFolder)) {
                Log.d(TAG, "src folder has not been moved to target folder");
            }
        } else {
            Log.d(TAG, "src folder has been moved to target folder");
        }
        eventListener.onPostExecute();
    }

    /**
     * Called by AsyncTask after cancel(), in place of onPostExecute.
     */
    @Override
    public void onCancelled(Void result) {
        Log.d(TAG, "onCancelled.");
        eventListener.onCancelled();
        super.onCancelled(result);
    }

    /**
     * Stops transfers without cancelling the AsyncTask: the flag ends the read loop in
     * downloadFile3 and makes onPostExecute return early, and the listener is told directly on the
     * caller's thread.
     */
    public void terminate() {
        Log.d(TAG, "terminate");
        this.cancelled = true;
        eventListener.onCancelled();
    }

    /**
     * Deletes only the moved content folder; the staging folder is left alone.
     */
    public void removeDownloadContent() {
        File folder = new File(downloadBaseDir);
        deleteRecursively(folder);
        Log.d(TAG, folder.getAbsolutePath() + " directory has been removed.");
    }

    /**
     * Builds the path from the given contentName, not this task's, but still applies this task's
     * subDirectory.
     */
    public Uri getLocalUri(Uri contentUri, String contentName) {
        WelmelixLog.log(" Parameter \n contentUri = " + contentUri + "\n contentName = " + contentName);
        String downloadBaseDir = buildDownloadBaseDir(contentName);
        return Uri.parse(downloadBaseDir + "/" + UrlUtils.getFileName(contentUri.toString()));
    }

    /**
     * Read whenever a request is built, so set it before execute to cover every request.
     */
    public void setCookie(String cookie) {
        WelmelixLog.log(" Parameter \n cookie = " + cookie);
        this.cookie = cookie;
    }

    /**
     * Applies the cookie as a default header on the HTTP factory. DefaultDataSourceFactory wraps
     * it so the same factory can also open local file paths, which the modified-MPD branch relies
     * on.
     */
    private DataSource.Factory createDataSourceFactory() {
        HttpDataSource.Factory factory = createHttpDataSourceFactory();
        ((HttpDataSource.BaseFactory) factory).getDefaultRequestProperties().set("Cookie", cookie);
        return new DefaultDataSourceFactory(context, null, factory);
    }

    /**
     * Builds the user agent from the app context and a fixed application name; no transfer
     * listener is attached.
     */
    private HttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, "ExoPlayerSample"), null);
    }

    private boolean isFileExists(final String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Staging folder is the app-specific external Downloads directory plus contentName, or null
     * when that directory is unavailable.
     */
    private String buildDownloadDir(String contentName) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (file == null) {
            return null;
        }
        String downloadDir = file.getAbsolutePath() + "/" + contentName;
        Log.d(TAG, "downloadDir : " + downloadDir);
        return downloadDir;
    }

    /**
     * Final folder is the app-specific external files root, then subDirectory if set, then
     * contentName; e.g. subDirectory x and name y give root/x/y.
     */
    private String buildDownloadBaseDir(String contentName) {
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            return null;
        }
        String downloadBaseDir;
        if (this.subDirectory == null) {
            downloadBaseDir = file.getAbsolutePath() + "/" + contentName;
        } else {
            downloadBaseDir = file.getAbsolutePath() + "/" + this.subDirectory + "/" + contentName;
        }
        Log.d(TAG, "DownloadBaseDir : " + downloadBaseDir);
        return downloadBaseDir;
    }

    /**
     * Must be set before the download runs; the file at this path is moved, not copied, into the
     * manifest's place.
     */
    public void setModifiedMpdPath(String modifiedMpdPath) {
        WelmelixLog.log(" Parameter \n path = " + modifiedMpdPath);
        this.modifiedMpdPath = modifiedMpdPath;
    }

    /**
     * Strategy chosen in the constructor: isComplete inspects the final folder, and download
     * fetches into the staging folder.
     */
    public interface Downloader {
        boolean isComplete(File localFile) throws WelmelixDownloadException;

        void download() throws NetworkConnectedException, IOException;
    }

    /**
     * Inner (non-static) class, so it reads the enclosing task's paths, cookie and flags.
     */
    public class MpdDownloader implements Downloader {

        @Override
        public boolean isComplete(File localFile) throws WelmelixDownloadException {
            try {
                WelmelixLog.log(" Parameter \n file = " + localFile);
                if (!localFile.exists()) {
                    Log.i(TAG, "local file is not exist.");
                    return false;
                } else {
                    Log.i(TAG, "local file exist.");
                }
                final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                final DocumentBuilder builder = factory.newDocumentBuilder();
                final Document document = builder.parse(localFile);
                final NodeList baseUrlNodeList = document.getElementsByTagName("BaseURL");
                for (int i = 0; i < baseUrlNodeList.getLength(); i++) {
                    final Node node = baseUrlNodeList.item(i);
                    final String baseUrl = node.getTextContent();
                    final String path = downloadBaseDir + "/" + baseUrl;
                    if (!isFileExists(path)) {
                        Log.i(TAG, baseUrl + " file is not exist");
                        return false;
                    } else {
                        Log.i(TAG, baseUrl + " file is exist");
                    }
                }
                return true;
            } catch (IOException error) {
                throw new WelmelixDownloadException(error);
            } catch (SAXException error) {
                throw new WelmelixDownloadException(error);
            } catch (ParserConfigurationException error) {
                throw new WelmelixDownloadException(error);
            }
        }

        @Override
        public void download() throws NetworkConnectedException, IOException {
            Log.d(TAG, "doInBackground.");
            // Fetches the manifest itself; the -1 counts suppress byte progress, and the call
            // leaves currentFilePath pointing at the local MPD.
            downloadFile3(contentUrl, -1, -1);
            File localFile = new File(currentFilePath);
            // Stops silently when no local manifest exists, and doInBackground then treats the run
            // as finished.
            if (!localFile.exists()) {
                return;
            }
            boolean downloadModifiedMpd = false;
            // With a modified manifest, the original is kept as .bak and the modified file is
            // moved into its place; any failed step stops the download silently.
            if (modifiedMpdPath != null) {
                File modifiedMpd = new File(modifiedMpdPath);
                if (!modifiedMpd.exists()) {
                    return;
                }
                File mpdBackupFile = new File(currentFilePath + ".bak");
                if (!localFile.renameTo(mpdBackupFile)) {
                    return;
                }
                if (!modifiedMpd.renameTo(localFile)) {
                    return;
                } else {
                    downloadModifiedMpd = true;
                }
            }
            // The original manifest is loaded from contentUrl over the network again, while the
            // modified one is loaded from its local path.
            DataSource.Factory dataSourceFactory = createDataSourceFactory();
            DashManifest dashManifest;
            if (downloadModifiedMpd) {
                Log.d(TAG, "open modified MPD");
                dashManifest = DashUtil.loadManifest(
                        dataSourceFactory.createDataSource(),
                        Uri.parse(currentFilePath));
            } else {
                Log.d(TAG, "open origin MPD");
                dashManifest = DashUtil.loadManifest(
                        dataSourceFactory.createDataSource(),
                        Uri.parse(contentUrl));
            }
            Log.d(TAG, "total duration" + dashManifest.durationMs);
            // Each period is handled separately, and the representation counters restart for each
            // period.
            for (int periodIndex = 0; periodIndex < dashManifest.getPeriodCount(); periodIndex++) {
                Period period = dashManifest.getPeriod(periodIndex);
                List<AdaptationSet> adaptationSets = period.adaptationSets;
                // Counts representations across all adaptation sets, e.g. 2 video plus 1 audio
                // gives 3; this is the total in progress reports.
                int totalRepresentations = 0;
                for (AdaptationSet adaptationSet : adaptationSets) {
                    totalRepresentations += adaptationSet.representations.size();
                }
                // 1-based index of the representation being fetched; it rises after each
                // representation, whatever its type.
                int currentRepresentations = 1;
                for (AdaptationSet adaptationSet : adaptationSets) {
                    List<Representation> representations = adaptationSet.representations;
                    for (final Representation representation : representations) {
                        // Segment-template or segment-list representation: fetch the
                        // initialization segment first, then media segments from the resume point.
                        if (representation instanceof Representation.MultiSegmentRepresentation) {
                            Representation.MultiSegmentRepresentation multiSegmentRepresentation =
                                    (Representation.MultiSegmentRepresentation) representation;
                            RangedUri initializationRangedUri = multiSegmentRepresentation.getInitializationUri();
                            String initializationUrl = initializationRangedUri.resolveUriString(
                                    multiSegmentRepresentation.baseUrl);
                            // With the local modified MPD, relative URLs resolve against the local
                            // file path, so the staging-folder part is swapped back for the remote
                            // base URL.
                            if (downloadModifiedMpd) {
                                initializationUrl = initializationUrl.replace(downloadDir, contentBaseUrl);
                            }
                            Log.d(TAG, "initializationUri : " + initializationUrl);

                            // A false result from the transfer or callback ends the whole
                            // download.
                            if (!downloadFile3(initializationUrl, -1, -1)) {
                                return;
                            }
                            long segmentStartNumber = multiSegmentRepresentation.getFirstSegmentNum();
                            // Segment count for this period's duration, narrowed to int.
                            int totalSegments = (int) multiSegmentRepresentation.getSegmentCount(dashManifest.getPeriodDurationUs(periodIndex));
                            long startNumber = segmentStartNumber;
                            // Resume from the segment before the first one missing locally.
                            for (long segmentNumber = segmentStartNumber; segmentNumber < segmentStartNumber + totalSegments; segmentNumber++) {
                                RangedUri rangedUri = multiSegmentRepresentation.getSegmentUrl(segmentNumber);
                                String segmentUrl = rangedUri.resolveUriString(multiSegmentRepresentation.baseUrl);
                                if (!isAlreadyDownloaded(segmentUrl)) {
                                    // E.g. segments 1 to 5 with 1 to 3 stored: segment 4 is
                                    // missing, so startNumber becomes 3; if segment 1 is missing,
                                    // the loop starts there.
                                    if (segmentNumber == segmentStartNumber) {
                                        startNumber = segmentNumber;
                                    } else {
                                        startNumber = segmentNumber - 1;
                                    }
                                    break;
                                }
                                // When all segments are stored, the loop restarts from the last
                                // one, so at least one request is made; a 416 answer for it counts
                                // as done.
                                if (segmentNumber == segmentStartNumber + totalSegments - 1) {
                                    startNumber = segmentNumber;
                                    break;
                                }
                            }
                            Log.d(TAG, "startnumber = : " + startNumber);
                            // downloadFile3 resumes a partial segment file through its Range
                            // header.
                            for (long segmentNumber = startNumber; segmentNumber < segmentStartNumber + totalSegments; segmentNumber++) {
                                RangedUri rangedUri = multiSegmentRepresentation.getSegmentUrl(segmentNumber);
                                String segmentUrl = rangedUri.resolveUriString(multiSegmentRepresentation.baseUrl);
                                if (downloadModifiedMpd) {
                                    segmentUrl = segmentUrl.replace(downloadDir, contentBaseUrl);
                                }
                                Log.d(TAG, "segmentUrl : " + segmentUrl);
                                if (!downloadFile3(segmentUrl , -1, -1)) {
                                    return;
                                }
                                // Percent is segmentNumber over the segment count, e.g. segment 2
                                // of 5 gives 40; the counts refer to representations, not
                                // segments.
                                final SegmentProgress segmentProgress = new SegmentProgress(
                                        (int)((float) segmentNumber / (float) totalSegments * 100.0),
                                        totalRepresentations,
                                        currentRepresentations,
                                        contentName);
                                publishProgress(new Object[]{segmentProgress});
                            }

                        } else if (representation instanceof Representation.SingleSegmentRepresentation) {
                            // Single-file representation: the whole media file is at baseUrl, and
                            // byte progress is reported with the representation counters.
                            Representation.SingleSegmentRepresentation singleSegmentRepresentation =
                                    (Representation.SingleSegmentRepresentation) representation;
                            String baseUrl = singleSegmentRepresentation.baseUrl;
                            if (downloadModifiedMpd) {
                                baseUrl = baseUrl.replace(downloadDir, contentBaseUrl);
                            }
                            Log.d(TAG, "baseUrl : " + baseUrl);

                            if (!downloadFile3(baseUrl, totalRepresentations, currentRepresentations)) {
                                return;
                            }
                        }
                        currentRepresentations++;
                    }
                }
            }
        }
    }

    /**
     * Treats contentUrl as one file; completion means only that the local file exists.
     */
    public class SingleUrlDownloader implements Downloader {

        @Override
        public boolean isComplete(File localFile) {
            WelmelixLog.log(" Parameter \n file = " + localFile);
            if (!localFile.exists()) {
                Log.i(TAG, "local file is not exist.");
                return false;
            } else {
                Log.i(TAG, "local file exist.");
            }
            return true;
        }

        @Override
        public void download() throws NetworkConnectedException {
            // Counts of 1 and 1 turn byte progress on; the boolean result is not used.
            downloadFile3(contentUrl, 1, 1);
        }
    }

    /**
     * Progress per segment for multi-segment representations; the two counts are representation
     * counts.
     */
    public static class SegmentProgress {
        public int percent = 0;
        public int totalCount = 0;
        public int currentCount = 0;
        public String name = "";

        public SegmentProgress(int percent, int totalRepresentations, int currentRepresentations, String contentName) {
            this.percent = percent;
            this.totalCount = totalRepresentations;
            this.currentCount = currentRepresentations;
            this.name = contentName;
        }
    }

    /**
     * Byte-level progress for one file; totalBytes is -1 when the server sent no length.
     */
    public static class DownloadProgress {
        public int percent = 0;
        public long bytesDone = 0;
        public long totalBytes = 0;
        public int totalCount = 0;
        public int currentCount = 0;
        public String name = "";

        public DownloadProgress(int percent, long bytesDone, long totalBytes, int totalRepresentations, int currentRepresentations, String contentName) {
            this.percent = percent;
            this.bytesDone = bytesDone;
            this.totalBytes = totalBytes;
            this.totalCount = totalRepresentations;
            this.currentCount = currentRepresentations;
            this.name = contentName;
        }
    }

    /**
     * Deletes a directory tree depth first and returns whether the top directory was removed. A
     * path that is missing or is a plain file, for which listFiles returns null, yields false with
     * nothing deleted. A failed child deletion is only logged, and it then makes the final delete
     * fail.
     */
    private boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return false;
        }
        for (File _file : files) {
            if (_file.isDirectory()) {
                deleteRecursively(_file);
            } else {
                if (_file.delete()) {
                    Log.d(TAG, _file.getName() + " has been removed.");
                } else {
                    Log.d(TAG, _file.getName() + " has not been removed.");
                }
            }
        }
        return file.delete();
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first. Appending the
     * separator rejects the staging folder itself and siblings sharing its prefix, e.g. base
     * /d/film rejects /d/film2/a and /d/film/../x but accepts /d/film/s/1.m4s.
     */
    private boolean isInsideDownloadDir(String path) throws IOException {
        String basePath = new File(downloadDir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Maps a segment URL to its local path by stripping contentBasePrefix and updates
     * currentFilePath as a side effect; a missing parent folder means nothing of that
     * representation is stored yet.
     */
    private boolean isAlreadyDownloaded(String currentUrl) {
        String targetFileName = currentUrl.replace(this.contentBasePrefix, "");
        this.currentFilePath = downloadDir + targetFileName;
        if (!new File(this.currentFilePath).getParentFile().exists()) {
            return false;
        }
        boolean localExist = isFileExists(currentFilePath);
        Log.d(TAG, "[" + this.currentFilePath + "]is already downloaded!");
        return localExist;
    }

    /**
     * Fetches one URL into the staging folder and returns whether it completed. A currentCount of
     * -1 turns off byte progress. It throws NetworkConnectedException for path, connection and
     * stream failures.
     */
    private boolean downloadFile3(String currentUrl,
                                  int totalCount,
                                  int currentCount) throws NetworkConnectedException {
        WelmelixLog.log(" Parameter \n currentUrl = " + currentUrl + "\n totalCount = " + totalCount + "\n currentCount = " + currentCount);
        String urlWithoutQuery = currentUrl;
        if (currentUrl.indexOf("?") != -1) {
            urlWithoutQuery = currentUrl.substring(0, currentUrl.indexOf("?"));
        }
        String targetFileName = urlWithoutQuery.replace(this.contentBasePrefix, "");
        this.currentFilePath = downloadDir + targetFileName;
        boolean insideDownloadDir;
        try {
            insideDownloadDir = isInsideDownloadDir(this.currentFilePath);
        } catch (final IOException error) {
            throw new NetworkConnectedException(error);
        }
        // Refuses any mapped path outside the staging folder before anything is written or
        // delegated.
        if (!insideDownloadDir) {
            throw new NetworkConnectedException(
                    new IOException("file path is outside the download directory: " + this.currentFilePath));
        }
        // A callback takes over the whole transfer, receiving the original URL with its query plus
        // the checked local path.
        if (callback != null) {
            return callback.downloadFile(currentUrl, totalCount, currentCount, currentFilePath);
        }
        HttpURLConnection huc = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        BufferedOutputStream output = null;
        FileOutputStream fos = null;
        boolean success = false;
        try {
            URL url = new URL(currentUrl);
            huc = (HttpURLConnection) url.openConnection();
            String localFilePath = this.currentFilePath;
            File localFile = new File(localFilePath);
            // Creates missing parent folders for nested segment paths.
            if (!localFile.getParentFile().exists()) {
                if (!localFile.getParentFile().mkdirs()) {
                    throw new WelmelixDownloadException("can't make dirs");
                }
            }
            // The existing file length is the resume offset; for a new file it is 0, so the Range
            // header asks for the whole body.
            long startPos = (int) localFile.length();
            huc.setRequestProperty("Cookie", this.cookie);
            huc.setRequestMethod("GET");
            huc.setRequestProperty(
                    "Range",
                    "bytes=" + startPos + "-");
            huc.connect();
            int responseCode = huc.getResponseCode();
            Log.d(TAG, "responseCode : " + responseCode + " : " + url.getFile());
            // 416 means the requested range starts at or past the end, so the local file is taken
            // as complete and 100 percent is reported.
            if (responseCode == 416) {
                Log.d(TAG, UrlUtils.getFileName(url.getFile()) + " is already downloaded");
                if (currentCount != -1) {
                    String contentName = this.contentName;
                    publishProgress(new DownloadProgress(100, startPos, startPos, totalCount, currentCount, contentName));
                }
                success = true;
                return true;
            } else {
                // 200 means the server ignored the Range and sends the full body, so writing
                // restarts at byte 0; a 206 keeps the offset and appends.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    startPos = 0;
                }
                int contentLength = huc.getContentLength();
                // An empty body is also taken as complete.
                if (contentLength == 0) {
                    Log.d(TAG, UrlUtils.getFileName(url.getFile()) + " is already downloaded");
                    if (currentCount != -1) {
                        String contentName = this.contentName;
                        publishProgress(new DownloadProgress(100, startPos, startPos, totalCount, currentCount, contentName));
                    }
                    success = true;
                    return true;
                }
                long totalLength;
                // The total is what is stored plus what is sent, e.g. 400 stored and 600 sent
                // gives 1000; it is -1 when no length is given.
                totalLength = (contentLength < 0) ? -1 : contentLength + startPos;
                int currentProgress = 0;
                huc.setReadTimeout(3000);
                huc.setConnectTimeout(3000);
                is = huc.getInputStream();
                bis = new BufferedInputStream(is);
                // Appends only when resuming, so a 200 response replaces partial data.
                fos = new FileOutputStream(localFile, (startPos == 0) ? false : true);
                output = new BufferedOutputStream(fos);
                int count;
                byte[] buffer = new byte[1024 * 100];
                // The cancelled flag is checked before and after each chunk, so terminate stops
                // the transfer within one 100 KB buffer.
                while ((count = bis.read(buffer)) != -1 && !this.cancelled) {
                    output.write(buffer, 0, count);
                    startPos += count;
                    int progress;
                    // Continuing the example, 100 more bytes make startPos 500 and progress 50;
                    // with an unknown total, progress stays 0.
                    progress = (totalLength > 0) ? (int) ((double) startPos / (double) totalLength * 100) : 0;
                    // Reports only when the whole percent changes, which keeps UI updates to about
                    // one hundred per file.
                    if (currentProgress != progress) {
                        if (currentCount != -1) {
                            String contentName = this.contentName;
                            publishProgress(new DownloadProgress(progress, startPos, totalLength, totalCount, currentCount, contentName));
                        }
                        currentProgress = progress;
                    }
                    if (this.cancelled) {
                        Log.d(TAG, "download task is cancelled");
                        return success;
                    }
                }
                huc.disconnect();
                // A cancel seen at end of stream still counts as failure.
                success = !this.cancelled;
            }
        } catch (final Exception error) {
            // Any failure in this block, including the mkdirs error above, marks the task
            // cancelled, so onPostExecute will not move the partial folder.
            this.cancelled = true;
            throw new NetworkConnectedException(error);
        } finally {
            try {
                Log.d(TAG, "start to release download resource!");
                // Output is flushed before closing so buffered bytes reach the file; a close
                // failure replaces any result or earlier exception with NetworkConnectedException.
                if (output != null) {
                    output.flush();
                    output.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (bis != null) {
                    bis.close();
                }
                Log.d(TAG, "complete to release download resource!");
            } catch (final IOException error) {
                throw new NetworkConnectedException(error);
            }
        }
        return success;
    }

    /**
     * Lifecycle and progress calls come on the UI thread, while the two error calls arrive through
     * the task's Handler.
     */
    public static interface WelmelixDownloadEventListener {

        /**
         * Byte progress for one file, taken from DownloadProgress.
         */
        public abstract void onProgressUpdate(String contentName, long bytesDone,
                                              long totalBytes, int percent, int totalCount, int currentCount);

        /**
         * Segment progress taken from SegmentProgress; the counts come before the percent here.
         */
        public abstract void onProgressUpdate(String contentName, int totalCount,
                                              int currentCount, int percent);

        public abstract void onPreExecute();

        public abstract void onPostExecute();

        public abstract void onCancelled();

        public abstract void onWelmelixDownloadError(WelmelixDownloadException exception);

        public abstract void onNetworkError(NetworkConnectedException exception);
    }

    /**
     * Lets the caller perform each transfer itself; returning false stops an MPD download.
     */
    public static interface WelmelixDownloadCallback {
        public abstract boolean downloadFile(String currentUrl,
                                             int totalCount,
                                             int currentCount,
                                             String extractedCountentDirPath) throws NetworkConnectedException;
    }

    /**
     * Called on the worker thread once download returns without throwing.
     */
    public static interface WelmelixDownloadFinishCallback {
        public abstract void onDownloadFinish();
    }
}
