package com.meltavex.mini.android.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;

// 创建为desktop提供数据的handler
class NewsPushService$6 extends Handler {

    private NewsPushService service;

    NewsPushService$6(NewsPushService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // 发送广播通知桌面应用
        Intent intent = new Intent("com.meltavex.mini.android.update_message_count");
        intent.putExtra("extra_int_update_message_type", msg.what);
        switch (msg.what) {
        case 0 :
            boolean newsDownloadSuccess = msg.getData().getBoolean(
                    "clear_chat_notification");
            boolean friendDownloadSuccess = msg.getData().getBoolean(
                    "clear_friends_notification");
            boolean downloadLBSGroupGroupSuccess = msg.getData().getBoolean(
                    "clear_lbs_group_notification");
            int lbsGroupGroupNewsCount = msg.getData().getInt(
                    "lbs_group_news_count");
            int num_0 = msg.arg1;
            int num_1 = msg.arg2;
            int notifyNewsCount = msg.getData().getInt("notify_news_count");
            int rewardNewsCount = msg.getData().getInt("reward_newsCount");

            intent.putExtra("clear_chat_notification", newsDownloadSuccess);
            intent.putExtra("clear_friends_notification",
                    friendDownloadSuccess);
            intent.putExtra("clear_lbs_group_notification",
                    downloadLBSGroupGroupSuccess);
            intent.putExtra("lbs_group_news_count", lbsGroupGroupNewsCount);
            intent.putExtra("news_count", num_0);
            intent.putExtra("friends_count", num_1);
            intent.putExtra("notify_news_count", notifyNewsCount);
            intent.putExtra("reward_news_count", rewardNewsCount);
            break;
        case 2 :
            boolean chatNewsDownloadSuccess = msg.getData().getBoolean(
                    "clear_chat_notification");
            int num_0_chat = msg.arg1;
            intent.putExtra("clear_chat_notification",
                    chatNewsDownloadSuccess);
            intent.putExtra("chat_message_count", num_0_chat);
            break;
        case 3 :
            // 新鲜事动态消息
            int headFeedCount = msg.arg1;
            int headPageFeedCount = msg.arg2;
            intent.putExtra("new_feed_count", headFeedCount);
            intent.putExtra("new_page_feed_count", headPageFeedCount);
            intent.putExtra("new_world_feed_count", msg.getData()
                    .getInt("new_world_feed_count"));
            intent.putExtra("notify_new_feed_photo_count", msg.getData()
                    .getInt("notify_new_feed_photo_count"));
            intent.putExtra("notify_new_feed_other_count", msg.getData()
                    .getInt("notify_new_feed_other_count"));
            break;
        default :
            break;
        }
        RenrenApplication.getContext().sendBroadcast(intent);
    }
}
