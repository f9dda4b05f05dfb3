/*
 * Broadcast receiver that turns message-count broadcasts into a combined notification total for
 * the fragment.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

class UserGroupsFragment2015$12 extends BroadcastReceiver {
    private UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$12(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Methods.logInfo("UserGroupsFragment2015", "onReceive ");
        // Only the update_message_count action with type 0 is handled. Other actions, or a missing
        // type that defaults to -1, are ignored.
        if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())
                && intent.getIntExtra("extra_int_update_message_type", -1) == 0) {
            // Each count falls back to the value SettingManager has stored. For example, a notify
            // extra of 3 with no reward extra and a stored reward count of 2 gives 5.
            UserGroupsFragment2015.access$9600(this.fragment, intent.getIntExtra("notify_news_count", SettingManager.getInstance().getNotifyNewsCount())
                    + intent.getIntExtra("reward_news_count", SettingManager.getInstance().getRewardNewsCount()));
        }
    }
}
