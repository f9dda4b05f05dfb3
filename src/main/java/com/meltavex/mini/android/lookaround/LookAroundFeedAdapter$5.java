/*
 * Click listener that createClickListener gives type 10 rows, so it is attached to their
 * container. When the user check passes, it opens VideoShareCommentFragment for the item, whatever
 * its videoType.
 */
package com.meltavex.mini.android.lookaround;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoShareCommentFragment;

class LookAroundFeedAdapter$5 implements View.OnClickListener {
    private LookAroundFeedAdapter adapter;
    private LookAroundFeedItem item;

    LookAroundFeedAdapter$5(LookAroundFeedAdapter lookAroundFeedAdapter, LookAroundFeedItem lookAroundFeedItem) {
        this.adapter = lookAroundFeedAdapter;
        this.item = lookAroundFeedItem;
    }

    @Override
    public void onClick(View view) {
        // restoreDefaultAccount runs only when user_id is 0.
        if (Variables.user_id != 0 || Methods.restoreDefaultAccount(this.adapter.mContext)) {
            VideoShareCommentFragment.launchFromLookAroundItem(VarComponent.getTopActivity(), this.item, false);
        }
    }
}
