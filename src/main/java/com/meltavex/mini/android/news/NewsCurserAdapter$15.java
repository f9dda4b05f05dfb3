/*
 * Click handler that opens no screen. It only clears NewsItem.menuEnabled and queues a
 * NotificationInfo update for its item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

class NewsCurserAdapter$15 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;

    NewsCurserAdapter$15(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        Message message = NewsCurserAdapter.createUpdateMessage();
        // The NotificationInfo is built from the item at click time, not when the listener was
        // created.
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
