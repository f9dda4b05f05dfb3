/*
 * Click handler for the hot people row. It opens the hot people page with the page's current
 * entryType and the same arguments that ConfirmClickListener uses.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class OpenHotPeopleListener implements View.OnClickListener {

    private RegisterAddFriend parent;

    OpenHotPeopleListener(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        RegisterAddHotPeopleNew.launch(parent.getHostActivity(), RegisterAddFriend.entryType, false, true, 1, 0, "desktop");
    }
}
