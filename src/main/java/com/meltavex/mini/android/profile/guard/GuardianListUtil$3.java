/*
 * Click handler for the help icon in the default header, which shows the owner's guide overlay
 * (only one can be open at a time).
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

class GuardianListUtil$3 implements View.OnClickListener {
    private GuardianListUtil owner;

    GuardianListUtil$3(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void onClick(View view) {
        this.owner.showGuide();
    }
}
