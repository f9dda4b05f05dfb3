/*
 * Click handler that opens the item owner's profile page with the head image URL. It then queues a
 * NotificationInfo update for the item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class NewsCurserAdapter$10 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;

    NewsCurserAdapter$10(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        // Clears the static menuEnabled flag, which is shared by all NewsItem objects, not only
        // this item.
        NewsItem.menuEnabled = false;
        UserFragment2.startProfileWithHeadUrl(this.adapter.mActivity, this.item.ownerId, this.item.ownerName, this.item.headUrl);
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
