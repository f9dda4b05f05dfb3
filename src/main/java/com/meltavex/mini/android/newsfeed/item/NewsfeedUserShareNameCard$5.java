/*
 * Click handler that starts the share flow with the actor's id in place of the card user's id,
 * plus a different pair of fixed labels. The card returns it as its toggle listener.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class NewsfeedUserShareNameCard$5 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$5(
            NewsfeedUserShareNameCard newsfeedUserShareNameCard) {
        this.card = newsfeedUserShareNameCard;
    }

    @Override
    public void onClick(View v) {
        card.startShare(VarComponent.getCurrentActivity(), card.getPriority(), card.mItem
                .getSourceId(), card.mItem.getActorId(), card.mItem
                .getUrl(), "分享链接", "分享");
    }

}
