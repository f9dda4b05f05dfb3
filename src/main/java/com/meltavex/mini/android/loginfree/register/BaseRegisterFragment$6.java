package com.meltavex.mini.android.loginfree.register;

import android.view.View;

/**
 * Positive button of the confirm dialog. It finishes the whole hosting activity, not just this
 * fragment.
 */
class BaseRegisterFragment$6 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$6(BaseRegisterFragment baseRegisterFragment) {
        this.fragment = baseRegisterFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getBaseActivity().finish();
    }
}
