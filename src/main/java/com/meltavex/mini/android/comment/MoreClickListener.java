/*
 * Opens the "more" popup for the feed shown on the comment screen. It first checks that a feed
 * event with an item and the like data are available; if either is missing it shows a toast
 * instead.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.like.LikeClickListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedMorePW;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class MoreClickListener implements View.OnClickListener {
    private BaseCommentFragment fragment;

    MoreClickListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewsfeedEvent newsfeedEvent = this.fragment.getNewsfeedEvent();
        if (newsfeedEvent == null || newsfeedEvent.getItem() == null) {
            // No feed event, or an event without an item, shows a "more is not supported" toast.
            Methods.showToast("不支持更多", false);
        } else if (this.fragment.getLikeDataImpl() == null) {
            // The like data is not ready yet, so a "please try again later" toast is shown.
            Methods.showToast("请稍后再试", false);
        } else {
            // Before the popup opens, the event gets a LikeClickListener bound to the fragment's
            // like data and group id, so likes made from the popup use the same data.
            newsfeedEvent.setClickListener(new LikeClickListener(this.fragment.likeData, this.fragment.groupId, 6));
            // The popup is as wide as the portrait screen and uses WRAP_CONTENT (-2) height. It is
            // shown at Gravity.BOTTOM (80) with no offset.
            new NewsfeedMorePW(this.fragment.mActivity, newsfeedEvent, NewsfeedMorePW.MODE_MY_PROFILE, this.fragment.getLikeDataImpl(), Variables.screenWidthForPortrait, -2).showAtLocation(view, 80, 0, 0);
        }
    }
}
