/*
 * Wraps a KSYMediaPlayer behind IPlayerAction and turns its listener events into calls on an
 * IVideoCallback. The constructor builds the player and registers this object for every player
 * event. Then setSurfaceView, setVideoCallback and setDataSource wire up the display, the callback
 * and the source, and prepareAsync begins loading. When preparation finishes, onPrepared records
 * the video size, runs the onBeforeStart hook and starts playback by itself. The callback's own
 * onPrepared fires later, when the player reports that rendering has started.
 */
package com.meltavex.mini.android.video.play;

import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.view.LogMonitor;

import java.io.IOException;

/**
 * 视频播放类
 */
public class ShortVideoPlayerManagerForKS implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IPlayerAction {
    final static String TAG = "ShortVideoPlayerManagerForKS";
    /**
     * Shared by every method below. It is built in the constructor and replaced only by
     * initPlayer.
     */
    KSYMediaPlayer mediaPlayer;
    public SurfaceView surfaceView;
    /**
     * Holder of surfaceView. surfaceCallback is added to it so the player's display follows the
     * surface's lifecycle.
     */
    private SurfaceHolder surfaceHolder = null;
    private IVideoCallback callback;
    //保存网络链接地址
    private String dataSource;
    /**
     * Set in onPrepared and updated by onVideoSizeChanged. Both stay 0 until the first preparation
     * completes, and onVideoSizeChanged relies on that 0 to ignore early size events.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    private BaseActivity activity;
    /**
     * Set by release and never cleared here. Only start, prepareAsync, onPrepared and
     * surfaceChanged test it, and mediaPlayer keeps pointing at the released player.
     */
    boolean released = false;

    /**
     * Tying the activity's volume control to STREAM_MUSIC makes the hardware volume keys change
     * media volume while this activity is in front. All seven listeners point back at this object,
     * so every player event arrives in the methods below.
     */
    public ShortVideoPlayerManagerForKS(BaseActivity activity) {
        this.activity = activity;
        this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.mediaPlayer = new KSYMediaPlayer.Builder(this.activity).build();
        //事件监听
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        //开启画面不息屏开关
        mediaPlayer.setScreenOnWhilePlaying(true);

        mediaPlayer.setBufferTimeMax(3);
    }

    //按构造时的设置重新创建播放器
    private ShortVideoPlayerManagerForKS initPlayer() {
        // Repeats the constructor's setup on a fresh player and replaces the field. The new player
        // has no display or data source, so setSurfaceView and setDataSource need calling again
        // before it can play.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new KSYMediaPlayer.Builder(activity).build();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setBufferTimeMax(3);
        return this;
    }

    /**
     * The callback may stay null. Every notification below checks for that and is silently
     * dropped.
     */
    public final ShortVideoPlayerManagerForKS setVideoCallback(IVideoCallback callback) {
        this.callback = callback;
        return this;
    }

    //开始播放前的回调，默认不做处理
    public void onBeforeStart() {
    }

