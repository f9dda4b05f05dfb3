/*
 * Negative-button listener for the clear-cache dialog. Its click handler does nothing, so the
 * caches stay as they are.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class VisitorCommonSettingFragment$8 implements View.OnClickListener {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$8(VisitorCommonSettingFragment visitorCommonSettingFragment) {
    }

    @Override
    public void onClick(View arg0) {
    }
}
