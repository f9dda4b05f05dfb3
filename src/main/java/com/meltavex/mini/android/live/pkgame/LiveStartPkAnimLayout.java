/*
 * PK start animation showing both players' avatars and nicknames over a countdown. start() fills
 * the player views and schedules a timer that fires at once and then every 1200 ms. Each tick
 * posts to the main-looper handler, which plays one countdown frame with a scale-and-fade
 * animation. At the end the handler hides everything and notifies the listener. The countdown,
 * timer and task fields are shared with that handler, which cancels and clears them when it
 * finishes.
 */
package com.meltavex.mini.android.live.pkgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

import java.util.Timer;
import java.util.TimerTask;

public class LiveStartPkAnimLayout extends FrameLayout {
    View bgView;
    ImageView countdownView;
    LiveStartPkAnimLayout$AnimEndListenerI animEndListener;
    /**
     * Index into countdownImages of the next frame: playback goes 3, 2, 1, 0, and the tick after 0
     * finishes the animation.
     */
    int countdown = 3;
    Timer timer;
    TimerTask timerTask;
    private RoundedImageView leftAvatar;
    private RoundedImageView rightAvatar;
    private TextView leftNick;
    private TextView rightNick;
    final int[] countdownImages = new int[]{2131233199, 2131233200, 2131233201, 2131233213};
    /**
     * Bound to the main looper, so handleMessage touches views on the UI thread even though the
     * timer thread sends the messages.
     */
    Handler handler = new LiveStartPkAnimLayout$1(this, Looper.getMainLooper());

    public LiveStartPkAnimLayout(Context context) {
        super(context);
    }

    public LiveStartPkAnimLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LiveStartPkAnimLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private void startTimer() {
        this.timer = new Timer();
        this.timerTask = new LiveStartPkAnimLayout$2(this);
        this.timer.schedule(this.timerTask, 0, 1200);
    }

    static void playCountdown(LiveStartPkAnimLayout layout, int index) {
        if (layout.bgView != null) {
            layout.bgView.setVisibility(View.VISIBLE);
        }
        layout.countdownView.setImageResource(layout.countdownImages[index]);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each frame grows to 1.5x and back while its alpha runs 1, 1, 0, staying opaque through
        // the first half and fading in the second. Its 1200 ms duration equals the timer period.
        animatorSet.playTogether(ObjectAnimator.ofFloat(layout.countdownView, "scaleX", new float[]{1.0f, 1.5f, 1.0f}), ObjectAnimator.ofFloat(layout.countdownView, "scaleY", new float[]{1.0f, 1.5f, 1.0f}), ObjectAnimator.ofFloat(layout.countdownView, "alpha", new float[]{1.0f, 1.0f, 0.0f}));
        animatorSet.setDuration(1200);
        animatorSet.start();
    }

    private void showCountdown(int index) {
        if (this.bgView != null) {
            this.bgView.setVisibility(View.VISIBLE);
        }
        this.countdownView.setImageResource(this.countdownImages[index]);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.countdownView, "scaleX", new float[]{1.0f, 1.5f, 1.0f}), ObjectAnimator.ofFloat(this.countdownView, "scaleY", new float[]{1.0f, 1.5f, 1.0f}), ObjectAnimator.ofFloat(this.countdownView, "alpha", new float[]{1.0f, 1.0f, 0.0f}));
        animatorSet.setDuration(1200);
        animatorSet.start();
    }

    public final void start(String leftName, String leftHeadUrl, String rightName, String rightHeadUrl, LiveStartPkAnimLayout$AnimEndListenerI listener) {
        setVisibility(View.VISIBLE);
        this.leftAvatar.loadImage(leftHeadUrl);
        this.leftNick.setText(leftName);
        this.rightAvatar.loadImage(rightHeadUrl);
        this.rightNick.setText(rightName);
        this.animEndListener = listener;
        // Trace with a 0 ms delay and a 1200 ms period: frames show at 0, 1.2, 2.4 and 3.6 s, and
        // the tick at 4.8 s ends the animation and calls the listener.
        this.timer = new Timer();
        this.timerTask = new LiveStartPkAnimLayout$2(this);
        this.timer.schedule(this.timerTask, 0, 1200);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.leftAvatar = (RoundedImageView) findViewById(R.id.pk_start_anim_left_user_icon);
        this.rightAvatar = (RoundedImageView) findViewById(R.id.pk_start_anim_right_user_icon);
        this.leftNick = (TextView) findViewById(R.id.live_pk_game_left_nick);
        this.rightNick = (TextView) findViewById(R.id.live_pk_game_right_nick);
        // These lookups need the inflated children, so start() works only after inflation has
        // finished.
        this.countdownView = (ImageView) findViewById(R.id.pk_start_anim_center_icon);
    }

    public void setBgView(View bgView) {
        this.bgView = bgView;
    }
}
