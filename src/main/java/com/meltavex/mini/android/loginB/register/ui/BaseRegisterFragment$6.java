/*
 * Click listener for the cancel button of the close-confirm dialog; it finishes nothing.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class BaseRegisterFragment$6 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$6(BaseRegisterFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        // 取消就ok
    }
}
