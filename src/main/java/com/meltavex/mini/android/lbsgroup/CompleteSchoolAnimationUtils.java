/*
 * Moves the profile layout vertically with a 400ms translate animation before opening the school
 * picker and moves it back afterwards. slideOut records the distance in a static field so that
 * slideBack can animate from that offset to zero.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.meltavex.mini.android.loginfree.register.InputSchoolFragment;
import com.meltavex.mini.android.ui.base.TerminalIndependenceActivity;

public class CompleteSchoolAnimationUtils {

    /**
     * Static, so one saved distance is shared by every caller and each slideOut overwrites the
     * value that slideBack will reverse.
     */
    private static int slideDistance = 0;

    public static void slideBack(View rootView) {
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                slideDistance, 0);
        animation.setDuration(400);
        // Fill-after keeps the view at its translated position once the animation ends, which is
        // why slideBack must start from the saved offset rather than zero.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {

            }

        });
        rootView.startAnimation(animation);
    }// slideBack

    public static void slideOut(final View rootView, final Activity activity,
                                final int slideDistance, final int requestCode) {
        CompleteSchoolAnimationUtils.slideDistance = slideDistance;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                slideDistance);
        animation.setDuration(400);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }

            // The picker opens only after the slide has finished, and its result returns to the
            // requesting fragment under requestCode.
            @Override
            public final void onAnimationEnd(Animation animation) {
                TerminalIndependenceActivity.startFragmentForResult(activity,
                        InputSchoolFragment.class, null, requestCode);
            }

        });
        rootView.startAnimation(animation);
    }
}
