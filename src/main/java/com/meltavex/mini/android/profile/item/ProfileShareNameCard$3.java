/*
 * Click handler for the card's delete action. It shows a confirmation dialog on the current
 * activity with the item's delete-confirm text. Only the positive button continues to the delete
 * request, through the nested listener; the negative button has no listener and just closes.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ProfileShareNameCard$3 implements View.OnClickListener {
    /**
     * Left non-private because the nested positive-button listener reads it.
     */
    final ProfileShareNameCard card;

    ProfileShareNameCard$3(ProfileShareNameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        new RenrenConceptDialog$Builder(VarComponent.getCurrentActivity()).setMessage(NewsfeedEvent.getDeleteConfirmText(this.card.mItem)).setPositiveButton(RenrenApplication.getContext().getResources().getString(2131755662), new ProfileShareNameCard$3$1(this)).setNegativeButton(RenrenApplication.getContext().getResources().getString(2131755650), null).create().show();
    }
}
