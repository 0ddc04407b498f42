/*
 * Keeps content metadata as JSON text in a SQLite table with one row per media content key
 * ("mck"). insert stores a trimmed copy of a server response, get and list turn stored JSON into
 * BratetixContent objects through Utils.getMediaInfoByJson, and set writes download and playback
 * state back into an existing row. getInstance keeps a single static helper, so all callers share
 * one open database.
 */
package com.bratetix.sdk.media.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratetix.sdk.media.util.Log;
import com.bratetix.sdk.media.util.Utils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class BratetixContentDBHelper extends SQLiteOpenHelper {
    private final String TAG = BratetixContentDBHelper.class.getSimpleName();

    private static final String DB_NAME = "ext_manage.db";
    private static final int DB_VERSION = 1;
    private final String TABLE_NAME = "contents";

    private static BratetixContentDBHelper mInstance = null;

    /**
     * The helper is created with the context from the first call; contexts passed on later calls
     * are not used.
     */
    public static BratetixContentDBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BratetixContentDBHelper(context);
        }
        return mInstance;
    }

    private BratetixContentDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public void delete(String mckey) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes the row for this key; nothing happens if none exists.
        db.delete(TABLE_NAME, "mck=?", new String[] {mckey});
    }

    /**
     * Leaves content unchanged when no row exists for the key.
     */
    public void get(String mckey, BratetixContent content) {
        String jsonString = getJsonString(mckey);
        if (jsonString != null) {
        	Utils.getMediaInfoByJson(jsonString, content);
        }
    }

    public String getJsonString(String mckey) {
        String result = null;

        SQLiteDatabase db = getReadableDatabase();
        // mck is the primary key, so at most one row matches. The method returns null when there
        // is none.
        Cursor cursor = db.query(TABLE_NAME, new String[]{"info_json"}, "mck=?", new String[] {mckey}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            result = cursor.getString(0);
        }
        cursor.close();

        return result;
    }
    
    /**
     * The string round-trip copies the response, so the removals below do not change the caller's
     * object. The keys are removed in order. If a lookup on the path fails, the later removals are
     * skipped, but the copy is still stored with the earlier ones applied. An existing row for the
     * key is not replaced, because SQLiteDatabase.insert reports the primary-key conflict by
     * returning -1.
     */
    public void insert(String mckey, JSONObject result) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues value = new ContentValues();

        JSONObject jObj = null;
        try {
            jObj = new JSONObject(result.toString());
            jObj.getJSONObject("result").remove("version");
            jObj.getJSONObject("result").getJSONObject("common").getJSONObject("apis").remove("capture");
            jObj.getJSONObject("result").getJSONObject("common").remove("mobile");
            jObj.getJSONObject("result").remove("html5player");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only reached when the copy itself cannot be parsed; "{}" is then stored.
        if (jObj == null) {
            jObj = new JSONObject();
        }

        value.put("mck", mckey);
        value.put("info_json", jObj.toString());

        db.insert(TABLE_NAME, null, value);
    }
    

    /**
     * Builds one BratetixContent per row. With no ORDER BY, row order is whatever SQLite returns.
     * Each raw JSON is logged first.
     */
    public Vector<BratetixContent> list() {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = db.query(TABLE_NAME, new String[] {"info_json"}, null, null, null,  null, null);
    	Vector<BratetixContent> vec = new Vector<>();
    	
    	int count = cursor.getCount();
    	for (int i = 0; i < count; ++i) {
    		cursor.moveToNext();

            BratetixContent content = new BratetixContent();
            String json = cursor.getString(0);
            Log.d(TAG, "list >>> " + json);

    		Utils.getMediaInfoByJson(json, content);
    		vec.add(content);
    	}
    	
    	cursor.close();
    	
    	return vec;
    }


	@Override
	public void onCreate(SQLiteDatabase db) {
		// mck as primary key gives one row per content key.
		String query = "Create Table " + TABLE_NAME + " (mck text primary key, info_json text)";
		db.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/**
	 * Updates the stored JSON of an existing row with download and playback state; if no row
	 * exists nothing is updated and it is only logged.
	 */
	public void set(BratetixContent content) {
		try {
			String jsonString = getJsonString(content.getMediaContentKey());
			if (jsonString == null) {
				Log.d(TAG, "set >>> no stored row for " + content.getMediaContentKey());
				return;
			}
			JSONObject json = new JSONObject(jsonString);
			// Only the first element of result.items is updated. Any missing step on this path
			// throws JSONException, which is caught, and the row is left unchanged.
			JSONObject itemJson = json.getJSONObject("result").getJSONArray("items").getJSONObject(0);
			JSONObject attrJson = itemJson.getJSONObject("attr");

			JSONObject file = itemJson.getJSONObject("file");
			file.put("local_media_url", content.getLocalMediaUrl());

			attrJson.put("download_percent", content.getDownloadPercent());
			attrJson.put("receive_size", content.getReceivingSize());
			attrJson.put("file_size", content.getFileSize());
			attrJson.put("is_completed", content.isCompleted());
			// Stored in seconds, so a playtime of 125400 ms becomes 125.
			attrJson.put("play_at", content.getPlaytime() / 1000);

			// Created when absent so the "expired" put below has an object to write into.
			if (!attrJson.has("expiration_info")) {
				JSONObject tmp = new JSONObject();
				attrJson.put("expiration_info", tmp);
			}

			attrJson.getJSONObject("expiration_info").put("expired", content.isContentExpirated());

			SQLiteDatabase db = getWritableDatabase();

			ContentValues value = new ContentValues();
			value.put("info_json", json.toString());

			db.update(TABLE_NAME, value, "mck=?", new String[]{content.getMediaContentKey()});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
