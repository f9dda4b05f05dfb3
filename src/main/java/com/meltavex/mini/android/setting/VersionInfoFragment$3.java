/*
 * Click listener for the forced-update dialog's only button; it opens the fragment's updateUrl
 * through Methods.openWebPage with the fragment's activity.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class VersionInfoFragment$3 implements View.OnClickListener {
    private VersionInfoFragment fragment;

    VersionInfoFragment$3(VersionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Methods.openWebPage(this.fragment.updateUrl, this.fragment.activity);
    }
}
