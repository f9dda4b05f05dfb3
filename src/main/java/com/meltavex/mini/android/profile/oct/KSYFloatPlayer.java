/*
 * Plays a single video URL into a floating SurfaceView through the KSYMediaPlayer library and
 * reports progress to a listener as OnFloatPlayerCallback state codes. The constructor builds the
 * player and registers this object for the surface lifecycle and for the player's prepared,
 * buffering, completion, info and error events. updatePlayUrl resets the player and prepares a new
 * source asynchronously, and onPrepared then starts playback. Passing the same URL again reloads
 * it in place instead. The surface callbacks and updatePlayUrl share the surfaceHolder field, so
 * the display is attached by whichever of them runs last.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.mini.android.ui.view.LogMonitor;

public class KSYFloatPlayer implements SurfaceHolder.Callback,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
        FloatPlayer {


    /**
     * The holder callback is added before the player is assigned, and each surface callback checks
     * player for null before using it.
     */
    public KSYFloatPlayer(Context context, SurfaceView surfaceView) {
        surfaceView.getHolder().addCallback(KSYFloatPlayer.this);
        player = new KSYMediaPlayer.Builder(context).build();
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
    }

    private static final String TAG = KSYFloatPlayer.class.getSimpleName();

    private String playUrl; // 悬浮播放的视频 Url
    /**
     * Holds the latest live surface, or null once surfaceDestroyed runs. updatePlayUrl reads it to
     * decide whether it can attach the display right away.
     */
    private SurfaceHolder surfaceHolder;
    private KSYMediaPlayer player;
    private OnFloatPlayerCallback callback;


    /**
     * Does nothing until setCallback has supplied a listener, so states raised before that are
     * dropped. Only the state code reaches the listener.
     */
    private void notifyState(int state, Object... args) {
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    /**
     * Runs after reset and before setDataSource in updatePlayUrl, so each new source is prepared
     * with a buffer ceiling of 2.0 and connect and read timeouts of 30.
     */
    private void configureBuffering() {
        // 设置缓冲上限值(max)
        float bufferTimeMax = 2.0f;
        player.setBufferTimeMax(bufferTimeMax);
        // 设置异常超时时间
        int timeoutConnect = 30;
        int timeoutRead = 30;
        player.setTimeout(timeoutConnect, timeoutRead);
    }

    @Override
    public final void setCallback(final OnFloatPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void updatePlayUrl(final String newPlayUrl) {
        String msg = String.format("updatePlayUrl url = %s", newPlayUrl);
        LogMonitor.INSTANCE.log(String.format("KSYTrailerTVPlayer updatePlayUrl url = %s",
                newPlayUrl));
        // A null or empty URL is ignored, with no state change and no callback.
        if (TextUtils.isEmpty(newPlayUrl)) {
            return;
        }

        try {
            // A repeat of the current URL keeps the prepared source and only reloads it. The true
            // flag here differs from the false that onInfo passes for its own reload.
            if (newPlayUrl.equals(playUrl)) {
                // 如果是循环，则直接 reload
                player.reload(playUrl, true);
            } else {
                // Stored before the calls that can throw; if any of them fails it is cleared, so
                // a retry with the same URL prepares the source again.
                playUrl = newPlayUrl;
                // The order is stop, reset, configure, set source, then prepareAsync. Nothing
                // plays yet, because playback begins in onPrepared once preparation completes.
                stop();

                player.reset();
                configureBuffering();

                player.setDataSource(playUrl);
                player.prepareAsync();
                // If there is no surface yet, surfaceCreated sets the display later.
                if (surfaceHolder != null) {
                    player.setDisplay(surfaceHolder);
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including an Error, ends here and is reported once as STATE_ERROR.
            throwable.printStackTrace();
            playUrl = null;
            notifyState(OnFloatPlayerCallback.STATE_ERROR);
        }
    }

    @Override
    public final boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onBufferingUpdate(final IMediaPlayer mediaPlayer, final int percent) {
        final String msg = "onBufferingUpdate: percent = " + percent;
    }

    @Override
    public void onCompletion(final IMediaPlayer mediaPlayer) {
        final String msg = "onCompletion";

        LogMonitor.INSTANCE.log(msg);
        notifyState(OnFloatPlayerCallback.STATE_COMPLETED);
    }

    @Override
    public boolean onError(final IMediaPlayer mediaPlayer, int what, final int extra) {
        String msg = String.format("onError: what = %d extra = %d",
                what, extra);

        LogMonitor.INSTANCE.log(String.format("onError: what = %d extra = %d",
                what, extra));
        // The switch only chooses a log label. Every code, listed or not, ends in STATE_ERROR and
        // a false return.
        switch (what) {
            case 1:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_UNKNOWN");
                break;
            case -10008:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_TARGET_NOT_FOUND");
                break;
            case -1004:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_IO");
                break;
            case -110:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_TIMED_OUT");
                break;
            default:
        }
        notifyState(OnFloatPlayerCallback.STATE_ERROR);
        return false;
    }

    @Override
    public boolean onInfo(final IMediaPlayer mediaPlayer, int what, final int extra) {
        String msg = String.format("onInfo: what = %d extra = %d",
                what, extra);

        LogMonitor.INSTANCE.log(String.format("onInfo: what = %d extra = %d",
                what, extra));

        // Codes 701 and 702 map to buffering start and end, and 3 and 50001 both map to
        // STATE_RENDERING_START. Code 10002 is only logged, and 40020 reloads the current URL
        // without sending any state.
        switch (what) {
            case 701:
                LogMonitor.INSTANCE.log("MEDIA_INFO_BUFFERING_START");
                notifyState(OnFloatPlayerCallback.STATE_BUFFERING_START);
                break;
            case 702:
                LogMonitor.INSTANCE.log("MEDIA_INFO_BUFFERING_END");
                notifyState(OnFloatPlayerCallback.STATE_BUFFERING_END);
                break;
            case 3:
                LogMonitor.INSTANCE.log("MEDIA_INFO_VIDEO_RENDERING_START");
                notifyState(OnFloatPlayerCallback.STATE_RENDERING_START);
                break;
            case 10002:
                LogMonitor.INSTANCE.log("MEDIA_INFO_AUDIO_RENDERING_START");
                break;
            case 40020:
                LogMonitor.INSTANCE.log("MEDIA_INFO_SUGGEST_RELOAD");
                try {
                    // A failing reload is logged and swallowed, so onInfo still returns normally.
                    player.reload(playUrl, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 50001:
                // 开始重新播放和正常播放
                LogMonitor.INSTANCE.log("MEDIA_INFO_RELOADED");
                notifyState(OnFloatPlayerCallback.STATE_RENDERING_START);
                break;

            default:
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        String msg = "onPrepared playUrl = " + iMediaPlayer.getDataSource();

        msg = "onPrepared videoWidth = " + iMediaPlayer.getVideoWidth();

        msg = "onPrepared videoHeight = " + iMediaPlayer.getVideoHeight();

        LogMonitor.INSTANCE.log("onPrepared playUrl = " + iMediaPlayer.getDataSource());
        // 设置视频缩放模式
        player.setVideoScalingMode(1);

        LogMonitor.INSTANCE.log("KSYTrailerTVPlayer start");
        try {
            player.start();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void pause() {
        LogMonitor.INSTANCE.log("KSYTrailerTVPlayer pause");
        try {
            player.pause();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void release() {
        LogMonitor.INSTANCE.log("KSYTrailerTVPlayer release");
        try {
            // A paused player skips stop and goes straight to release.
            if (player.isPlaying()) {
                stop();
            }
            player.release();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void start() {
        LogMonitor.INSTANCE.log("KSYTrailerTVPlayer start");
        // Resumes after pause. The first start of each new URL comes from onPrepared instead.
        try {
            player.start();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void stop() {
        LogMonitor.INSTANCE.log("KSYTrailerTVPlayer stop");
        try {
            player.stop();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Only records the holder and reapplies scaling while playing. The display itself is
        // attached in surfaceCreated.
        this.surfaceHolder = surfaceHolder;
        if (player != null && player.isPlaying()) {
            player.setVideoScalingMode(1);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        if (player != null) {
            player.setDisplay(surfaceHolder);
            player.setScreenOnWhilePlaying(true);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // 将 holder 置空，并不会 destroy player
        this.surfaceHolder = null;
        // Only the display is detached here. The next surfaceCreated attaches the new surface.
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
