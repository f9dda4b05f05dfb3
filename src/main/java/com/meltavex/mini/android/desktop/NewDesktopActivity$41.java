/*
 * Listens for the share-code view's dismiss action and keeps giftPromptBlocked in step with
 * whether the share-code dialog is showing.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.live.model.GiftGetPromptInfo;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.util.ArrayList;

class NewDesktopActivity$41 extends BroadcastReceiver {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$41(NewDesktopActivity desktopactivity) {
        this.desktopActivity = desktopactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(LiveToGetShareCodeView.dismissAction)) {
            // An extra of true blocks the gift prompt and returns. Any other broadcast of this
            // action clears the block, which lets the live ad list handler use ad lists again.
            if (intent.getBooleanExtra("share_code_dialog_show", false)) {
                desktopActivity.giftPromptBlocked.set(true);
                return;
            }
            desktopActivity.giftPromptBlocked.set(false);
            if (!desktopActivity.giftPromptShown.get() && desktopActivity.bootstrapDone.get() && !SettingManager.getInstance().isFirstLaunch()) {
                ArrayList<GiftGetPromptInfo> arrayList = desktopActivity.giftPromptList;
            }
        }
    }
}
