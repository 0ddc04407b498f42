// Stand-in for the Widevine download library's Base64 helper (its sources are not in the tree).
package com.welmelix.widevinelibrary;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
