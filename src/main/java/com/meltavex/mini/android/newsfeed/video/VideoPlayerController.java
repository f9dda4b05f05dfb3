/*
 * Plays one feed video at a time through a single process-wide MediaPlayer, reached through
 * getInstance. play takes the source's URL from urlCache or asks VideoURLLoader for it, and the
 * loader answers through onUrlFetched or onFetchFailed. With a URL and a surface from the item's
 * TextureView or SurfaceView, the controller prepares the player asynchronously and reports to the
 * one registered callback. The listeners built in the constructor drive playingState: prepared
 * starts playback, the first rendered frame means PLAYING, an error drops to IDLE and completion
 * releases the player. onListScroll releases playback once the item's row scrolls out of view, and
 * stop resets everything.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.util.LongSparseArray;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.SupportPhoneMode;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoPlayerController implements SupportPhoneMode, VideoURLLoader$OnUrlFetched {

    private static String tag = "shortVideo";
    private static String TAG = VideoPlayerController.class.getSimpleName();


    /**
     * URLs already fetched, keyed by sourceId. Nothing in this class removes entries, so playing
     * an item again skips the loader.
     */
    private LongSparseArray<String> urlCache;

    /**
     * List row of each sourceId registered through setDuration. onProgressChanged uses it to
     * decide whether the playing item is still visible.
     */
    private LongSparseArray<Integer> positionMap;

    /**
     * Set while switching from one item to another, so frames of the old stream do not trigger
     * onPlaying. Cleared by onPrepared and onError.
     */
    boolean stopRequested = false;

    private VideoURLLoader urlLoader;

    /**
     * Held as Object and cast to SurfaceTextureListener only on paths guarded by
     * isSurfaceTextureSupported.
     */
    private Object surfaceListener;

    public MediaPlayer mediaPlayer;

    public VideoPlayerController$PlayingState playingState;

    /**
     * Surface last built from a TextureView. play releases it before wrapping a new one.
     */
    private Surface mSurface;

    /**
     * Zero-length array whose only use is as the monitor in getInstance.
     */
    private static final Object[] instanceLock = new Object[0];

    private static VideoPlayerController instance;

    /**
     * True from each play call until the first rendered frame, so onPlaying fires once per play.
     */
    public boolean firstFrame;

    /**
     * Controls of the item being played, set by play, setSquareRectView or setVideoLayout.
     */
    SquareRectView squareRectView = null;
    /**
     * The single event listener. setCallback replaces it; stop and releaseAll clear it.
     */
    VideoPlayerController$MediaplayerCallback callback;

    int mVideoWidth;

    int mVideoHeight;

    private OnVideoSizeChangedListener videoSizeListener;

    private OnCompletionListener completionListener;

    private OnPreparedListener preparedListener;

    private OnBufferingUpdateListener bufferingListener;

    private OnErrorListener errorListener;

    /**
     * currentId is the source bound to the player and view, and pendingId is the one most recently
     * requested. Fetch results only go ahead while their id still equals pendingId, so a later
     * request overrides an earlier one. -1 means none.
     */
    long currentId;
    long pendingId;

    /**
     * View last given a surface. play compares it with the requested view to detect a switch.
     */
    private View currentView;

    private VideoPlayerController() {
        this.pendingList = new Vector<Long>();
        this.urlCache = new LongSparseArray<String>();
        this.positionMap = new LongSparseArray<Integer>();
        this.firstFrame = true;
        this.playingState = VideoPlayerController$PlayingState.IDLE;
        // On any player error the state returns to IDLE and both the view and the callback hear
        // that the item stopped. Returning false lets MediaPlayer go on to call the completion
        // listener.
        this.errorListener = new OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Methods.logInfo("onError", "onError");
                if (callback != null) {
                    playingState = VideoPlayerController$PlayingState.IDLE;
                    if (squareRectView != null) {
                        squareRectView.onStopped();
                    }
                    callback.onStopped(currentId);
                }
                stopRequested = false;
                return false;
            }

        };
        this.bufferingListener = new OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Methods.logInfo("mBufferingListener", "mBufferingListenermBufferingListenermBufferingListener " + percent);
                if (callback != null) {
                    // Buffering is reported under currentId, the source bound to the player.
                    callback.onBufferingUpdate(currentId, percent);
                }
            }

        };
        // Starts playback as soon as preparation ends. PLAYING is not set here; it is set by the
        // first rendered frame in the surface listener. A new ControllerLayoutListener is attached
        // on each preparation.
        this.preparedListener = new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                {
                    Methods.logInfo("lee", "resetMediaPlayer @ setOnPreparedListener ... ");
                    mediaPlayer.start();
                    if (callback != null) {
                        callback.onPrepared(currentId);
                    }
                    if (squareRectView != null) {
                        squareRectView.setTotalTime(mediaPlayer.getDuration());
                        squareRectView.setLayoutListener(new VideoPlayerController$ControllerLayoutListener(VideoPlayerController.this));
                    }
                    stopRequested = false;
                }
            }

        };

        // After completion the player is released and nulled. The next play therefore builds a
        // fresh one through prepare with firstTime true. playingState is left unchanged here.
        this.completionListener = new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompleted(currentId);
                }
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                } catch (IllegalStateException e) {
                    mediaPlayer = null;
                }
            }

        };

        this.videoSizeListener = new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Dimensions are read back from the player and stored in mVideoWidth and
                // mVideoHeight.
                VideoPlayerController.this.mVideoWidth = mp.getVideoWidth();
                VideoPlayerController.this.mVideoHeight = mp.getVideoHeight();

                if (VideoPlayerController.this.mVideoWidth != 0
                        && VideoPlayerController.this.mVideoHeight != 0) {

                    if (callback != null) {
                    }
                }
            }
        };

        // -1 stands for no source. setDuration only stores ids above 0.
        currentId = -1;
        pendingId = -1;
        // Builds the same listener that initSurfaceListener builds.
        if (isSurfaceTextureSupported()) {
            this.surfaceListener = new SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture arg0,
                                                      int arg1, int arg2) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
                    // Returning true tells the TextureView to release its SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture arg0,
                                                        int arg1, int arg2) {

                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
                    // Reports playback once per play, only for the first frame. It does not fire
                    // while a switch is in progress or while the user has paused.
                    if (firstFrame && !stopRequested && callback != null
                            && playingState != VideoPlayerController$PlayingState.PAUSING) {
                        Methods.logInfo("lee",
                                "onSurfaceTextureUpdated... ");
                        callback.onPlaying(currentId);
                        playingState = VideoPlayerController$PlayingState.PLAYING;
                        firstFrame = false;
                    }
                }
            };
        }

        // The loader answers through onUrlFetched and onFetchFailed on this instance.
        urlLoader = new VideoURLLoader();
        urlLoader.setUrlFetchedListener(this);
    }

    @SuppressLint("NewApi")
    private void initSurfaceListener() {
        this.surfaceListener = new SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture arg0,
                                                  int arg1, int arg2) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture arg0,
                                                    int arg1, int arg2) {

            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
                if (firstFrame && !stopRequested && callback != null
                        && playingState != VideoPlayerController$PlayingState.PAUSING) {
                    Methods.logInfo("lee",
                            "onSurfaceTextureUpdated... ");
                    callback.onPlaying(currentId);
                    playingState = VideoPlayerController$PlayingState.PLAYING;
                    firstFrame = false;
                }
            }
        };
    }

    /**
     * Returns false when Build.MODEL equals the first entry of blockedPhoneModels, ignoring case.
     * The loop runs once, for index 0.
     */
    @Override
    public final boolean isSupported() {
        String model = Build.MODEL;

        for (int i = 0; i <= 0; i++) {
            if (blockedPhoneModels[0].equalsIgnoreCase(model)) {
                return false;
            }
        }
        return true;
    }

    /**
     * For the current item and view, a call toggles playback: it pauses when PLAYING, prepares
     * again when IDLE and resumes otherwise. A different item or view stops the old player and
     * prepares a new one. Without a cached URL, play starts a fetch and returns, and onUrlFetched
     * calls play again.
     */
    private void play(long sourceId, final long sourceUid,
                      final View v, long progress) {
        if (!isSupported()) {
            Methods.showToast("该机型不支持此格式视频", false);
            return;
        }
        // Recorded before the URL lookup, so fetch results and retries are matched against the
        // latest request.
        pendingId = sourceId;
        String url = urlCache.get(sourceId);

        //不同的view
        boolean changeView = false;
        long previousId = currentId;
        // Compared against the previous view and id before they are overwritten below. For
        // example, currentId 5 with sourceId 7 gives true.
        if (currentView != v || sourceId != currentId) {
            changeView = true;
        }
        this.firstFrame = true;
        if (TextUtils.isEmpty(url)) {
            // A fetch already running for this id will call back into play, so a second one is not
            // started.
            if (urlLoader.isLoading(sourceId)) {
                return;
            } else {
                if (callback != null)
                    callback.onLoading(sourceId);
                urlLoader.requestVideoUrl(sourceId, sourceUid, v, progress);
            }
        } else {
            Methods.logInfo("VideoPlayercONTROLLER", " " + url);
            // While a preparation is pending, calls are ignored and currentView and currentId stay
            // unchanged.
            if (playingState == VideoPlayerController$PlayingState.LOADING) {
                return;
            }
            if (squareRectView != null && squareRectView.isAnimating) {
                return;
            }
            currentView = v;

            currentId = sourceId;
            Surface surface = null;
            try {

                if (currentView == null) {
                    surface = null;
                } else if (isSurfaceTextureSupported()) {
                    TextureView texture = (TextureView) currentView;
                    if (texture.isAvailable()) {
                        Methods.logInfo("lee",
                                "texture.isAvailable()...");
                    }
                    texture.setSurfaceTextureListener((SurfaceTextureListener) surfaceListener);
                    if (mSurface != null) {
                        mSurface.release();
                    }
                    surface = new Surface(texture.getSurfaceTexture());
                    mSurface = surface;
                } else {
                    surface = ((SurfaceView) currentView).getHolder()
                            .getSurface();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                //出现异常时将播放器置为初始状态
                playingState = VideoPlayerController$PlayingState.IDLE;
                if (callback != null) {
                    callback.onFailed(sourceId);
                }
                return;
            }

            // A null surface comes from a null view. The item is reported as loading and the
            // player is not touched.
            if (surface == null) {
                playingState = VideoPlayerController$PlayingState.LOADING;
                if (callback != null) {
                    callback.onLoading(sourceId);

                    new StringBuilder().append("play loading_surface:").append(sourceId);
                }
                return;
            }

            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Focus is requested on every path that goes on to reach the player.
            requestAudioFocus();

            // No player exists, either on first use or after completion or stop nulled it, so one
            // is created and prepared without releasing anything.
            if (mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
                prepare(url, surface, true);
            } else {
                try {
                    // Switching items: the old item hears onStopped, and stopRequested keeps its
                    // remaining frames from reporting onPlaying. A player still preparing is
                    // released on a background thread; any other is stopped and released here.
                    // prepare with firstTime false then starts from a new MediaPlayer.
                    if (changeView) {
                        stopRequested = true;
                        if (callback != null) {
                            callback.onStopped(previousId);
                        }
                        if (playingState == VideoPlayerController$PlayingState.LOADING && !squareRectView.isAnimating) {
                            releaseAsync(mediaPlayer);
                            mediaPlayer = null;
                        } else if (playingState != VideoPlayerController$PlayingState.IDLE) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                        prepare(url, surface, false);
                    } else {
                        if (playingState == VideoPlayerController$PlayingState.PLAYING) {
                            mediaPlayer.pause();
                            if (callback != null) {
                                callback.onPaused(currentId);
                            }
                            playingState = VideoPlayerController$PlayingState.PAUSING;
                        } else if (playingState == VideoPlayerController$PlayingState.IDLE) {
                            prepare(url, surface, false);
                        } else {
                            mediaPlayer.start();
                            playingState = VideoPlayerController$PlayingState.PLAYING;
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    prepare(url, surface, false);
                }
            }
        }
    }

    /**
     * Binds url and surface to a player and starts asynchronous preparation. With firstTime true
     * it uses the mediaPlayer just created; with false it releases the current one and makes a new
     * one. Listeners are attached before prepareAsync so that later events reach this controller.
     * Any exception, such as a bad URL, goes through errorListener as if the player had failed.
     */
    @SuppressLint("NewApi")
    private void prepare(String url, Surface surface, boolean firstTime) {

        try {
            if (!firstTime) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(url);

            mediaPlayer.setSurface(surface);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);

            // Returns at once; preparedListener runs once the stream is ready.
            mediaPlayer.prepareAsync();

            playingState = VideoPlayerController$PlayingState.LOADING;

            if (callback != null) {
                // Reported under pendingId, the id most recently requested.
                callback.onLoading(pendingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.errorListener.onError(mediaPlayer, 0, 0);
        }
    }

    @Override
    public final void onFetchFailed(long sourceId) {
        // Failures for a superseded request are ignored. Only the id still awaited reports
        // onFailed and resets to IDLE.
        if (pendingId != sourceId) {
            return;
        }
        if (callback != null) {
            callback.onFailed(sourceId);
        }
        playingState = VideoPlayerController$PlayingState.IDLE;
    }

    @Override
    public final void onUrlFetched(long sourceId, long sourceUid,
                                   View v, String url, long progress) {
        // Every fetched URL is cached, but play runs only for the id still awaited. For example,
        // if item 3 is fetching and item 4 is then requested, item 3's URL is stored but not
        // played.
        urlCache.put(sourceId, url);
        if (pendingId == sourceId) {
            play(sourceId, sourceUid, v, progress);
        }
    }

    /**
     * Creates the single controller lazily while holding instanceLock.
     */
    public static final VideoPlayerController getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new VideoPlayerController();
            }
            return instance;
        }
    }

    public final void setCallback(VideoPlayerController$MediaplayerCallback callback) {
        // Replacing an active listener first releases the current player, so the old listener
        // hears onReleased and onFailed for currentId. The same listener, or any listener while
        // IDLE, is simply stored.
        if (this.callback != null && this.callback != callback
                && this.playingState != VideoPlayerController$PlayingState.IDLE) {
            releaseCurrent();
        }
        this.callback = callback;
    }

    /**
     * Once pendingId moves, a pending fetch for another id is cached but not played, and its
     * failure is ignored.
     */
    public final void setPendingId(long sourceId) {
        this.pendingId = sourceId;
    }

    /**
     * Ends the current item but keeps the callback and the ids. A player still preparing is
     * released in the background and nulled; any other is stopped and released in place. The state
     * ends IDLE in every case.
     */
    private void releaseCurrent() {
        try {
            if (mediaPlayer != null) {
                if (callback != null) {
                    callback.onReleased(currentId);
                    callback.onFailed(currentId);
                }
                if (playingState == VideoPlayerController$PlayingState.LOADING && !squareRectView.isAnimating) {
                    releaseAsync(mediaPlayer);
                    mediaPlayer = null;
                } else if (playingState != VideoPlayerController$PlayingState.IDLE) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        } catch (IllegalStateException e) {
            mediaPlayer = null;
            playingState = VideoPlayerController$PlayingState.IDLE;
        }
        playingState = VideoPlayerController$PlayingState.IDLE;
    }

    /**
     * Releases the player in the background and clears callback and pendingId, so the old listener
     * gets no further events. onProgressChanged uses it for items still LOADING.
     */
    private void releaseAll() {
        try {
            if (mediaPlayer != null) {
                if (callback != null) {
                    callback.onStopped(currentId);
                    callback.onReleased(currentId);
                }
                releaseAsync(mediaPlayer);
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            if (callback != null) {
                if (callback != null) {
                    callback.onStopped(currentId);
                    callback.onReleased(currentId);
                }
                mediaPlayer = null;
            }
        }
        callback = null;
        playingState = VideoPlayerController$PlayingState.IDLE;
        pendingId = -1;
    }

    /**
     * Stops and releases on the calling thread but keeps the mediaPlayer reference, the callback
     * and currentId. Only the state and pendingId are reset.
     */
    private void stopAndRelease() {
        try {
            if (mediaPlayer != null) {
                if (callback != null) {
                    callback.onStopped(currentId);
                    callback.onReleased(currentId);
                }
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            mediaPlayer = null;
        }
        playingState = VideoPlayerController$PlayingState.IDLE;
        pendingId = -1;
    }

    /**
     * Stores position as the list row of sid for onProgressChanged. Ids of 0 or below are ignored.
     */
    public final void setDuration(long sid, int position) {
        if (sid > 0) {
            positionMap.put(sid, position);
        }
    }

    public static boolean isSurfaceTextureSupported() {
        // TextureView and SurfaceTexture listeners exist from ICE_CREAM_SANDWICH (API 14).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return true;
        }

        return false;
    }

    /**
     * Same surface lookup as in play, but the Surface it returns is not stored in mSurface.
     */
    @SuppressLint("NewApi")
    private Surface getSurface(View view) {
        if (view == null) {
            return null;
        }
        if (isSurfaceTextureSupported()) {
            TextureView texture = (TextureView) view;
            if (texture.isAvailable()) {
                Methods.logInfo("lee",
                        "texture.isAvailable()...");
            }
            texture.setSurfaceTextureListener((SurfaceTextureListener) surfaceListener);
            return new Surface(texture.getSurfaceTexture());
        }
        return ((SurfaceView) view).getHolder().getSurface();
    }

    /**
     * Checks whether the current item's row lies among the visible rows. For example, firstVisible
     * 5, headerCount 1 and count 4 give rows 4 to 7, so an item at row 9 is released. A LOADING
     * item goes through releaseAll, an IDLE one only gets onReleased, and any other goes through
     * stopAndRelease. Deleting the row entry afterwards makes the release happen once. The method
     * returns early while headers are on screen, when there is no player, or when currentId has no
     * row.
     */
    public final void onProgressChanged(int firstVisible, int count,
                                        int headerCount) {
        int offset = firstVisible - headerCount;
        int start;

        if (offset < 0) {
            start = 0;
        } else {
            start = offset;
        }
        if (offset < 0) {
            return;
        }

        if (mediaPlayer == null) {
            return;
        }
        Integer position = positionMap.get(currentId);
        if (position == null) {
            return;
        }
        int end = start + count - 1;
        new StringBuilder()
                .append(start).append("   ").append(position).append("   ")
                .append(end).append("   ").append(count);
        if (position >= start && position <= end) {

        } else {
            //不可见，停止播放并释放
            Methods.logInfo("VideoPlayerController",
                    new StringBuilder("mState ").append(playingState)
                            .toString());
            if (playingState == VideoPlayerController$PlayingState.LOADING) {
                releaseAll();
            } else if (playingState == VideoPlayerController$PlayingState.IDLE) {
                if (callback != null) {
                    callback.onReleased(currentId);
                }
            } else {
                stopAndRelease();
            }
            positionMap.delete(currentId);
        }
    }

    private Vector<Long> pendingList;

    /**
     * Remembers the item's controls so the listeners can update them; startTime is passed on as
     * the progress of the request.
     */
    public final void play(long sourceId, long sourceUid, View v,
                           long startTime, SquareRectView controller) {
        this.squareRectView = controller;
        play(sourceId, sourceUid, v, startTime);
    }

    public final void setSquareRectView(SquareRectView controller) {
        this.squareRectView = controller;
    }

    public final void setVideoLayout(SquareRectView controller) {
        setSquareRectView(controller);
    }

    /** A list scrolled: releases the playing item once it leaves the visible rows. */
    public final void onListScroll(int firstVisible, int count, int headerCount) {
        onProgressChanged(firstVisible, count, headerCount);
    }

    /** Videos play in place (in a TextureView) only where SurfaceTexture is supported. */
    public static boolean canPlayInline() {
        return isSurfaceTextureSupported();
    }

    public static boolean isTextureViewSupported() {
        return isSurfaceTextureSupported();
    }

    /**
     * Full reset. The callback hears onStopped and onReleased, and the player is released, in the
     * background if it is still preparing. Then the ids, rows, callback and player are cleared.
     * Catching IllegalStateException lets the reset finish whatever state the player is in.
     */
    public final void stop() {
        if (callback != null) {
            callback.onStopped(currentId);
            callback.onReleased(currentId);
        }
        try {
            if (mediaPlayer != null) {
                if (playingState == VideoPlayerController$PlayingState.LOADING) {
                    releaseAsync(mediaPlayer);
                    mediaPlayer = null;
                } else if (playingState != VideoPlayerController$PlayingState.IDLE) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        } catch (IllegalStateException e) {
        }
        playingState = VideoPlayerController$PlayingState.IDLE;
        currentId = -1;
        positionMap.clear();
        mediaPlayer = null;
        callback = null;
        pendingId = -1;
    }

    /**
     * Requests lasting music focus with a null listener, so later loss of focus is not observed
     * here.
     */
    private static void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) RenrenApplication.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    private void retryPlay(long sourceId, long sourceUid, View v,
                           long progress) {
        // Retries only while sourceId is still the id awaited.
        if (pendingId != sourceId) {
            return;
        }
        play(sourceId, sourceUid, v, progress);
    }

    /**
     * Runs releaseAsync work, so stopping a player that is still preparing does not block the
     * caller.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    private void releaseAsync(final MediaPlayer player) {
        if (player != null) {
            executorService.submit(new Runnable() {

                @Override
                public void run() {
                    try {
                        player.stop();
                        player.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Acts only when the player reports isPlaying. State exceptions are ignored and the state is
     * left as it was.
     */
    private void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playingState = VideoPlayerController$PlayingState.PAUSING;
                if (callback != null) {
                    callback.onPaused(currentId);
                }
            }
        } catch (IllegalStateException e) {
        }
    }
}
