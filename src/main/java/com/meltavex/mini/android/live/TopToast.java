/*
 * Banner shown over the activity. A centered TextView is added to the window's root FrameLayout,
 * slid 30 dp into place, and removed by a posted task after durationMillis or hideAfterDelay.
 * Removal nulls rootLayout, which is how isShowing reports the end. Instances come only from the
 * static factories, with Option overriding colors, text size and duration.
 */
package com.meltavex.mini.android.live;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;
import android.view.Gravity;

public class TopToast {
    private long durationMillis = 2500;
    FrameLayout rootLayout;
    TextView mTextView;
    private int screenHeight;

    private TopToast(Activity activity) {
        // The decor view's root is cast to FrameLayout so the banner can be layered over the whole
        // window.
        this.rootLayout = (FrameLayout) activity.getWindow().getDecorView().getRootView();
        this.mTextView = new TextView(activity);
        this.mTextView.setTextColor(-13421773);
        this.mTextView.setTextSize(12.0f);
        this.mTextView.setGravity(Gravity.CENTER);
        this.mTextView.setBackgroundColor(-7168);
        // screenHeight holds the value from Methods.getStatusBarHeight, and show uses it as the
        // banner's final vertical offset.
        this.screenHeight = Methods.getStatusBarHeight();
    }

    private TopToast(Activity activity, Option option) {
        this.rootLayout = (FrameLayout) activity.getWindow().getDecorView().getRootView();
        this.mTextView = new TextView(activity);
        this.mTextView.setTextColor(option.textColor);
        this.mTextView.setTextSize((float) option.textSize);
        this.mTextView.setGravity(Gravity.CENTER);
        this.mTextView.setBackgroundColor(option.backgroundColor);
        this.durationMillis = option.durationMillis;
        this.screenHeight = Methods.getStatusBarHeight();
    }

    public static TopToast createWithOption(Activity activity, String str, Option option) {
        TopToast topToast = new TopToast(activity, option);
        topToast.setText(str);
        return topToast;
    }

    public static void showWithOption(Activity activity, String str, Option option) {
        TopToast topToast = new TopToast(activity, option);
        topToast.setText(str);
        topToast.show();
    }

    public static TopToast createDefault(Activity activity, String str) {
        TopToast topToast = new TopToast(activity);
        topToast.setText(str);
        return topToast;
    }

    private void setText(String str) {
        this.mTextView.setText(str);
    }

    /**
     * Removal goes through DelayedRemoveTask after j ms. rootLayout must still be set, because a
     * finished removal nulls it.
     */
    public final void hideAfterDelay(long j) {
        this.rootLayout.postDelayed(new DelayedRemoveTask(this), j);
    }

    /**
     * The text changes only while the view is attached; before show or after removal the call is
     * ignored.
     */
    public final void updateText(String str) {
        if (this.mTextView == null || this.mTextView.getParent() == null) {
            return;
        }
        this.mTextView.setText(str);
    }

    /**
     * True from construction until a removal task runs, which includes the time before show is
     * called.
     */
    public final boolean isShowing() {
        return this.rootLayout != null;
    }

    public final void show() {
        // Full width and 30 dp tall. The view starts 30 dp above screenHeight and animates down to
        // it over 500 ms.
        this.rootLayout.addView(this.mTextView, new FrameLayout.LayoutParams(-1, Methods.dpToPx(30)));
        this.mTextView.setTranslationY((float) (this.screenHeight - Methods.dpToPx(30)));
        ObjectAnimator.ofFloat(this.mTextView, "translationY", new float[]{(float) (this.screenHeight - Methods.dpToPx(30)), (float) this.screenHeight}).setDuration(500).start();
        // A duration of zero or less keeps the banner until hideAfterDelay is called.
        if (this.durationMillis > 0) {
            this.rootLayout.postDelayed(new RemoveViewTask(this), this.durationMillis);
        }
    }

    /**
     * The defaults equal the values the one-argument constructor uses.
     */
    public static class Option {
        public int textColor = -13421773;
        public int textSize = 12;
        public int backgroundColor = -7168;
        public long durationMillis = 2500;
    }
}
