package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileInfoFragment;

class NewsfeedUserShareNameCard$2 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$2(
            NewsfeedUserShareNameCard newsfeedUserShareNameCard) {
        this.card = newsfeedUserShareNameCard;
    }

    @Override
    public void onClick(View v) {
        // Opens the profile of the person on the card, not the feed actor; the tag marks the
        // newsfeed share card as the source.
        ProfileInfoFragment.open(card.mItem.getCardHeadUrl(), card.mItem.getCardUserId(),
                card.mItem.getCardUserName(), card.mItem.getCardUserInfo(), card.mActivity,
                "is_from_newsfeed_share_card");
    }

}
