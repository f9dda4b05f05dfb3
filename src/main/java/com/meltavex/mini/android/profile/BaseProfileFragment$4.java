/*
 * Listener for the enable-plugin dialog's negative button; its click handler is empty and its
 * constructor stores nothing.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class BaseProfileFragment$4 implements View.OnClickListener {
    private BaseProfileFragment fragment;

    BaseProfileFragment$4(BaseProfileFragment baseProfileFragment) {
        
    }

    @Override
    public void onClick(View v) {
    }
}
