// Stand-in for the Widevine download library's licence clean-up (its sources are not in the
// tree): drops stored licences whose licence time has run out. A licence stored "in the future"
// means the device clock was set back: reported to the handler as what 1; an unreadable store is
// reported as what 2.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.os.Handler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LicenseCleanupThread extends Thread {
    private final Context context;
    private final Handler handler;

    public LicenseCleanupThread(Context context, Handler handler) {
        super("LicenseCleanupThread");
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        LicenseDatabase database = new LicenseDatabase(context);
        try {
            long now = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
            for (LicenseRecord record : database.allLicenses()) {
                long saved;
                try {
                    saved = format.parse(record.downloadDate).getTime();
                } catch (ParseException | NullPointerException e) {
                    continue;
                }
                if (saved > now + 60_000L) {
                    post(1, new DetectedDeviceTimeModifiedException("licence of " + record.cid + " was stored after the current time"));
                    return;
                }
                long seconds;
                try {
                    seconds = Long.parseLong(record.licenseDuration);
                } catch (NumberFormatException | NullPointerException e) {
                    continue;
                }
                if (seconds < Long.MAX_VALUE / 1000 && saved + seconds * 1000 < now) {
                    database.deleteLicense(record.cid, record.siteId);
                }
            }
        } catch (RuntimeException e) {
            post(2, new DatabaseDecryptException(e));
        } finally {
            database.close();
        }
    }

    private void post(int what, Exception e) {
        if (handler != null) handler.obtainMessage(what, e).sendToTarget();
    }
}
