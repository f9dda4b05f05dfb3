/*
 * Plays a live stream URL through a KSYMediaPlayer and sizes the SurfaceView and its enclosing
 * ScrollView to fit the video. setVideoView and setActivity must be called first, because the
 * views are looked up in rootView and the player is built from the activity. setPlayUrl then
 * releases any old player, builds and prepares a new one, and binds the views. When the player is
 * prepared, the video's aspect ratio sets the scaling mode, the surface is resized and playback
 * starts. Player and info events are mapped onto VideoCallback methods. The destroyed flag is read
 * and written under a lock on the class object, so it is shared by every instance, and it keeps a
 * released player from being prepared or started.
 */
package com.meltavex.mini.android.live.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.VideoCallback;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Variables;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class LiveVideoPlayerManagerForKS implements LiveVideoPlayerManager {
    static final String TAG = LiveVideoPlayerManagerForKS.class.getSimpleName();
    /**
     * Null until setPlayUrl builds a player, and set back to null by destroy or releasePlayer,
     * which is why nearly every public method checks it first.
     */
    KSYMediaPlayer mediaPlayer;
    private Handler handler;
    // 是否已经执行了释放动作
    boolean destroyed = false;
    /**
     * Values returned by getDecodeMode: 1 when width divided by height is above 0.75, 2 otherwise,
     * and 0 while the size is not yet known.
     */
    public static int VIDEO_WIDE = 1;
    private static int VIDEO_NARROW = 2;

    private View rootView;
    SurfaceView surfaceView;
    ScrollView scrollView;
    private int displayMode = 0;
    /**
     * Set only by setMute; start() and isPrepared() read it, and it is also copied into
     * LiveVideoPlayerManagerProxy.debugEnabled.
     */
    private boolean autoPlay = true;
    private SurfaceHolder surfaceHolder;
    /**
     * Always 1 or 2 as handled here; onPrepared picks it from the aspect ratio, setLooping(true)
     * toggles it, and surfaceChanged re-sends it to the player.
     */
    public int scalingMode = 2;
    private boolean flag;
    private boolean hasStarted;
    private Bundle mBundle;
    private ReTryState retryState = ReTryState.NeverBeginPlay;
    private long startTime;
    private String playUrl;
    /**
     * A weak reference, so an activity that has finished can be collected; every use must handle
     * get() returning null, though resizeSurface does not check it.
     */
    WeakReference<Activity> activityRef;
    /**
     * Last surface handed over by surfaceCreated, so a player built later in initPlayer can be
     * attached to a surface that already exists.
     */
    SurfaceHolder displayHolder = null;
    /**
     * Zero until onPrepared reads the real size; getDecodeMode and the size-change listener treat
     * zero as unknown.
     */
    int mVideoWidth = 0, mVideoHeight = 0;
    /**
     * Holds the last buffering info code, 701 or 702, or 0 before any buffering event; it is a
     * code, not a percentage.
     */
    int bufferState = 0;
    VideoCallback videoCallback;
    VideoInfoGetListener videoInfoListener;

    // onError错误码
    private static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    private static final int MEDIA_ERROR_MALFORMED = -1007;
    private static final int MEDIA_ERROR_IO = -1004;

    /**
     * Surface 状态回调
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
            // 正在播放时重新应用当前缩放模式
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    // setLooping(false) takes the branch that only re-sends the current
                    // scalingMode, with no toggle and no ScrollView relayout.
                    setLooping(false);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept even when no player exists yet, so initPlayer can attach it later.
            displayHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(displayHolder);
                mediaPlayer.setScreenOnWhilePlaying(true);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            // Cleared so that a later initPlayer does not attach a surface that no longer exists.
            displayHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * 初始化播放视图
     */
    private void initViews() {
        // rootView must already be set through setVideoView, or this throws a
        // NullPointerException.
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surface_view);
        surfaceView.setVisibility(View.VISIBLE);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(surfaceCallback);
        // Returning false lets touches on the surface reach the views behind it.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        layoutScrollView();
    }

    /**
     * Only SCREEN_ORIENTATION_PORTRAIT counts as portrait, so any other requested orientation,
     * unspecified included, is treated as landscape. With no activity the result is portrait.
     */
    private boolean isPortrait() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return true;
    }

    /**
     * Sizes the surface so it keeps the video's ratio inside the screen, minus the status bar.
     * Example: on a 1080x1920 screen with a 63 px status bar the area is 1080x1857, a ratio of
     * about 0.5816. A 1280x720 video (ratio about 1.778) gets a height of 1080 / 1.778 = 607. A
     * 720x1280 video (0.5625) gets a width of 1857 * 0.5625 = 1044.
     */
    private void resizeSurface(int scalingMode, double videoRatio) {
        int mStatusBarHeight = 0;
        int resourceId = activityRef.get().getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight=activityRef.get().getResources().getDimensionPixelSize(resourceId);
        }
        WindowManager wm =  (WindowManager) activityRef.get().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // The status bar height comes from the platform dimension resource and stays 0 when that
        // resource is missing.
        int screenHeight = outMetrics.heightPixels - mStatusBarHeight;
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.height = screenHeight;
        lp.width = screenWidth;
        double screenRatio = (float) screenWidth / (float) screenHeight;
        // Equal ratios return before setLayoutParams is called, so the surface already fills the
        // area.
        if (screenRatio == videoRatio){
            return;
        }
        // 按视频比例调整 SurfaceView 尺寸
        if (scalingMode == 1){
            if (screenRatio < videoRatio){
                lp.height = (int) (screenWidth / videoRatio);
            } else {
                lp.width = (int) (screenHeight * videoRatio);
            }
            surfaceView.setLayoutParams(lp);
        } else if (this.scalingMode == 2){
            if (screenRatio > videoRatio){
                lp.width = (int) (screenHeight * videoRatio);
            } else {
                lp.height = (int) (screenWidth / videoRatio);
            }
            surfaceView.setLayoutParams(lp);
        }
    }

    /**
     * Does the same work as destroy(); setPlayUrl calls it before building a new player.
     * Afterwards destroyed is true, so the caller must reset it before preparing again.
     */
    private void releasePlayer() {
        // The lock is on the class object, so it orders this against prepareAsync in initPlayer
        // and against onPrepared, in every instance.
        synchronized (LiveVideoPlayerManagerForKS.class){
            LogHelper.INSTANCE.logForFile("destroy 前" + destroyed);
            destroyed = true;
            LogHelper.INSTANCE.logForFile("destroy 后" + destroyed);
            if (mediaPlayer != null) {
                LogHelper.INSTANCE.logForFile("destroy 进入执行");
                mediaPlayer.pause();
                LogHelper.INSTANCE.logForFile("destroy 进入执行 pause");
                mediaPlayer.stop();
                LogHelper.INSTANCE.logForFile("destroy 进入执行 stop");
                mediaPlayer.release();
                LogHelper.INSTANCE.logForFile("destroy 进入执行 release");
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }

                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnInfoListener(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnSeekCompleteListener(null);
                mediaPlayer = null;
                // Assumes initViews has already run whenever a player exists, which setPlayUrl
                // ensures by calling initViews right after initPlayer.
                surfaceView.setVisibility(View.GONE);
                System.gc();
            }
        }
    }

    /**
     * @dec 布局scrollView
     */
    private void layoutScrollView() {
        // Sizes come from the shared Variables portrait metrics, not from the current display.
        int modeWidth, modeHeight;
        // In landscape the portrait width and height are swapped. Example: a portrait size of
        // 1080x1920 becomes 1920 wide by 1080 high, and the status bar height is then taken off
        // the height.
        if (!isPortrait()) {
            modeWidth = Variables.screenHeightForPortrait;
            modeHeight = Variables.screenWidthForPortrait;
        } else {
            modeWidth = Variables.screenWidthForPortrait;
            modeHeight = Variables.screenHeightForPortrait;
        }
        int statusBarHeight = Variables.statusBarHeight;
        if (scrollView == null) {
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        }
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) scrollView
                .getLayoutParams();
        p.width = modeWidth;
        // 减去状态栏高度
        p.height = modeHeight - statusBarHeight;
        p.gravity = Gravity.CENTER_HORIZONTAL;
        scrollView.setLayoutParams(p);
        scrollView.setFillViewport(true);

        // Posting defers the scroll to a later message on the current thread's looper, so it runs
        // after this call has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * @dec 初始化视频播放器
     * @desc 已执行销毁时不再准备播放
     */
    private void initPlayer() {
        // With no activity this returns before a player is built, so mediaPlayer stays null and
        // the later calls do nothing.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        activityRef.get().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A new player is built on each call; the previous one must already have been released by
        // releasePlayer.
        mediaPlayer = new KSYMediaPlayer.Builder(activityRef.get()).build();
        mediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mediaPlayer.setOnInfoListener(mOnInfoListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnErrorListener(mOnErrorListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);

        // Software decoding is chosen only when a video info listener is set.
        if (videoInfoListener != null){
            // 设置了视频信息监听时使用软解
            mediaPlayer.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
        }
        mediaPlayer.setBufferTimeMax(2);
        if (displayHolder != null) {
            mediaPlayer.setDisplay(displayHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
        }
        // The listener gets the configured player before the data source is set and before
        // preparation starts.
        if (videoInfoListener != null){
            videoInfoListener.onPlayerPrepared(mediaPlayer);
        }
        try {
            LogMonitor.INSTANCE.log("url = " + playUrl);
            LogHelper.INSTANCE.logForFile(playUrl);
            mediaPlayer.setDataSource(playUrl);
            // Checking destroyed under the class lock means a destroy that has already run
            // prevents prepareAsync, and one that is waiting runs only after prepareAsync has been
            // issued.
            synchronized (LiveVideoPlayerManagerForKS.class){
                if (!destroyed) {
                    LogHelper.INSTANCE.logForFile("prepareAsync----");
                    mediaPlayer.prepareAsync();
                    LogHelper.INSTANCE.logForFile("prepareAsync======");
                }
            }
        } catch (Exception e) {
            // Any failure, from setDataSource or from prepareAsync, is reported as onErrorIo. The
            // built player stays in mediaPlayer for destroy to release.
            e.printStackTrace();
            if (videoCallback != null) {
                videoCallback.onErrorIo();
            }
        }
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Runs once the asynchronous prepare finishes. It records the size, picks the scaling
            // mode, resizes the surface, then starts playback.
            mVideoWidth = mediaPlayer.getVideoWidth();
            mVideoHeight = mediaPlayer.getVideoHeight();

            if (videoInfoListener != null){
                videoInfoListener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
            }
            LogMonitor.INSTANCE.log("onPrepared" + mVideoWidth + " ,"
                    + mVideoHeight);

            // Example: 1280x720 gives 1.78, above 0.75, so mode 1; 720x1280 gives 0.5625, so mode
            // 2; 480x640 gives exactly 0.75, which is not above it, so mode 2.
            float videoRatio = (float) mVideoWidth / mVideoHeight;
            if (videoRatio > 0.75F) {
                scalingMode = 1;
            } else {
                scalingMode = 2;
            }
            mediaPlayer.setVideoScalingMode(scalingMode);
            resizeSurface(scalingMode, videoRatio);
            // stop() calls mediaPlayer.start(), so playback begins here unless destroy has already
            // run.
            synchronized (LiveVideoPlayerManagerForKS.class) {
                if (!destroyed) {
                    stop();
                }
            }
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            // A buffering event that arrives after destroy triggers destroy again, and no callback
            // is forwarded.
            if (destroyed) {
                LogHelper.INSTANCE.logForFile("已经执行销毁动作，但是依然在播放");
                destroy();
                return;
            }
            if (videoCallback != null) {
                videoCallback.onBufferUpdate();
            }
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
            // Ignored until onPrepared has recorded a size. After that, a different size is read
            // back from the player and the scaling mode is forced to 2.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (i != mVideoWidth || i1 != mVideoHeight) {
                    mVideoWidth = iMediaPlayer.getVideoWidth();
                    mVideoHeight = iMediaPlayer.getVideoHeight();
                    if (mediaPlayer != null) {
                        // The scalingMode field is left unchanged, so a later setLooping(false)
                        // from surfaceChanged re-sends the field's value.
                        mediaPlayer.setVideoScalingMode(2);
                    }
                }
            }
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (videoCallback != null) {
                videoCallback.onSeekComplete();
            }
        }
    };


    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (videoCallback != null) {
                videoCallback.onPlayComplete();
            }
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Each known error code is logged and mapped to its own VideoCallback method;
            // videoCallback.log also receives the raw code.
            switch (what) {
                case MEDIA_ERROR_UNSUPPORTED:
                    LogMonitor.INSTANCE.log("onError:MEDIA_ERROR_UNSUPPORTED");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:MEDIA_ERROR_UNSUPPORTED");
                        videoCallback.onErrorUnsupported();
                    }
                    break;
                case MEDIA_ERROR_MALFORMED:
                    LogMonitor.INSTANCE.log("onError:MEDIA_ERROR_MALFORMED");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:MEDIA_ERROR_MALFORMED");
                        videoCallback.onErrorMalformed();
                    }
                    break;
                // These plain numbers are handled under the names their log messages give.
                case 200:
                    LogMonitor.INSTANCE.log("onError:MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                        videoCallback.onErrorNotValidForProgressivePlayback();
                    }
                    break;
                case 100:
                    LogMonitor.INSTANCE.log("onError:MEDIA_ERROR_SERVER_DIED");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:MEDIA_ERROR_SERVER_DIED");
                        videoCallback.onErrorServerDied();
                    }
                    break;
                case -110:
                    LogMonitor.INSTANCE.log("onError:MEDIA_ERROR_TIMED_OUT");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:MEDIA_ERROR_TIMED_OUT");
                        videoCallback.onErrorTimedOut();
                    }
                    break;
                case 1:
                    LogMonitor.INSTANCE.log("MEDIA_ERROR_UNKNOWN");
                    if (videoCallback != null) {
                        videoCallback.log(what, "MEDIA_ERROR_UNKNOWN");
                        videoCallback.onErrorUnknown();
                    }
                    break;
                case MEDIA_ERROR_IO:
                    LogMonitor.INSTANCE.log("onError:MEDIA_ERROR_IO");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:MEDIA_ERROR_IO");
                        videoCallback.onErrorIo();
                    }
                    break;
                // Any code not listed above, including extras not checked here, is reported
                // through onErrorIo.
                default:
                    // 未知类型的错误按 IO 错误回调
                    LogMonitor.INSTANCE.log("onError:-10002，未知类型错误");
                    if (videoCallback != null) {
                        videoCallback.log(what, "onError:未知类型错误");
                        videoCallback.onErrorIo();
                    }
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Each info code is logged to file, then forwarded to its VideoCallback method. Codes
            // not listed are ignored, and false is returned in every case.
            LogHelper.INSTANCE.logForFile("onInfo, what:" + what
                    + ",extra:" + extra);
            switch (what) {
                case 1:
                    if (videoCallback != null) {
                        videoCallback.onInfoUnknown();
                    }
                    break;
                case 3:
                    LogMonitor.INSTANCE.log("onInfo:MEDIA_INFO_VIDEO_RENDERING_START");
                    if (videoCallback != null){
                        videoCallback.onVideoRenderingStart();
                    }
                    break;
                case 700:
                    if (videoCallback != null) {
                        videoCallback.onVideoTrackLagging();
                    }
                    break;
                case 701:
                    LogMonitor.INSTANCE.log("onInfo:MEDIA_INFO_BUFFERING_START");
                    // isBuffering() and getBufferPercent() read the state recorded here and in the
                    // 702 case.
                    bufferState = 701;
                    if (videoCallback != null) {
                        videoCallback.onBufferingStart();
                    }
                    break;
                case 702:
                    LogMonitor.INSTANCE.log("onInfo:MEDIA_INFO_BUFFERING_END");
                    bufferState = 702;
                    if (videoCallback != null) {
                        videoCallback.onBufferingEnd();
                    }
                    break;
                case 800:
                    if (videoCallback != null) {
                        videoCallback.onBadInterleaving();
                    }
                    break;
                case 801:
                    if (videoCallback != null) {
                        videoCallback.onNotSeekable();
                    }
                    break;
                case 802:
                    if (videoCallback != null) {
                        videoCallback.onMetadataUpdate();
                    }
                    break;
                case 901:
                    if (videoCallback != null) {
                        videoCallback.onUnsupportedSubtitle();
                    }
                    break;
                case 902:
                    if (videoCallback != null) {
                        videoCallback.onSubtitleTimedOut();
                    }
                    break;
                case 10001:
                    if (videoCallback != null) {
                        videoCallback.onVideoRotationChanged();
                    }
                    break;
                case 10002:
                    // An audio-rendering event after destroy releases the player again instead of
                    // notifying the callback.
                    if (destroyed) {
                        LogHelper.INSTANCE.logForFile("已经执行销毁动作，但是依然在播放 MEDIA_INFO_AUDIO_RENDERING_START");
                        destroy();
                        return false;
                    }
                    if (videoCallback != null) {
                        videoCallback.onAudioRenderingStart();
                    }
                    break;
                // Code 50001 fills in the size if onPrepared has not, then notifies
                // onVideoRenderingStart like code 3.
                case 50001:
                    if (mVideoWidth == 0 || mVideoHeight == 0) {
                        mVideoWidth = mediaPlayer.getVideoWidth();
                        mVideoHeight = mediaPlayer.getVideoHeight();
                    }
                    if (videoCallback != null){
                        videoCallback.onVideoRenderingStart();
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 恢复播放
     */
    @Override
    public final void start() {
        // Starts the player and notifies onPlayResume; with no player it does nothing and sends no
        // callback.
        LogHelper.INSTANCE.logForFile("resumeVideo");
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (videoCallback != null) {
                videoCallback.onPlayResume();
            }
            // debugEnabled is set only when autoPlay is true; pauseVideo clears it again.
            if (autoPlay) {
                LiveVideoPlayerManagerProxy.debugEnabled = true;
            }
        }
    }

    @Override
    public final void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public final void setReTryState(ReTryState reTryState) {

    }

    @Override
    public final void setVideoInfoGetListener(VideoInfoGetListener videoInfoGetListener) {
        this.videoInfoListener = videoInfoGetListener;
    }

    @Override
    public final void stop() {
        // Despite its name, this calls mediaPlayer.start(); onPrepared relies on it to begin
        // playback.
        LogHelper.INSTANCE.logForFile("startVideo");
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void resume() {
        // Only hides the surface view; the player's state is not touched.
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setVideoView(View view) {
        this.rootView = view;
    }

    @Override
    public final SurfaceView getSurfaceView() {
        if (surfaceView != null) {
            return surfaceView;
        }
        return null;
    }

    @Override
    public final void prepare() {

    }

    /**
     * 获得视频长度
     *
     * @return
     */
    @Override
    public final long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * 获得缓冲状态
     *
     * @return
     */
    @Override
    public final int getBufferPercent() {
        // Returns the buffering state code (0, 701 or 702), not a percentage.
        return bufferState;
    }

    /**
     * 视频是否在缓冲中
     *
     * @return
     */
    @Override
    public final boolean isBuffering() {
        // True from a buffering-start event until the next buffering-end event.
        return bufferState == 701;
    }

    @Override
    public final boolean isPrepared() {
        // Returns the flag set by setMute, not whether the player has finished preparing.
        return autoPlay;
    }

    /**
     * 旋转视频角度，每次在 270 与 0 之间切换
     */
    private int rotateDegree = 270;
    /**
     * Rotates the picture while playing, alternating between 270 and 0: 270 - 270 = 0, then 270 -
     * 0 = 270. This lock is on the instance, not on the class lock used by destroy.
     */
    @Override
    public final void switchDecoder() {
        synchronized (LiveVideoPlayerManagerForKS.this) {
            if (isPlaying()) {
                mediaPlayer.setRotateDegree(rotateDegree);
                rotateDegree = 270-rotateDegree;
            }
        }
    }

    @Override
    public final int getDecodeMode() {
        // Uses the same 0.75 threshold as onPrepared: 1280x720 gives VIDEO_WIDE, 720x1280 gives
        // VIDEO_NARROW, and an unknown size gives 0.
        if (mVideoHeight != 0 && mVideoWidth != 0) {
            float videoRatio = (float) mVideoWidth / mVideoHeight;
            if (videoRatio > 0.75F) {
                return VIDEO_WIDE;
            } else {
                return VIDEO_NARROW;
            }
        }
        return 0;
    }

    /**
     * 设置是够静音
     *
     * @param enable
     */
    @Override
    public final void setMute(boolean enable) {
        // Stores the flag in autoPlay and copies it to the proxy's debugEnabled; the player's
        // audio is not touched.
        this.autoPlay = enable;
        LiveVideoPlayerManagerProxy.debugEnabled = enable;
    }

    /**
     * 切换或重新应用视频缩放模式
     *
     * @param enabled
     */
    @Override
    public final void setLooping(boolean enabled) {
        // With true, the ScrollView is relaid out and the scaling mode is flipped; with false, the
        // current mode is only re-sent to the player.
        if (mediaPlayer == null) {
            return;
        }
        if (enabled) {
            layoutScrollView();
            // Example: after onPrepared chose mode 1 for a wide video, a call with true sends mode
            // 2 and stores it, and the next call with true returns to mode 1.
            if (scalingMode == 1) {
                mediaPlayer.setVideoScalingMode(2);
                scalingMode = 2;
            } else {
                mediaPlayer.setVideoScalingMode(1);
                scalingMode = 1;
            }
        } else {
            mediaPlayer.setVideoScalingMode(scalingMode);
        }
    }

    /**
     * 销毁
     */
    @Override
    public final void destroy() {
        // Setting destroyed first, under the class lock, stops a later prepareAsync or onPrepared
        // from restarting this player. Calling this again with no player only sets the flag.
        synchronized (LiveVideoPlayerManagerForKS.class){
            LogHelper.INSTANCE.logForFile("destroy 前" + destroyed);
            destroyed = true;
            LogHelper.INSTANCE.logForFile("destroy 后" + destroyed);
            if (mediaPlayer != null) {
                LogHelper.INSTANCE.logForFile("destroy 进入执行");
                mediaPlayer.pause();
                LogHelper.INSTANCE.logForFile("destroy 进入执行 pause");
                mediaPlayer.stop();
                LogHelper.INSTANCE.logForFile("destroy 进入执行 stop");
                mediaPlayer.release();
                LogHelper.INSTANCE.logForFile("destroy 进入执行 release");
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }

                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnInfoListener(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnSeekCompleteListener(null);
                mediaPlayer = null;
                surfaceView.setVisibility(View.GONE);
                System.gc();
            }
        }
    }

    /**
     * 获得当前视频播放位置
     *
     * @return 播放进度
     */
    @Override
    public final long getCurrentPosition() {
        // Returns -1 when no player exists, as getDuration does.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    /**
     * 获取播放的URL
     *
     * @return
     */
    @Override
    public final String getPlayUrl() {
        return playUrl;
    }

    /**
     * 获得播放视频的height
     *
     * @return height
     */
    @Override
    public final int getVideoHeight() {
        return mVideoHeight;
    }


    /**
     * 获得播放视频的width
     *
     * @return width
     */
    @Override
    public final int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * 初始化
     */
    @Override
    public final void init() {
        initViews();
    }

    /**
     * 是否正在播放
     *
     * @return 是否播放
     */
    @Override
    public final boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 设置显示模式
     *
     * @param mode
     */
    @Override
    public final void setScaleMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public final void pauseVideo() {
        LogHelper.INSTANCE.logForFile("pauseVideo");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            LiveVideoPlayerManagerProxy.debugEnabled = false;
            if (videoCallback != null) {
                videoCallback.onPlayStop();
            }
        }
    }

    @Override
    public final void reload() {
        if (mediaPlayer != null) {
            // Reloads the URL stored by setPlayUrl; a URL passed to setDataSource is not used
            // here.
            mediaPlayer.reload(playUrl, true);
        }
    }

    /**
     * 定位到指定position处
     *
     * @param position
     */
    @Override
    public final void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void setBundle(Bundle bundle) {
    }

    @Override
    public final void setDataSource(String url) {
        // Works only on an existing player and does not update playUrl, so getPlayUrl and reload
        // keep the earlier URL; an IOException is reported as onErrorIo.
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            if (videoCallback != null) {
                videoCallback.onErrorIo();
            }
        }
    }

    @Override
    public final void setHandler(Handler mHandler) {
    }

    /**
     * 传入url 进行播放
     *
     * @param url
     */
    @Override
    public final void setPlayUrl(String url) {
        // A null URL is stored and the player is released; no new player is built.
        if (url == null) {
            this.playUrl = url;
            destroy();
            return;
        }
        this.playUrl = url;
        // The order matters: releasePlayer sets destroyed to true, so it must be reset before
        // initPlayer, or prepareAsync is skipped.
        releasePlayer();
        destroyed = false;
        // initPlayer builds and prepares the player before initViews binds the surface. The
        // surface callback then attaches the holder whenever it is created.
        initPlayer();
        initViews();
    }
}
