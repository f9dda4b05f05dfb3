/*
 * Positive button of the remove-friend confirmation; it starts requestRemoveFriend for the
 * helper's current model.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class MenuHelper$5 implements View.OnClickListener {
    private MenuHelper owner;

    MenuHelper$5(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public void onClick(View view) {
        MenuHelper.requestRemoveFriend(owner);
    }
}
