/*
 * Full-screen player page for one short video, drawn in a square surface as wide as the portrait
 * screen. onCreate reads the source id, owner id, cover URL and an optional local path from the
 * intent extras, and initUI wires the views. Once the surface exists, play() either asks the
 * server for an mp4 URL, when no path is known, or hands off to togglePlayback, which creates,
 * pauses, resumes or rebuilds the MediaPlayer. Preparation starts playback plus a 500 ms Timer
 * whose ticks move the seek bar and show a spinner when playback runs past the buffered mark. The
 * shared playingState field decides which taps, buffering updates, timer ticks and seeks take
 * effect.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.SupportPhoneMode;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 小视频发布后的单独播放页面。启动时检查视频当前的状态，必要时联网获取播放地址，成功则准备播放器。
 */
public class SingleVideoView extends BaseActivity implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
        View.OnClickListener, SupportPhoneMode {

    private SurfaceView surfaceView;
    private ImageView backButton;
    ImageView playIcon;
    private View bottomLayout;
    private LinearLayout controlBar;
    private TextView durationView;
    TextView currentTimeView;

    private boolean unusedFlagOne;
    private boolean unusedFlagTwo;
    private boolean unusedFlagThree;
    private SurfaceHolder surfaceHolder;
    /**
     * Set and cleared by the surface callbacks. play() returns at once while it is false, so
     * playback can never start before a display exists.
     */
    private boolean surfaceCreated = false;
    private LoadOptions coverLoadOptions;
    private LoadOptions thumbLoadOptions;

    // Video data
    private long sourceId;
    private String videoUrl;
    private String coverUrl;
    private long userId;
    public SeekBar seekBar;

    /**
     * Side length in pixels of the square surface and cover, also used as the cover's load size.
     */
    private int videoWidth;
    private Timer timer;
    /**
     * Fed by the timer tick, this moves the bar and the elapsed-time text to the player position.
     * A position still behind the listener's seek target is skipped; for example, after seeking to
     * 20000 a reading of 18000 is ignored, so the thumb does not jump back.
     */
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            if (mediaPlayer != null
                    && playingState != VideoPlayerController$PlayingState.COMPLETED) {
                int position = mediaPlayer.getCurrentPosition();
                if (seekBarListener == null) {
                    return;
                }
                if (position >= seekBarListener.getSeekPosition()) {
                    seekBar.setProgress(position);
                    currentTimeView.setText(TimeUtils
                            .formatMinuteSecond(position));
                }

            }
        }
    };
    private TimerTask progressTimerTask;
    MediaPlayer mediaPlayer;
    /**
     * Starts as LOADING, so surface taps and buffering updates are ignored until onPrepared
     * switches to PLAYING.
     */
    VideoPlayerController$PlayingState playingState = VideoPlayerController$PlayingState.LOADING;
    /**
     * True while a URL request is outstanding. play() returns early meanwhile, so repeated taps or
     * a re-created surface don't send a second request; onVideoUrlFetched clears it.
     */
    private boolean requesting = false;
    AutoAttachRecyclingImageView coverImage;
    ImageView loadingView;
    private Handler mHandler = new Handler();
    /**
     * Length in milliseconds, set when the player is prepared. It is also the seek bar's max, so
     * progress, secondary progress and seekTo all work in milliseconds.
     */
    int duration = 0;
    /**
     * True while the spinner covers a playback that has passed the buffered mark; surface taps are
     * ignored meanwhile.
     */
    boolean isLocked = false;

    // 初始化各view，包括surfaceview
    private void initUI() {
        findViewById(R.id.bottom_layout);
        backButton = (ImageView) findViewById(R.id.btn_back);
        playIcon = (ImageView) findViewById(R.id.play_icon);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.setOnClickListener(this);
        coverImage = (AutoAttachRecyclingImageView) findViewById(R.id.cover_view);
        loadingView = (ImageView) findViewById(R.id.loading);
        controlBar = (LinearLayout) findViewById(R.id.ll_video_control_bar);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        currentTimeView = (TextView) findViewById(R.id.tv_playtime);
        durationView = (TextView) findViewById(R.id.tv_duration);
        // The listener keeps this activity to reach mediaPlayer and playingState when a drag ends.
        seekBarListener = new SingleVideoView$SeekBarChangeEvent(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        videoWidth = Variables.screenWidthForPortrait;
        // Falls back to the display's own width when the shared portrait width is 0 or less.
        if (videoWidth <= 0) {
            videoWidth = this.getResources().getDisplayMetrics().widthPixels;
        }
        // One square, centred layout is shared by surface and cover so the cover sits exactly over
        // the video.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                videoWidth, videoWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(lp);
        coverImage.setLayoutParams(lp);
        surfaceHolder = surfaceView.getHolder();
        // set this always
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surfaceCreated callback is what first calls play() on a new page.
        surfaceHolder.addCallback(this);
        backButton.setOnClickListener(this);

    }

    /**
     * Requests the mp4 and thumbnail URLs for sourceId and userId, then reports through
     * onVideoUrlFetched. A successful reply with an empty mp4_url is reported as the video still
     * being under review. requesting stays true until the reply is handled.
     */
    private void fetchVideoUrl() {
        // 联网获取视频地址
        requesting = true;
        if (!isSupported()) {
            Methods.showToast("该机型不支持此格式视频", false);
            this.finish();
            return;
        }

        INetResponse response = new INetResponse() {

            @Override
            public void response(final INetRequest request,
                    final JsonValue response) {
                final JsonObject json = (JsonObject) response;
                // Views are only touched on the UI thread, so the reply is handled through
                // runOnUiThread.
                SingleVideoView.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (Methods.noError(request, json, false)) {
                            String _url = json.getString("mp4_url");
                            String _coverUrl = json.getString("thum_url");
                            if (TextUtils.isEmpty(_url)) {
                                onVideoUrlFetched(false, null, null, "视频正在审核");
                            } else {

                                onVideoUrlFetched(true, _url, _coverUrl, null);
                            }
                        } else {
                            // A server message is preferred; the generic failure text is used only
                            // when error_msg is empty.
                            String errorMsg = json.getString("error_msg");
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorMsg = "获取播放地址失败";
                            }
                            onVideoUrlFetched(false, null, null, errorMsg);
                        }
                    }
                });
            }
        };
        ServiceProvider.getShortVideo(sourceId, userId, 1, response, false);
    }

    /**
     * Starts the page with the extras onCreate reads. No local path is passed, so pages opened
     * this way always fetch the URL from the server.
     */
    public static void launch(BaseActivity context, long sourceId, long ownerId,
            String coverUrl) {
        Intent intent = new Intent(context, SingleVideoView.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("video_cover", coverUrl);
        intent.putExtra("uid", ownerId);
        context.startActivity(intent);
    }

    /**
     * Reads the same extras as onCreate. A non-empty localpath makes play() skip the server
     * request and go straight to togglePlayback.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b == null) {
            finish();
            return;
        }
        // 短视频的sourceid
        sourceId = b.getLong("sourceId");
        coverUrl = b.getString("video_cover");
        // 发布者id
        userId = b.getLong("uid");

        // 如果是本地的视频，那么videoUrl不是空的
        boolean local = b.getBoolean("local");
        videoUrl = b.getString("localpath");
    }

    /**
     * Tap handling once the URL is known. With no player it prepares one, and playback begins in
     * onPrepared. PAUSING resumes; COMPLETED shows the loading look and prepares a fresh player;
     * any other state pauses a player that is actually playing.
     */
    private void togglePlayback() {
        if (TextUtils.isEmpty(videoUrl)) {
            Methods.showToast("未知异常", false);
            return;
        }
        if (mediaPlayer == null) {
            preparePlayer(videoUrl);
            return;
        }
        try {
            if (playingState == VideoPlayerController$PlayingState.PAUSING) {
                mediaPlayer.start();
                showPlayingState();
            } else if (playingState == VideoPlayerController$PlayingState.COMPLETED) {
                showLoading();
                preparePlayer(videoUrl);
            } else {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        setPausedState(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            preparePlayer(videoUrl);
        }

    }

    @Override
    public final boolean isSupported() {
        // The loop runs once, with j = 0, so only the model at index 0 of blockedPhoneModels is
        // compared, ignoring case, to Build.MODEL.
        for (int j = 0; j <= 0; j++) {
            if (SupportPhoneMode.blockedPhoneModels[0]
                    .equalsIgnoreCase(Build.MODEL)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player loses its display here, so playback is paused and play() is blocked until a
        // new surface arrives.
        surfaceCreated = false;
        pause();
    }

    // surfaceview ready ,might need to play video now
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        // A paused player must be re-attached to the new surface before play() resumes it through
        // togglePlayback.
        if (mediaPlayer != null
                && playingState == VideoPlayerController$PlayingState.PAUSING) {
            mediaPlayer.setDisplay(holder);
        }
        // On a fresh page this starts the URL fetch or, with a local path, player preparation; on
        // a paused page it resumes.
        play();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Methods.logInfo("size 改变了", width + "   " + height);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 播放进度超过缓冲进度时显示加载动画并锁住点击，缓冲追上后恢复
     */
    private void updateLockedState() {
        Methods.logInfo("handleLockedhandleLocked ",
                " " + seekBar.getProgress() + "   ");
        // Both values are in milliseconds. For example, a 60000 ms video buffered to 50% has
        // secondary progress 30000, so progress 31000 locks and a later buffer mark of 32000
        // unlocks.
        if (seekBar.getProgress() > seekBar.getSecondaryProgress()) {
            if (!isLocked) {
                isLocked = true;
                loadingView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) loadingView.getDrawable()).start();
                playIcon.setVisibility(View.INVISIBLE);
                if (mediaPlayer != null && isLocked) {
                    // When the lock begins while paused, the player is started again.
                    if (playingState == VideoPlayerController$PlayingState.PAUSING) {
                        mediaPlayer.start();
                    }

                }

            }

        } else {
            // Buffering has caught up with playback, so the spinner is removed and taps are
            // accepted again.
            if (isLocked) {
                isLocked = false;
                loadingView.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) loadingView.getDrawable()).stop();
            }

        }

    }

    private void postShowLoading() {
        // Posts the loading look through the application handler. Unlike showLoading, it does not
        // start the spinner animation or hide the control bar.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                coverImage.setVisibility(View.VISIBLE);
                loadCover();
                playIcon.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                playingState = VideoPlayerController$PlayingState.LOADING;

            }
        });
    }

    /**
     * Called 300 ms after preparation. Hides cover, play icon and spinner, shows the controls and
     * sets PLAYING, which lets timer ticks move the bar.
     */
    final void showPlayingState() {
        coverImage.setVisibility(View.GONE);

        playIcon.setVisibility(View.GONE);
        ((AnimationDrawable) loadingView.getDrawable()).stop();
        loadingView.setVisibility(View.GONE);
        controlBar.setVisibility(View.VISIBLE);
        playingState = VideoPlayerController$PlayingState.PLAYING;
    }

    /**
     * The cover hides the surface while the player prepares, and LOADING makes surface taps and
     * buffering updates be ignored until onPrepared.
     */
    private void showLoading() {
        coverImage.setVisibility(View.VISIBLE);

        playIcon.setVisibility(View.GONE);
        controlBar.setVisibility(View.GONE);
        loadCover();
        ((AnimationDrawable) loadingView.getDrawable()).start();
        loadingView.setVisibility(View.VISIBLE);
        playingState = VideoPlayerController$PlayingState.LOADING;
    }

    /**
     * Nulling the field makes the next togglePlayback prepare a new player. Zeroing the seek
     * target keeps an old target from blocking progress updates of the next playback.
     */
    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            seekBarListener.seekPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created in initUI. Its seekPosition is zeroed whenever the player or timer goes away;
     * otherwise a target such as 20000 would freeze the bar of a new playback until it reached
     * 20000.
     */
    SingleVideoView$SeekBarChangeEvent seekBarListener = null;

    private void resetSeekBarListener() {
        // A new listener starts with seek target 0.
        seekBarListener = new SingleVideoView$SeekBarChangeEvent(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    private void cancelTimer() {
        // Does nothing when no timer was started in onPrepared. Clearing the seek target here
        // serves the next playback, as in releasePlayer.
        if (timer != null) {
            timer.cancel();
            progressTimerTask = null;
            timer = null;
            seekBarListener.seekPosition = 0;
        }
    }

    /**
     * 设为暂停状态或停止状态
     * 
     * @param isPause true 为暂停，false 为停止
     */
    private void setPausedState(boolean isPause) {
        // When paused the cover is hidden so the current frame stays visible; when stopped the
        // cover is shown again.
        int coverVisibility = isPause ? View.GONE : View.VISIBLE;
        coverImage.setVisibility(coverVisibility);
        loadCover();
        ((AnimationDrawable) loadingView.getDrawable()).stop();
        // IDLE also makes the seek listener refuse to seek.
        playingState = isPause ? VideoPlayerController$PlayingState.PAUSING
                : VideoPlayerController$PlayingState.IDLE;
        loadingView.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);

        if (!isPause) {
            // A stop also resets the times, bar range and both progress marks to zero and hides
            // the controls, so the next playback starts from a clean bar.
            currentTimeView.setText("00:00");
            durationView.setText("00:00");
            seekBar.setProgress(0);
            seekBar.setMax(0);
            seekBar.setSecondaryProgress(0);
            controlBar.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化媒体播放器
     */
    private void preparePlayer(String uri) {
        try {
            // A fresh player is bound to the current surface and prepared asynchronously; playback
            // starts in onPrepared(MediaPlayer). Setup exceptions are caught and printed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void postBufferProgress(final int percent) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                Methods.logInfo(
                        "setIdleProgresssetIdleProgresssetIdleProgress", " "
                                + percent * mediaPlayer.getDuration() / 100
                                + "   " + percent
                                + "   " + mediaPlayer.getDuration());
                // Converts a buffering percentage to milliseconds on the bar; for example, 25% of
                // 80000 gives secondary progress 20000.
                seekBar.setSecondaryProgress(duration * percent / 100);
            }
        });
    }

    private void onPrepared() {
        duration = mediaPlayer.getDuration();
        durationView.setText(TimeUtils.formatMinuteSecond(duration));
        // Makes the bar's range the video length, so a progress of 75000 on a 75000 ms video is
        // the end.
        seekBar.setMax(duration);
    }

    private void pause() {
        try {
            // Only a player that is actually playing is paused; exceptions, such as from a
            // released player, are caught and printed.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPausedState(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void play() {
        // Both guards make this safe to call from surface creation and taps alike. Without a
        // surface or with a request in flight, the call is dropped.
        if (!surfaceCreated) {
            return;
        }
        if (requesting) {
            return;
        }
        // 1.检查是否存储地址
        if (TextUtils.isEmpty(videoUrl)) {
            // 2. 存储地址不存在
            showLoading();
            // Set before the model check and request, so a second call cannot send another request
            // while this one is pending.
            requesting = true;
            if (!isSupported()) {
                Methods.showToast("该机型不支持此格式视频", false);
                this.finish();
                return;
            }
            INetResponse response = new INetResponse() {

                @Override
                public void response(final INetRequest request,
                        final JsonValue response) {
                    final JsonObject json = (JsonObject) response;
                    SingleVideoView.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (Methods.noError(request, json, false)) {
                                String _url = json.getString("mp4_url");
                                String _coverUrl = json.getString("thum_url");
                                if (TextUtils.isEmpty(_url)) {
                                    onVideoUrlFetched(false, null, null,
                                            "视频正在审核");
                                } else {

                                    onVideoUrlFetched(true, _url, _coverUrl,
                                            null);
                                }
                            } else {
                                String errorMsg = json.getString("error_msg");
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = "获取播放地址失败";
                                }
                                onVideoUrlFetched(false, null, null, errorMsg);
                            }
                        }
                    });
                }
            };
            // Same request and reply handling as fetchVideoUrl.
            ServiceProvider.getShortVideo(sourceId, userId, 1, response,
                    false);
        } else {
            // 3. 存储地址成功，确定播放器状态，准备播放
            togglePlayback();
        }
    }

    final void onVideoUrlFetched(boolean success, String videoUrl,
            String coverUrl, String errorMsg) {
        // Cleared first, so a tap after a failure can retry the request.
        requesting = false;
        // 获取播放地址失败
        if (success == false) {
            Methods.showToast(errorMsg, false);
            // A failure leaves the stopped look with state IDLE and the toast text from the
            // caller.
            setPausedState(false);
        } else {
            // 获取播放地址成功

            // 如果有自己设置过封面,且网络请求有封面，那么用网络的封面
            this.videoUrl = videoUrl;
            if (!TextUtils.isEmpty(coverUrl)) {
                this.coverUrl = coverUrl;
            }
            // With no player yet, this prepares one for the new URL.
            togglePlayback();
        }

    }

    final void loadCover() {
        // Options are created once, sized to the square video area, and reused for every cover
        // load.
        if (coverLoadOptions == null) {

            coverLoadOptions = new LoadOptions();
            coverLoadOptions.setSize(videoWidth, videoWidth);

        }
        coverImage.loadImage(coverUrl, coverLoadOptions, null);
    }

    @Override
    public final void applyExitAnimation(boolean needExit) {

        // The parent's exit animation runs only when needExit is true.
        if (needExit) {
            super.applyExitAnimation(needExit);
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        Methods.logInfo("MediaPlayerMediaPlayerMediaPlayerMediaPlayer",
                "  " + percent + "   " + duration + "   " + playingState);
        // Updates are dropped while LOADING, that is, before preparation finishes. Otherwise the
        // buffered mark is posted to the bar, for example 40% of 90000 giving 36000, which
        // updateLockedState compares against playback progress.
        if (playingState == VideoPlayerController$PlayingState.LOADING) {
            return;
        } else {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    Methods.logInfo(
                            "setIdleProgresssetIdleProgresssetIdleProgress",
                            " "
                                    + percent * duration / 100
                                    + "   " + percent
                                    + "   " + duration);
                    seekBar.setSecondaryProgress(duration * percent / 100);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_back:
            // The timer is stopped before leaving so its ticks no longer post view updates for
            // this page.
            cancelTimer();
            finish();
            break;
        case R.id.surface_view:
            // The player is not ready yet, so a tap here could start a second preparation.
            if (playingState == VideoPlayerController$PlayingState.LOADING) {
                // 此状态下surface view不接受事件
                return;
            }
            // While the spinner shows for an under-buffered playback, taps are ignored.
            if (isLocked) {
                return;
            }

            // With a known URL this toggles pause and resume or restarts after completion;
            // otherwise it starts the URL fetch.
            play();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the stopped look and zeroes the bar before the player is released.
        setPausedState(false);
        cancelTimer();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                // COMPLETED tells togglePlayback to prepare a new player on the next tap.
                playingState = VideoPlayerController$PlayingState.COMPLETED;
            }
            seekBarListener.seekPosition = 0;
        } catch (IllegalStateException exception) {
            // If stop fails, the player is released and nulled. State stays IDLE from
            // setPausedState, so togglePlayback later sees no player and prepares a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_page);

        // Get Video
        Bundle b = getIntent().getExtras();
        // finish() does not return early, so initUI still runs afterwards.
        if (b == null) {
            finish();
        } else {
            // 短视频的sourceid
            sourceId = b.getLong("sourceId");
            coverUrl = b.getString("video_cover");
            // 发布者id
            userId = b.getLong("uid");

            // 如果是本地的视频，那么videoUrl不是空的
            boolean local = b.getBoolean("local");
            // A non-empty local path lets play() skip the server request.
            videoUrl = b.getString("localpath");

        }

        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the player and zeroes the seek target as releasePlayer does, then stops the
            // timer.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            seekBarListener.seekPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelTimer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false makes MediaPlayer also call onCompletion, which releases the player and
        // sets COMPLETED.
        setPausedState(false);
        cancelTimer();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            mediaPlayer.start();

            // A new Timer is started on each preparation; cancelTimer stops it on completion,
            // error, back or destroy.
            timer = new Timer();
            progressTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Ticks run on the Timer's thread, so the lock check is posted to the
                    // application handler and progress goes through progressHandler.
                    if (mediaPlayer == null) {
                        return;
                    }
                    RenrenApplication.getApplicationHandler().post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (playingState == VideoPlayerController$PlayingState.PLAYING
                                            || playingState == VideoPlayerController$PlayingState.PAUSING) {
                                        updateLockedState();
                                    }
                                }
                            });
                    // Progress is pushed only while PLAYING and while the user is not holding the
                    // bar, so the timer does not move the thumb under a drag.
                    if (playingState == VideoPlayerController$PlayingState.PLAYING
                            && !seekBar.isPressed()) {
                        progressHandler.sendEmptyMessage(0);

                    }
                }
            };
            // The first tick runs immediately, then every 500 ms.
            timer.schedule(progressTimerTask, 0, 500);
            onPrepared();

            // PLAYING is set at once, so buffering updates and ticks act before the views switch
            // 300 ms later.
            playingState = VideoPlayerController$PlayingState.PLAYING;
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showPlayingState();

                }
            }, 300);
        }

    }
}
