/*
 * Click handler that opens the item owner's profile page using the owner id, name and head URL
 * read from the item. It then queues a NotificationInfo update on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class NewsCurserAdapter$14 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;

    NewsCurserAdapter$14(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        // Clears the static menuEnabled flag, which is shared by all NewsItem objects.
        NewsItem.menuEnabled = false;
        UserFragment2.startProfileWithHeadUrl(this.adapter.mActivity, this.item.ownerId, this.item.ownerName, this.item.headUrl);
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
