/*
 * Flags the running device as an emulator by checking its model and primary ABI against a CSV
 * asset of known devices. A lazily created singleton loads the CSV once in its constructor, and
 * the static isEmulator(Context) queries it. A model missing from the list is not flagged. A
 * listed model is flagged only when none of its rows has an ABI list starting with the device's
 * preferred ABI.
 */
package com.bratetix.sdk.media.util.emulatordetector;

import android.content.Context;
import android.os.Build;

import com.bratetix.sdk.media.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class EmulatorDetectorViaDevice {

    private static final String TAG = "EmulatorDetectorViaDevice";

    /**
     * One CSV row; inner class, so each instance is tied to the detector that created it.
     */
    public class DeviceInfo {
        public String manufacturer;
        public String modelNumber;
        public String modelName;
        public String modelCode;

        public String formFactor;
        public String abis;
    }

    private static EmulatorDetectorViaDevice detector;
    private Vector<DeviceInfo> deviceInfos;
    private Context context;

    /**
     * The singleton is created on first call without locking, and the Context given then is the
     * one it keeps; later Context arguments are ignored.
     */
    public static boolean isEmulator(Context context) {
        if (EmulatorDetectorViaDevice.detector == null) {
            EmulatorDetectorViaDevice.detector = new EmulatorDetectorViaDevice(context);
        }

        return EmulatorDetectorViaDevice.detector.isEmulator();
    }

    private EmulatorDetectorViaDevice(Context context) {
         this.context = context;

         // The CSV is read here only once, because the constructor runs once per singleton.
         if (this.deviceInfos == null) {
             this.deviceInfos = new Vector<DeviceInfo>();

             InputStream is = null;
             BufferedReader reader = null;

             try {
                 is = context.getAssets().open("bratetix_devices_info.csv");
                 reader = new BufferedReader(new InputStreamReader(is));

                 reader.readLine(); //skip header

                 String line;
                 while ((line = reader.readLine()) != null) {
                     //메이커,모델번호,차이나모델명,AP모델코드,폼팩터,사용ABI
                     String[] csvInfo = line.split(",");

                     DeviceInfo info = new DeviceInfo();
                     info.manufacturer = csvInfo[0];
                     info.modelNumber = csvInfo[1];
                     info.modelName = csvInfo[2];
                     info.modelCode = csvInfo[3];
                     info.formFactor = csvInfo[4];
                     info.abis = csvInfo[5];

                     this.deviceInfos.add(info);
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             } finally {
                 // Both closes sit in finally so the asset stream is released even when reading or
                 // parsing fails; close errors are ignored.
                 if (is != null) {
                     try {
                         is.close();
                     } catch(IOException e) {

                     }
                 }

                 if (reader != null) {
                     try {
                         reader.close();
                     } catch (IOException e) {

                     }
                 }
             }
         }

        Log.d(TAG, String.format("Device Info %d loaded.", this.deviceInfos.size()));
    }

    private boolean isEmulator() {
        boolean result = false;
        String modelNumber = Build.MODEL;
        // Element 0 is the ABI the device prefers, and it is compared as a prefix of each row's
        // ABI list.
        String abi = Build.SUPPORTED_ABIS[0];

        synchronized (this.deviceInfos) {
            Vector<DeviceInfo> devices = new Vector<DeviceInfo>();

            for (DeviceInfo info : this.deviceInfos) {
                if (info.modelNumber.equals(modelNumber)) {
                    devices.add(info);
                }
            }

            // No matching row means an unknown model, which counts as not an emulator.
            result = !devices.isEmpty();

            if (result) {
                for (DeviceInfo info : devices) {
                    // For example, a model listed with ABIs starting "arm64-v8a" but reporting
                    // "x86" first matches no row here, so it is reported as an emulator.
                    if (info.abis.startsWith(abi)) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
