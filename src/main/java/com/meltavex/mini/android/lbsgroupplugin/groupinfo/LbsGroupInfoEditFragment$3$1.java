/*
 * Runs on the UI thread when the profile fetch returns error 27100: it leaves the screen through
 * the activity and hides the keyboard of the name field.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.utils.Methods;

class LbsGroupInfoEditFragment$3$1 implements Runnable {
    private LbsGroupInfoEditFragment$3 parent;

    LbsGroupInfoEditFragment$3$1(final LbsGroupInfoEditFragment$3 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.activity.goBack();
        Methods.hideKeyboard(this.parent.fragment.nameEdit);
    }
}
