/*
 * Plays a full-screen video for a feed ad, then opens the app detail screen when the video ends.
 * Playback starts in surfaceCreated: a cached file plays at once, and otherwise the file is
 * downloaded to a temp path, moved into the cache and then played. onPrepared hides the loading
 * view, sizes the surface, starts the player, reports stats and starts a 200 ms timer. The timer
 * moves the circular progress bar and hides the controls after three idle seconds. onPause saves
 * the position; when a new surface is created, onPrepared seeks back to it and onSeekComplete
 * resumes playback. onCompletion reports the end, launches IntegralVideoAppDetailActivity and
 * finishes; onError either tries a download or closes.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.IntegralVideoData;
import com.meltavex.mini.android.newsfeed.video.VideoDownloadUtil;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity registers itself as every player, surface and click listener, so all callbacks
 * share the fields below on the UI thread.
 */
public class IntegralVideoView extends BaseActivity implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "marion";

    /**
     * Non-null only from playLocalVideo until releasePlayer; callbacks check it so that they do
     * nothing after a release.
     */
    MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private SurfaceView mSurfaceView;

    private ViewGroup loadingView;

    private RelativeLayout controlsLayout;

    CircleProgressBar progressBar;
    private Timer mTimer;

    /**
     * Set only after a download has been moved into the cache; an unknown player error retries the
     * download only while this is false.
     */
    boolean localCopyReady = false;

    /**
     * True when surfaceCreated found the file already cached; it suppresses the action-11 report
     * in onPrepared.
     */
    private boolean usingLocalFile = false;

    boolean controlsVisible = true;

    /**
     * Playback position in milliseconds saved by onPause; a non-zero value makes onPrepared seek
     * back instead of starting fresh.
     */
    private int pausePosition = 0;

    /**
     * Time of the last show or hide of the controls; the progress timer compares it with the
     * current time to hide idle controls.
     */
    long lastControlsTouchTime = 0;
    /**
     * Limits the buffering log to the first update; reset before the detail screen opens.
     */
    private boolean bufferReported = false;

    IntegralVideoData videoData;

    private String reportUrl;
    private String adId;

    private ImageView shareButton;
    private ImageView moreButton;
    private ImageView closeButton;

    /**
     * Reads the same three extras that onCreate reads inline.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        videoData = (IntegralVideoData) intent.getSerializableExtra("videoData");
        reportUrl = intent.getStringExtra("reportUrl");
        adId = intent.getStringExtra("adId");
    }

    private void downloadVideoFile() {
        final String tmpSavedPath = VideoDownloadUtil.getTempFilePath(null);
        Methods.logInfo(TAG, "downLoadVideoFile... tmpSavedPath: " + tmpSavedPath);
        // An empty temp path means there is nowhere to download to, so the activity shows an error
        // and closes instead of playing.
        if (TextUtils.isEmpty(tmpSavedPath)) {
            Methods.showToast(getString(R.string.download_error), false);
            finish();
            return;
        }
        // The request host reports itself active unconditionally.
        VideoDownloadUtil.download(null, tmpSavedPath,
                new FileHttpResponseHandler() {

                    // Same steps as onSuccess: move the temp file into the cache, then play from
                    // the cache path.
                    private void handleDownloaded() {
                        Methods.logInfo(TAG, "VideoDownload onSuccess ! ");
                        File tmpFile = new File(tmpSavedPath);
                        // A null result from moveToCache means the move failed; nothing plays and
                        // the loading view stays on screen.
                        if (VideoDownloadUtil.moveToCache(tmpFile, null) != null) {
                            localCopyReady = true;
                            playLocalVideo(VideoDownloadUtil.getFileCachePath(null));
                        } else {
                            Methods.logInfo(TAG, "saveDownloadFile not success... ");
                        }
                    }

                    private void onDownloadError(Throwable t, File file) {
                        super.onFailure(t, file);
                        Methods.showToast("加载视频文件出错...", false);
                        finish();
                    }

                    @Override
                    public final void onProgress(int bytesWritten, int totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                    }

                    @Override
                    public final void onSuccess(Object file) {
                        Methods.logInfo(TAG, "VideoDownload onSuccess ! ");
                        File tmpFile = new File(tmpSavedPath);
                        if (VideoDownloadUtil.moveToCache(tmpFile, null) != null) {
                            localCopyReady = true;
                            playLocalVideo(VideoDownloadUtil.getFileCachePath(null));
                        } else {
                            Methods.logInfo(TAG, "saveDownloadFile not success... ");
                        }
                    }

                    @Override
                    public final void onFailure(Throwable t, Object file) {
                        super.onFailure(t, (File) file);
                        Methods.showToast("加载视频文件出错...", false);
                        finish();
                    }
                }, new IRequestHost() {
                    @Override
                    public final boolean isActive() {
                        return true;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, so both window settings come first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.integral_ad_video);

        Intent intent = getIntent();
        videoData = (IntegralVideoData) intent.getSerializableExtra("videoData");
        reportUrl = intent.getStringExtra("reportUrl");
        adId = intent.getStringExtra("adId");

        /* 视频未载入完成loadingview */
        loadingView = (ViewGroup) findViewById(R.id.integral_ad_video_loading);
        findViewById(R.id.feed_video_play_button).setVisibility(View.GONE);

        controlsLayout = (RelativeLayout) findViewById(R.id.integral_ad_video_rl);

        /* 进度条 */
        progressBar = (CircleProgressBar) findViewById(R.id.usedlot_nani_progress);
        progressBar.setVisibility(View.GONE);

        shareButton = (ImageView) findViewById(R.id.integral_ad_video_share);
        shareButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.integral_ad_video_close);
        closeButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.integral_ad_video_more);
        moreButton.setOnClickListener(this);

        //初始化视频播放surfaceview
        mSurfaceView = (SurfaceView) findViewById(R.id.usedlot_surface);
        mSurfaceView.setOnClickListener(this);
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        // Playback can't start before the surface exists, so this callback registration is what
        // starts it, through surfaceCreated.
        surfaceHolder.addCallback(this);
    }

    // 播放本地视频
    final void playLocalVideo(String videoPath) {
        Methods.logInfo(TAG, "playLocalVideo filePath : " + videoPath);
        try {
            if (player != null) {
                player.release();
                player = null;
            }

            player = new MediaPlayer();
            // The display is attached before prepare, so frames render into this activity's
            // surface.
            player.setDisplay(surfaceHolder);
            player.setDataSource(videoPath);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnSeekCompleteListener(this);
            player.prepareAsync();

        } catch (Exception e) {
            Methods.logInfo(TAG, "playVideo() error: " + e.getMessage());
        }
    }

    /**
     * 所有info性质的播放状态上报
     */
    private void reportStat(int action) {
        NewsfeedInsertUtil.reportFeedAction(reportUrl, adId, "0", 0, 1, action);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp != null && !bufferReported) {
            Methods.logInfo(TAG, "onBufferingUpdate Finish ...");
            bufferReported = true;
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.integral_ad_video_more:
                final String[] items = new String[]{"分享"};
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    }
                };
                int[] checkedItem = new int[]{0};
                new RenrenConceptDialog$Builder(this)
                        .setItems(items, itemClickListener, checkedItem)
                        .create().show();
                break;
            case R.id.integral_ad_video_close:
                // The player and timer are released before finishing, so playback and progress
                // updates stop with the screen.
                releasePlayer();
                finish();
                break;
            case R.id.integral_ad_video_share:
                break;
            case R.id.usedlot_surface:
                if (controlsVisible) {
                    hideControls();
                } else {
                    controlsLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                    controlsLayout.setVisibility(View.VISIBLE);
                    controlsVisible = true;
                    lastControlsTouchTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * Stops and releases the player, then cancels the progress timer. A second call does nothing
     * more, because each part is null-checked and cleared.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public static void launch(Activity context, IntegralVideoData videoData, String reportUrl, String adId) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Methods.logInfo(TAG, "MediaPlayer onCompletion... ");
        reportStat(13);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (player != null) {
            IntegralVideoAppDetailActivity.launch(this, videoData, reportUrl, adId);
            bufferReported = false;
            finish();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                //视频出错
                Methods.logInfo(TAG, "MediaPlayer onError MEDIA_ERROR_SERVER_DIED...");
                releasePlayer();
                finish();
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                //数据错误不可用
                Methods.logInfo(TAG, "MediaPlayer onError MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK...");
                finish();
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                //未知错误
                Methods.logInfo(TAG, "MediaPlayer onError MEDIA_ERROR_UNKNOWN... extra:"+extra);
                // Example: a cached file that fails with an unknown error leaves localCopyReady
                // false, so a fresh download replaces it. A second failure after that download
                // closes the screen.
                if (!localCopyReady) {
                    downloadVideoFile();
                } else {
                    finish();
                }
                break;
            default:
                releasePlayer();
                finish();
                return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // The position is read before pausing; for example, a pause at 7500 ms makes the next
        // onPrepared seek to 7500.
        if (player != null) {
            pausePosition = player.getCurrentPosition();
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Methods.logInfo(TAG, "MediaPlayer onPrepared...");
        // A prepare can arrive after releasePlayer has cleared the field; it is ignored then.
        if (player == null) {  //异常情况
            return;
        }
        if (!usingLocalFile) {
            reportStat(11);
        }

        // The duration and getCurrentPosition are both in milliseconds, so the bar's range matches
        // the timer's updates.
        progressBar.setMax(player.getDuration());

        final int visibility = loadingView.getVisibility();
        if (visibility != View.GONE) {
            loadingView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            loadingView.setVisibility(View.GONE);
        }
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        // If either video dimension is zero, nothing starts: no playback, no stats and no timer.
        if (videoWidth != 0 && videoHeight != 0) {
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
            player.start();

            // Resume path: start, then pause and seek; onSeekComplete restarts playback and the
            // timer, so action 12 is reported only for a fresh start.
            if (pausePosition != 0) {
                player.pause();
                player.seekTo(pausePosition);
            } else {
                reportStat(12);
                startProgressTimer();
            }
        }
    }

    /**
     * The Timer fires on its own thread after 200 ms and then every 200 ms; view updates are
     * posted with runOnUiThread because views may only change on the UI thread.
     */
    private void startProgressTimer() {
        progressBar.setVisibility(View.VISIBLE);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null && player.isPlaying()) {
                            progressBar.setProgress(player.getCurrentPosition());
                        }
                        if (controlsVisible) {
                            // Example: if the controls were shown at time T, the first tick after
                            // T+3000 hides them, and hideControls resets the time again.
                            if (System.currentTimeMillis() - lastControlsTouchTime > 3000) {
                                hideControls();
                            }
                        }
                    }
                });
            }
        }, 200, 200);

    }

    /**
     * Builds the same one-item dialog as the more button in onClick.
     */
    private void showShareDialog() {
        final String[] items = new String[]{"分享"};
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            }
        };
        int[] checkedItem = new int[]{0};
        new RenrenConceptDialog$Builder(this)
                .setItems(items, itemClickListener, checkedItem)
                .create().show();
    }

    /**
     * Same steps as the show branch of the surface tap in onClick.
     */
    private void showControls() {
        controlsLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        controlsLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        lastControlsTouchTime = System.currentTimeMillis();
    }

    /**
     * Also records the time, so the next automatic check starts from this hide.
     */
    final void hideControls() {
        controlsLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        controlsLayout.setVisibility(View.GONE);
        controlsVisible = false;
        lastControlsTouchTime = System.currentTimeMillis();
    }

    /**
     * Repeats the view lookups and listener setup that onCreate does inline.
     */
    private void initView() {
        /* 视频未载入完成loadingview */
        loadingView = (ViewGroup) findViewById(R.id.integral_ad_video_loading);
        findViewById(R.id.feed_video_play_button).setVisibility(View.GONE);

        controlsLayout = (RelativeLayout) findViewById(R.id.integral_ad_video_rl);

        /* 进度条 */
        progressBar = (CircleProgressBar) findViewById(R.id.usedlot_nani_progress);
        progressBar.setVisibility(View.GONE);

        shareButton = (ImageView) findViewById(R.id.integral_ad_video_share);
        shareButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.integral_ad_video_close);
        closeButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.integral_ad_video_more);
        moreButton.setOnClickListener(this);

        //初始化视频播放surfaceview
        mSurfaceView = (SurfaceView) findViewById(R.id.usedlot_surface);
        mSurfaceView.setOnClickListener(this);
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
    }

    /**
     * Same steps as the end of onCompletion, without the report or the player check.
     */
    private void openAppDetail() {
        IntegralVideoAppDetailActivity.launch(this, videoData, reportUrl, adId);
        bufferReported = false;
        finish();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mp.start();
        startProgressTimer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int arg2, int arg3) {
        Methods.logInfo(TAG, "surfaceChanged...");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Methods.logInfo(TAG, "surfaceCreated... Play Nani - Local has: " + VideoDownloadUtil.isCached(null));
        if (VideoDownloadUtil.isCached(null)) {
            usingLocalFile = true;
            playLocalVideo(VideoDownloadUtil.getFileCachePath(null));
        } else {
            downloadVideoFile();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (null != player) {
            Methods.logInfo(TAG, "surfaceDestroyed... " + player.getCurrentPosition());
        }
        releasePlayer();
    }

}
