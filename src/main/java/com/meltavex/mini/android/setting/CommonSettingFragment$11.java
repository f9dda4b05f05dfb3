/*
 * Listener for the clear-cache dialog's cancel button. Its click body is empty, so cancelling runs
 * no code of its own here.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class CommonSettingFragment$11 implements View.OnClickListener {
    private CommonSettingFragment fragment;

    CommonSettingFragment$11(CommonSettingFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
