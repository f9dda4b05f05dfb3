/*
 * Click handler for an inserted feed item. It reports the insert id and feed tag with code 7,
 * shows the delete-success toast, and broadcasts DELETE_FEED_ACTION carrying the item's id and
 * pid.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

final class NewsfeedEvent$7 implements View.OnClickListener {
    private NewsfeedItem feedItem;

    NewsfeedEvent$7(NewsfeedItem feedItem2) {
        this.feedItem = feedItem2;
    }

    @Override
    public final void onClick(View v) {
        NewsfeedInsertUtil.reportFeedSimple(this.feedItem.getInsertFeedId(), String.valueOf(this.feedItem.getFeedTag()), 7);
        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.feedui_deletefeed_success), false);
        Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
        intent.putExtra("DELETE_FEED_ID", this.feedItem.getId());
        intent.putExtra("PID", this.feedItem.pid);
        // Sent last, after the report and the toast, from the current top activity.
        VarComponent.getTopActivity().sendBroadcast(intent);
    }
}
