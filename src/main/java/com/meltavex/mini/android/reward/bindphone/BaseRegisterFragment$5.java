/*
 * Click listener with an empty onClick, attached to the exit-confirmation dialog's cancel button
 * in BaseRegisterFragment.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.view.View;

class BaseRegisterFragment$5 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    @Override
    public void onClick(View v) {
    }

    BaseRegisterFragment$5(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }
}
