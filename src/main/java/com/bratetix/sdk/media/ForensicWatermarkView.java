/*
 * Draws a full-size ImageView whose background is a tiled ARGB bitmap from a native pattern
 * generator, and regenerates it on a timer. The constructor loads the native libraries and creates
 * the native instance. start configures that instance with a message, sizes the pattern from the
 * last layout and posts the repeating runnable. Each run renders the next pattern from the shared
 * native buffer and reschedules itself. onLayout restarts the sequence after a resize, and stop
 * cancels it and frees the instance.
 */
package com.bratetix.sdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratetix.sdk.media.util.Log;

import java.nio.ByteBuffer;

public class ForensicWatermarkView extends RelativeLayout {

    private final String TAG = "ForensicWatermarkView";
    private final int ALPHA = 2;
    private final float FRAME_RATE = 10.f;
    private final int INTERVAL = 100;

    private ImageView mWatermarkView;

    private int mDisplayWidth;
    private int mDisplayHeight;
    /**
     * Set by start; a nonzero value is what lets onLayout restart the sequence after a resize.
     */
    private long mMessage;
    /**
     * 0 means no instance or already freed; -1 and -2 are handed back by start as error codes.
     */
    private long mVMInstance;
    private int mWatermarkWidth;
    private int mWatermarkHeight;
    /**
     * Counts patterns since the last restart and is passed to the generator as its time tick.
     */
    private int mPatternIndex;

    /**
     * Guards the index, start time, handle and buffers shared by start, stop, onLayout and the
     * runnable.
     */
    private Object mLocker = new Object();

    private native long vwm_initialize(Object context, String package_name_string, String uid, String pid);
    private native int vwm_get_pattern_size(long instance, int screen_size_x, int screen_size_y);
    private native int vwm_ins_init(long instance, int alphamap, float fps, long mesg);
    private native Object vwm_get_byte_buffer(long instance);
    private native void vwm_pattern_generator(long instance, int time_ticks);
    private native void vwm_free(long instance);

    private long mWatermarkStartTime;

    private Runnable mWatermarkRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mLocker) {
                Log.e(TAG, "Pattern " + mPatternIndex + "th");
                vwm_pattern_generator(mVMInstance, mPatternIndex);

                Log.e(TAG, "Pattern Generated");

                // Copies width*height ints in the buffer's byte order, so the buffer must hold at
                // least 4*width*height bytes or the get throws.
                mBuffer.asIntBuffer().get(mIntArray);
                Bitmap bitmap = Bitmap.createBitmap(mIntArray, mWatermarkWidth, mWatermarkHeight, Bitmap.Config.ARGB_8888);

                Log.e(TAG, "Pattern Maden");

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                mWatermarkView.setBackgroundDrawable(bitmapDrawable);

                Log.e(TAG, "Pattern Drawed");

                mPatternIndex++;
                long delay = INTERVAL;
                // The first run records the start time and waits one INTERVAL. Later runs aim at
                // start + INTERVAL*index: with start T, index 3 and now T+250, the delay is 50.
                // When behind, the negative delay makes the Handler run it at once.
                if (mWatermarkStartTime == 0) {
                    mWatermarkStartTime = System.currentTimeMillis();
                } else {
                    // keep patterns on a fixed schedule measured from the first one
                    delay = mWatermarkStartTime- System.currentTimeMillis()+ (INTERVAL * mPatternIndex);
                }
                Log.e(TAG, "Next Pattern " + mPatternIndex + "th --> delay " + delay);
                mHandler.postDelayed(mWatermarkRunnable, delay);
            }
        }
    };

    private int[] mIntArray;
    private ByteBuffer mBuffer;

    private Handler mHandler;

    public ForensicWatermarkView(Context context, String key, String userId) {
        super(context);

        // Bound to the constructing thread's Looper, so each pattern update runs on that thread.
        mHandler = new Handler();

        System.loadLibrary("catenoid");
        System.loadLibrary("BratetixMedia_VWM");

        // This is the only place a native instance is created, so after stop this view cannot
        // start again.
        mVMInstance = vwm_initialize(context, key, userId,context.getPackageName());

        mWatermarkView = new ImageView(context);
        addView(mWatermarkView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // Restarts only when both width and height differ from the stored values, and only after
        // start has stored a message.
        if (mDisplayWidth != width && mDisplayHeight != height) {
            mDisplayWidth = width;
            mDisplayHeight = height;
            if (mMessage != 0) {
                synchronized (mLocker) {
                    // Cancelling first keeps a single self-rescheduling chain, since start posts a
                    // new one.
                    mHandler.removeCallbacks(mWatermarkRunnable);
                    mPatternIndex = 0;
                    mWatermarkStartTime = 0;
                }
                start(mMessage);
            }
        }
    }

    public int start (long message) {
        synchronized (mLocker) {
            if (mVMInstance == -2 || mVMInstance == -1) return (int) mVMInstance;
            // Without a native instance (0) it returns -1000 before init runs, so the later steps
            // happen only with a valid instance.
            if (mVMInstance == 0) {
                return -1000;
            }

            mMessage = message;

            vwm_ins_init(mVMInstance, ALPHA, FRAME_RATE, mMessage);

            // Uses the last layout size, which is 0 by 0 before the first layout; onLayout then
            // restarts with the real size. The result packs width and height, e.g. 0x01400100
            // gives 320 by 256.
            int pattern_size = vwm_get_pattern_size(mVMInstance, mDisplayWidth, mDisplayHeight);

            // width in the high 16 bits, height in the low 16 bits
            mWatermarkWidth = ((pattern_size >> 16) & 0xFFFF);
            mWatermarkHeight = (pattern_size & 0x0000FFFF);

            mBuffer = (ByteBuffer) vwm_get_byte_buffer(mVMInstance);

            // Reallocated on each start to match the new pattern size.
            mIntArray = new int[mWatermarkWidth*mWatermarkHeight];

            // Posted with no delay so the first pattern shows at once.
            mHandler.post(mWatermarkRunnable);

            Log.d(TAG, "buffer size " + mBuffer.capacity() + " pattern size " + mWatermarkWidth + ", " + mWatermarkHeight);
        }

        return 0;
    }

    public void stop () {
        synchronized (mLocker) {
            if (mVMInstance == 0) {
                return;
            }

            mHandler.removeCallbacks(mWatermarkRunnable);
            vwm_free(mVMInstance);

            mPatternIndex = 0;
            mWatermarkStartTime = 0;
            // With the handle at 0, later start calls return -1000, including any restart from
            // onLayout.
            mVMInstance = 0;
        }
    }
}
