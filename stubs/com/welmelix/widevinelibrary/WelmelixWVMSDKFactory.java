// Stand-in for the Widevine download library's factory (its sources are not in the tree): hands
// out the one WideVineSdkImpl of the process. No device is refused here.
package com.welmelix.widevinelibrary;

import android.content.Context;

public class WelmelixWVMSDKFactory {
    public static WelmelixWVMSDK getInstance(Context context) throws WelmelixDrmException, UnAuthorizedDeviceException {
        return WideVineSdkImpl.getInstance();
    }
}
