/*
 * Handler for the first-pay item's "去完成" action. It logs the click and opens a new FirstPayDialog
 * each time, storing it on the fragment because the confirm handler, the order callback and the
 * payment runnables all read or dismiss that same instance.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.profile.dialog.FirstPayDialog;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileTaskFragment$3$1$12 implements View.OnClickListener {
    final ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$12(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        OpLog.action("Ze").page("Fb").item("Ca").submit();
        parent.owner.fragment.firstPayDialog = new FirstPayDialog(parent.owner.fragment.getHostActivity());
        parent.owner.fragment.firstPayDialog.setConfirmListener(new ProfileTaskFragment$3$1$12$1(this)).show();
    }
}
