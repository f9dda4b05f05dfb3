/*
 * Click handler for the live-broadcast entry in the desktop publish menu. While no verification is
 * pending, it frees image memory and logs the click. It then checks login, phone binding, CPU type
 * and recently saved recorder data before asking the server to verify the user.
 * NewDesktopActivity$7$1 handles the reply and clears the shared hasPendingState flag.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.R;

import android.view.View;

import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.live.service.RecorderDataSaveHelper;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.SysUtils;

class NewDesktopActivity$7 implements View.OnClickListener {
    final NewDesktopActivity activity;

    NewDesktopActivity$7(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override
    public void onClick(View view) {
        // hasPendingState drops repeat taps while a verification request is still waiting for its
        // reply.
        if (!this.activity.hasPendingState) {
            RecyclingImageLoader.clearMemoryCache();
            System.gc();
            OpLog.forKey("Bl").setAction("Aa").submit();
            if (SettingManager.getInstance().isLoggedIn() && SettingManager.getInstance().isPhoneBound()) {
                // Non-ARM devices get only a toast. If recorder data was recently saved, the
                // network error dialog is shown instead of verifying.
                if (!SysUtils.isArmDevice()) {
                    Methods.showToast(this.activity.getResources().getString(R.string.live_device_not_supported),false);
                } else if ((new RecorderDataSaveHelper(this.activity)).isRecentlySaved()) {
                    (new LiveRoomDialogHelper()).showNetworkErrorDialog(this.activity);
                } else {
                    // The flag is set before sending, so a second tap before the reply arrives is
                    // ignored.
                    this.activity.hasPendingState = true;
                    ServiceProvider.verifyLiveVideoUser(new NewDesktopActivity$7$1(this),1,false);
                }

                // The menu is hidden in all three branches above, including the toast and dialog
                // ones.
                this.activity.publishMenuView.setVisibility(View.GONE);
            } else if (SettingManager.getInstance().isLoggedIn()) {
                // A logged-in user without a bound phone is asked to bind one. A logged-out user
                // gets no reaction.
                BindPhoneUtils.showBindPhoneDialog(this.activity);
            }
        }

    }
}
