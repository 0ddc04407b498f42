// Stand-in for the Widevine download library's licence store (its sources are not in the tree):
// offline licences in an SQLite table, one row per content id and site id.
package com.welmelix.widevinelibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class LicenseDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "licenses";
    private static final String[] COLUMNS = {"site_id", "cid", "key_set_id", "playback_duration", "license_duration", "download_date"};

    public LicenseDatabase(Context context) {
        super(context, "welmelix_licenses.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (site_id TEXT NOT NULL, cid TEXT NOT NULL, key_set_id BLOB,"
                + " playback_duration TEXT, license_duration TEXT, download_date TEXT, PRIMARY KEY (cid, site_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public LicenseRecord findLicense(String cid, String siteId) {
        List<LicenseRecord> found = query("cid = ? AND site_id = ?", new String[]{cid, siteId});
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every stored licence; used by LicenseCleanupThread. */
    List<LicenseRecord> allLicenses() {
        return query(null, null);
    }

    public void insertLicense(LicenseRecord record) {
        ContentValues values = new ContentValues();
        values.put("site_id", record.siteId);
        values.put("cid", record.cid);
        values.put("key_set_id", record.getKeySetId());
        values.put("playback_duration", record.playbackDuration);
        values.put("license_duration", record.licenseDuration);
        values.put("download_date", record.downloadDate);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteLicense(String cid, String siteId) {
        getWritableDatabase().delete(TABLE, "cid = ? AND site_id = ?", new String[]{cid, siteId});
    }

    public void deleteAllLicenses(String siteId) {
        getWritableDatabase().delete(TABLE, "site_id = ?", new String[]{siteId});
    }

    private List<LicenseRecord> query(String selection, String[] args) {
        List<LicenseRecord> records = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                LicenseRecord record = new LicenseRecord();
                record.siteId = cursor.getString(0);
                record.cid = cursor.getString(1);
                record.setKeySetId(cursor.getBlob(2));
                record.playbackDuration = cursor.getString(3);
                record.licenseDuration = cursor.getString(4);
                record.downloadDate = cursor.getString(5);
                records.add(record);
            }
        }
        return records;
    }
}
