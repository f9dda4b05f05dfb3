/*
 * Plays a comment's short video inside a square view on a TextureView surface, driving one
 * MediaPlayer through IDLE, LOADING, PLAYING and PAUSING. play() is the entry point and is
 * re-entered: with no URL it calls ServiceProvider.getShortVideo, whose answer reaches
 * onVideoUrlResult on the UI thread and calls play() again. With a URL, play() either toggles an
 * existing player or builds a new one and prepares it asynchronously. The MediaPlayer callbacks
 * then move playingState and the view's state, and stop() tears the player down. mediaPlayer,
 * playingState and videoView are package-private because the layout listener reads and drives them
 * too.
 */
package com.meltavex.mini.android.comment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.video.SingleVideoView;
import com.meltavex.mini.android.newsfeed.video.SquareRectView;
import com.meltavex.mini.android.newsfeed.video.VideoDownloadUtil;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController$PlayingState;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(14)
public class CommentShortVideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SupportPhoneMode {
    private Activity mActivity;
    private long mSourceId;
    private long mUserId;
    /**
     * Null whenever no playback is set up. play() creates it, and onCompletion and stop() release
     * it and set it back to null, so a later play() starts from the beginning.
     */
    MediaPlayer mediaPlayer;
    /**
     * An empty value makes play() fetch the address first; onVideoUrlResult stores the fetched
     * one.
     */
    String mVideoUrl;
    private String refer;
    private TextureView mTextureView;
    /**
     * Held as Object and cast back when play() installs it on the texture view; it is installed
     * only there, not in the constructor.
     */
    private Object surfaceListener;
    SquareRectView videoView;
    /**
     * True while a getShortVideo request is outstanding. play() returns early during that time,
     * and onVideoUrlResult clears the flag.
     */
    boolean requesting = false;
    /**
     * Lets stop() stop and release a player that is still preparing on a pool thread instead of
     * the calling thread.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Set by every play() call that passes the support and id checks. The surface listener clears
     * it after the first frame update, so the view switches to its playing look once per request.
     */
    boolean playRequested = true;
    boolean loading = false;
    /**
     * Goes from IDLE to LOADING when play() builds a player, then to PLAYING in onPrepared. Later
     * play() calls move it between PLAYING and PAUSING, and stop(), onError or a failed
     * startPlayback return it to IDLE.
     */
    VideoPlayerController$PlayingState playingState = VideoPlayerController$PlayingState.IDLE;

