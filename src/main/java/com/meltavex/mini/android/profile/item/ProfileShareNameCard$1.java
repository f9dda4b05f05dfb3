/*
 * Click handler that opens the card item's URL as a web page, using the root activity as the
 * context.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileShareNameCard$1 implements View.OnClickListener {
    private ProfileShareNameCard card;

    ProfileShareNameCard$1(ProfileShareNameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        Methods.openWebPage(this.card.mItem.getUrl(), VarComponent.getRootActivity());
    }
}
