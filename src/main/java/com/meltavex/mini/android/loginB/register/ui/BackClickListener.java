/*
 * Click handler for the title bar's back view; each click asks the owning page to show its default
 * exit dialog.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    private RegisterAddFriend parent;

    BackClickListener(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.showDefaultExitDialog();
    }
}
