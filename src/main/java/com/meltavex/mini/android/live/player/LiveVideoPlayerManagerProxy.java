/*
 * Wraps a LiveVideoPlayerManager delegate that is chosen by an integer mode, and forwards calls to
 * it. Modes 0 and 1 both construct a LiveVideoPlayerManagerForKS, so either mode yields the same
 * delegate type. Most methods pass their arguments and results through unchanged. setReTryState,
 * setHandler, setBundle and prepare are empty and never reach the delegate. Only getPlayUrl checks
 * whether a delegate exists, so a proxy should be constructed with mode 0 or 1 before any other
 * call.
 */
package com.meltavex.mini.android.live.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

import com.meltavex.mini.android.live.VideoCallback;

public class LiveVideoPlayerManagerProxy implements LiveVideoPlayerManager {

    private static int defaultPlayMode;

    private static final String TAG = "LiveVideoPlayerManagerProxy";

    private static String PLAY_MODE_KEY;

    private static String UUID_KEY;

    private static String VUID_KEY;

    private static String USER_KEY_KEY;

    private static String LIVE_ID_KEY;

    private static String USE_HLS_KEY;

    private static String IS_LETV_KEY;

    private static String IS_RTMP_KEY;

    private static String ACTION_ID_KEY;

    private static String PROXY_PARAMS_KEY;

    private static String USER_ID_KEY;

    private static String VIDEO_ID_KEY;

    /**
     * The target of every forwarding method. It is assigned for modes 0 and 1 and is never
     * cleared, not even by destroy.
     */
    private LiveVideoPlayerManager playerDelegate;

    public static int STATE_PLAYING;

    public static int STATE_IDLE;

    private boolean released;

    public static boolean debugEnabled;

    private static int unusedCounter;

    static {
        defaultPlayMode = 1;
        PLAY_MODE_KEY = "playMode";
        UUID_KEY = "uuid";
        VUID_KEY = "vuid";
        USER_KEY_KEY = "userkey";
        LIVE_ID_KEY = "liveid";
        USE_HLS_KEY = "usehls";
        IS_LETV_KEY = "isletv";
        IS_RTMP_KEY = "isrtmp";
        ACTION_ID_KEY = "actionId";
        PROXY_PARAMS_KEY = "proxyParams";
        USER_ID_KEY = "userId";
        VIDEO_ID_KEY = "videoId";
        STATE_PLAYING = 4102;
        STATE_IDLE = 4100;
    }

    /**
     * n selects the delegate, and 0 and 1 each create a fresh LiveVideoPlayerManagerForKS, so each
     * proxy owns its own player instance.
     */
    public LiveVideoPlayerManagerProxy(final int n) {
        this.released = false;
        // unknown modes leave the delegate unset
        if (n == 0) {
            this.playerDelegate = new LiveVideoPlayerManagerForKS();
        } else if (n == 1) {
            this.playerDelegate = new LiveVideoPlayerManagerForKS();
        }
    }

    private LiveVideoPlayerManager createDelegate(final int n) {
        if (n == 0) {
            this.playerDelegate = new LiveVideoPlayerManagerForKS();
        } else if (n == 1) {
            this.playerDelegate = new LiveVideoPlayerManagerForKS();
        }
        return null;
    }

    @Override
    public final void destroy() {
        new StringBuilder("------LiveVideoPlayerManagerProxy--destroy-->").append(this.playerDelegate == null);
        this.playerDelegate.destroy();
    }

    @Override
    public final void setReTryState(final ReTryState reTryState) {
    }

    @Override
    public final long getCurrentPosition() {
        return this.playerDelegate.getCurrentPosition();
    }

    @Override
    public final long getDuration() {
        return this.playerDelegate.getDuration();
    }

    @Override
    public final int getBufferPercent() {
        return this.playerDelegate.getBufferPercent();
    }

    @Override
    public final boolean isBuffering() {
        return this.playerDelegate.isBuffering();
    }

    @Override
    public final void setHandler(final Handler handler) {
    }

    @Override
    public final String getPlayUrl() {
        if (this.playerDelegate != null) {
            return this.playerDelegate.getPlayUrl();
        }
        return "";
    }

    @Override
    public final int getVideoHeight() {
        return this.playerDelegate.getVideoHeight();
    }

    @Override
    public final int getVideoWidth() {
        return this.playerDelegate.getVideoWidth();
    }

    @Override
    public final void init() {
        this.playerDelegate.init();
    }

    @Override
    public final boolean isPlaying() {
        return this.playerDelegate.isPlaying();
    }

    @Override
    public final void setBundle(final Bundle bundle) {
    }

    @Override
    public final void setScaleMode(final int scaleMode) {
        this.playerDelegate.setScaleMode(scaleMode);
    }

    @Override
    public final void pauseVideo() {
        this.playerDelegate.pauseVideo();
    }

    @Override
    public final void reload() {
        this.playerDelegate.reload();
    }

    @Override
    public final void seekTo(final long n) {
        this.playerDelegate.seekTo(n);
    }

    @Override
    public final SurfaceView getSurfaceView() {
        return this.playerDelegate.getSurfaceView();
    }

    @Override
    public final void setActivity(final Activity activity) {
        this.playerDelegate.setActivity(activity);
    }

    @Override
    public final void setDataSource(final String dataSource) {
        this.playerDelegate.setDataSource(dataSource);
    }

    @Override
    public final void setLooping(final boolean looping) {
        this.playerDelegate.setLooping(looping);
    }

    @Override
    public final void setMute(final boolean mute) {
        this.playerDelegate.setMute(mute);
    }

    @Override
    public final void setPlayUrl(final String playUrl) {
        this.playerDelegate.setPlayUrl(playUrl);
        new StringBuilder().append(playUrl);
    }

    @Override
    public final void setVideoCallback(final VideoCallback videoCallback) {
        this.playerDelegate.setVideoCallback(videoCallback);
    }

    @Override
    public final void setVideoInfoGetListener(final VideoInfoGetListener videoInfoGetListener) {
        this.playerDelegate.setVideoInfoGetListener(videoInfoGetListener);
    }

    @Override
    public final void setVideoView(final View videoView) {
        this.playerDelegate.setVideoView(videoView);
    }

    @Override
    public final void start() {
        this.playerDelegate.start();
    }

    @Override
    public final void stop() {
        this.playerDelegate.stop();
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void resume() {
        this.playerDelegate.resume();
    }

    @Override
    public final boolean isPrepared() {
        return this.playerDelegate.isPrepared();
    }

    @Override
    public final void switchDecoder() {
        this.playerDelegate.switchDecoder();
    }

    @Override
    public final int getDecodeMode() {
        return this.playerDelegate.getDecodeMode();
    }
}
