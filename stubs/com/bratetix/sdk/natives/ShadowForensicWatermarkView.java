// Stand-in for the video-player SDK's native forensic-watermark generator (libcatenoid and
// libBratetixMedia_VWM, not in the tree): a Robolectric shadow giving ForensicWatermarkView's
// native methods Java bodies. It makes a 64x64 ARGB tile per tick in which the bits of the message
// (a 64-bit value, one bit per column, shifted by the tick) are drawn as black or white pixels at
// the given alpha.
package com.bratetix.sdk.natives;

import com.bratetix.sdk.media.ForensicWatermarkView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

@Implements(ForensicWatermarkView.class)
public class ShadowForensicWatermarkView {
    private static final int TILE = 64;
    private static final AtomicLong HANDLES = new AtomicLong();

    private int alpha;
    private long message;
    private ByteBuffer buffer;

    @Implementation
    protected long vwm_initialize(Object context, String packageName, String uid, String pid) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected int vwm_ins_init(long instance, int alphaMap, float fps, long message) {
        this.alpha = alphaMap & 0xFF;
        this.message = message;
        buffer = ByteBuffer.allocateDirect(TILE * TILE * 4);
        return 0;
    }

    /** Width in the high 16 bits, height in the low 16 bits. */
    @Implementation
    protected int vwm_get_pattern_size(long instance, int screenWidth, int screenHeight) {
        return (TILE << 16) | TILE;
    }

    @Implementation
    protected Object vwm_get_byte_buffer(long instance) {
        return buffer;
    }

    @Implementation
    protected void vwm_pattern_generator(long instance, int timeTicks) {
        for (int y = 0; y < TILE; y++) {
            for (int x = 0; x < TILE; x++) {
                boolean bit = ((message >>> ((x + timeTicks) & 63)) & 1) == 1;
                int rgb = bit ? 0xFFFFFF : 0x000000;
                buffer.putInt((y * TILE + x) * 4, (alpha << 24) | rgb);
            }
        }
    }

    @Implementation
    protected void vwm_free(long instance) {
        buffer = null;
    }
}
