/*
 * Handles taps on the feed header of the comment screen. A badge tap opens the VIP dialog, a long
 * press on the name is passed to the binder's long-click handler, and a tap on the avatar opens
 * the author's profile. Each handler reads the fragment's current user fields when it fires.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.newsfeed.NewsfeedHeadView$OnHeaderClickListener;

class HeaderClickListener implements NewsfeedHeadView$OnHeaderClickListener {
    private BaseCommentFragment fragment;

    HeaderClickListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedHeadView$OnHeaderClickListener
    public final void onBadgeClick() {
        LiveVipService.showVipDialog(this.fragment.mActivity, true, null, null);
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedHeadView$OnHeaderClickListener
    public final void onNameLongClick() {
        // The long-click listener is built for the current user name and invoked with the header
        // view as its target.
        this.fragment.getBinder().createLongClickListener(this.fragment.mUserName).onLongClick(this.fragment.newsfeedHeadView);
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedHeadView$OnHeaderClickListener
    public final void onHeadClick() {
        // A null name is replaced with an empty string on the fragment itself. The replacement
        // therefore stays for later reads as well.
        if (this.fragment.mUserName == null) {
            this.fragment.mUserName = "";
        }
        this.fragment.createUserClickListener(this.fragment.mUserId, this.fragment.mUserName).onClick(this.fragment.newsfeedHeadView);
    }
}
