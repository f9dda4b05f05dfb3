/*
 * Plays one recorded sound and counts down its remaining seconds. Inflation wires the play and
 * delete buttons and creates the SoundPlayer callbacks and the handler. Starting plays the sound's
 * file through the shared SoundPlayer and schedules a one-second TimerTask whose ticks reach the
 * handler, which raises elapsedSeconds and redraws the countdown. The playback state, "play" or
 * "stop", lives in the play button's tag under key 110000001, and the toggle, the delete listener
 * and stopPlayback all read it.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;

import java.util.Timer;
import android.view.View;

public class PublisherPlayerView extends LinearLayout {
    private static final int MSG_PROGRESS = 16;
    private static final int TAG_KEY = 110000001;
    private static final String PLAY_STATE = "play";
    private static final String STOP_STATE = "stop";
    private static final String PAUSE_STATE = "pause";
    /**
     * Null until setPlayerListenner is called, and the confirm-delete listener checks for null
     * before calling it.
     */
    PublisherPlayerView$PlayerListener playerListener;
    LinearLayout playButton;
    private LinearLayout deleteButton;
    private ImageView statusIcon;
    private ImageView idleIcon;
    private ImageView playingIcon;
    private AnimationDrawable playAnimation;
    private ImageView loadingIcon;
    private TextView countdownText;
    /**
     * Its file is played and its duration bounds the count. While it is null, nothing plays and
     * the countdown is not redrawn.
     */
    Sound_Pic_Data soundData;
    Handler mHandler;
    /**
     * Reset to 0 on each start and raised by one on each handler tick.
     */
    int elapsedSeconds;
    Timer mTimer;
    /**
     * A cancelled TimerTask cannot be scheduled again, so stopping or detaching nulls it and the
     * next start builds a new one.
     */
    PublisherPlayerView$MyTimerTask progressTask;
    SoundPlayer$SoundPlayListerner playListener;
    SoundPlayer$SoundPlayErrorListerner errorListener;
    private int savedState;

    public PublisherPlayerView(Context context) {
        super(context);
    }

    public PublisherPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublisherPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initHandler() {
        if (this.mHandler != null) {
            return;
        }
        this.mHandler = new PlayerHandler(this);
    }

    // Lets the play toggle listener start playback on this view.
    static void beginPlayback(PublisherPlayerView view) {
        view.startPlayback();
    }

    private void initListeners() {
        this.errorListener = new PlayerErrorListener(this);
        this.playListener = new PlayerEventListener(this);
    }

    /**
     * Plays the file, passing its path twice, and then schedules ticks after 1000 ms and every
     * 1000 ms after that.
     */
    private void startPlayback() {
        if (this.soundData != null) {
            String filePath = this.soundData.getFilePath();
            SoundPlayer.getInstance().play(filePath, filePath, this.playListener, this.errorListener, null);
        }
        if (this.mTimer == null) {
            this.mTimer = new Timer();
        }
        if (this.progressTask == null) {
            this.progressTask = new PublisherPlayerView$MyTimerTask(this, (byte) 0);
        }
        this.elapsedSeconds = 0;
        // Scheduling a task that is already scheduled throws IllegalStateException, so a stop must
        // have nulled progressTask since the last start.
        this.mTimer.schedule(this.progressTask, 1000L, 1000L);
    }

    private void initView() {
        this.idleIcon = (ImageView) findViewById(R.id.publisher_play_item_btn_idle);
        this.playingIcon = (ImageView) findViewById(R.id.publisher_play_item_btn_playing);
        this.playAnimation = (AnimationDrawable) this.playingIcon.getBackground();
        findViewById(R.id.publisher_play_item_btn_loading);
        this.countdownText = (TextView) findViewById(R.id.publisher_play_item_duration);
        this.playButton = (LinearLayout) findViewById(R.id.publisher_play_item_btn_lay);
        this.deleteButton = (LinearLayout) findViewById(R.id.publisher_play_item_back);
        this.playButton.setOnClickListener(new PlayToggleListener(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Any state other than "play" shows the idle icon and stops and detaches the animation. "play"
     * re-attaches the drawable kept from inflation and then starts it.
     */
    final void setPlayState(String state) {
        if (PLAY_STATE.equals(state)) {
            this.idleIcon.setVisibility(View.GONE);
            this.playingIcon.setVisibility(View.VISIBLE);
            this.playingIcon.setBackgroundDrawable(this.playAnimation);
            this.playAnimation.start();
            return;
        }
        this.idleIcon.setVisibility(View.VISIBLE);
        this.playAnimation.stop();
        this.playingIcon.setBackgroundDrawable(null);
        this.playingIcon.setVisibility(View.GONE);
    }

    private static void pause() {
        SoundPlayer.getInstance().stop();
    }

    /**
     * Shows the duration minus secs, floored at 0, through the publisher_play_item_duration
     * format. For example, with a duration of 5, secs 2 shows 3 and secs 7 shows 0.
     */
    final void updateCountdown(int secs) {
        if (this.soundData == null) {
            return;
        }
        int displayTime = this.soundData.duration - secs >= 0 ? this.soundData.duration - secs : 0;
        String countdown = String.format(getResources().getString(R.string.publisher_play_item_duration), Integer.valueOf(displayTime));
        this.countdownText.setText(countdown);
    }

    private void play() {
        if (this.soundData != null) {
            String filePath = this.soundData.getFilePath();
            SoundPlayer.getInstance().play(filePath, filePath, this.playListener, this.errorListener, null);
        }
    }

    private void stop() {
        SoundPlayer.getInstance();
        SoundPlayer.getInstance();
        SoundPlayer.getInstance().stop();
    }

    /**
     * Returns early when the tag already reads "stop", so repeated calls from the finish event,
     * the handler and the dialog do the work only once. A fresh view's unset tag does not match,
     * so the first call runs.
     */
    public final void stopPlayback() {
        if (STOP_STATE.equals(this.playButton.getTag(TAG_KEY))) {
            return;
        }
        this.playButton.setTag(TAG_KEY, STOP_STATE);
        SoundPlayer.getInstance();
        SoundPlayer.getInstance();
        SoundPlayer.getInstance().stop();
        // 0 seconds elapsed redraws the full duration.
        updateCountdown(0);
        setPlayState(STOP_STATE);
        // Only the task ends here, and the Timer's thread stays for the next start.
        if (this.progressTask != null) {
            this.progressTask.cancel();
            this.progressTask = null;
        }
    }

    public final void resetDisplay() {
        post(new StopDisplayTask(this));
    }

    /**
     * The child lookups need the inflated layout, so wiring happens here. The playing icon's
     * background must be an AnimationDrawable, or the cast fails.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.idleIcon = (ImageView) findViewById(R.id.publisher_play_item_btn_idle);
        this.playingIcon = (ImageView) findViewById(R.id.publisher_play_item_btn_playing);
        this.playAnimation = (AnimationDrawable) this.playingIcon.getBackground();
        findViewById(R.id.publisher_play_item_btn_loading);
        this.countdownText = (TextView) findViewById(R.id.publisher_play_item_duration);
        this.playButton = (LinearLayout) findViewById(R.id.publisher_play_item_btn_lay);
        this.deleteButton = (LinearLayout) findViewById(R.id.publisher_play_item_back);
        this.playButton.setOnClickListener(new PlayToggleListener(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.errorListener = new PlayerErrorListener(this);
        this.playListener = new PlayerEventListener(this);
        if (this.mHandler == null) {
            this.mHandler = new PlayerHandler(this);
        }
    }

    /**
     * Ends the tick task and the Timer's background thread, and the next start recreates both.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.progressTask != null) {
            this.progressTask.cancel();
            this.progressTask = null;
        }
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
    }

    /**
     * Needs onFinishInflate to have found both buttons. Each button has its own click listener and
     * would otherwise stay clickable.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.deleteButton.setClickable(clickable);
        this.playButton.setClickable(clickable);
        super.setClickable(clickable);
    }

    public void setPlayerListenner(PublisherPlayerView$PlayerListener l) {
        this.playerListener = l;
    }

    /**
     * Without it, starting plays nothing and the timer task posts no ticks.
     */
    public void setSoundPicData(Sound_Pic_Data smd) {
        this.soundData = smd;
    }
}
