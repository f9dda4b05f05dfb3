/*
 * Click handler for the guide overlay's button: it dismisses the overlay and clears guideView so
 * that showGuide can open it again.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

class GuardianListUtil$9 implements View.OnClickListener {
    private GuardianListUtil owner;

    GuardianListUtil$9(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void onClick(View view) {
        this.owner.guideView.dismiss();
        this.owner.guideView = null;
    }
}
