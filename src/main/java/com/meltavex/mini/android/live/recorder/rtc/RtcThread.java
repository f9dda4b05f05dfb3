package com.meltavex.mini.android.live.recorder.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the RTC engine on a thread of its own: the engine is made when the thread starts
 * (waitForReady waits for it), and every channel call runs on the thread's looper in the order
 * given. exit() ends the looper and destroys the engine.
 */
public class RtcThread extends Thread {

    /** Hears whether a preview change took effect. */
    public interface PreviewStatusChangedHandler {
        void onPreviewStatusChanged(boolean success);
    }

    /** Hands the engine's events on to every RtcEventHandler added. */
    public static class EngineEventHandler extends IRtcEngineEventHandler {
        private final CopyOnWriteArrayList<RtcEventHandler> handlers = new CopyOnWriteArrayList<RtcEventHandler>();

        public void addEventHandler(RtcEventHandler handler) {
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }

        public void removeEventHandler(RtcEventHandler handler) {
            handlers.remove(handler);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (RtcEventHandler handler : handlers) {
                handler.onJoinChannelSuccess(uid);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (RtcEventHandler handler : handlers) {
                handler.onFirstRemoteVideoDecoded(uid);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcEventHandler handler : handlers) {
                handler.onUserOffline(uid, reason);
            }
        }
    }

    private final Context context;
    private final EngineEventHandler engineEventHandler = new EngineEventHandler();
    private RtcEngine rtcEngine;
    private Handler handler;
    private boolean ready;

    public RtcThread(Context context) {
        super("RtcThread");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public EngineEventHandler getEngineEventHandler() {
        return engineEventHandler;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            rtcEngine = RtcEngine.create(context, RtcConstants.APP_ID, engineEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (this) {
            if (rtcEngine != null) {
                handler = new Handler(Looper.myLooper());
            }
            ready = true;
            notifyAll();
        }
        if (rtcEngine == null) {
            return;
        }
        Looper.loop();
        RtcEngine.destroy();
        rtcEngine = null;
    }

    /** Blocks until the thread is set up; if the engine could not be made, later calls are dropped. */
    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    /** Sets the client role and the video profile before a channel is joined. */
    public void configEngine(final int clientRole, final int videoProfile) {
        post(new Runnable() {
            @Override
            public void run() {
                rtcEngine.setChannelProfile(RtcConstants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                rtcEngine.enableVideo();
                rtcEngine.setVideoProfile(videoProfile, true);
                rtcEngine.setClientRole(clientRole);
            }
        });
    }

    /** Starts the local preview on view as uid, or ends it; statusHandler (optional) hears the result. */
    public void preview(final boolean start, final SurfaceView view, final int uid,
            final PreviewStatusChangedHandler statusHandler) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean success;
                if (start) {
                    rtcEngine.setupLocalVideo(new VideoCanvas(view, 1, uid));
                    success = rtcEngine.startPreview() == 0;
                } else {
                    boolean stopped = rtcEngine.stopPreview() == 0;
                    success = rtcEngine.setupLocalVideo(null) == 0 && stopped;
                }
                if (statusHandler != null) {
                    statusHandler.onPreviewStatusChanged(success);
                }
            }
        });
    }

    public void joinChannel(final String channel, final int uid) {
        post(new Runnable() {
            @Override
            public void run() {
                rtcEngine.joinChannel(null, channel, "", uid);
            }
        });
    }

    public void leaveChannel(String channel) {
        post(new Runnable() {
            @Override
            public void run() {
                rtcEngine.leaveChannel();
            }
        });
    }

    /** Ends the thread once the calls already given have run. */
    public void exit() {
        post(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
            }
        });
    }
}
