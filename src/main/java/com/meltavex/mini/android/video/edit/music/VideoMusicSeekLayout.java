/*
 * Drives the music trimming strip under a video preview. A seek bar picks where the music starts
 * inside the item's highlight range. A cursor and a time label animate over the chosen window, and
 * the music player is started or repositioned to match. setData must supply the item and both
 * players before the bar is tapped or setSeekAnimUI runs. A tap goes through onProgressChanged,
 * then setSeekAnimUI, then refreshProgress to compute times and positions, then
 * startSeekAnimation. Player lifecycle callbacks pause, resume, restart or stop the music, and
 * onStart replays the animation through a posted task.
 */
package com.meltavex.mini.android.video.edit.music;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.IPlayerInfoNotify;
import com.meltavex.mini.android.video.edit.MusicPlayer;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

public class VideoMusicSeekLayout extends FrameLayout implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, IPlayerInfoNotify
        , MusicPlayer.PlayStatusCallback, VideoSeekBarView$OnSeekBarChangeListener {
    /**
     * Static, so every instance shares one clip length and one strip width; each constructor
     * recomputes them from the current session and screen.
     */
    private static int clipDuration;
    /**
     * Strip width in pixels: the portrait screen width less 120 dp. The cursor's base left margin
     * is 60 dp.
     */
    private static int seekWidth;
    AnimatorSet animatorSet;
    private ObjectAnimator cursorAnimator;
    private ValueAnimator progressAnimator;
    View cursorView;
    private VideoSeekBarView seekBar;
    VideoMusicItem item;
    private ShortVideoPlayManager playManager;
    private TextView currentTimeView;
    private MusicPlayer musicPlayer;
    private TextView totalTimeView;
    /**
     * Highlight length in ms (end minus start). A pixel offset maps to ms as progress * seekRange
     * / seekWidth.
     */
    private int seekRange = 0;
    FrameLayout.LayoutParams layoutParams;
    AnimatorSet repeatAnimatorSet;
    private ValueAnimator repeatAnimator;

    public VideoMusicSeekLayout(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VideoMusicSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoMusicSeekLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Moves the cursor and counts the time label for item.duringTime ms. Looping counts from
     * relativePos on repeatAnimatorSet for the rest of the window, with its own cursor animator.
     */
    private void startSeekAnimation(int relativePos, boolean isLooping) {
        int progress = item.seekBarProgress;
        // Cursor travel: when the highlight end cut the window short, the cursor runs to the bar's
        // end; otherwise it covers duringTime scaled to pixels. With seekWidth 600, seekRange
        // 60000 and duringTime 15000, that is 150 px.
        int translationX = clipDuration > item.duringTime ? seekWidth - progress :
                item.duringTime * seekWidth / seekRange;
        cursorAnimator = ObjectAnimator.ofFloat(cursorView, "translationX",
                0, translationX);
        // Offset into the highlight in ms; it is the first value the time label shows.
        int startTime = progress * seekRange / seekWidth;
        progressAnimator = ValueAnimator
                .ofInt(startTime, startTime + item.duringTime);
        progressAnimator.addUpdateListener(this);
        progressAnimator.setTarget(currentTimeView);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(cursorAnimator, progressAnimator);
        animatorSet.setDuration(item.duringTime);
        animatorSet.addListener(this);
        // In the looping branch animatorSet is only prepared; the task that onStart posts starts
        // it later.
        if (isLooping) {
            // Only the part of the window left after the video's play position is run.
            int remaining = Math.max(0, startTime + item.duringTime - relativePos);
            // relativePos is startTime plus the play position, so remaining is duringTime minus
            // that position. A play position of 5000 gives 15000 - 5000 = 10000 ms and a cursor
            // run of 150 * 10000 / 15000 = 100 px.
            repeatAnimator = ValueAnimator
                    .ofInt(relativePos, relativePos + remaining);
            repeatAnimator.addUpdateListener(this);
            repeatAnimator.setTarget(currentTimeView);
            ObjectAnimator repeatCursorAnimator = ObjectAnimator.ofFloat(cursorView, "translationX",
                    0, item.duringTime > 0 ? translationX * remaining / item.duringTime : 0);
            // No listener is added to this set, so onAnimationStart and onAnimationEnd fire only
            // for animatorSet.
            repeatAnimatorSet = new AnimatorSet();
            repeatAnimatorSet.playTogether(repeatCursorAnimator, repeatAnimator);
            repeatAnimatorSet.setDuration(remaining);
            repeatAnimatorSet.start();
        } else {
            animatorSet.start();
        }
    }

    /**
     * Static, yet called from every constructor. It reads ShortVideoEditSaveInfo at construction,
     * so a later change to the clip's start or end is seen only by layouts built after it.
     */
    private static void init() {
        seekWidth = Variables.screenWidthForPortrait - DisplayUtil.dipToPx(120.0F);
        clipDuration = (int) (ShortVideoEditSaveInfo.getInstance().endTime - ShortVideoEditSaveInfo.getInstance().startTime);
    }

    /**
     * Returns the time in ms at which the label should start, or -1 when there is no item or the
     * highlight ends before it starts. Along the way it sets item.startTime, item.duringTime and
     * the cursor margin.
     */
    private int refreshProgress(boolean isLooping) {
        if (item == null) {
            return -1;
        }
        int progress = item.seekBarProgress;
        seekBar.setProgress(progress);
        // Cancels any running set so two animations never drive the cursor at once.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (repeatAnimatorSet != null && repeatAnimatorSet.isRunning()) {
            repeatAnimatorSet.cancel();
        }
        int start = parseTime(item.highLightStart);
        int end = parseTime(item.highLightEnd);
        if (start > end) {
            return -1;
        }
        // Example with a highlight of 0:30 to 1:30, seekWidth 600 and progress 150: seekRange is
        // 60000, startTime is 15000, and item.startTime becomes 45000.
        seekRange = end - start;
        int startTime = progress * seekRange / seekWidth;
        item.startTime = start + startTime;
        // Only a loop continues from the video's current position; a fresh selection starts at 0.
        int playPosition = isLooping ? (int) playManager.getRelativePosition() : 0;
        int relativePos = startTime + playPosition;
        currentTimeView.setText(formatTime(relativePos));
        totalTimeView.setText(formatTime(seekRange));
        // The window is the clip length unless that would pass the highlight end. A 15000 ms clip
        // starting at 45000 fits below 90000, but starting at 80000 it is cut to 10000.
        item.duringTime = item.startTime + clipDuration > end ? end - item.startTime : clipDuration;
        layoutParams = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dipToPx(60.0F) + progress;
        // While looping, the cursor starts further right by the play position in pixels: 5000 ms
        // over 60000 ms on a 600 px strip adds 50.
        layoutParams.leftMargin += isLooping && seekRange > 0 ? seekWidth
                * playPosition / seekRange : 0;
        cursorView.setLayoutParams(layoutParams);
        return relativePos;
    }

    // Parses "m:ss" into milliseconds.
    public static int parseTime(String str) {
        // Anything other than exactly one colon gives 0. "1:05" gives (1 * 60 + 5) * 1000 = 65000.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        String[] time = str.split(":");
        if (time.length != 2) {
            return 0;
        }
        int min = parseTimeSegment(time[0]);
        int seconds = parseTimeSegment(time[1]);
        return (min * 60 + seconds) * 1000;
    }

    /**
     * A segment starting with 0 has its zeros removed, so "05" parses as 5 and "00" as 0. Other
     * segments go to Integer.parseInt, which throws NumberFormatException on non-digits.
     */
    private static int parseTimeSegment(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        } else if (str.startsWith("0")) {
            String replaced = str.replaceAll("0", "");
            if (TextUtils.isEmpty(replaced)) {
                return 0;
            } else {
                return Integer.parseInt(replaced);
            }
        } else {
            return Integer.parseInt(str);
        }
    }

    /**
     * Formats ms as m:ss with the seconds padded to two digits: 65000 gives "1:05" and 600000
     * gives "10:00".
     */
    private static String formatTime(int time) {
        StringBuilder builder = new StringBuilder("");
        int min = time / 1000 / 60;// 分钟
        builder.append(Integer.toString(min)).append(":");
        int second = time / 1000 % 60;
        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        return builder.toString();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Pauses the music when the highlight end made the window shorter than the clip.
        if (clipDuration > item.duringTime) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reapplies the stored margin, so the cursor starts from the position that refreshProgress
        // or the posted task set.
        cursorView.setLayoutParams(layoutParams);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        currentTimeView.setText(formatTime(value));
    }

    @Override
    public void onDestroy() {
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        currentTimeView = (TextView) findViewById(2131301971);
        seekBar = (VideoSeekBarView) findViewById(2131299908);
        totalTimeView = (TextView) findViewById(2131297838);
        cursorView = findViewById(2131299909);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onPause() {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onPlayerReady(long trackDuration) {
        // Once the track is ready, plays only the chosen window, from item.startTime for
        // item.duringTime ms.
        musicPlayer.seekTo(item.startTime, item.startTime + item.duringTime);
        new StringBuilder("开始时间 = ").append(item.startTime);
        new StringBuilder("结束时间 = ").append(item.startTime).append(item.duringTime);
    }

    @Override
    public void onProgressChanged(int progress) {
        // Stores the tapped pixel offset on the item, where refreshProgress reads it.
        item.seekBarProgress = progress;
        setSeekAnimUI(false);
    }


    @Override
    public void onReset() {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        if (musicPlayer != null) {
            musicPlayer.resume();
        }
    }

    @Override
    public void onStart() {
        if (musicPlayer == null) {
            return;
        }
        musicPlayer.restart();
        // Only an animation built by an earlier setSeekAnimUI can be replayed; the replay is
        // posted to this view's message queue.
        if (animatorSet == null) {
            return;
        }
        post(new VideoMusicSeekLayout$1(this));
    }

    @Override
    public void onStop() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    public void setData(VideoMusicItem item, ShortVideoPlayManager playManager, MusicPlayer musicPlayer) {
        this.item = item;
        this.playManager = playManager;
        this.musicPlayer = musicPlayer;
    }

    /**
     * In loop mode this only re-syncs the cursor and label to the video. A fresh selection also
     * starts this item's music and mutes the video sound unless sourceSoundOpen is set.
     */
    public void setSeekAnimUI(boolean isLooping) {
        int relativePos = refreshProgress(isLooping);
        if (relativePos == -1) {
            return;
        }
        startSeekAnimation(relativePos, isLooping);
        // Registers this layout for player callbacks on every successful call, after the animation
        // has started.
        playManager.setPlayerInfoNotify(this);
        if (!isLooping) {
            musicPlayer.playMusic(item.musicId, this);
            playManager.setMute(!item.sourceSoundOpen);
        }
        new StringBuilder("adapter item = ").append(item.toString());
    }
}
