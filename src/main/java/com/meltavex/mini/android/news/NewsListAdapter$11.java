/*
 * Click listener that getView binds to type 26 rows; it is identical to NewsListAdapter$7, which
 * is bound to type 15. It clears NewsItem.menuEnabled, opens UserGroupsFragmentMini for the
 * captured owner id and name, then posts the open message (what = 2) with a NotificationInfo for
 * the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;

class NewsListAdapter$11 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private long ownerId;
    private String ownerName;
    private NewsItem item;

    NewsListAdapter$11(NewsListAdapter adapter, long ownerId, String ownerName, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        UserGroupsFragmentMini.start(this.adapter.mActivity, this.ownerId, this.ownerName, null);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
