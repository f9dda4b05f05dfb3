/*
 * Click listener for type 15 rows, identical to NewsListAdapter$11, which is used for type 26. It
 * clears NewsItem.menuEnabled and opens UserGroupsFragmentMini on the adapter's activity for the
 * captured owner id and name. It then posts the open message (what = 2) with a NotificationInfo
 * for the item.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;

class NewsListAdapter$7 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private long ownerId;
    private String ownerName;
    private NewsItem item;

    NewsListAdapter$7(NewsListAdapter adapter, long ownerId, String ownerName, NewsItem newsItem) {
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
