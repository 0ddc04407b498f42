/*
 * Builds player skin settings from a JSON string in one pass in the constructor, then exposes them
 * through read-only getters. Each colour is packed as an ARGB int: a 0–1 alpha fraction from the
 * JSON becomes the top byte and is ORed with a 24-bit RGB value. Any missing key or wrong type
 * raises JSONException, which stops parsing. Fields read before that point keep their parsed
 * values, the rest keep their defaults, and hasSkin() stays false.
 */
package com.bratetix.sdk.media.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinManager {
    private static final String TAG = "SkinManager";

    /**
     * Set true only as the last step of a parse that read every key, so callers should check it
     * before relying on the other getters.
     */
    private boolean mHasSkin;
    /**
     * Defaults to true so the control bar stays enabled when parsing fails before the "enable" key
     * is read.
     */
    private boolean mControlbarEnable = true;

    private int mProgressBarColor;
    private int mIndexBarColor;
    private int mCachedBarColor;
    private int mProgressBarBgColor;
    private int mTitleBarBgColor;

    private boolean mScreenShotEnable;
    private int mScreenShotBgColor;

    private String mCiUrl;

    public boolean hasSkin() {
        return mHasSkin;
    }

    public int getCachedBarColor() {
        return mCachedBarColor;
    }

    /**
     * Returns null when parsing stopped before the header logo path was read.
     */
    public String getCiUri() {
        return mCiUrl;
    }

    public boolean getControlbarEnable() {
        return mControlbarEnable;
    }

    public int getIndexBarColor() {
        return mIndexBarColor;
    }

    public int getProgressBarBgColor() {
        return mProgressBarBgColor;
    }

    public int getProgressBarColor() {
        return mProgressBarColor;
    }

    public int getScreenShotBgColor() {
        return mScreenShotBgColor;
    }

    public boolean getScreenShotEnable() {
        return mScreenShotEnable;
    }

    public int getTitleBarBgColor() {
        return mTitleBarBgColor;
    }

    /**
     * A null or malformed string fails at the first JSONObject call, leaving every field at its
     * default.
     */
    public SkinManager(String skinString) {
        try {
            JSONObject object = new JSONObject(skinString);
            JSONObject skinObject = object.getJSONObject("skin");

            JSONObject controlBarObject = skinObject.getJSONObject("controlbar");
            mControlbarEnable = controlBarObject.getBoolean("enable");

            /* Color informations of controlbar progressbar */
            mProgressBarColor = (int)(controlBarObject.getJSONObject("progressBar").getDouble("progressAlpha") * 0xFF);
            // The alpha fraction is scaled to 0–255 and truncated, then moved to bits 24–31; for
            // example, 0.5 gives 127.5, then 127 (0x7F), then 0x7F000000, and an alpha of 1.0
            // gives 0xFF000000, which is negative as an int.
            mProgressBarColor = mProgressBarColor << 24;
            // The RGB value is expected in the low 24 bits only, since any higher bit would be
            // ORed into the alpha byte; for example, 0x7F000000 | 0x336699 = 0x7F336699.
            mProgressBarColor |= controlBarObject.getJSONObject("progressBar").getInt("progressColor");

            mIndexBarColor = (int)(controlBarObject.getJSONObject("progressBar").getDouble("indexAlpha") * 0xFF);
            mIndexBarColor = mIndexBarColor << 24;
            mIndexBarColor |= controlBarObject.getJSONObject("progressBar").getInt("indexColor");

            mCachedBarColor = (int)(controlBarObject.getJSONObject("progressBar").getDouble("bufferAlpha") * 0xFF);
            mCachedBarColor = mCachedBarColor << 24;
            mCachedBarColor |= controlBarObject.getJSONObject("progressBar").getInt("bufferColor");

            mProgressBarBgColor = (int)(controlBarObject.getJSONObject("progressBar").getDouble("backgroundAlpha") * 0xFF);
            mProgressBarBgColor = mProgressBarBgColor << 24;
            mProgressBarBgColor |= controlBarObject.getJSONObject("progressBar").getInt("backgroundColor");

            /* Color informations of titlebar */
            mTitleBarBgColor = (int)(skinObject.getJSONObject("title").getDouble("backgroundAlpha") * 0xFF);
            mTitleBarBgColor = mTitleBarBgColor << 24;
            mTitleBarBgColor |= skinObject.getJSONObject("title").getInt("backgroundColor");

            /* Color informations of SceenShot */
            mScreenShotEnable = skinObject.getJSONObject("thumbnail").getBoolean("enable");
            mScreenShotBgColor = (int)(skinObject.getJSONObject("thumbnail").getDouble("backgroundAlpha") * 0xFF);
            mScreenShotBgColor = mScreenShotBgColor << 24;
            mScreenShotBgColor |= skinObject.getJSONObject("thumbnail").getInt("backgroundColor");

            /* Channel logoImage Uri */
            mCiUrl = skinObject.getJSONObject("header").getString("mobileLogoFilepath");

            // Reached only when every lookup above succeeded.
            mHasSkin = true;
            Log.d(TAG, String.format("TitleBarBgColor 0x%x ProgressBarColor 0x%x ProgressBarBgColor 0x%x", mTitleBarBgColor, mProgressBarColor, mProgressBarBgColor));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
