package com.meltavex.mini.android.loginfree.register;

import android.view.View;

/**
 * Negative button of the confirm dialog; the click does nothing.
 */
class BaseRegisterFragment$5 implements View.OnClickListener {
    BaseRegisterFragment$5(BaseRegisterFragment baseRegisterFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
