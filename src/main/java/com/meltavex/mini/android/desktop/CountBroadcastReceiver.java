package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * The receivers the push service registers for the desktop counts. Each turns its broadcast into a
 * message for the service's count handler, which sends the desktop the update_message_count
 * broadcast: what 0 carries the news and friend counts (arg1, arg2, extras in the data bundle),
 * what 2 the chat count (arg1) and what 3 the feed counts (arg1, arg2).
 */
public class CountBroadcastReceiver {
    private final Handler countHandler;
    /** False between a screen-off and the next screen-on. */
    public volatile boolean screenOn = true;

    public final BroadcastReceiver countServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            screenOn = !Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
        }
    };

    public final BroadcastReceiver newsFeedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            send(0, intent.getIntExtra("news_count", 0), intent.getIntExtra("friends_count", 0), intent);
        }
    };

    public final BroadcastReceiver userLbsUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            send(3, intent.getIntExtra("new_feed_count", 0), intent.getIntExtra("new_page_feed_count", 0), intent);
        }
    };

    public final BroadcastReceiver thingsActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            send(0, intent.getIntExtra("news_count", 0), intent.getIntExtra("friends_count", 0), intent);
        }
    };

    public final BroadcastReceiver chatServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            send(2, intent.getIntExtra("chat_message_count", 0), 0, intent);
        }
    };

    public final BroadcastReceiver groupInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            send(0, intent.getIntExtra("news_count", 0), intent.getIntExtra("friends_count", 0), intent);
        }
    };

    public CountBroadcastReceiver(Handler countHandler) {
        this.countHandler = countHandler;
    }

    private void send(int what, int arg1, int arg2, Intent intent) {
        Message msg = countHandler.obtainMessage(what, arg1, arg2);
        Bundle extras = intent.getExtras();
        msg.setData(extras != null ? extras : new Bundle());
        countHandler.sendMessage(msg);
    }
}
