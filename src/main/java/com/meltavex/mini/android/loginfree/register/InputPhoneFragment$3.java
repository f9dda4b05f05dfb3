/*
 * Click listener that flips the selected state of the fragment's first option view, so each tap
 * toggles it, and it reads and writes only that view's state.
 */
package com.meltavex.mini.android.loginfree.register;

import android.view.View;

class InputPhoneFragment$3 implements View.OnClickListener {
    private InputPhoneFragment fragment;

    InputPhoneFragment$3(InputPhoneFragment inputPhoneFragment) {
        this.fragment = inputPhoneFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.firstOptionView.isSelected()) {
            this.fragment.firstOptionView.setSelected(false);
        } else {
            this.fragment.firstOptionView.setSelected(true);
        }
    }
}
