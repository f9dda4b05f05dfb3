/*
 * Broadcast receiver that clears the status draft, logs a PUBLISH_PHOTO statistic with extra1 "4",
 * refreshes the UI, fetches the user's page and resets the stored last-publish id and time.
 */
package com.meltavex.mini.android.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class InputPublisherFragment$62 extends BroadcastReceiver {
    private InputPublisherFragment fragment;

    InputPublisherFragment$62(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are never read, so every broadcast delivered here runs
        // the full sequence.
        this.fragment.clearStatusDraft();
        StatisticsLog.PUBLISH_PHOTO.log().setExtra1("4").commit();
        this.fragment.refreshUi();
        this.fragment.fetchMyPage();
        SettingManager.getInstance().setLastPublishId(-99L);
        SettingManager.getInstance().setLastPublishTime(0L);
    }
}
