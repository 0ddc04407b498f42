// Stand-in for the video-player SDK's native watermark player (libBratetixMedia_Player_21 with its
// FFmpeg libraries, not in the tree): a Robolectric shadow giving BratetixMediaPlayer's native
// methods Java bodies. It decodes and draws nothing: it takes the content from the media-info
// source or from the stand-in storage, reports "prepared" and the video size, keeps a playing
// position on the clock (at the playing rate it is given) and reports completion at the content's
// duration, through
// BratetixMediaPlayer.postEventFromNative as the native player does.
package com.bratetix.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Surface;

import com.bratetix.sdk.media.content.BratetixContent;
import com.bratetix.sdk.media.util.ErrorCodes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.bratetix.sdk.media.BratetixMediaPlayer")
public class ShadowBratetixMediaPlayer {
    private static final int EVENT_PREPARED = 1;
    private static final int EVENT_COMPLETION = 2;
    private static final int EVENT_SEEK_COMPLETE = 4;
    private static final int EVENT_VIDEO_SIZE = 5;
    private static final int EVENT_ERROR = 100;
    private static final AtomicLong HANDLES = new AtomicLong();

    @RealObject
    private Object player;

    private String source;
    private int index = -1;
    private long storageHandle;
    private BratetixContent content;
    private boolean playing;
    private boolean looping;
    private int position;
    private long startedAt;
    private float rate = 1f;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable completion = () -> {
        if (looping) {
            seek(0);
            start();
        } else {
            pauseClock();
            post(EVENT_COMPLETION, 0, 0);
        }
    };

    @Implementation
    protected void native_init(Object videoWindow, Object weakThis) {
    }

    @Implementation
    protected void native_setup(Object mediaPlayer) {
        try {
            Field context = mediaPlayer.getClass().getDeclaredField("mNativeContext");
            context.setAccessible(true);
            context.setLong(mediaPlayer, HANDLES.incrementAndGet());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void native_finalize(long nativeContext) {
        _release(nativeContext);
    }

    @Implementation
    protected void _setDataSource(long nativeContext, String path, String headers) {
        source = path;
        index = -1;
        content = null;
    }

    @Implementation
    protected void _setDataSource(long nativeContext, int index, String path) {
        source = null;
        this.index = index;
        content = null;
    }

    @Implementation
    protected void _setStorageManager(long nativeContext, Object context, long storage) {
        storageHandle = storage;
    }

    /**
     * The body is empty in this stub, so the surface is never drawn on, whereas the native player
     * renders decoded video frames into it.
     */
    @Implementation
    protected void _setVideoSurface(long nativeContext, Surface surface) {
    }

    @Implementation
    protected void _destroyVideoSurface(long nativeContext) {
    }

    private BratetixContent content() {
        if (content == null) {
            if (source != null) {
                try {
                    content = NativeRecords.parseMediaInfo(NativeRecords.mediaInfoOf(source, null, 10));
                } catch (IOException e) {
                    return null;
                }
            } else {
                content = ShadowBratetixStorage.contentOf(storageHandle, index);
            }
        }
        return content;
    }

    @Implementation
    protected void _prepareAsync(long nativeContext) {
        BratetixContent c = content();
        if (c == null || c.getMediaContentKey() == null) {
            post(EVENT_ERROR, 1, -8802);
            return;
        }
        position = c.getPlaytime();
        post(EVENT_PREPARED, 0, 0);
        post(EVENT_VIDEO_SIZE, c.getVideoWidth(), c.getVideoHeight());
    }

    @Implementation
    protected void _start(long nativeContext) {
        start();
    }

    private void start() {
        if (playing) return;
        playing = true;
        // The position is kept on the uptime clock rather than taken from decoded frames as in the
        // native player. For example, a start at 2000 ms with rate 2 reads 4000 ms one second
        // later, and the reading never goes past the duration.
        startedAt = SystemClock.uptimeMillis();
        int duration = duration();
        if (duration > 0) clock.postDelayed(completion, (long) (Math.max(0, duration - position) / rate));
    }

    private void pauseClock() {
        position = currentPosition();
        playing = false;
        clock.removeCallbacks(completion);
    }

    @Implementation
    protected void _pause(long nativeContext) {
        pauseClock();
    }

    @Implementation
    protected void _stop(long nativeContext) {
        pauseClock();
        position = 0;
    }

    @Implementation
    protected void _release(long nativeContext) {
        pauseClock();
        content = null;
    }

    private void seek(int msec) {
        boolean wasPlaying = playing;
        pauseClock();
        position = Math.max(0, msec);
        if (wasPlaying) start();
        post(EVENT_SEEK_COMPLETE, 0, 0);
    }

    @Implementation
    protected void _seekTo(long nativeContext, int msec) {
        seek(msec);
    }

    @Implementation
    protected void _seekToExact(long nativeContext, int msec) {
        seek(msec);
    }

    private int duration() {
        BratetixContent c = content();
        return c == null ? 0 : c.getDuration();
    }

    private int currentPosition() {
        int now = playing ? position + (int) ((SystemClock.uptimeMillis() - startedAt) * rate) : position;
        int duration = duration();
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Implementation
    protected int _getCurrentPosition(long nativeContext) {
        return currentPosition();
    }

    @Implementation
    protected int _getDuration(long nativeContext) {
        return duration();
    }

    /** Everything the stand-in plays is at hand, so all of it counts as buffered. */
    @Implementation
    protected int _getCachedDuration(long nativeContext) {
        return duration();
    }

    @Implementation
    protected int _getPlayAt(long nativeContext) {
        BratetixContent c = content();
        return c == null ? 0 : c.getPlaytime();
    }

    @Implementation
    protected int _getVideoWidth(long nativeContext) {
        BratetixContent c = content();
        return c == null ? 0 : c.getVideoWidth();
    }

    @Implementation
    protected int _getVideoHeight(long nativeContext) {
        BratetixContent c = content();
        return c == null ? 0 : c.getVideoHeight();
    }

    @Implementation
    protected boolean _isPlaying(long nativeContext) {
        return playing;
    }

    @Implementation
    protected void _setLooping(long nativeContext, boolean looping) {
        this.looping = looping;
    }

    @Implementation
    protected boolean _isLooping(long nativeContext) {
        return looping;
    }

    @Implementation
    protected String _getErrorString(long nativeContext, int errorCode) {
        try {
            Field field = player.getClass().getDeclaredField("mContext");
            field.setAccessible(true);
            return ErrorCodes.getInstance((Context) field.get(player)).getErrorString(errorCode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected String _getVersion(long nativeContext) {
        return NativeRecords.VERSION;
    }

    /** Content info (10), the playing rate (7); empty track (1), bookmark (12) and codec (16) answers; others need no reply. */
    @Implementation
    protected int native_invoke(long nativeContext, Parcel request, Parcel reply) {
        int id = request.readInt();
        if (id == 7) {
            boolean wasPlaying = playing;
            pauseClock();
            rate = request.readFloat();
            if (wasPlaying) start();
            return 0;
        }
        if (reply == null) return 0;
        if (id == 10) {
            BratetixContent c = content();
            if (c == null) reply.writeInt(0);
            else NativeRecords.writePlayerRecord(reply, c);
        } else if (id == 1 || id == 12 || id == 16) {
            reply.writeInt(0);
        }
        return 0;
    }

    private void post(int what, int arg1, int arg2) {
        try {
            Method post = player.getClass().getDeclaredMethod("postEventFromNative", Object.class, int.class, int.class, int.class, Object.class);
            post.setAccessible(true);
            post.invoke(null, player, what, arg1, arg2, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
