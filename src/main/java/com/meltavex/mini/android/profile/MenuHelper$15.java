/*
 * Negative button of the feed-shield dialog; onClick has an empty body.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class MenuHelper$15 implements View.OnClickListener {
    private MenuHelper owner;

    MenuHelper$15(MenuHelper helper) {
    }

    @Override
    public void onClick(View view) {
    }
}
