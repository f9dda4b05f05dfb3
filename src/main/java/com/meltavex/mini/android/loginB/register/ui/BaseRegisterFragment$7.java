/*
 * Click listener for the confirm button of the close-confirm dialog: it finishes the activity that
 * hosts the register fragment.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class BaseRegisterFragment$7 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$7(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getBaseActivity().finish();
    }
}
