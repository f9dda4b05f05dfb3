package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.news.NewsFragment;
import com.meltavex.mini.android.settingManager.SettingManager;

class NewsCountReceiver extends BroadcastReceiver {
    private MessageChatMainFragment fragment;

    NewsCountReceiver(MessageChatMainFragment messageChatMainFragment) {
        this.fragment = messageChatMainFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
            switch (intent.getIntExtra("extra_int_update_message_type", -1)) {
                case 0:
                    int intExtra = intent.getIntExtra("news_count", SettingManager.getInstance().getNewsCount());
                    if (this.fragment.mCurrentIndex == 1 && !this.fragment.paused) {
                        NewsFragment.resetLocalCount();
                        this.fragment.updateMessageTabInfo(0);
                        return;
                    }
                    this.fragment.updateMessageTabInfo(intExtra);
                    return;
                default:
                    return;
            }
        }
    }
}
