// Stand-in for the Widevine download library's event listener (its sources are not in the tree):
// what a DRM session reports to the app.
package com.welmelix.widevinelibrary;

import java.util.Map;

public interface WelmelixEventListener {
    void onDrmSessionManagerError(Exception e);

    void onDrmKeysLoaded(Map<String, String> keyStatus);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();
}
