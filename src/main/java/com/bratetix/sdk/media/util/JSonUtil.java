/*
 * Reads typed values from a JSONObject and turns missing keys, JSON null and values that cannot be
 * converted into 0 or "", so callers never handle JSONException.
 */
package com.bratetix.sdk.media.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSonUtil {
	static public double getDouble(JSONObject json, String key) {
        try {
            if (json.isNull(key))
                return 0;

            return json.getDouble(key);
        } catch (JSONException ignored) {}
        
        // 0f widens to 0.0 for the double result.
        return 0f;
	}

	static public int getInt(JSONObject json, String key) {
        try {
            if (json.isNull(key))
                return 0;

            return json.getInt(key);
        } catch (JSONException ignored) {}

        return 0;
	}

    static public long getLong(JSONObject json, String key) {
        try {
            if (json.isNull(key))
                return 0;

            return json.getLong(key);
        } catch (JSONException ignored) {}

        return 0;
    }

	static public String getString(JSONObject json, String key) {
        try {
            // isNull is true both for an absent key and for JSON null, so both return "" before
            // getString is tried.
            if (json.isNull(key))
                return "";

            return json.getString(key);
        } catch (JSONException ignored) {}

        return "";
	}
}
