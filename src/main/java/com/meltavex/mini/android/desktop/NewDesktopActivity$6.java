/*
 * Click listener that hides the desktop publish menu with an exit animation. It plays publish_hide
 * on the menu's button container, and only the end callback sets the whole menu view to GONE.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;

class NewDesktopActivity$6 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$6(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override
    public void onClick(View view) {
        // Starts the loaded animation on one of its child views, then hides the publish menu
        // when the animation ends.
        Animation animation = AnimationUtils.loadAnimation(this.activity.mContext, R.anim.publish_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Hiding the parent here, not right after startAnimation, lets the buttons finish
                // animating. Setting it GONE first would stop the animation from being drawn.
                activity.publishMenuView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        this.activity.publishMenuView.findViewById(R.id.desktop_publish_buttons).startAnimation(animation);
    }
}
