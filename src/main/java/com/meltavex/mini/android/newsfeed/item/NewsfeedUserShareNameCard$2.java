/*
 * Click handler that opens the profile of the user shown on the card, passing the card user's id
 * and name, null for the other two options, and a source tag naming the newsfeed share card.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.service.VarComponent;

class NewsfeedUserShareNameCard$2 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$2(
            NewsfeedUserShareNameCard newsfeedUserShareNameCard) {
        this.card = newsfeedUserShareNameCard;
    }

    @Override
    public void onClick(View v) {
        ProfileInfoFragment.startProfileActivityWithSource(VarComponent.getTopActivity(),
                card.mItem.getCardUserId(), null, card.mItem.getCardUserName(), null,
                "is_from_newsfeed_share_card");
    }

}
