/*
 * Plays a received flash-chat video full screen from launch extras, with a countdown label and a
 * progress bar beside it. onCreate reads the url, the duration in seconds and the red-packet
 * details, then builds a KSYFCPlayer that reports back through onPlayerEvent. Those events drive
 * the screen: prepare starts playback, play-start settles the duration, shows or removes the red
 * packet and builds a LiveTimeCounterUtil, seeks stop and rebuild that counter, and completion
 * closes the screen. The counter's onTick stores the remaining ticks in durationSeconds, and
 * resetTimer reads them back on resume, while taps and onPause share one click path that pauses or
 * resumes both player and counter.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.videochat.player.FCPlayerCallback;
import com.meltavex.mini.android.videochat.player.KSYFCPlayer;
import com.meltavex.mini.android.videochat.recorder.FlashChatGrabRedPacketUtils;

public class FlashChatPlayingActivity extends Activity implements FCPlayerCallback, LiveTimeCounterUtil$UpdateUi {
    /**
     * Ticks per second at a 200 ms tick (1000 / 200 = 5), used to turn a remaining tick count into
     * seconds for the label.
     */
    private static final double SECONDS_DIVISOR = 5.0;
    private static final int DEFAULT_PLAY_DURATION_MS = 5000;
    KSYFCPlayer player;
    private String mUserName;
    private String mVideoUrl = "";
    private ProgressBar progressBar;
    private TextView timeText;
    private TextView userNameView;
    LiveTimeCounterUtil timeCounter;
    private SurfaceView mSurfaceView;
    /**
     * Milliseconds handed to the next counter: the full duration at play start, what is left after
     * a seek, or the remaining ticks times tickMs on resume.
     */
    private long progressMax;
    private boolean resumed;
    ImageView playPauseButton;
    /**
     * Total length in milliseconds that the progress bar measures against; it starts from the
     * extras and updateDuration may replace it with the player's value.
     */
    private long durationMs;
    /**
     * Position reported when a seek begins, held until the seek ends so the remaining time can be
     * computed, then cleared.
     */
    private long seekOffset;
    /**
     * Counter interval in milliseconds; progress and resume lengths convert ticks with it.
     */
    private int tickMs = 200;
    private boolean hasRedPacket;
    private long videoId;
    private int videoType;
    private long toId;
    /**
     * Limits the player's duration to overriding a mismatched extras value at most once.
     */
    private boolean durationAdjusted;
    private FlashChatGrabRedPacketUtils redPacketUtils;
    /**
     * Holds seconds from the launch extras at first, then the remaining tick count once playback
     * starts.
     */
    private long durationSeconds;
    private ProgressBar loadingView;
    /**
     * True while a click, from the user or from onPause, has paused playback; onResume checks it.
     */
    boolean pausedByUser;
    /**
     * Set on the prepare event; clicks and onResume do nothing until then.
     */
    boolean playbackStarted;
    /**
     * Set on a network error event so onPause no longer forces a pause.
     */
    private boolean networkErrorShown;
    /**
     * Set when the screen is closing by close button, back key or completion, so onPause skips its
     * automatic pause.
     */
    boolean exiting;
    private ImageView closeButton;
    private static String TAG = "FlashChatPlayingActivity";

    /**
     * Each call returns a new listener, but all of them toggle the same player, counter and button
     * state, so a tap on the surface and a tap on the button act alike.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 等待视频播放之前button点击无效
                if (playbackStarted == false) {
                    return;
                }
                // Becomes pausedByUser: true only when this click paused a playing video.
                boolean z = false;
                if (player.isPlaying()) {
                    player.pause();
                    z = true;
                    playPauseButton.setImageResource(R.drawable.message_video_play);
                    playPauseButton.setVisibility(View.VISIBLE);
                    // The counter is dropped rather than paused; its remaining ticks survive in
                    // durationSeconds for resetTimer(0) to restart from.
                    if (timeCounter != null) {
                        timeCounter.stop();
                        timeCounter = null;
                    }
                } else {
                    player.start();
                    // Rebuilds the counter from the ticks left at pause, e.g. 10 ticks × 200 ms =
                    // 2000 ms still to count.
                    resetTimer(0);
                    playPauseButton.setVisibility(View.GONE);
                }
                pausedByUser = z;
            }
        };

    }

    private void initViews() {
        if (redPacketUtils == null) {
            redPacketUtils = new FlashChatGrabRedPacketUtils(this);
        }
        mSurfaceView = (SurfaceView) findViewById(R.id.flashchat_recorder_view);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.setOnClickListener(createClickListener());
        timeText = (TextView) findViewById(R.id.flash_chat_play_time_dialog_text);
        progressBar = (ProgressBar) findViewById(R.id.AudioPlayDurationProgressBar);
        playPauseButton = (ImageView) findViewById(R.id.flash_chat_play_button);
        playPauseButton.setOnClickListener(createClickListener());
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setProgress(0);
        // 根据跳转参数设置进度条
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserName = bundle.getString("userName");
            mVideoUrl = bundle.getString("playUrl");
            durationSeconds = bundle.getInt("duration");
            durationMs = durationSeconds * 1000;
            progressMax = durationMs;
            hasRedPacket = bundle.getBoolean("has_red_packet");
            videoId = bundle.getLong("video_id");
            videoType = bundle.getInt("video_type");
            toId = bundle.getLong("to_id");
        }
        durationAdjusted = false;
        progressBar.setMax((int) progressMax);

        player = new KSYFCPlayer(this, mSurfaceView, mVideoUrl, false);
        player.setCallback(this);
        // 设置对方的昵称
        userNameView = (TextView) findViewById(R.id.myname);
        userNameView.setText(mUserName);

        closeButton = (ImageView) findViewById(R.id.flash_chat_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exiting = true;
                finish();
                overridePendingTransition(0, R.anim.fast_out);
            }
        });
        loadingView = (ProgressBar) findViewById(R.id.normal_loading_progress);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Does all setup before calling super.onCreate; playback itself is started from onPlayerEvent
     * once the player reports it is prepared.
     */
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fc_play);

        if (redPacketUtils == null) {
            redPacketUtils = new FlashChatGrabRedPacketUtils(this);
        }
        mSurfaceView = (SurfaceView) findViewById(R.id.flashchat_recorder_view);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.setOnClickListener(createClickListener());
        timeText = (TextView) findViewById(R.id.flash_chat_play_time_dialog_text);
        progressBar = (ProgressBar) findViewById(R.id.AudioPlayDurationProgressBar);
        playPauseButton = (ImageView) findViewById(R.id.flash_chat_play_button);
        playPauseButton.setOnClickListener(createClickListener());
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setProgress(0);
        // 根据跳转参数设置进度条
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserName = bundle.getString("userName");
            mVideoUrl = bundle.getString("playUrl");
            // Bundle.getInt returns 0 when the key is absent, which leaves durationMs at 0 so
            // updateDuration takes the player's value; 5 seconds gives durationMs and progressMax
            // of 5000.
            durationSeconds = bundle.getInt("duration");
            durationMs = durationSeconds * 1000;
            progressMax = durationMs;
            hasRedPacket = bundle.getBoolean("has_red_packet");
            videoId = bundle.getLong("video_id");
            videoType = bundle.getInt("video_type");
            toId = bundle.getLong("to_id");
        }
        durationAdjusted = false;
        // The bar's maximum and the progress set in onTick are both in milliseconds.
        progressBar.setMax((int) progressMax);

        player = new KSYFCPlayer(this, mSurfaceView, mVideoUrl, false);
        player.setCallback(this);
        // 设置对方的昵称
        userNameView = (TextView) findViewById(R.id.myname);
        userNameView.setText(mUserName);

        closeButton = (ImageView) findViewById(R.id.flash_chat_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the exit first so the onPause that follows finish does not pause through
                // the play button.
                exiting = true;
                finish();
                overridePendingTransition(0, R.anim.fast_out);
            }
        });
        loadingView = (ProgressBar) findViewById(R.id.normal_loading_progress);
        loadingView.setVisibility(View.VISIBLE);
        super.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        super.onDestroy();
        if(this.player != null){
            this.player.release();
        }
        if(this.timeCounter != null){
            this.timeCounter.stop();
            this.timeCounter = null;
        }
        if(this.redPacketUtils != null){
            this.redPacketUtils.dismissResultPopup();
            this.redPacketUtils = null;
        }
        hasRedPacket = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only flags the exit here; the event still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exiting = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves playback alone when exiting or after a network error; otherwise a playing video is
     * paused by simulating a button click, so the icon, counter and pausedByUser change exactly as
     * on a tap.
     */
    protected void onPause() {
        super.onPause();
        if (!exiting) {
            if (networkErrorShown) {
                return;
            }
        } else {
            return;
        }
        if (this.player.isPlaying()) {
            this.playPauseButton.performClick();
        }
    }

    protected void onResume() {
        super.onResume();
        if (!this.playbackStarted)
            return;
        // Starts the user-paused video and pauses it again 50 ms later; the counter is not rebuilt
        // and pausedByUser stays true, so the next tap resumes through resetTimer(0).
        if (this.pausedByUser) {
            this.player.start();
            this.playPauseButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.pause();
                }
            }, 50);
        }
    }

    /**
     * With n == 0 the length comes from the tick count in durationSeconds; with any other value
     * the caller has already set progressMax, as the seek-end event does. Any running counter is
     * stopped before the new one replaces it.
     */
    final void resetTimer(int n) {
        if (n == 0) {
            this.progressMax = this.durationSeconds * this.tickMs;
        }
        if (this.timeCounter != null) {
            this.timeCounter.stop();
            this.timeCounter = null;
        }
        this.timeCounter = new LiveTimeCounterUtil(this.progressMax, this.tickMs,
                this, false);
    }


    @Override
    public final void onTick(long remainingTicks) {
        // A value of -1 is ignored and changes nothing.
        if (remainingTicks == -1L)
            return;
        // Storing the remaining ticks here lets resetTimer(0) resume from the same point after a
        // pause.
        this.durationSeconds = remainingTicks;
        // Shows elapsed time: with durationMs 5000 and 10 ticks left, 5000 - 200 × 10 = 3000.
        this.progressBar
                .setProgress((int) (this.durationMs - this.tickMs * remainingTicks));
        // Rounds up to whole seconds, so 11 ticks left shows 3 (ceil of 2.2) and 10 shows 2.
        this.timeText
                .setText(Methods
                        .formatDuration((long) Math
                                .ceil((double) remainingTicks
                                        / SECONDS_DIVISOR)));
    }



    /**
     * Takes the player's length when the extras gave none, or once when it differs from the extras
     * by more than 1000 ms: extras 5000 with 6200 reported is replaced, 5800 is kept. The first
     * branch does not set durationAdjusted.
     */
    private void updateDuration(long duration) {
        if ((this.durationMs == 0) && (duration != 0)) {
            this.durationMs = duration;
            this.progressMax = this.durationMs;
            this.progressBar.setMax((int) this.progressMax);
        } else if (((this.durationMs < duration - 1000) || (this.durationMs - 1000 > duration))
                && !this.durationAdjusted) {
            this.durationMs = duration;
            this.progressMax = this.durationMs;
            this.progressBar.setMax((int) this.progressMax);
            this.durationAdjusted = true;
        }
    }

    @Override
    public final void onPlayerEvent(int eventCode, Object... args) {
        long l ;
        switch (eventCode) {
            case 0:
                // 准备完成，开始播放
                this.playbackStarted = true;
                this.player.start();
                break;
            case 1:
                // 开始播放，args[0] 为视频时长
                this.loadingView.setVisibility(View.GONE);
                // args[0] must be a Long holding the duration in milliseconds; any other type
                // fails the cast.
                l = (Long) args[0];
                new StringBuilder("==CODE_ON_PLAY_START=getDuration===").append(l);
                updateDuration(l);
                // The red packet appears only for video type 2 flagged as carrying one; in every
                // other case any red packet view is removed.
                if ((this.redPacketUtils != null) && (this.videoType == 2)
                        && (this.hasRedPacket)) {
                    this.redPacketUtils.showRedPacket(getWindow().getDecorView(), 3,
                            this.toId, this.videoId);
                } else {
                    if (this.redPacketUtils != null) {
                        this.redPacketUtils.removeRedPacketView();
                    }
                }

                if (this.timeCounter != null) {
                    this.timeCounter.stop();
                    this.timeCounter = null;
                }
                // The counter starts from progressMax as updateDuration may have just changed it.
                this.timeCounter = new LiveTimeCounterUtil(this.progressMax, this.tickMs, this, false);
                // From here durationSeconds holds ticks, e.g. 5000 / 200 = 25.
                this.durationSeconds = this.progressMax / this.tickMs;
                break;
            case 2:
                // 播放完成
                if (this.redPacketUtils != null) {
                    this.redPacketUtils.removeRedPacketView();
                }
                if (this.timeCounter != null) {
                    this.timeCounter.stop();
                    this.timeCounter = null;
                }
                // Flags the exit before finish so onPause leaves the player alone.
                this.exiting = true;
                finish();
                overridePendingTransition(0, R.anim.fast_out);
                break;
            case 3:
                // seek开始
                this.seekOffset = (Long) args[0];
                // The counter stays stopped for the whole seek and is rebuilt when the seek ends.
                if (this.timeCounter != null) {
                    this.timeCounter.stop();
                    this.timeCounter = null;
                }
                break;
            case 4:
                // seek结束
                l = this.seekOffset;
                // Remaining time after the seek, floored at one tick: durationMs 5000 with offset
                // 4900 gives 100, raised to 200.
                this.progressMax = this.durationMs - l;
                this.seekOffset = 0L;
                if (this.progressMax < this.tickMs)
                    this.progressMax = this.tickMs;
                // Passing 1 keeps this progressMax instead of recomputing it from the old tick
                // count.
                resetTimer(1);
                break;
            case 5:
                // 网络错误
                if (!Methods.isNetworkAvailable()) {
                    Methods.showToast(RenrenApplication.getContext().getString(
                            R.string.network_exception_message), false);
                }
                this.networkErrorShown = true;
                break;
        }
    }

}
