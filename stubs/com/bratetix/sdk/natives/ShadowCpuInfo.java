// Stand-in for the video-player SDK's use of the native cpufeatures library (not in the tree): a
// Robolectric shadow giving CpuInfo.native_getCpuFamily a Java body, the CPU family of the device's
// primary ABI in cpufeatures' numbering (0 unknown, 1 ARM, 2 x86, 3 MIPS, 4 ARM64, 5 x86-64,
// 6 MIPS64).
package com.bratetix.sdk.natives;

import android.os.Build;

import com.bratetix.sdk.media.util.CpuInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CpuInfo.class)
public class ShadowCpuInfo {
    @Implementation
    protected int native_getCpuFamily() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("arm64")) return 4;
        if (abi.startsWith("armeabi")) return 1;
        if (abi.startsWith("x86_64")) return 5;
        if (abi.startsWith("x86")) return 2;
        if (abi.startsWith("mips64")) return 6;
        if (abi.startsWith("mips")) return 3;
        return 0;
    }
}
