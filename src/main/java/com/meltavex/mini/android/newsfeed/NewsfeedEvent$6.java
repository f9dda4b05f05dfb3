/*
 * Click handler for a feed item's remove action. The current user's own item gets a confirmation
 * dialog whose positive button deletes it through NewsfeedEvent$6$1. Anyone else's item goes
 * straight to ServiceProvider.markFeedRead. Both paths use the one response built by
 * NewsfeedEvent.createItemResponse.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

final class NewsfeedEvent$6 implements View.OnClickListener {
    final NewsfeedItem feedItem;

    NewsfeedEvent$6(NewsfeedItem feedItem2) {
        this.feedItem = feedItem2;
    }

    @Override
    public final void onClick(View v) {
        INetResponse response = NewsfeedEvent.createItemResponse(this.feedItem);
        if (this.feedItem.getActorId() == Variables.user_id) {
            new RenrenConceptDialog$Builder(VarComponent.getTopActivity()).setMessage(NewsfeedEvent.getDeleteConfirmText(this.feedItem)).setPositiveButton("确定", new NewsfeedEvent$6$1(this, response)).create().show();
            return;
        }
        // Source type 3 or 4 sends 1, else 0; feed flag 1 sends 1, else 0.
        ServiceProvider.markFeedRead(this.feedItem.getId(), (this.feedItem.getFeedSourceType() == 3 || this.feedItem.getFeedSourceType() == 4) ? 1 : 0, response, this.feedItem.getFeedFlag() == 1 ? 1 : 0, false);
    }
}
