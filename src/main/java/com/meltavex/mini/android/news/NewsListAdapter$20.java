/*
 * Click listener for types 1031 and 1032. It opens no screen and leaves NewsItem.menuEnabled
 * untouched; it only posts the open message (what = 2) with a NotificationInfo for the item.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

class NewsListAdapter$20 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private NewsItem item;

    NewsListAdapter$20(NewsListAdapter adapter, NewsItem newsItem) {
        this.adapter = adapter;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
