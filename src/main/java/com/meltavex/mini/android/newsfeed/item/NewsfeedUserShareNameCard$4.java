/*
 * Click handler that makes the same share call as the REPORT_LABEL action: card priority, source
 * id, card user id, URL and the same two labels. The card uses it as its avatar listener.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class NewsfeedUserShareNameCard$4 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$4(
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
