/*
 * Click handler that starts a share of the card's item: the root activity, item source id, source
 * owner id, URL and two fixed labels go to the card's startShare.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class ProfileShareNameCard$2 implements View.OnClickListener {
    private ProfileShareNameCard card;

    ProfileShareNameCard$2(ProfileShareNameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        this.card.startShare(VarComponent.getRootActivity(), 157, this.card.mItem.getSourceId(), this.card.mItem.getSourceOwnerId(), this.card.mItem.getUrl(), "收藏链接", "收藏");
    }
}
