/*
 * Click handler for a shared name-card news item. It clears NewsItem.menuEnabled, opens the
 * name-card comment page, and then sends the item to the adapter's handler wrapped in a
 * NotificationInfo.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.shareContent.ShareNameCardCommentFragment;

class NewsCurserAdapter$7 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem newsItem;
    private long ownerId;
    private long sourceId;
    private String ownerName;
    
    /**
     * The argument order differs from NewsCurserAdapter$6: owner id comes first and owner name
     * comes after the two ids. show takes ownerId, sourceId and ownerName in that same order.
     */
    NewsCurserAdapter$7(NewsCurserAdapter newsCurserAdapter, long ownerId, long sourceId, String ownerName, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
        this.ownerName = ownerName;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        ShareNameCardCommentFragment.show(this.adapter.mActivity, this.ownerId, this.sourceId, this.ownerName);
        Message obtainMessage = NewsCurserAdapter.createUpdateMessage();
        obtainMessage.obj = new NotificationInfo(this.newsItem);
        this.adapter.mHandler.sendMessage(obtainMessage);
    }
}
