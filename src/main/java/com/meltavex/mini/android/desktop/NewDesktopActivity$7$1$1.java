/*
 * Runnable that the live-video verification callback posts to the UI thread after a successful
 * check. It opens the live pre-room screen from the desktop activity and applies the
 * publisher-show transition.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;

import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class NewDesktopActivity$7$1$1 implements Runnable {
    private NewDesktopActivity$7$1 response;

    NewDesktopActivity$7$1$1(NewDesktopActivity$7$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.response.clickListener.activity,LivePreRoomActivity.class);
        this.response.clickListener.activity.startActivity(intent);
        AnimationManager.applyActivityAnimation(this.response.clickListener.activity,true,AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }
}
