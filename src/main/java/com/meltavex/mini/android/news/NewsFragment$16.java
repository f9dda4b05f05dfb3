/*
 * Reacts to message-count broadcasts of type 0 by recomputing the empty state and the notify dot.
 */
package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewsFragment$16 extends BroadcastReceiver {
    private NewsFragment fragment;

    NewsFragment$16(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type extra reads as -1 and is ignored. Each count extra falls back to its
        // stored value: notify 3 in the intent and a stored reward count of 2 give
        // updateNotifyDot(5).
        if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction()) && intent.getIntExtra("extra_int_update_message_type", -1) == 0) {
            this.fragment.updateEmptyState();
            this.fragment.updateNotifyDot(intent.getIntExtra("notify_news_count", SettingManager.getInstance().getNotifyNewsCount()) + intent.getIntExtra("reward_news_count", SettingManager.getInstance().getRewardNewsCount()));
        }
    }
}
