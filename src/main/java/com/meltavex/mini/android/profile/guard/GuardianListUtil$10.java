/*
 * Dismiss callback for the guide overlay: clearing the owner's guideView lets showGuide build a
 * new overlay the next time it is called.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;

class GuardianListUtil$10 implements FullScreenGuideView$ViewDismissListener {
    private GuardianListUtil owner;

    GuardianListUtil$10(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public final void onDismiss() {
        this.owner.guideView = null;
    }
}
