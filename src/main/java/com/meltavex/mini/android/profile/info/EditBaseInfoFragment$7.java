/*
 * Positive-button handler of the discard dialog: pops the fragment without sending anything, so
 * unsaved edits are dropped and the profile model stays unchanged.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditBaseInfoFragment$7 implements View.OnClickListener {
    private EditBaseInfoFragment fragment;

    EditBaseInfoFragment$7(EditBaseInfoFragment editBaseInfoFragment) {
        this.fragment = editBaseInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.getBaseActivity().popFragment();
    }
}
