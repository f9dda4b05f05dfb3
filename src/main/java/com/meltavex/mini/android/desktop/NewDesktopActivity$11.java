/*
 * Drives the gift panel's visibility from the activity's animState while its animator runs. The
 * closing state hides the container when the animation starts and hides the gift layout when it
 * ends. The opening state may show the upload guide and then shows the container.
 */
package com.meltavex.mini.android.desktop;

import android.animation.Animator;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;
import android.view.View;
import android.view.View;

class NewDesktopActivity$11 implements Animator.AnimatorListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$11(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Hiding the container at the start, not the end, keeps its content from showing while the
        // closing animation plays.
        if (this.activity.animState == this.activity.animStateClosing) {
            this.activity.giftAnimContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a gift layout that is still visible triggers the broadcast, which carries status 1
        // to the APNG surface view receiver; the layout is hidden afterwards, so a second end
        // event will not rebroadcast.
        if (this.activity.giftAnimLayout.getVisibility() == View.VISIBLE && this.activity.animState == this.activity.animStateClosing) {
            Intent intent = new Intent();
            intent.setAction("com.meltavex.mini.android.live.update.apngsurfaceview");
            intent.putExtra("apngsurfacevi_status", 1);
            this.activity.sendBroadcast(intent);
            this.activity.giftAnimLayout.setVisibility(View.GONE);
        }
        // This check runs before the container is made visible below, so the guide appears only
        // while the gift layout is gone and the setting allows it.
        if (this.activity.giftAnimLayout.getVisibility() == View.GONE && this.activity.animState == this.activity.animStateOpening && SettingManager.getInstance().shouldShowUploadGuide()) {
            this.activity.showUploadGuide();
        }
        if (this.activity.animState == this.activity.animStateOpening) {
            this.activity.giftAnimContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
