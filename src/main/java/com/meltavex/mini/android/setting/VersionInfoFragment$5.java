/*
 * Listener for the optional update dialog's positive button; like the forced dialog's button, it
 * opens updateUrl through Methods.openWebPage.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class VersionInfoFragment$5 implements View.OnClickListener {
    private VersionInfoFragment fragment;

    VersionInfoFragment$5(VersionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Methods.openWebPage(this.fragment.updateUrl, this.fragment.activity);
    }
}
