package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.live.service.RecorderDataSaveHelper;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.SysUtils;

/**
 * Handles a click on the gift button. It clears the image memory cache, logs the click, and then
 * sends logged-in, phone-bound users into the user check that leads to the protocol dialog.
 * Logged-in users without a bound phone get the bind-phone dialog, and logged-out users get
 * nothing more.
 */
class NewDesktopActivity$13 implements View.OnClickListener {
    final NewDesktopActivity activity;

    NewDesktopActivity$13(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // guideShown is set while a check is in flight and cleared by the reply handler, so taps
        // during that time are ignored entirely.
        if (!this.activity.guideShown) {
            RecyclingImageLoader.clearMemoryCache();
            System.gc();
            OpLog.forKey("Bl").setAction("Aa").submit();
            if (SettingManager.getInstance().isLoggedIn() && SettingManager.getInstance().isPhoneBound()) {
                // Devices that are not ARM only get a notice toast and never reach the network
                // check.
                if (!SysUtils.isArmDevice()) {
                    Methods.showToast(this.activity.getResources().getString(R.string.public_platform_27_notice), false);
                } else if (new RecorderDataSaveHelper(this.activity).isRecentlySaved()) {
                    new LiveRoomDialogHelper().showNetworkErrorDialog(this.activity);
                } else {
                    this.activity.guideShown = true;
                    ServiceProvider.verifyUser(new NewDesktopActivity$13$1(this), 1, false);
                }
                // The gift layout is hidden on all three outcomes above, including the toast and
                // error dialog cases.
                this.activity.giftAnimLayout.setVisibility(View.GONE);
            } else if (SettingManager.getInstance().isLoggedIn()) {
                BindPhoneUtils.showBindPhoneDialog(this.activity);
            }
        }
    }
}
