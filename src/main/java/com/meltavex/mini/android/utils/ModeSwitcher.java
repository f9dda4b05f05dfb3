/*
 * Shows an animated full-window overlay with an icon when night mode turns on, fades it out when
 * night mode turns off, and broadcasts the new day/night state. Both views are added to the
 * activity's decor root view. overlayView and iconView hold the attached pair and are set to null
 * once the views are removed. A removal Runnable posted on a Handler detaches them 1900 ms after
 * the exit animations start. handleMultiTouch turns a three-finger vertical swipe into a
 * SettingManager update and then calls toggleMode, which reads the updated flag to decide whether
 * to show or hide.
 */
package com.meltavex.mini.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.setting.CommonSettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;

public class ModeSwitcher {
    /**
     * The 80 dp distance is converted to pixels once, when the class loads; each of the three
     * fingers must move at least this far.
     */
    private static final int swipeThreshold = Methods.dpToPx(80);
    /**
     * Non-null while the overlay is attached, including during the 1900 ms exit delay.
     */
    View overlayView;
    /**
     * Y positions of pointers 0 to 2, captured when the third finger touches down and compared
     * when the first of the three lifts.
     */
    private float touchDownY0;
    private float touchDownY1;
    private float touchDownY2;
    private Animation viewEnterAnim;
    private Animation viewExitAnim;
    /**
     * When this is null, every public method returns at once.
     */
    Activity mActivity;
    private Animation ivIconEnterAnim;
    private Animation ivIconExitAnim;
    private Animation ivBgEnterAnim;
    private Animation ivBgExitAnim;
    private ImageView iconImageView;
    private ImageView backgroundImageView;
    View iconView;
    /**
     * Kept so showSwitch can cancel a removal that is still pending before it attaches new views.
     */
    private Handler hideHandler;
    private Runnable hideRunnable;

