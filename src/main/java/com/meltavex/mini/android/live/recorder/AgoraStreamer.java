/*
 * Moves a live RTMP stream into an RTC channel session and back again. recordAndJoinChannel stops
 * the stream if it is live and wraps the publisher listener. It then creates the RTC engine, sets
 * it up to publish, joins the channel and connects the preview mixer's texture output to a sink
 * that pushes every frame into the engine. Engine callbacks are reposted to the UI thread: the
 * first remote frame produces a renderer view for the event handler, a successful join applies the
 * compositing layout, and leaving undoes the session. A non-null mRtcEngine marks an active
 * session, and destroying stops a deliberate destroy from restarting the stream.
 */
package com.meltavex.mini.android.live.recorder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.publisher.Publisher.PubListener;
import com.meltavex.mini.android.utils.RunInUiThread;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.PublisherConfiguration;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.DeviceUtils;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

public class AgoraStreamer {

    /**
     * 一系列异步的回调
     */
    public static interface EventHandler {

        /**
         * 对面用户加入
         * @param surfaceView 对面用户的视图
         */
        void onRemoteViewReady(SurfaceView surfaceView);

        /**
         * 对面用户退出
         */
        void onRemoteUserOffline();

        /**
         * 自己退出直播间
         */
        void onChannelLeft();
    }

    /**
     * Used to repost engine callbacks onto the UI thread and to create the remote renderer view.
     */
    final Activity mActivity;
    final EventHandler eventHandler;
    //managed outside
    final KSYStreamer streamer;
    /**
     * Volatile because the frame sink and engine callbacks read it off the UI thread;
     * recordAndJoinChannel does nothing while it is non-null, so only one session exists at a
     * time.
     */
    volatile RtcEngine mRtcEngine;
    /**
     * Created in initAgoraEngine, connected to the preview mixer last in recordAndJoinChannel, and
     * disconnected and cleared in destroyAgoraEngine.
     */
    private SinkPin<ImgTexFrame> mSinkPin;
    /**
     * Captured before joining; decides whether the RTMP stream is restarted once the channel is
     * left.
     */
    boolean wasRecording;//是否正在直播
    /**
     * Set only by destroy, so onLeaveChannel skips restoring the listener, restarting the stream
     * and firing onChannelLeft.
     */
    volatile boolean destroying;//是否正在结束

    /**
     * The streamer is read from the recorder once, here; its lifecycle is owned by the caller.
     */
    public AgoraStreamer(Activity activity, KSYLiveRecorder recorder, EventHandler eventHandler) {
        this.mActivity = activity;
        this.liveRecorder = recorder;
        this.streamer = liveRecorder.getStreamer();
        this.eventHandler = eventHandler;
    }

    /**
     * 初始化引擎并注册SDK回调事件
     * @param appId 应用id
     */
    private void initAgoraEngine(final Context context, String appId) {
        // Must run after injectPubListener and before configPublisher or joinChannel, which use
        // mRtcEngine; it throws RuntimeException if the engine cannot be created or the device
        // lacks texture encoding.
        log("initAgoraEngine");
        try {
            mRtcEngine = RtcEngine.create(context, appId, new IRtcEngineEventHandler() {
                /**
                 * 对面用户首帧解码后，在UI线程创建并绑定对面用户的视图
                 */
                @Override
                @RunInUiThread
                public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
                    log("onFirstRemoteVideoDecoded, uid: %d", uid);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The engine can be destroyed between the callback and this runnable,
                            // so a dead session gets no view.
                            if (null == mRtcEngine) {
                                return;
                            }
                            final SurfaceView surfaceView = RtcEngine.CreateRendererView(mActivity);
                            // Places the remote surface above the window and other media surfaces
                            // so it is not hidden by the local preview.
                            surfaceView.setZOrderOnTop(true);
                            surfaceView.setZOrderMediaOverlay(true);
                            // The handler gets the view before setupRemoteVideo binds it to the
                            // remote uid.
                            eventHandler.onRemoteViewReady(surfaceView);
                            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
                        }
                    });
                }

