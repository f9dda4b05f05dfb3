/*
 * Negative button of the remove-friend confirmation; onClick has an empty body.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class MenuHelper$4 implements View.OnClickListener {
    private MenuHelper owner;

    MenuHelper$4(MenuHelper helper) {
    }

    @Override
    public void onClick(View view) {
    }
}
