/*
 * Click listener for type 1 feed rows. If the user check passes, it opens BlogContentFragment over
 * the top activity with the item's owner, album, title, description and friendly-formatted publish
 * time; otherwise the click does nothing.
 */
package com.meltavex.mini.android.lookaround;

import android.view.View;

import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.DateFormat;

class LookAroundFeedAdapter$1 implements View.OnClickListener {
    private LookAroundFeedAdapter adapter;
    private LookAroundFeedItem item;

    LookAroundFeedAdapter$1(LookAroundFeedAdapter lookAroundFeedAdapter, LookAroundFeedItem lookAroundFeedItem) {
        this.adapter = lookAroundFeedAdapter;
        this.item = lookAroundFeedItem;
    }

    @Override
    public void onClick(View view) {
        // Methods.restoreDefaultAccount is called only when Variables.user_id is 0, because ||
        // short-circuits, and its boolean result decides whether the launch happens.
        if (Variables.user_id != 0 || Methods.restoreDefaultAccount(this.adapter.mContext)) {
            BlogContentFragment.launchFromActivity(VarComponent.getTopActivity(), this.item.ownerId, this.item.ownerName, this.item.albumId, this.item.mTitle, this.item.mDescription, DateFormat.getFriendlyTime(this.item.publishTime), 0);
        }
    }
}
