/*
 * Broadcast receiver for the update_message_count action that updates the tips for news counts
 * (type 0) and special tips (type 5). When the fragment is not in the foreground it sets a pending
 * flag in SettingManager instead of drawing, so the tips can be shown later. Any other action or
 * type, including a missing type read as -1, is ignored.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewsfeedContentFragment$12 extends BroadcastReceiver {
    private NewsfeedContentFragment fragment;

	NewsfeedContentFragment$12(NewsfeedContentFragment newsfeedContentFragment) {
		this.fragment = newsfeedContentFragment;
	}

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
            switch (intent.getIntExtra("extra_int_update_message_type", -1)) {
                case 0:
                    // Without a news_count extra the stored count from SettingManager is used; the
                    // tips builder receives the count even when the fragment is in the background.
                    int intExtra = intent.getIntExtra("news_count", SettingManager.getInstance().getNewsCount());
                    this.fragment.horTipsBuilder.setNewsCount(intExtra);
                    if (!this.fragment.isForeground) {
                        SettingManager.getInstance().setNewsCountPending(true);
                        return;
                    } else {
                        this.fragment.updateNewsTips(intExtra, false);
                        SettingManager.getInstance().setNewsCountPending(false);
                        return;
                    }
                case 5:
                    // While HorTipsManager.tip1Visible is set, the special tips are only marked
                    // pending and the current tips stay as they are.
                    if (HorTipsManager.tip1Visible) {
                        SettingManager.getInstance().setSpecialTipsPending(true);
                        return;
                    }
                    this.fragment.horTipsBuilder.hideTips();
                    // The tips are hidden before this check, so when there are no special tips
                    // they stay hidden and no pending flag changes.
                    if (SettingManager.getInstance().hasSpecialTips()) {
                        if (this.fragment.isForeground) {
                            this.fragment.updateNewsTips(0, true);
                            SettingManager.getInstance().setSpecialTipsPending(false);
                            return;
                        }
                        SettingManager.getInstance().setSpecialTipsPending(true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
