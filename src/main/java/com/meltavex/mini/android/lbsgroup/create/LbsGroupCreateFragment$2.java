/*
 * Click handler for the confirm button. It disables the button before checking that a name was
 * entered. If so it submits the creation request, and otherwise it re-enables the button; after a
 * submit, $3$2 re-enables it when the reply arrives.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.view.View;

class LbsGroupCreateFragment$2 implements View.OnClickListener {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$2(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.confirmButton.setEnabled(false);
        if (LbsGroupCreateFragment.checkNameEntered(this.fragment)) {
            LbsGroupCreateFragment.submitCreate(this.fragment);
        } else {
            this.fragment.confirmButton.setEnabled(true);
        }
    }
}
