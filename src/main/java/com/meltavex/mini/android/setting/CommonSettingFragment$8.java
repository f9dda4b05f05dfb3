/*
 * Listener on the stranger-chat switch. It ignores checkState and calls toggleStranger, which
 * flips the stored value and sets the switch from it.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class CommonSettingFragment$8 implements SlipButton$OnChangedListener {
    private CommonSettingFragment fragment;

    CommonSettingFragment$8(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View v, boolean checkState) {
        this.fragment.toggleStranger();
    }
}