                @Override
                public void onJoinChannelSuccess(String channel, final int uid, int elapsedms) {
                    log("onJoinChannelSuccess, uid: %d", uid);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null == mRtcEngine) {
                                return;
                            }
                            // Applied only after the join succeeds; it reads compositingLayout,
                            // which recordAndJoinChannel stores before joining.
                            updateServerLayout();
                        }
                    });
                }

                /**
                 * 自己退出
                 */
                @Override
                public void onLeaveChannel(RtcStats stats) {

                    // destroy already tears the engine down, so the restore below would undo the
                    // caller's intent.
                    if (destroying) {
                        return;
                    }
                    log("onLeaveChannel");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Order matters: the engine is cleared first, then the original
                            // listener is restored so publisher errors are reported again before
                            // the stream restarts.
                            destroyAgoraEngine();
                            PubListener current = streamer.getRtmpPublisher().getPubListener();
                            if (current instanceof InjectedPubListener) {
                                streamer.getRtmpPublisher().setPubListener(((InjectedPubListener) current).originalListener);
                            }
                            //恢复推流
                            if (wasRecording && !streamer.isRecording()) {
                                streamer.startStream();
                            }
                            eventHandler.onChannelLeft();
                        }
                    });
                }

                @Override
                @RunInUiThread
                public void onUserOffline(final int uid, int reason) {
                    log("onUserOffline, uid: %d", uid);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventHandler.onRemoteUserOffline();
                        }
                    });
                }
            });
        } catch (Exception ex) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(ex));
        }


        mRtcEngine.setChannelProfile(1);
        mRtcEngine.enableVideo();
        // Frames are pushed as textures, so without support the steps done so far are undone
        // (engine, listener, stream) before throwing.
        if (!mRtcEngine.isTextureEncodeSupported()) {
            boolean supported = mRtcEngine.isTextureEncodeSupported();
            destroyAgoraEngine();
            restorePubListener();
            if (wasRecording && !streamer.isRecording()) {
                streamer.startStream();
            }
            throw new RuntimeException("Can not work on device do not supporting texture" + supported);
        }
        // Frames come from mSinkPin rather than from the engine's own camera capture.
        mRtcEngine.setExternalVideoSource(true, true, true);

        mRtcEngine.setVideoProfile(30, true);
        mRtcEngine.setClientRole(1);

        // 将预览混合器输出的纹理帧推送给RTC引擎
        mSinkPin = new SinkPin<ImgTexFrame>() {
            @Override
            public void onFormatChanged(Object o) {
            }

            @Override
            public void onFrameAvailable(ImgTexFrame in) {
                // The volatile field is read once into a local, so a destroy running between the
                // null check and the push cannot cause a NullPointerException.
                final RtcEngine engine = mRtcEngine;
                if (engine == null) {
                    return;
                }
                AgoraVideoFrame v = new AgoraVideoFrame();
                v.format = toPixelFormat(in);
                v.timeStamp = System.currentTimeMillis();
                // The frame width is used as the stride.
                v.stride = in.format.width;
                v.height = in.format.height;
                v.textureID = in.textureId;
                v.syncMode = true;
                // Both EGL10 and EGL14 contexts of the streamer's GL renderer are passed so the
                // engine can read the texture from the shared context.
                v.eglContext11 = streamer.getGLRender().getEGL10Context();
                v.eglContext14 = streamer.getGLRender().getEGLContext();
                v.transform = in.texMatrix;
                engine.pushExternalVideoFrame(v);
            }

            private void pushFrame(ImgTexFrame in) {
                if (mRtcEngine == null) {
                    return;
                }
                AgoraVideoFrame v = new AgoraVideoFrame();
                v.format = toPixelFormat(in);
                v.timeStamp = System.currentTimeMillis();
                v.stride = in.format.width;
                v.height = in.format.height;
                v.textureID = in.textureId;
                v.syncMode = true;
                v.eglContext11 = streamer.getGLRender().getEGL10Context();
                v.eglContext14 = streamer.getGLRender().getEGLContext();
                v.transform = in.texMatrix;
                mRtcEngine.pushExternalVideoFrame(v);

            }


            // Maps the frame's colour format to the engine format: colorFormat 3 gives 11, any
            // other value gives 10.
            private int toPixelFormat(ImgTexFrame input) {
                if (input.format.colorFormat != 3) {
                    return 10;
                }
                return 11;
            }
        };
    }


    /**
     * Does nothing without an engine; clears any previous layout before setting the stored one.
     */
    private void updateServerLayout() {
        if (mRtcEngine == null) {
            return;
        }
        log("updateServerLayout");
        mRtcEngine.clearVideoCompositingLayout();
        log("setVideoCompositingLayout settings: %s", describeLayout(this.compositingLayout));
        log("setVideoCompositingLayout result: %d", mRtcEngine.setVideoCompositingLayout(this.compositingLayout));
    }

    /**
     * Safe to reach after the sink is already cleared thanks to the null check; disconnecting
     * stops the mixer from feeding the sink.
     */
    final void destroyAgoraEngine() {
        log("destroyAgoraEngine");
        RtcEngine.destroy();
        mRtcEngine = null;
        if (mSinkPin != null) {
            streamer.getImgTexPreviewMixer().getSrcPin().disconnect(mSinkPin, false);
        }
        mSinkPin = null;
    }

    private static boolean canUseHardwareEncoder() {
        return DeviceUtils.getRecommendedEncoderType() == 0;
    }

    final void log(String message, Object... objs) {
        getClass().getSimpleName();
        String.format(message, objs);
    }

    /**
     * Builds one line per region, each preceded by a newline, e.g. two regions give "\nuid 1, xy
     * ...\nuid 2, xy ...".
     */
    private static String describeLayout(VideoCompositingLayout layout) {
        StringBuilder sb = new StringBuilder();
        for (VideoCompositingLayout.Region region : layout.regions) {
            sb.append("\n");
            sb.append(String.format("uid %d, xy %f:%f, wh %f:%f ", region.uid, region.x, region.y, region.width, region.height));
        }
        return sb.toString();
    }


    /**
     * Sets destroying before leaveChannel so the resulting onLeaveChannel callback returns early;
     * the wrapped listener and stopped stream are left as they are.
     */
    public final void destroy() {
        if (mRtcEngine == null) {
            return;
        }
        destroying = true;

        mRtcEngine.leaveChannel();

        destroyAgoraEngine();
    }

    public final void recordAndJoinChannel(final String channel,
        int uid,
        String lowdelay,
        VideoCompositingLayout layout) {
        // A second call during a session is ignored.
        if (mRtcEngine != null) {
            return;
        }
        log("recordAndJoinChannel, channel: %s, uid: %d", channel, uid);
        wasRecording = streamer.isRecording();
        if (wasRecording) {
            streamer.stopStream();
        }
        injectPubListener();
        initAgoraEngine(mActivity, "YOUR_AGORA_APP_ID");
        // Stored before joinChannel because the join-success callback reads it to set the server
        // layout.
        compositingLayout = layout;
        // lowdelay is used as the publish URL of the channel's mixed stream.
        mRtcEngine.configPublisher(
            new PublisherConfiguration.Builder()
                .owner(true)
                .streamLifeCycle(2)
                .size(360, 640)
                .frameRate(15)
                .bitRate(400)
                .defaultLayout(1)
                .publishUrl(lowdelay)
                .build());
        mRtcEngine.joinChannel(null,//no token
            channel, "",//no optional message
            uid);

        // Connected last, so frames flow only once the engine is configured and joining.
        streamer.getImgTexPreviewMixer().getSrcPin().connect(mSinkPin);
    }

    /**
     * Wraps only once, so repeated joins never nest wrappers and lose the original listener.
     */
    private void injectPubListener() {
        PubListener current = streamer.getRtmpPublisher().getPubListener();
        if (!(current instanceof InjectedPubListener)) {
            streamer.getRtmpPublisher().setPubListener(new InjectedPubListener(current));
        }
    }

    /**
     * Inverse of injectPubListener; it does nothing if no wrapper is installed.
     */
    private void restorePubListener() {
        PubListener current = streamer.getRtmpPublisher().getPubListener();
        if (current instanceof InjectedPubListener) {
            streamer.getRtmpPublisher().setPubListener(((InjectedPubListener) current).originalListener);
        }
    }

    /**
     * With keepFilterToRestore true the sink stays connected until onLeaveChannel calls
     * destroyAgoraEngine; the engine itself is torn down asynchronously in that callback.
     */
    public final void leaveChannel(boolean keepFilterToRestore) {
        if (mRtcEngine == null) {
            return;
        }
        log("leaveChannel");
        if (!keepFilterToRestore) {
            streamer.getImgTexPreviewMixer().getSrcPin().disconnect(mSinkPin, false);
        }
        mRtcEngine.leaveChannel();
    }

    private static String buildPublishConfigJson(String remoteOnlyHalfUrl) {
        return String
            .format(
                "{\"framerate\":15,\"extraInfo\":\"\",\"defaultLayout\":1,\"owner\":true,\"width\":360,\"lowDelay\":false,\"bitrate\":400,\"audiochannels\":1,\"height\":640,\"mosaicStream\":\"%s\",\"audiosamplerate\":44100,\"lifecycle\":2,\"audiobitrate\":128}",
                remoteOnlyHalfUrl);
    }

    /**
     * Set by recordAndJoinChannel and read by updateServerLayout.
     */
    VideoCompositingLayout compositingLayout;

    private final KSYLiveRecorder liveRecorder;


    /**
     * 包装原有的推流监听：转发onInfo，忽略onError
     */
    static class InjectedPubListener implements PubListener {

        PubListener originalListener;

        public InjectedPubListener(PubListener original) {
            this.originalListener = original;
        }

        @Override
        public void onInfo(int info, long data) {
            this.originalListener.onInfo(info, data);
        }

        /**
         * Publisher errors are dropped while the wrapper is installed; info events are still
         * forwarded.
         */
        @Override
        public void onError(int i, long l) {
        }
    }
}
