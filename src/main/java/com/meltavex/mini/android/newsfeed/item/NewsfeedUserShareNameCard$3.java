/*
 * Click handler that starts the card's share flow from the current activity, passing the card
 * priority, source id, card user id, link URL and two fixed label strings.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class NewsfeedUserShareNameCard$3 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$3(
            NewsfeedUserShareNameCard newsfeedUserShareNameCard) {
        this.card = newsfeedUserShareNameCard;
    }

    @Override
    public void onClick(View v) {
        card.startShare(VarComponent.getCurrentActivity(), card.getPriority(), card.mItem
                .getSourceId(), card.mItem.getCardUserId(), card.mItem
                .getUrl(), "收藏链接", "收藏");
    }

}
