/*
 * Wraps a KSYMediaPlayer behind the FCPlayer interface. It registers itself as every playback
 * listener and as the SurfaceView's holder callback, so the player's display follows the surface's
 * lifecycle. For live input it starts an HttpServer on a local port and gives the player that
 * local address instead of the given URL; otherwise the URL is played directly. Player events
 * become integer event codes passed to the FCPlayerCallback. The current playUrl, the server and
 * its port are shared by the constructor, updatePlayUrl and the reload path in onInfo.
 */
package com.meltavex.mini.android.videochat.player;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.mini.android.ui.view.LogMonitor;

import java.io.IOException;

public class KSYFCPlayer implements SurfaceHolder.Callback, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener, FCPlayer {
    private static final String TAG = "KSYFCPlayer";
    private SurfaceHolder surfaceHolder;

    private Activity mActivity;
    private KSYMediaPlayer mediaPlayer;
    private FCPlayerCallback callback;
    private String playUrl = "";

    private HttpServer httpServer;
    /**
     * Starting port for the local server; startHttpServer increments it after each failed start,
     * and updatePlayUrl reads it back to rebuild the local address.
     */
    private int serverPort = 9527;

    /**
     * Counts failed server starts and is never reset, so all startHttpServer calls on one instance
     * share a single budget of 10 attempts.
     */
    private int retryCount = 0;

