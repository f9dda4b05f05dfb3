/*
 * Back button of the title bar: a click asks the host activity to go back through its goBack.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.View;

class BaseFragment$6 implements View.OnClickListener {
    private BaseFragment fragment;

    BaseFragment$6(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHostActivity().goBack();
    }
}
