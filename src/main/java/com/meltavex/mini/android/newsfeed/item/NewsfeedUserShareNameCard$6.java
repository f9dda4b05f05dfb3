/*
 * Footer click handler that opens the comment screen for the card's feed item on the comment tab
 * and passes the card's time text. Clicks on a locked card are ignored.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;

class NewsfeedUserShareNameCard$6 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$6(
            NewsfeedUserShareNameCard newsfeedUserShareNameCard) {
        this.card = newsfeedUserShareNameCard;
    }

    @Override
    public void onClick(View view) {
        if (card.isLocked()) {
            return;
        }
        // The last flag is true only when the comment button itself was tapped.
        ShareLinkCommentFragment.launchFeedItem(VarComponent.getCurrentActivity(), card.mItem,
                card.getTimeString().toString(),
                BaseCommentFragment.TAB_COMMENT, 0, view.getId() == R.id.comment);
    }

}