    /**
     * Sets the display at once in case the surface already exists. If it does not yet exist,
     * surfaceCallback's surfaceCreated attaches it once it does.
     */
    public final ShortVideoPlayerManagerForKS setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceHolder = this.surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        return this;
    }

    @Override
    public final long getCurrentPosition() {
        // Returns 0 when there is no player; otherwise it returns whatever the player reports.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public final long getLength() {
        long length = mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
        new StringBuilder().append("getLength ").append(length);
        return length;
    }

    @Override
    public final boolean isPlaying() {
        boolean playing = false;
        if (mediaPlayer != null) {
            playing = mediaPlayer.isPlaying();
        }
        new StringBuilder().append("isPlaying ").append(playing);
        return playing;
    }

    @Override
    public final void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (callback != null) {
            callback.onFirstFrame();
        }
    }

    @Override
    public final void prepareAsync() {
        if (mediaPlayer != null && !released) {
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public final void release() {
        // The flag is set before the player is released. The field is not cleared, so the getters,
        // stop, seek and reset still call into the released player.
        if (mediaPlayer != null) {
            released = true;
            mediaPlayer.release();
        }
    }

    @Override
    public final void reload() {
        // Reloads the last path given to setDataSource, or passes null if none was given. onInfo
        // also calls this for code 40020.
        if (mediaPlayer != null) {
            mediaPlayer.reload(dataSource, true);
        }
    }

    //soft为true时只做softReset
    public final void reset(boolean soft) {
        // With soft true only softReset runs, and the early return skips the full reset.
        if (mediaPlayer != null) {
            if (soft) {
                mediaPlayer.softReset();
                return;
            }
            mediaPlayer.reset();
        }
    }

    @Override
    public final void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (callback != null) {
            callback.onRotate();
        }
    }

    @Override
    public final void seek(long time) {
        new StringBuilder().append("seek").append(time);
        if (mediaPlayer != null) {
            if (mediaPlayer.getDuration() > 10000) {
                mediaPlayer.seekTo(time);
            } else {
                mediaPlayer.seekTo(time, true);
            }
        }
    }

    public final ShortVideoPlayerManagerForKS setDataSource(String path) {
        // The path is stored even when the player throws IOException, so reload can still try it
        // later. The exception is only printed, and the caller gets this object back as usual.
        dataSource = path;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public final void start() {
        // Usually not needed after prepareAsync, because onPrepared already starts playback.
        if (mediaPlayer != null && !released) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        new StringBuilder().append("onBufferingUpdate ").append(percent);
        if (callback != null) {
            callback.onBufferUpdate(percent);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        String errorMsg;
        switch (what) {
            case -1010:
                errorMsg = "onError:MEDIA_ERROR_UNSUPPORTED";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onUnsupportedError();
                }
                break;
            case -1007:
                errorMsg = "onError:MEDIA_ERROR_MALFORMED";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onMalformedError();
                }
                break;
            case 1:
                errorMsg = "MEDIA_ERROR_UNKNOWN";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onErrorUnknown();
                }
                break;
            case 100:
                errorMsg = "onError:MEDIA_ERROR_SERVER_DIED";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onServerDied();
                }
                break;
            case 200:
                errorMsg = "onError:MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onNotValidForProgressive();
                }
                break;
            case -110:
                errorMsg = "onError:MEDIA_ERROR_TIMED_OUT";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onTimedOutError();
                }
                break;
            case -1004:
                errorMsg = "onError:MEDIA_ERROR_IO";
                LogMonitor.INSTANCE.log(errorMsg);
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onIoError();
                }
                break;
            default:
                LogMonitor.INSTANCE.log("onError:-10002，未知类型错误");
                errorMsg = "onError:未知类型错误";
                if (callback != null) {
                    callback.log(what, errorMsg);
                    callback.onIoError();
                }
                break;
        }
        new StringBuilder().append("onError ").append(errorMsg);

        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        new StringBuilder().append("onInfo ").append(what).append("  ").append(extra);
        switch (what) {
            case 1:
                if (callback != null) {
                    callback.onMediaInfoUnknown();
                }
                break;
            case 40020:
                reload();
                break;

            case 700:
                break;
            case 701:
                LogMonitor.INSTANCE.log("onInfo:MEDIA_INFO_BUFFERING_START");
                if (callback != null) {
                    callback.onBufferingStart();
                }
                break;
            case 702:
                LogMonitor.INSTANCE.log("onInfo:MEDIA_INFO_BUFFERING_END");
                if (callback != null) {
                    callback.onBufferingEnd();
                }
                break;
            case 801:
                break;
            case 800:
                if (callback != null) {
                    callback.onBadInterleaving();
                }
                break;
            case 802:
                break;
            case 901:
                break;
            case 902:
                break;
            case 10001:
                break;
            case 10002:
                break;
            case 3:
                LogMonitor.INSTANCE.log("onInfo:MEDIA_INFO_VIDEO_RENDERING_START");
                if (callback != null) {
                    callback.onPrepared();
                }
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mVideoWidth = mediaPlayer.getVideoWidth();
        mVideoHeight = mediaPlayer.getVideoHeight();
        mediaPlayer.setVideoScalingMode(2);
        onBeforeStart();
        if (mediaPlayer != null && !released) {
            mediaPlayer.start();
        }
        new StringBuilder().append("onPrepared").append(mVideoWidth).append(" ,").append(mVideoHeight);
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (callback != null) {
            callback.onSeekComplete();
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int arg2, int arg3) {
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (width != mVideoWidth || height != mVideoHeight) {
                mVideoWidth = iMediaPlayer.getVideoWidth();
                mVideoHeight = iMediaPlayer.getVideoHeight();
                if (mediaPlayer != null) {
                    mediaPlayer.setVideoScalingMode(2);
                }
            }
        }
    }

    /**
     * Keeps the player's display in step with the surface held by surfaceHolder. It attaches the
     * display on create, reapplies scaling on each change unless released, and detaches on
     * destroy.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
            if (mediaPlayer != null && !released) {
                mediaPlayer.setVideoScalingMode(2);
            }

        }

        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(arg0);
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            // Passing null detaches the surface that is going away. A surface created later is
            // attached again by surfaceCreated.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }

    };


}
