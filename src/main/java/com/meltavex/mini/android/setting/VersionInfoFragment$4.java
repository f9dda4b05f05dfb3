/*
 * Listener for the optional update dialog's negative button; its click does nothing.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class VersionInfoFragment$4 implements View.OnClickListener {
    private VersionInfoFragment fragment;

    VersionInfoFragment$4(VersionInfoFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
