/*
 * Positive-button listener for the delete confirmation shown by NewsfeedEvent$6. It reads the item
 * through that parent and sends the deletion with the parent's response. A shared item is removed
 * with deleteShare on its source id; any other item is removed with deleteFeed on its feed id.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

class NewsfeedEvent$6$1 implements View.OnClickListener {
    private NewsfeedEvent$6 parentListener;
    private INetResponse response;

    NewsfeedEvent$6$1(NewsfeedEvent$6 e, INetResponse response2) {
        this.parentListener = e;
        this.response = response2;
    }

    @Override
    public void onClick(View v) {
        // Type 1113 also removes the live room. Its requests are built with true and sent together
        // through runBatch, while requests sent alone use false.
        if (this.parentListener.feedItem.getType() == 1113) {// 删除直播新鲜事
            INetRequest request = null;
            if (this.parentListener.feedItem.isSharedFeed) {
                // A shareStatus of 1 sends 0, and any other value sends 1.
                request = ServiceProvider.deleteShare(this.parentListener.feedItem.getSourceId(), this.parentListener.feedItem.shareStatus == 1 ? 0 : 1, this.response, true);
            } else {
                request = ServiceProvider.deleteFeed(this.parentListener.feedItem.getId(), this.response, true);
            }
            // The live-room request has a null response, so only the first request's result
            // reaches this.response.
            INetRequest request2 = ServiceProvider.deleteLiveRoom(this.parentListener.feedItem.getActorId(), this.parentListener.feedItem.getSourceId(), null, true);
            ServiceProvider.runBatch(new INetRequest[]{request, request2});
        } else if (this.parentListener.feedItem.isSharedFeed) {
            ServiceProvider.deleteShare(this.parentListener.feedItem.getSourceId(), this.parentListener.feedItem.shareStatus == 1 ? 0 : 1, this.response, false);
        } else {
            ServiceProvider.deleteFeed(this.parentListener.feedItem.getId(), this.response, false);
        }
    }
}
