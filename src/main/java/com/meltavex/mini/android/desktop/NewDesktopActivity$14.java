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

/**
 * Handles a click on the publish button: it records three analytics events, then opens the short
 * video recorder for logged-in users with a bound phone. Logged-in users without a bound phone get
 * the bind-phone dialog.
 */
class NewDesktopActivity$14 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$14(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The events are logged before the login check, so clicks from logged-out users are
        // counted too.
        PublisherOpLog.logCaEvent("Aa");
        StatisticsLog.PUBLISHER_BUTTON_CLICK.log().setExtra1("1").commit();
        OpLog.forKey("Ca").setAction("Ad").submit();
        if (!SettingManager.getInstance().isLoggedIn()) {
            // Logged-out users get no dialog or feedback; the click ends here.
            return;
        }
        if (SettingManager.getInstance().isPhoneBound()) {
            ShortVideoRecorderActivity.startWithoutTag(this.activity);
            // The transition is applied right after the start call so the recorder opens with the
            // publisher-show animation.
            AnimationManager.applyTransition(this.activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
            this.activity.giftAnimLayout.setVisibility(View.GONE);
            return;
        }
        BindPhoneUtils.showBindPhoneDialog(this.activity);
    }
}
