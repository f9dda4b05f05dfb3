/*
 * Click handler that only hides the soft keyboard attached to the fragment's view, without
 * touching any field's contents.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LbsGroupCreateFragment$7 implements View.OnClickListener {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$7(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Methods.hideKeyboard(this.fragment.view);
    }
}
