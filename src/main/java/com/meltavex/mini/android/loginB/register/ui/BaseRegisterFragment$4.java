/*
 * Click listener for the cancel button of the cached exit dialog; its handler is empty.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class BaseRegisterFragment$4 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$4(BaseRegisterFragment fragment) {
    }

    @Override
    public void onClick(View view) {

    }

}
