// Stand-in for the Widevine download library's URL helpers (their sources are not in the tree).
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class UrlUtils {
    /** The last path segment, without a query: "https://h/a/b.mpd?x=1" gives "b.mpd". */
    public static String getFileName(String path) {
        String clean = stripQuery(path);
        return clean.substring(clean.lastIndexOf('/') + 1);
    }

    /** The URL up to its last '/', without it and without a query: "https://h/a/b.mpd" gives "https://h/a". */
    public static String getBaseUrl(String url) {
        String clean = stripQuery(url);
        int slash = clean.lastIndexOf('/');
        return slash < 0 ? clean : clean.substring(0, slash);
    }

    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String stripQuery(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
