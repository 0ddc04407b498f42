/*
 * Forwards a SurfaceView's surface lifecycle to a VideoWindowListener: init registers mSHCallback
 * on the view's holder, and each surface callback logs, then passes the holder on to the listener.
 * The listener starts as null and may be set before or after init; surface events that arrive
 * while it is null are only logged.
 */
package com.bratetix.sdk.media;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bratetix.sdk.media.util.Log;

public class VideoWindowImpl {

    private static final String TAG = VideoWindowImpl.class.getSimpleName();

	private SurfaceView mVideoView;
	private VideoWindowListener mListener;
	public SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Log.i(TAG, "Video display surface is being changed.");

            // The listener is null until setListener is called, so this check keeps early surface
            // events from throwing.
            if(mListener != null)
                mListener.onVideoSurfaceChanged(holder, format, width, height);

			Log.w(TAG, "Video display surface changed");
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.w(TAG, "Video display surface created");
            if(mListener != null)
                mListener.onVideoSurfaceCreated(holder);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.d(TAG, "Video display surface destroyed");
            if(mListener != null)
                mListener.onVideoSurfaceDestroyed(holder);
		}
	};

	public VideoWindowImpl(SurfaceView vv) {
		mVideoView = vv;
		mListener = null;
	}

	/**
	 * Must run before the surface is created, or the created event is never forwarded.
	 */
	public void init() {
		SurfaceHolder holder = mVideoView.getHolder();
		holder.addCallback(mSHCallback);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

    public void setListener(VideoWindowListener listener) {
        mListener = listener;
    }

    public void release() {
	}

}
