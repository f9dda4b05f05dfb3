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
        // Hides the publish menu at once, then starts the loaded animation on one of its child
        // views.
        this.activity.publishMenuView.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this.activity.mContext, R.anim.publish_hide);
        this.activity.publishMenuView.findViewById(R.id.desktop_publish_buttons).startAnimation(animation);
    }
}
