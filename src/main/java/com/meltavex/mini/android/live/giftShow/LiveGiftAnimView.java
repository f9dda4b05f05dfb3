/*
 * Draws a rounded combo progress bar for a live gift banner, coloured by combo level and filled in
 * proportion to the combo count between the thresholds in comboLevels. setScheduleAdd handles each
 * new combo: it cancels running timers, plays bounce and bomb animations, and starts a fill task
 * on its own Timer. When the fill reaches its target, that task starts a drain countdown that
 * shrinks the bar every 100 ms and, at zero, notifies the dismiss callback on the UI thread.
 * progressWidth, index and isStopped are shared between the timer threads and onDraw, which the
 * tasks trigger through postInvalidate.
 */
package com.meltavex.mini.android.live.giftShow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftAnimView extends View {
    /**
     * Combo thresholds: level i spans comboLevels[i-1] to comboLevels[i], and combos above the
     * last entry stay at level 6.
     */
    public static final int[] comboLevels = {0, 6, 66, 128, 233, 520, 1314};
    /**
     * Colour per level, indexed by index; entry 0 is also the track colour behind the fill.
     */
    private static int[] levelColorRes = {R.color.id_use_default, R.color.level_color_1, R.color.level_color_2, R.color.level_color_3, R.color.level_color_4, R.color.level_color_5, R.color.level_color_6};
    /**
     * animTimer and animTimerTask run the drain countdown, while fillTimer holds the latest fill
     * Timer; cancelCountdown and cancelTimers clear them.
     */
    private Timer animTimer;
    private TimerTask animTimerTask;
    private Timer fillTimer;
    private Context context;
    LiveGiftAnimView$GiftManagerCallback dismissCallback;
    private LiveGiftShowManager giftShowManager;
    private Paint paint;
    /**
     * Current bar length in pixels, from 0 to width; the fill task, the drain task and onDraw all
     * write it.
     */
    float progressWidth = 0.0f;
    /**
     * Half the bar height; the bar is 2 * radius tall.
     */
    private float radius = ((float) DisplayUtil.dipToPx(22.5f));
    public boolean isStopped = false;
    /**
     * Level whose colour onDraw uses for the fill.
     */
    volatile int index = 1;
    /**
     * Latest combo count; onDraw uses it to decide whether a full bar resets to empty.
     */
    private volatile int count = 0;
    /**
     * Bar length in pixels, set through setWidth; while it is 0 the fill target is 0 and the bar
     * stays empty.
     */
    int width = 0;

    public LiveGiftAnimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Scales animLayout up and back while fading it out and in, all over 500 ms with deceleration.
     */
    private static void playBounceAnim(LiveGiftShowViewHolder liveGiftShowViewHolder) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveGiftShowViewHolder.animLayout, "scaleX", new float[]{1.0f, 1.2f, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveGiftShowViewHolder.animLayout, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveGiftShowViewHolder.animLayout, "alpha", new float[]{1.0f, 0.0f, 1.0f});
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        animatorSet.start();
    }

    /**
     * Each call gets its own Timer that ticks every 5ms; it is not kept in animTimer, so the task
     * cancels it itself. It is kept in fillTimer so that cancelTimers can stop it too.
     */
    private void scheduleAnimation(int count, int delaySecond, int level) {
        Timer timer = new Timer();
        synchronized (this) {
            this.fillTimer = timer;
            // The first tick runs at once, then one every 5 ms.
            timer.schedule(new LiveGiftAnimView$1(this, count, level, delaySecond, timer), 0, 5);
        }
    }

    /**
     * Stops the fill Timer and then the drain countdown; it shares this lock with
     * scheduleAnimation and cancelCountdown, so a new fill Timer is either seen and cancelled or
     * set after the cancel.
     */
    final synchronized void cancelTimers() {
        if (this.fillTimer != null) {
            this.fillTimer.cancel();
            this.fillTimer = null;
        }
        cancelCountdown();
    }

    /**
     * Stops only the drain countdown, so the fill task can call it without stopping itself.
     */
    final synchronized void cancelCountdown() {
        if (this.animTimerTask != null) {
            this.animTimerTask.cancel();
            this.animTimerTask = null;
        }
        if (this.animTimer != null) {
            this.animTimer.cancel();
            // purge drops the cancelled task from the Timer's queue.
            this.animTimer.purge();
            this.animTimer = null;
        }
    }

    /**
     * The context must be an Activity, or the cast throws. The callback is posted because this
     * runs on timer threads.
     */
    final void notifyDismiss() {
        ((Activity) this.context).runOnUiThread(new LiveGiftAnimView$3(this));
    }

    /**
     * Acts only when bombUrl is non-empty: it plays the bomb APNG in apngView and reports the data
     * to the show manager, if one is set.
     */
    private void showBombAnim(LiveGiftShowData liveGiftShowData, LiveGiftShowViewHolder liveGiftShowViewHolder) {
        if (!TextUtils.isEmpty(liveGiftShowData.bombUrl)) {
            // Clears apngView's background before the animation plays.
            liveGiftShowViewHolder.apngView.setBackgroundResource(0);
            GiftAnim giftAnim = new GiftAnim((Activity) this.context, liveGiftShowViewHolder.apngView, null);
            GiftAnimItem giftAnimItem = new GiftAnimItem();
            giftAnimItem.actUrl = liveGiftShowData.bombUrl;
            giftAnim.postApngItem(giftAnimItem);
            if (this.giftShowManager != null) {
                this.giftShowManager.sendNewAndroidAnim(liveGiftShowData);
            }
        }
    }

    /**
     * Drains the bar over the given seconds after a 1 s delay, at ten ticks per second: 300 px and
     * 3 s give a step of 10 px over 30 ticks. Zero or negative seconds dismiss at once.
     */
    final void startCountdown(int seconds) {
        if (seconds > 0) {
            float step = this.progressWidth / ((float) (seconds * 10));
            this.animTimer = new Timer();
            this.animTimerTask = new LiveGiftAnimView$2(this, step);
            this.animTimer.schedule(this.animTimerTask, 1000, 100);
            return;
        }
        notifyDismiss();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setmLiveGiftShowManager(LiveGiftShowManager giftShowManager) {
        this.giftShowManager = giftShowManager;
    }

    /**
     * Only a combo exactly equal to a threshold shows the bar full at that level. In that case
     * apngView is widened to the container width plus 30 dp and the bounce and bomb animations
     * play. Any other combo only triggers a redraw.
     */
    public final void showGift(LiveGiftShowData liveGiftShowData, LiveGiftShowViewHolder liveGiftShowViewHolder) {
        boolean matched;
        int i = 0;
        while (true) {
            if (i >= 7) {
                matched = false;
                break;
            } else if (liveGiftShowData.combo == comboLevels[i]) {
                setVisibility(View.VISIBLE);
                this.index = i;
                this.progressWidth = (float) this.width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) liveGiftShowViewHolder.apngView.getLayoutParams();
                layoutParams.width = liveGiftShowViewHolder.containerLayout.getWidth() + DisplayUtil.dipToPx(30.0f);
                liveGiftShowViewHolder.apngView.setLayoutParams(layoutParams);
                matched = true;
                break;
            } else {
                i++;
            }
        }
        if (matched) {
            playBounceAnim(liveGiftShowViewHolder);
            showBombAnim(liveGiftShowData, liveGiftShowViewHolder);
        }
        invalidate();
    }

    /**
     * Idle when the bar is empty or no dismiss callback is set.
     */
    public final boolean isIdle() {
        return this.progressWidth == 0.0f || this.dismissCallback == null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws into an offscreen layer the size of the bar, so the SRC_IN fill is clipped to this
        // track alone.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) this.width, this.radius * 2.0f, null, 31);
        this.paint.setColor(this.context.getResources().getColor(levelColorRes[0]));
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) this.width, this.radius * 2.0f), this.radius, this.radius, this.paint);
        // SRC_IN keeps fill pixels only where the track was drawn, so the rounded track ends clip
        // the fill.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.paint.setColor(this.context.getResources().getColor(levelColorRes[this.index]));
        // A circle of radius 2r centred 2r left of progressWidth, plus a rectangle up to that
        // centre, gives a rounded leading edge that ends exactly at progressWidth.
        canvas.drawCircle(this.progressWidth - (this.radius * 2.0f), this.radius, this.radius * 2.0f, this.paint);
        canvas.drawRect(0.0f, 0.0f, this.progressWidth - (this.radius * 2.0f), this.radius * 2.0f, this.paint);
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        // After a full bar is drawn below the top threshold, the width resets to 0 so the next
        // level fills from empty; at 1314 or above the bar stays full.
        if (((float) this.width) <= this.progressWidth && this.count < comboLevels[6]) {
            this.progressWidth = 0.0f;
        }
    }

    public void setCallDismiss(LiveGiftAnimView$GiftManagerCallback giftManagerCallback) {
        this.dismissCallback = giftManagerCallback;
    }

    /**
     * Picks the first threshold at or above the combo as the level. For combo 36, that is level 2
     * (66); 36 is not a threshold, so no bounce plays, and the fill runs toward 30/60 of the
     * width. A combo above 1314 shows a full level-6 bar and starts the countdown directly.
     */
    public void setScheduleAdd(LiveGiftShowData liveGiftShowData, LiveGiftShowViewHolder liveGiftShowViewHolder) {
        boolean found;
        // Stops any earlier fill or countdown first, so two timers never move the bar at once.
        cancelTimers();
        this.count = liveGiftShowData.combo;
        if (liveGiftShowData.combo <= comboLevels[6]) {
            int i = 0;
            while (true) {
                if (i >= 7) {
                    found = false;
                    break;
                } else if (liveGiftShowData.combo <= comboLevels[i]) {
                    if (liveGiftShowData.combo == comboLevels[i]) {
                        playBounceAnim(liveGiftShowViewHolder);
                    }
                    showBombAnim(liveGiftShowData, liveGiftShowViewHolder);
                    scheduleAnimation(liveGiftShowData.combo, liveGiftShowData.delaySecond, i);
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
            if (found) {
                return;
            }
        }
        this.progressWidth = (float) this.width;
        this.index = 6;
        invalidate();
        startCountdown(liveGiftShowData.delaySecond);
    }

    @Override
    public void setVisibility(int visibility) {
        // 8 is View.GONE: hiding resets the bar to empty and level 1, and any visibility change
        // stops the fill and the countdown.
        if (8 == visibility) {
            this.progressWidth = 0.0f;
            this.isStopped = false;
            this.index = 1;
        }
        cancelTimers();
        super.setVisibility(visibility);
    }
}
