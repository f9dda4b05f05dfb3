/*
 * Confirm handler for the exit-confirmation dialog: asks RegisterFragmentManager to close all
 * registration pages, then finishes this fragment's activity.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import android.view.View;

class BaseRegisterFragment$6 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    @Override
    public void onClick(View v) {
        RegisterFragmentManager.INSTANCE.closeAll(true);
        fragment.getBaseActivity().finish();
    }

    BaseRegisterFragment$6(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }
}
