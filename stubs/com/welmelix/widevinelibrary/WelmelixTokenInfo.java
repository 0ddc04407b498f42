// Stand-in for the Widevine download library's token fields (its sources are not in the tree):
// the values a licence token carries.
package com.welmelix.widevinelibrary;

public class WelmelixTokenInfo {
    private String drmType;
    private String siteId;
    private String cid;
    private String token;

    public void setDrm_type(String drmType) {
        this.drmType = drmType;
    }

    public void setSite_id(String siteId) {
        this.siteId = siteId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
