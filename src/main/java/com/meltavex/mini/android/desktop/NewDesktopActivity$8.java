/*
 * Click handler for the short-video entry in the desktop publish menu. It records the tap in three
 * logs. A logged-in user with a bound phone then gets the recorder, opened with the publisher-show
 * transition, and the menu is hidden. A logged-in user without a bound phone sees the bind dialog
 * instead.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;

class NewDesktopActivity$8 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$8(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override
    public void onClick(View view) {
        // Logging runs before the login check, so every tap is counted even when nothing opens.
        PublisherOpLog.logCaEvent("Aa");
        StatisticsLog.PUBLISHER_BUTTON_CLICK.log().setExtra1("1").commit();
        OpLog.forKey("Ca").setAction("Ad").submit();
        if (SettingManager.getInstance().isLoggedIn()) {
            if (SettingManager.getInstance().isPhoneBound()) {
                ShortVideoRecorderActivity.startWithoutTag(this.activity);
                AnimationManager.applyActivityAnimation(this.activity,true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                // The menu stays open when the bind dialog appears or the user is logged out.
                this.activity.publishMenuView.setVisibility(View.GONE);
            } else {
                BindPhoneUtils.showBindPhoneDialog(this.activity);
            }
        }

    }
}
