/*
 * Click handler that opens the live-video comment page for a news row. It cancels the system
 * notification keyed by the item's id and clears NewsItem.menuEnabled. It then sends the item to
 * the adapter's handler before showing the page with the item's owner and source.
 */
package com.meltavex.mini.android.news;

import android.app.NotificationManager;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.LiveVideoCommentFragment;

class NewsCurserAdapter$30 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem newsItem;
    
    NewsCurserAdapter$30(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        ((NotificationManager) RenrenApplication.getContext().getSystemService("notification")).cancel((int) this.newsItem.id);
        NewsItem.menuEnabled = false;
        // The message comes from createUpdateMessage, and its obj is filled in before it is sent.
        Message obtainMessage = NewsCurserAdapter.createUpdateMessage();
        obtainMessage.obj = new NotificationInfo(this.newsItem);
        this.adapter.mHandler.sendMessage(obtainMessage);
        LiveVideoCommentFragment.show(this.adapter.mActivity, this.newsItem.ownerId, this.newsItem.ownerName, this.newsItem.sourceId, 0);
    }
}
