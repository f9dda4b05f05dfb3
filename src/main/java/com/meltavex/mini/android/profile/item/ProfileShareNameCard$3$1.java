/*
 * Positive-button handler of the delete confirmation dialog. It passes the dialog's card to the
 * static requestDelete, which sends the delete request.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileShareNameCard$3$1 implements View.OnClickListener {
    private ProfileShareNameCard$3 parent;

    ProfileShareNameCard$3$1(ProfileShareNameCard$3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ProfileShareNameCard.requestDelete(this.parent.card);
    }
}
