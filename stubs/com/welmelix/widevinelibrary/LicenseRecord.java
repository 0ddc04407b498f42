// Stand-in for the Widevine download library's licence record (its sources are not in the tree):
// one offline licence as LicenseDatabase keeps it. Durations are seconds left when the licence was
// stored; downloadDate is yyyyMMddHHmm.
package com.welmelix.widevinelibrary;

import android.util.Base64;

public class LicenseRecord {
    public String siteId;
    public String cid;
    public String playbackDuration;
    public String licenseDuration;
    public String downloadDate;
    private byte[] keySetId;

    public byte[] getKeySetId() {
        return keySetId;
    }

    public void setKeySetId(byte[] keySetId) {
        this.keySetId = keySetId;
    }

    public String getContentInfo() {
        return " siteId\t= " + siteId
                + "\n cid\t= " + cid
                + "\n playbackDuration\t= " + playbackDuration
                + "\n licenseDuration\t= " + licenseDuration
                + "\n downloadDate\t= " + downloadDate
                + "\n keySetId\t= " + (keySetId == null ? "null" : Base64.encodeToString(keySetId, Base64.NO_WRAP));
    }
}
