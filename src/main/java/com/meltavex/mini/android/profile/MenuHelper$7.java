/*
 * Negative button of the blacklist confirmation; onClick has an empty body.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class MenuHelper$7 implements View.OnClickListener {
    private MenuHelper owner;

    MenuHelper$7(MenuHelper helper) {
    }

    @Override
    public void onClick(View view) {
    }
}
