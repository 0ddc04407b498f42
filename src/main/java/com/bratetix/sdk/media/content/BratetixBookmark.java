/*
 * Holds one bookmark (time in milliseconds, label, title, thumbnail and level) and builds lists of
 * bookmarks from a JSON response string. getBookmarkInfo reads the "result.bookmark_positions"
 * array and turns each "position" from seconds into milliseconds. Java serialization goes through
 * writeObject, which lays out the fields by name. Setting the level to NO_LEVEL also resets the
 * time to -1.
 */
package com.bratetix.sdk.media.content;

import android.graphics.Bitmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BratetixBookmark implements Parcelable, Serializable {
    private static final String TAG = BratetixBookmark.class.getSimpleName();

    public static final int NO_LEVEL = -1;
    public static final int USER_LEVEL = 0;
    public static final int PROVIDER_LEVEL = 1;

    public static final int MAX_BOOKMARK = 1000;

    private int mTime;
    private String mLabel;
    private String mTitle;
    private Bitmap mThumbnail;
    /**
     * Starts at 0, the same value as USER_LEVEL.
     */
    private int mLevel = 0;

    /**
     * Returns null when the top-level "error" is nonzero or any lookup throws, so an entry missing
     * "value" or "position" loses the whole list rather than just that entry. Entries without
     * "kind" get level 0, and "label" is optional. For example, "position": 90 gives a time of
     * 90000.
     */
    public static ArrayList<BratetixBookmark> getBookmarkInfo(String bookmarkInfo) {

        try {
            JSONObject info = new JSONObject(bookmarkInfo);
            int error = info.getInt("error");
            if (error != 0) {
                return null;
            }

            JSONArray array = info.getJSONObject("result").getJSONArray("bookmark_positions");
            ArrayList<BratetixBookmark> b_list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                BratetixBookmark b = new BratetixBookmark();
                if (array.getJSONObject(i).has("kind")) {
                    // setLevel runs before mTime is assigned below, so for a kind of -1 the time
                    // it sets is replaced by the parsed position.
                    b.setLevel(array.getJSONObject(i).getInt("kind"));
                } else {
                    b.setLevel(0);
                }

                if (array.getJSONObject(i).has("label")) {
                    b.setLabel(array.getJSONObject(i).getString("label"));
                }
                b.mTitle = array.getJSONObject(i).getString("value");
                b.mTime = array.getJSONObject(i).getInt("position") * 1000;
                b_list.add(b);
            }

            return b_list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * A NO_LEVEL level forces the time to -1; a later setTime replaces that value.
     */
    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
        if (mLevel == NO_LEVEL) {
            mTime = -1;
        }
    }

    public Bitmap getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(Bitmap mThumbnail) {
        this.mThumbnail = mThumbnail;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int mTime) {
        this.mTime = mTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }

    /**
     * Each name passed to put must match a declared serializable field, or putFields' PutField
     * throws IllegalArgumentException. A deserialized bookmark therefore never carries a
     * thumbnail.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Same field layout as before; the bitmap itself is not serializable and is written as null.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("mTime", mTime);
        fields.put("mLabel", mLabel);
        fields.put("mTitle", mTitle);
        fields.put("mThumbnail", (Object) null);
        fields.put("mLevel", mLevel);
        out.writeFields();
    }
}