    /**
     * Listeners are registered before prepareAsync so onPrepared and early info events reach this
     * object. The display is attached later in surfaceCreated, so preparation can begin before a
     * surface exists. An IOException from setDataSource is only printed, and the player then stays
     * unprepared.
     */
    public KSYFCPlayer(Activity activity, SurfaceView surfaceView, String url, boolean isLive) {
        String.format("init isLive = %s playUrl = %s", isLive, url);
        LogMonitor.INSTANCE.log(String.format("KSYFCPlayer init isLive = %s playUrl = %s", isLive, url));
        mActivity = activity;
        surfaceView.getHolder().addCallback(this);
        surfaceView.setKeepScreenOn(true);
        mediaPlayer = new KSYMediaPlayer.Builder(mActivity).build();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        configurePlayer();

        // For live input playUrl is assigned inside startHttpServer to the local address, e.g.
        // LOCAL_URL + ":9527" if the first start succeeds, or ":9528" if 9527 failed once.
        if(isLive){
            startHttpServer(url);
        }else{
            playUrl = url;
        }

        try {
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Events fired while no callback is set are dropped, including an onPrepared that arrives
     * before setCallback is called.
     */
    private void notifyCallback(int what, Object... arg) {
        if (callback != null) {
            callback.onPlayerEvent(what, arg);
        }
    }

    private void configurePlayer() {
        mediaPlayer.setBufferTimeMax(3.0f);
        mediaPlayer.setTimeout(30, 30);
    }

    // Starts a local proxy server for the stream, trying the next port on failure (up to 10 attempts)
    private void startHttpServer(String originalPlayUrl){
        // Each pass builds a fresh server and recomputes playUrl before starting it, so playUrl
        // always names the port being tried. A failed server is released before the port advances.
        // Example: 9527 and 9528 fail and 9529 starts, leaving playUrl ending in ":9529" and
        // retryCount at 2.
        do{
            httpServer = new HttpServer(mActivity, serverPort);
            playUrl = HttpServer.LOCAL_URL + ":" + serverPort;
            httpServer.setUrl(originalPlayUrl);
            try {
                httpServer.start(5000, true);
                break;
            } catch (IOException e) {
                e.printStackTrace();
                httpServer.release();
                retryCount++;
                if(retryCount < 10) {
                    serverPort++;
                }else{
                    break;
                }
            }
        }while (true);

    }

    //FCPlayer重写函数begin
    @Override
    public final void setCallback(FCPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the first live call starts a server; later live calls reuse it through resetWithUrl and
     * point the player at the server's local address, which replaces the remote URL assigned just
     * above. For non-live input the player reloads url directly.
     */
    @Override
    public final void updatePlayUrl(String url, boolean isLive, boolean isClearScreen) {
        String.format("updatePlayUrl isLive = %s url = %s isClearScreen = %s", isLive, url, false);
        LogMonitor.INSTANCE.log(String.format("KSYFCPlayer updatePlayUrl isLive = %s url = %s isClearScreen = %s", isLive, url, false));
        if(!url.equals(playUrl)) {
            playUrl = url;
        }
        if(isLive){
            if(httpServer == null) {
                startHttpServer(url);
            }else{
                playUrl = HttpServer.LOCAL_URL + ":" + serverPort;
                httpServer.resetWithUrl(url);
            }
        }
        mediaPlayer.reload(playUrl, true);
    }

    /**
     * Seeks 5000 ms past the current position, clamped to the duration: at 58000 of 60000 ms it
     * seeks to 60000.
     */
    @Override
    public final void fastForward(long totalTime) {
        LogMonitor.INSTANCE.log("KSYFCPlayer faseForward");
        long position = mediaPlayer.getCurrentPosition() + 5000l;

        if (position > mediaPlayer.getDuration()) {
            position = mediaPlayer.getDuration();
        }

        mediaPlayer.seekTo(position);
    }

    /**
     * Seeks 5000 ms back, clamped at zero: at 3000 ms it seeks to 0.
     */
    @Override
    public final void rewind(long totalTime) {
        LogMonitor.INSTANCE.log("KSYFCPlayer rewind");
        long position = mediaPlayer.getCurrentPosition() - 5000l;

        if (position < 0l) {
            position = 0l;
        }

        mediaPlayer.seekTo(position);
    }

    @Override
    public final boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
    //FCPlayer重写函数end

    /**
     *
     * 监听函数，播放状态监听
     *
     * */

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        String.format("onBufferingUpdate: percent = %d", i);
    }

    /**
     * Reports event code 2 to the callback.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogMonitor.INSTANCE.log("onCompletion");
        notifyCallback(2, new Object[0]);
    }

    /**
     * A name is logged only for the listed error codes, but event code 5 is reported for every
     * error, whatever its type.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        String.format("onError: what = %d extra = %d", what, extra);
        LogMonitor.INSTANCE.log(String.format("onError: what = %d extra = %d", what, extra));

        switch (what) {
            case android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_UNKNOWN");
                break;
            case android.media.MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_TIMED_OUT");
                break;
            case android.media.MediaPlayer.MEDIA_ERROR_IO:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_IO");
                break;
            case -10008:
                LogMonitor.INSTANCE.log("MEDIA_ERROR_TARGET_NOT_FOUND");
                break;
            case android.media.MediaPlayer.MEDIA_ERROR_MALFORMED:
            case android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            default:
                break;
        }

        notifyCallback(5, new Object[0]);
        return false;
    }

    /**
     * Translates player info codes into callback events. Video rendering start and a finished
     * reload both report code 1 with the duration. Buffering start and end report codes 3 and 4
     * with the current position. Other codes are only logged.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        String.format("onInfo: what = %d extra = %d", what, extra);
        LogMonitor.INSTANCE.log(String.format("onInfo: what = %d extra = %d", what, extra));
        switch (what) {
            case 3:
                LogMonitor.INSTANCE.log("MEDIA_INFO_VIDEO_RENDERING_START");
                notifyCallback(1, iMediaPlayer.getDuration());
                break;
            case 10002:
                LogMonitor.INSTANCE.log("MEDIA_INFO_AUDIO_RENDERING_START");
                break;
            case 701:
                LogMonitor.INSTANCE.log("MEDIA_INFO_BUFFERING_START");
                notifyCallback(3, iMediaPlayer.getCurrentPosition());
                break;
            case 702:
                LogMonitor.INSTANCE.log("MEDIA_INFO_BUFFERING_END");
                notifyCallback(4, iMediaPlayer.getCurrentPosition());
                break;
            case 40020:
                LogMonitor.INSTANCE.log("MEDIA_INFO_SUGGEST_RELOAD");
                // Reloads the same playUrl, which for live streams is the local server address
                // rather than the remote URL.
                mediaPlayer.reload(playUrl, false);
                break;
            case 50001:
                String.format("onInfo: MEDIA_INFO_RELOADED duration = %d ms", iMediaPlayer.getDuration());
                LogMonitor.INSTANCE.log("MEDIA_INFO_RELOADED duration = " + iMediaPlayer.getDuration() + " ms");
                notifyCallback(1, iMediaPlayer.getDuration());
                break;
            default:
                break;
        }
        return false;
    }



    /**
     * Reports event code 0 once prepared; the same scaling mode 2 is also set in
     * onVideoSizeChanged and surfaceChanged.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        String.format("onPrepared playUrl = %s", iMediaPlayer.getDataSource());
        String.format("onPrepared duration = %d ms", iMediaPlayer.getDuration());
        String.format("onPrepared videoWidth = %d", iMediaPlayer.getVideoWidth());
        String.format("onPrepared videoHeight = %d", iMediaPlayer.getVideoHeight());
        LogMonitor.INSTANCE.log("onPrepared duration = " + iMediaPlayer.getDuration() + " ms");
        mediaPlayer.setVideoScalingMode(2);
        notifyCallback(0, new Object[0]);
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        LogMonitor.INSTANCE.log("onSeekComplete");
        notifyCallback(6, iMediaPlayer.getCurrentPosition());
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
        String.format("onVideoSizeChanged: width = %d height = %d", width, height);
        if (mediaPlayer != null) {
            mediaPlayer.setVideoScalingMode(2);
        }
    }



    /**
     *
     * 播放状态控制
     *
     * */

    @Override
    public final void pause() {
        LogMonitor.INSTANCE.log("KSYFCPlayer pause");
        mediaPlayer.pause();
    }

    /**
     * The player is released first, then the server, which exists only if a live URL was ever
     * played.
     */
    @Override
    public final void release() {
        LogMonitor.INSTANCE.log("KSYFCPlayer release");
        mediaPlayer.release();
        if(httpServer != null){
            httpServer.release();
        }
    }

    @Override
    public final void start() {
        LogMonitor.INSTANCE.log("KSYFCPlayer start");
        mediaPlayer.start();
    }

    @Override
    public final void stop() {
        LogMonitor.INSTANCE.log("KSYFCPlayer stop");
        mediaPlayer.stop();
    }



    /**
     *
     * SurfaceHolder 回调函数
     *
     * */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // The scaling mode is reapplied here only while the player is playing.
        this.surfaceHolder = surfaceHolder;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVideoScalingMode(2);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The player is built before any surface exists, so the display is attached each time the
        // surface is created.
        this.surfaceHolder = surfaceHolder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaching the display here keeps the player from holding the destroyed surface until the
        // next surfaceCreated.
        this.surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
