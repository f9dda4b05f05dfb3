/*
 * Publishes the local camera stream to a channel and a publish URL through an RtcThread worker,
 * and lets the server compose the output using a stored VideoCompositingLayout. The constructor
 * starts the worker and blocks until it is ready. startPublishing then configures the engine, the
 * local preview and the publisher, and joins the channel. The join-success callback applies the
 * stored layout, and each remote user's first decoded frame gets its own renderer view. The
 * channelName field marks an active session: it stops startPublishing from running twice and makes
 * stopPreview and stop do nothing to the channel while idle.
 */
package com.meltavex.mini.android.live.recorder;

import android.app.Activity;
import android.view.SurfaceView;

import com.meltavex.mini.android.live.recorder.rtc.RtcConstants;
import com.meltavex.mini.android.live.recorder.rtc.RtcEventHandler;
import com.meltavex.mini.android.live.recorder.rtc.RtcThread;
import com.meltavex.mini.android.live.recorder.rtc.RtcThread.PreviewStatusChangedHandler;

import io.agora.rtc.PublisherConfiguration;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

public class AgoraLiveRecorder {
	private RtcThread rtcThread;
	private VideoCompositingLayout compositingLayout;
 	Activity mActivity;
    EventHandler eventHandler;
    /**
     * Non-null only after startPublishing has requested a join, and reset to null by stopPreview
     * or stop.
     */
    private String channelName = null;
	public interface EventHandler{
    	 void onRecordingStarted();
    	 void onRecordingStopped();
     }
    public interface PreviewStopedHandler{
        void onPreviewStopped();  
    }
	/**
	 * Blocks in initRtcThread until the worker is ready, so rtcThread can be used as soon as
	 * construction returns.
	 */
	private AgoraLiveRecorder(Activity activity){
		mActivity = activity;
		initRtcThread();
	}
	private void setEventHandler(EventHandler handler){
		this.eventHandler = handler;
	}
	
	/**
	 * Leaves the channel and turns the preview off, then clears channelName so startPublishing can
	 * run again; unlike stop, it keeps the worker thread alive.
	 */
	private void stopPreview(final PreviewStopedHandler handler) {
		if (channelName == null) {
			return;
		}
		/*
		 * Turn off preview and other friend's stream. 
		 */
		rtcThread.leaveChannel(channelName);
		rtcThread.preview(false, null, 0, new PreviewStatusChangedHandler() {
			
			@Override
			public void onPreviewStatusChanged(boolean success) {
				// The handler passed here is always null, so nothing is posted.
				if (null == null||success) {
					return;
				}
				
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					}
				});
			}
		});
		channelName = null;
	}
	/**
	 * Ignored while a channel is already set. The layout is stored here so onJoinChannelSuccess
	 * can apply it after the join completes, and channelName is only recorded once the join has
	 * been requested.
	 */
	private void startPublishing(String channelName, int liveUid,String liveKey, VideoCompositingLayout layout) {
		if (this.channelName != null) {
			return;
		}
		rtcThread.configEngine(1, RtcConstants.VIDEO_PROFILES[2]); 
		// Local preview
		SurfaceView surface = RtcEngine.CreateRendererView(mActivity);
		rtcThread.getRtcEngine().setupLocalVideo(new VideoCanvas(surface, 1, liveUid));
		
		// Broadcasting
		this.compositingLayout = layout;
        // Sets a 360x640 output at 15 frames per second, pushed to liveKey used as the publish
        // URL; this must be set before joinChannel.
        rtcThread.getRtcEngine().configPublisher(new PublisherConfiguration.Builder()
                .owner(true)
                .streamLifeCycle(2)
                .size(360, 640)
                .frameRate(15)
                .bitRate(500)
                .defaultLayout(1)
                .publishUrl(liveKey)
                .build());   

        // Keeps the preview surface drawn above the activity's other views.
        surface.setZOrderOnTop(true);
		surface.setZOrderMediaOverlay(true);
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(eventHandler != null){
				}
			}
		});
		// Prepare to publish
		rtcThread.preview(true, surface, liveUid, null);
		/*
		 * We join one channel to publish it. 
		 */
		rtcThread.joinChannel(channelName, liveUid);
		this.channelName = channelName;
		getClass().getSimpleName();
		String.format("channel: %s, url: %s", channelName, liveKey);
	}
	private EventHandler getEventHandler(){
		return this.eventHandler;
	}
 
	
	/**
	 * Synchronized and null-checked so only one worker is created. The event handler is registered
	 * before start() so no early engine callback is missed, and waitForReady blocks the caller.
	 */
	private synchronized void initRtcThread() {
        if (null == rtcThread) {
        	rtcThread = new RtcThread(mActivity);
        	rtcThread.getEngineEventHandler().addEventHandler(mRtcEventHandler);
        	rtcThread.start();
        	rtcThread.waitForReady();
        }
    }

    private synchronized RtcThread getRtcThread() {
        return rtcThread;
    }

    /**
     * Asks the worker to exit and waits for it; rtcThread is set to null even if the wait is
     * interrupted, and getRtcThread callers check for that null.
     */
    private synchronized void releaseRtcThread() {
 		rtcThread.exit();
        try {
        	rtcThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        rtcThread = null;
    }
	/**
	 * Same channel cleanup as stopPreview, but the worker thread is always released afterwards,
	 * even when no channel was set.
	 */
	private void stop(){
		// Clean up  
		if (channelName != null) {
			rtcThread.leaveChannel(channelName);

			rtcThread.preview(false, null, 0, new PreviewStatusChangedHandler() {

				@Override
				public void onPreviewStatusChanged(boolean success) {
					if (null == null ||success) {
						return;
					}
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
						}
					});
				}
			});
			channelName = null;
		}
		releaseRtcThread();
	}
	
	/**
	 * The engine calls these from its own thread, so any view work is posted to the UI thread with
	 * runOnUiThread.
	 */
	private RtcEventHandler mRtcEventHandler = new RtcEventHandler() {

		@Override
		public void onJoinChannelSuccess(final int uid) {
			getClass().getSimpleName();
			String.format("uid: %d onJoinChannelSuccess", uid);

			// The composed layout is applied only once the join has succeeded.
			updateCompositingLayout();
		}

		@Override
		public void onFirstRemoteVideoDecoded(final int remoteUid) {
			getClass().getSimpleName();
			String.format("uid: %d onFirstRemoteVideoDecoded", remoteUid);
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					SurfaceView surface = RtcEngine.CreateRendererView(mActivity);
					surface.setZOrderOnTop(true);
					surface.setZOrderMediaOverlay(true);
					if(eventHandler != null){
					}
					// Read again through the synchronized getter, because the worker may have been
					// released before this Runnable runs; in that case no remote view is set up.
					RtcThread thread = getRtcThread();
					if (thread == null) {
						return;
					}
					thread.getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, 1, remoteUid));
				}
			});
		}

		@Override
		public void onUserOffline(final int uid, final int reason) {
			getClass().getSimpleName();
			String.format("uid: %d onUserOffline", uid);
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(eventHandler != null){
						
					}
				}
			});
		}
	};
	 /**
	  * Clears any previous server layout before setting the one stored by startPublishing.
	  */
	 private void updateCompositingLayout() {
			rtcThread.getRtcEngine().clearVideoCompositingLayout();
			
			int result = rtcThread.getRtcEngine().setVideoCompositingLayout(compositingLayout);
			getClass().getSimpleName();
			String.format("setVideoCompositingLayout result: %d", result);

		}
}