    /**
     * Only looks up the texture view and builds the frame listener; no player or network work
     * happens until play().
     */
    public CommentShortVideoPlayer(SquareRectView squareRectView, long sourceId, long userId, String videoUrl, String refer) {
        this.videoView = squareRectView;
        this.mVideoUrl = videoUrl;
        this.refer = refer;
        this.mSourceId = sourceId;
        this.mUserId = userId;
        this.mTextureView = (TextureView) this.videoView.findViewById(R.id.video_texture);
        this.surfaceListener = new TextureView.SurfaceTextureListener() {
            @Override
            public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            @Override
            public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                // Frames keep arriving during playback, so the flag check makes this run once per
                // play() call. It waits until no URL request is pending and does nothing while the
                // player is paused.
                if (CommentShortVideoPlayer.this.playRequested && !CommentShortVideoPlayer.this.requesting && CommentShortVideoPlayer.this.playingState != VideoPlayerController$PlayingState.PAUSING) {
                    CommentShortVideoPlayer.this.videoView.setStatePlaying();
                    CommentShortVideoPlayer.this.playRequested = false;
                }
            }
        };
    }

    private void resetSurfaceListener() {
        this.surfaceListener = new TextureView.SurfaceTextureListener() {
            @Override
            public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                if (CommentShortVideoPlayer.this.playRequested && !CommentShortVideoPlayer.this.requesting && CommentShortVideoPlayer.this.playingState != VideoPlayerController$PlayingState.PAUSING) {
                    CommentShortVideoPlayer.this.videoView.setStatePlaying();
                    CommentShortVideoPlayer.this.playRequested = false;
                }
            }
        };
    }

    private void requestVideoUrl() {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        if (Methods.noError(iNetRequest, jsonObject, false)) {
                            String string = jsonObject.getString("mp4_url");
                            if (TextUtils.isEmpty(string)) {
                                CommentShortVideoPlayer.this.onVideoUrlResult(false, null, "\u89c6\u9891\u6b63\u5728\u5ba1\u6838");
                                return;
                            } else {
                                CommentShortVideoPlayer.this.onVideoUrlResult(true, string, null);
                                return;
                            }
                        }
                        String string2 = jsonObject.getString("error_msg");
                        if (TextUtils.isEmpty(string2)) {
                            string2 = "\u83b7\u53d6\u64ad\u653e\u5730\u5740\u5931\u8d25";
                        }
                        CommentShortVideoPlayer.this.onVideoUrlResult(false, null, string2);
                    }
                });
            }
        };
        ServiceProvider.getShortVideo(this.mSourceId, this.mUserId, 1, iNetResponse, false);
        this.requesting = true;
    }

    private void downloadVideo() {
        final String tempFilePath = VideoDownloadUtil.getTempFilePath(this.mVideoUrl);
        if (TextUtils.isEmpty(tempFilePath)) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.video_play_exception_toast), false);
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    CommentShortVideoPlayer.this.loading = false;
                    if (CommentShortVideoPlayer.this.videoView != null) {
                        CommentShortVideoPlayer.this.videoView.setStateIdle();
                    }
                }
            });
        } else {
            VideoDownloadUtil.download(this.mVideoUrl, tempFilePath, new FileHttpResponseHandler() {
                private void saveDownloadedFile() {
                    final File cachedFile = VideoDownloadUtil.moveToCache(new File(tempFilePath), CommentShortVideoPlayer.this.mVideoUrl);
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            File file = cachedFile;
                            if (file == null) {
                                Methods.showToast("下载失败", false);
                                return;
                            }
                            CommentShortVideoPlayer.this.loading = false;
                            CommentShortVideoPlayer.this.play();
                        }
                    });
                }

                private void handleFailure(Throwable th, File file) {
                    super.onFailure(th, file);
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            CommentShortVideoPlayer.this.loading = false;
                            CommentShortVideoPlayer.this.videoView.setStateIdle(false);
                        }
                    });
                }

                @Override
                public final void onFailure(Throwable th, Object obj) {
                    super.onFailure(th, (File) obj);
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            CommentShortVideoPlayer.this.loading = false;
                            CommentShortVideoPlayer.this.videoView.setStateIdle(false);
                        }
                    });
                }

                @Override
                public final void onProgress(int i, int i2) {
                    super.onProgress(i, i2);
                    CommentShortVideoPlayer.this.videoView.setProgress(true, i);
                }

                @Override
                public final void onSuccess(Object obj) {
                    final File cachedFile = VideoDownloadUtil.moveToCache(new File(tempFilePath), CommentShortVideoPlayer.this.mVideoUrl);
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            File file = cachedFile;
                            if (file == null) {
                                Methods.showToast("下载失败", false);
                                return;
                            }
                            CommentShortVideoPlayer.this.loading = false;
                            CommentShortVideoPlayer.this.play();
                        }
                    });
                }
            }, new IRequestHost() {
                @Override
                public final boolean isActive() {
                    return true;
                }
            });
        }
    }

    /**
     * With reuse true, the caller has just created mediaPlayer and it is configured as is. With
     * false, the current player is released and replaced by a new one, as play() does after an
     * IllegalStateException. prepareAsync returns at once, and onPrepared starts playback later.
     */
    private void startPlayback(String str, boolean z) {
        try {
            if (!z) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                this.mediaPlayer = new MediaPlayer();
            }
            // The TextureView's SurfaceTexture must already exist here; play() checks this before
            // calling.
            Surface surface = new Surface(this.mTextureView.getSurfaceTexture());
            this.mediaPlayer.setSurface(surface);
            surface.release();
            this.mediaPlayer.setDataSource(str);
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            this.playingState = VideoPlayerController$PlayingState.IDLE;
            if (this.videoView != null) {
                this.videoView.setStateIdle();
            }
        }
    }

    private void pause() {
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                if (this.videoView != null) {
                    this.videoView.setStatePaused();
                }
                this.playingState = VideoPlayerController$PlayingState.PAUSING;
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * play() consults this first; a false result makes it show a toast and do nothing else.
     */
    @Override
    public final boolean isSupported() {
        String[] strArr;
        strArr = SupportPhoneMode.blockedPhoneModels;
        for (int i = 0; i <= 0; i++) {
            if (strArr[0].equalsIgnoreCase(Build.MODEL)) {
                return false;
            }
        }
        return true;
    }

    final void onVideoUrlResult(boolean success, String videoUrl, String errorMessage) {
        // requesting is cleared first because the play() call below would otherwise return at its
        // own pending-request guard.
        this.requesting = false;
        // On failure the message is shown as a toast and the view goes idle without playing. On
        // success the address is kept, so later play() calls skip the request.
        if (!success) {
            Methods.showToast(errorMessage, false);
            this.videoView.setStateIdle(false);
            return;
        }
        this.mVideoUrl = videoUrl;
        play();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Methods.logInfo("mBufferingListener", "mBufferingListenermBufferingListenermBufferingListener");
        // percent is the buffered share of the media, 0 to 100; it is not passed to the view while
        // the state is still LOADING.
        if (this.playingState != VideoPlayerController$PlayingState.LOADING) {
            this.videoView.setProgress(true, percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Returns the view to idle and releases the player, so the next play() finds no player and
        // prepares the video again from the start.
        if (this.videoView != null) {
            this.videoView.onStopped();
            this.videoView.setStateIdle();
        }
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            this.mediaPlayer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Methods.logInfo("CommentShortVideoPlayer", "onError");
        if (this.videoView != null) {
            this.playingState = VideoPlayerController$PlayingState.IDLE;
            this.videoView.setStateIdle();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback as soon as preparation ends and gives the view the duration in
        // milliseconds, or 0 if the player is already gone. It also hands the view a fresh layout
        // listener, whose seeks are accepted only once the state below becomes PLAYING.
        Methods.logInfo("CommentShortVideoPlayer", "onPrepared");
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.videoView != null) {
            this.videoView.onPrepared();
            this.videoView.setTotalTime(this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0);
            this.videoView.setLayoutListener(new CommentShortVideoPlayer$SingleVideoLayoutListener(this));
        }
        this.playingState = VideoPlayerController$PlayingState.PLAYING;
    }

    public final void onRefresh() {
        stop();
    }

    /**
     * Reaching playback can take two calls: with no URL the first call only starts the request,
     * and onVideoUrlResult calls this again once the address arrives.
     */
    public final void play() {
        if (!isSupported()) {
            Methods.showToast("该机型不支持此格式视频", false);
        } else if (this.mSourceId <= 0 || this.mUserId <= 0) {
        } else {
            // playRequested is set before the early returns, so a call made while a request is
            // pending still lets the surface listener switch the view to playing at the next
            // frame.
            this.playRequested = true;
            // A pending URL request, a player still preparing or an animating view leaves the call
            // with no effect apart from the flag above.
            if (this.requesting || this.playingState == VideoPlayerController$PlayingState.LOADING || (this.videoView != null && this.videoView.isAnimating)) {
                return;
            }
            if (TextUtils.isEmpty(this.mVideoUrl)) {
                INetResponse iNetResponse = new INetResponse() {
                    @Override
                    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                        VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JsonObject jsonObject = (JsonObject) jsonValue;
                                // Success needs both no request error and a non-empty mp4_url. An
                                // empty address is reported with its own message, and other
                                // failures use the server's error_msg or a default text.
                                if (Methods.noError(iNetRequest, jsonObject, false)) {
                                    String string = jsonObject.getString("mp4_url");
                                    if (TextUtils.isEmpty(string)) {
                                        CommentShortVideoPlayer.this.onVideoUrlResult(false, null, "\u89c6\u9891\u6b63\u5728\u5ba1\u6838");
                                        return;
                                    } else {
                                        CommentShortVideoPlayer.this.onVideoUrlResult(true, string, null);
                                        return;
                                    }
                                }
                                String string2 = jsonObject.getString("error_msg");
                                if (TextUtils.isEmpty(string2)) {
                                    string2 = "\u83b7\u53d6\u64ad\u653e\u5730\u5740\u5931\u8d25";
                                }
                                CommentShortVideoPlayer.this.onVideoUrlResult(false, null, string2);
                            }
                        });
                    }
                };
                ServiceProvider.getShortVideo(this.mSourceId, this.mUserId, 1, iNetResponse, false);
                this.requesting = true;
                // The view shows loading while the request runs; nothing else happens until the
                // response.
                this.videoView.setStateLoading();
                return;
            } else if (this.mTextureView == null) {
                this.mTextureView = (TextureView) this.videoView.findViewById(R.id.video_texture);
            }
            // Without a ready surface the video cannot render here, so the full-screen
            // SingleVideoView is opened for the same source and user instead.
            if (this.mTextureView.getSurfaceTexture() == null) {
                SingleVideoView.launch(VarComponent.getFallbackActivity(), this.mSourceId, this.mUserId, this.refer);
                return;
            }
            this.mTextureView.setSurfaceTextureListener((TextureView.SurfaceTextureListener) this.surfaceListener);
            // An existing player is toggled: PLAYING pauses it, while PAUSING or any other state
            // calls start(). For example, three calls after preparation give PAUSING, PLAYING,
            // PAUSING.
            if (this.mediaPlayer != null) {
                try {
                    if (this.playingState == VideoPlayerController$PlayingState.PLAYING) {
                        this.mediaPlayer.pause();
                        if (this.videoView != null) {
                            this.videoView.setStatePaused();
                        }
                        this.playingState = VideoPlayerController$PlayingState.PAUSING;
                    } else {
                        this.mediaPlayer.start();
                        this.playingState = VideoPlayerController$PlayingState.PLAYING;
                    }
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    startPlayback(this.mVideoUrl, false);
                    return;
                }
            }
            if (this.videoView != null) {
                this.videoView.setStateLoading();
            }
            this.mediaPlayer = new MediaPlayer();
            // LOADING is set before preparation begins, so further play() calls return at the
            // guard above until onPrepared runs.
            this.playingState = VideoPlayerController$PlayingState.LOADING;
            startPlayback(this.mVideoUrl, true);
        }
    }

    public final void stop() {
        try {
            if (this.mediaPlayer != null) {
                if (this.videoView != null) {
                    this.videoView.setStateIdle();
                    this.videoView.onStopped();
                }
                // A player still preparing is stopped and released on the executor. If the view is
                // animating, this happens on the current thread, as it does for the other states.
                if (this.playingState == VideoPlayerController$PlayingState.LOADING && (this.videoView == null || !this.videoView.isAnimating)) {
                    // The field is cleared below before the task runs, so the task keeps its own reference.
                    final MediaPlayer loadingPlayer = this.mediaPlayer;
                    this.executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            loadingPlayer.stop();
                            loadingPlayer.release();
                        }
                    });
                } else {
                    // For IDLE only release() is called, which MediaPlayer accepts in any state.
                    if (this.playingState != VideoPlayerController$PlayingState.IDLE) {
                        this.mediaPlayer.stop();
                    }
                    this.mediaPlayer.release();
                }
                this.playingState = VideoPlayerController$PlayingState.IDLE;
                this.mediaPlayer = null;
                return;
            }
            // With no player there is nothing to release, so only the state is reset.
            this.playingState = VideoPlayerController$PlayingState.IDLE;
        } catch (IllegalStateException e) {
            this.mediaPlayer = null;
            this.playingState = VideoPlayerController$PlayingState.IDLE;
        }
    }
}
