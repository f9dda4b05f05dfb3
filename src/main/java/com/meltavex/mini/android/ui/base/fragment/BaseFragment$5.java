/*
 * Forwards a click anywhere on the edit bar to the page's onEditClick hook, which does nothing by
 * default.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.View;

class BaseFragment$5 implements View.OnClickListener {
    private BaseFragment fragment;

    BaseFragment$5(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEditClick();
    }
}
