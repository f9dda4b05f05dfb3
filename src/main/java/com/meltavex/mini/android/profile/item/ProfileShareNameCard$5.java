/*
 * Footer click handler that opens the comment screen for the card's item on the comment tab, with
 * the card's time text.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;

class ProfileShareNameCard$5 implements View.OnClickListener {
    private ProfileShareNameCard card;

    ProfileShareNameCard$5(ProfileShareNameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // Share-source type 1 passes 0 and any other type passes 1. The last flag is true only
        // when the clicked view's id is 2131299119.
        ShareLinkCommentFragment.launchFeedItem(VarComponent.getRootActivity(), this.card.mItem, this.card.getTimeString().toString(), BaseCommentFragment.TAB_COMMENT, this.card.mItem.shareSourceType == 1 ? 0 : 1, v.getId() == 2131299119);
    }
}