    public ModeSwitcher(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Detaches only the overlay; iconView stays attached and its field is kept.
     */
    private void removeOverlay(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        if (this.overlayView != null && viewGroup != null) {
            viewGroup.removeView(this.overlayView);
            this.overlayView = null;
        }
    }

    private void showSwitch() {
        if (this.mActivity == null) {
            return;
        }
        View rootView = this.mActivity.getWindow().getDecorView().getRootView();
        // A previous pair may still be attached, for example while a hide is pending. The pending
        // removal is cancelled and the old views are detached, so two overlays never stack and the
        // delayed Runnable cannot later detach or null the new pair.
        if (this.overlayView != null || this.iconView != null) {
            if (this.hideHandler != null) {
                this.hideHandler.removeCallbacks(this.hideRunnable);
            }
            if (this.overlayView != null) {
                this.overlayView.setVisibility(View.INVISIBLE);
            }
            ViewGroup viewGroup = (ViewGroup) rootView;
            viewGroup.removeView(this.overlayView);
            viewGroup.removeView(this.iconView);
            this.overlayView = null;
            this.iconView = null;
            this.hideHandler = null;
            this.hideRunnable = null;
        }
        // Both fields are null here, so ensureViews always inflates a fresh pair.
        ensureViews();
        loadAnimations();
        ViewGroup viewGroup2 = (ViewGroup) rootView;
        // The overlay is added before the icon, so the icon is drawn on top of it.
        viewGroup2.addView(this.overlayView);
        viewGroup2.addView(this.iconView);
        this.backgroundImageView.startAnimation(this.ivBgEnterAnim);
        this.iconImageView.startAnimation(this.ivIconEnterAnim);
        this.overlayView.startAnimation(this.viewEnterAnim);
    }

    private void hideSwitch() {
        if (this.mActivity == null) {
            return;
        }
        final View rootView = this.mActivity.getWindow().getDecorView().getRootView();
        // Returns when nothing is shown, so calling hide twice does no harm.
        if (this.overlayView == null || this.iconView == null || rootView == null) {
            return;
        }
        loadAnimations();
        this.backgroundImageView.startAnimation(this.ivBgExitAnim);
        this.iconImageView.startAnimation(this.ivIconExitAnim);
        this.overlayView.startAnimation(this.viewExitAnim);
        this.hideHandler = new Handler();
        // Removes the views once the exit animations have finished
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                // The root view is looked up again when the Runnable runs instead of reusing the
                // captured one.
                View rootView2 = ModeSwitcher.this.mActivity.getWindow().getDecorView().getRootView();
                ModeSwitcher.this.overlayView.setVisibility(View.INVISIBLE);
                ViewGroup viewGroup = (ViewGroup) rootView2;
                viewGroup.removeView(ModeSwitcher.this.overlayView);
                viewGroup.removeView(ModeSwitcher.this.iconView);
                ModeSwitcher.this.overlayView = null;
                ModeSwitcher.this.iconView = null;
            }
        };
        // showSwitch removes this callback if it is called before the delay ends.
        this.hideHandler.postDelayed(this.hideRunnable, 1900L);
    }

    private void ensureViews() {
        // Inflates only when either field is null; an attached pair is reused as is.
        if (this.overlayView == null || this.iconView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");
            // Inflated with a null parent; the view is attached later with addView on the decor
            // root.
            this.overlayView = layoutInflater.inflate(RenrenApplication.getContext().getResources().getLayout(2131428066), null);
            this.overlayView.setVisibility(View.VISIBLE);
            // Returns false, so the listener consumes nothing and the view's own touch handling
            // still runs.
            this.overlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });
            this.iconView = layoutInflater.inflate(RenrenApplication.getContext().getResources().getLayout(2131428065), null);
            this.iconImageView = (ImageView) this.iconView.findViewById(2131299057);
            this.iconImageView.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(2131232953));
            this.backgroundImageView = (ImageView) this.iconView.findViewById(2131299058);
            this.backgroundImageView.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(2131232954));
        }
    }

    private void loadAnimations() {
        // Each of the six animations is loaded once, on first need, and reused for every later
        // show and hide.
        if (this.ivIconExitAnim == null) {
            this.ivIconExitAnim = AnimationUtils.loadAnimation(RenrenApplication.getContext(), R.anim.alpha_out /* 2130772023 */);
        }
        if (this.ivBgExitAnim == null) {
            this.ivBgExitAnim = AnimationUtils.loadAnimation(RenrenApplication.getContext(), R.anim.alpha_out /* 2130772024 */);
        }
        if (this.viewExitAnim == null) {
            this.viewExitAnim = AnimationUtils.loadAnimation(RenrenApplication.getContext(), R.anim.alpha_out /* 2130772027 */);
        }
        if (this.ivIconEnterAnim == null) {
            this.ivIconEnterAnim = AnimationUtils.loadAnimation(RenrenApplication.getContext(), R.anim.alpha_in /* 2130772022 */);
        }
        if (this.ivBgEnterAnim == null) {
            this.ivBgEnterAnim = AnimationUtils.loadAnimation(RenrenApplication.getContext(), R.anim.alpha_in /* 2130772025 */);
        }
        if (this.viewEnterAnim == null) {
            this.viewEnterAnim = AnimationUtils.loadAnimation(RenrenApplication.getContext(), R.anim.alpha_in /* 2130772026 */);
        }
    }

    /**
     * Expects SettingManager to hold the new mode already: night mode shows the overlay, day mode
     * fades out any overlay that is attached.
     */
    public final void toggleMode() {
        if (this.mActivity == null) {
            return;
        }
        if (SettingManager.getInstance().isNightMode()) {
            showSwitch();
        } else {
            final View rootView = this.mActivity.getWindow().getDecorView().getRootView();
            // Same exit sequence as hideSwitch: start the three exit animations, then detach both
            // views after 1900 ms.
            if (this.overlayView != null && this.iconView != null && rootView != null) {
                loadAnimations();
                this.backgroundImageView.startAnimation(this.ivBgExitAnim);
                this.iconImageView.startAnimation(this.ivIconExitAnim);
                this.overlayView.startAnimation(this.viewExitAnim);
                this.hideHandler = new Handler();
                this.hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        View rootView2 = ModeSwitcher.this.mActivity.getWindow().getDecorView().getRootView();
                        ModeSwitcher.this.overlayView.setVisibility(View.INVISIBLE);
                        ViewGroup viewGroup = (ViewGroup) rootView2;
                        viewGroup.removeView(ModeSwitcher.this.overlayView);
                        viewGroup.removeView(ModeSwitcher.this.iconView);
                        ModeSwitcher.this.overlayView = null;
                        ModeSwitcher.this.iconView = null;
                    }
                };
                this.hideHandler.postDelayed(this.hideRunnable, 1900L);
            }
        }
        // Sent every time, even when no view was shown or removed; the "type" extra carries the
        // current night-mode flag.
        Intent intent = new Intent(CommonSettingFragment.dayNightAction);
        intent.putExtra("type", SettingManager.getInstance().isNightMode());
        this.mActivity.sendBroadcast(intent);
    }

    /**
     * Shows or hides the switch without animation. Both views are always detached and nulled
     * first, so showing inflates and adds a new pair.
     */
    public final void setSwitchShown(boolean shown) {
        if (this.mActivity == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.mActivity.getWindow().getDecorView().getRootView();
        // Only overlayView is checked here; iconView is removed together with it.
        if (this.overlayView != null && viewGroup != null) {
            viewGroup.removeView(this.overlayView);
            viewGroup.removeView(this.iconView);
            this.overlayView = null;
            this.iconView = null;
        }
        View rootView = this.mActivity.getWindow().getDecorView().getRootView();
        if (shown) {
            // The new pair is added with no enter animation; the animations are only loaded.
            ensureViews();
            loadAnimations();
            ViewGroup viewGroup2 = (ViewGroup) rootView;
            viewGroup2.addView(this.overlayView);
            viewGroup2.addView(this.iconView);
        } else if (this.overlayView != null && this.iconView != null && rootView != null) {
            ViewGroup viewGroup3 = (ViewGroup) rootView;
            viewGroup3.removeView(this.overlayView);
            viewGroup3.removeView(this.iconView);
            this.overlayView = null;
        }
    }

    // A vertical three-finger swipe switches the mode: downwards turns it off, upwards turns it on
    public final void handleMultiTouch(MotionEvent motionEvent) {
        // The result is discarded; only the masked action below is used.
        motionEvent.getAction();
        // Events with any other number of pointers are ignored, so both the down and the up must
        // happen while exactly three fingers are on the screen.
        if (motionEvent.getPointerCount() != 3) {
            return;
        }
        // Masking with 255 drops the pointer index; 5 and 6 are ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP.
        switch (motionEvent.getAction() & 255) {
            case 5:
                this.touchDownY0 = motionEvent.getY(0);
                this.touchDownY1 = motionEvent.getY(1);
                this.touchDownY2 = motionEvent.getY(2);
                Methods.logInfo("yu", "multi_down_y_3   " + this.touchDownY0 + "multi_down_y_3      " + this.touchDownY1 + "multi_down_y_3   " + this.touchDownY2);
                return;
            // The first of the three fingers is lifting, and all three Y values can still be read.
            case 6:
                float y0 = motionEvent.getY(0);
                float y1 = motionEvent.getY(1);
                float y2 = motionEvent.getY(2);
                float abs = Math.abs(y0 - this.touchDownY0);
                float abs2 = Math.abs(y1 - this.touchDownY1);
                float abs3 = Math.abs(y2 - this.touchDownY2);
                // Only pointer 0 decides the direction; Y grows downward, so true means a downward
                // swipe.
                boolean z = y0 - this.touchDownY0 > 0.0f;
                // Example: with a 160 px threshold, a start of 300, 310, 320 and an end of 500,
                // 520, 505 gives moves of 200, 210 and 185. All three reach the threshold, and the
                // move is downward.
                if (abs >= swipeThreshold && abs2 >= swipeThreshold && abs3 >= swipeThreshold) {
                    // The flag is set before toggleMode because toggleMode reads it. A swipe in
                    // the direction that matches the current mode does nothing.
                    if (SettingManager.getInstance().isNightMode() && z) {
                        SettingManager.getInstance().setNightMode(false);
                        toggleMode();
                        return;
                    } else if (!SettingManager.getInstance().isNightMode() && !z) {
                        SettingManager.getInstance().setNightMode(true);
                        toggleMode();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
