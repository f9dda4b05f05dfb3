/*
 * Click handler for a status news item. It clears NewsItem.menuEnabled and opens the status
 * comment page on the comment tab for the captured owner and source. It then sends the item to the
 * adapter's handler wrapped in a NotificationInfo.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.ui.StatusCommentFragment;

class NewsCurserAdapter$6 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private String ownerName;
    private long sourceId;
    private long ownerId;
    private NewsItem newsItem;
    
    /**
     * Owner name, source id and owner id are captured when the listener is made, so later changes
     * to those fields of the item do not reach this click.
     */
    NewsCurserAdapter$6(NewsCurserAdapter newsCurserAdapter, String ownerName, long sourceId, long ownerId, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerName = ownerName;
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        StatusCommentFragment.startFromUser(this.adapter.mActivity, this.ownerName, this.sourceId, this.ownerId, BaseCommentFragment.TAB_COMMENT);
        Message obtainMessage = NewsCurserAdapter.createUpdateMessage();
        obtainMessage.obj = new NotificationInfo(this.newsItem);
        this.adapter.mHandler.sendMessage(obtainMessage);
    }
}
