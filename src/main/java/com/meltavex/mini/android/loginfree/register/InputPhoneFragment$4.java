/*
 * Click listener that flips the selected state of the fragment's second option view, so each tap
 * toggles it, and it reads and writes only that view's state.
 */
package com.meltavex.mini.android.loginfree.register;

import android.view.View;

class InputPhoneFragment$4 implements View.OnClickListener {
    private InputPhoneFragment fragment;

    InputPhoneFragment$4(InputPhoneFragment inputPhoneFragment) {
        this.fragment = inputPhoneFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.secondOptionView.isSelected()) {
            this.fragment.secondOptionView.setSelected(false);
        } else {
            this.fragment.secondOptionView.setSelected(true);
        }
    }
}
