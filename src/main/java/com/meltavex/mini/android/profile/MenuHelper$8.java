/*
 * Positive button of the blacklist confirmation; it sends the add-to-blocklist request for the
 * helper's current model.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class MenuHelper$8
        implements View.OnClickListener {
    private MenuHelper owner;

    MenuHelper$8(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public void onClick(View view) {
        MenuHelper.requestAddToBlacklist(owner);
    }
}
