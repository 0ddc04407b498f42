// Stand-in for the Widevine download library's licence-download callback (its sources are not in
// the tree): told as soon as the offline key set has arrived.
package com.welmelix.widevinelibrary;

public interface DownloadLicenseResultCallback {
    void onDownloadLicenseComplete();
}
