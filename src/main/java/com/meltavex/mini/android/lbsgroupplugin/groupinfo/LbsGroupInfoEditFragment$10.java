/*
 * Touch listener on the name field. On each press after the name field was the last one focused,
 * it checks the name length and keeps focus on the name until the name has at least two
 * characters.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LbsGroupInfoEditFragment$10 implements View.OnTouchListener {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$10(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the check runs once per press.
        if (event.getAction() == 0) {
            if (this.fragment.focusedViewId == this.fragment.nameEdit.getId()) {
                final int length = this.fragment.nameEdit.getText().length();
                if (length == 0) {
                    Methods.showToast(this.fragment.activity.getResources().getString(2131756071), true, true);
                } else {
                    // Two matches minNameLength; e.g. length 1 shows the short-name toast, then
                    // takes focus from the intro and gives it to the name.
                    if (length >= 2) {
                        LbsGroupInfoEditFragment.enableFocus(this.fragment.introEdit);
                        return false;
                    }
                    Methods.showToast(this.fragment.activity.getResources().getString(2131757296), true, true);
                }
                LbsGroupInfoEditFragment.disableFocus(this.fragment.introEdit);
                LbsGroupInfoEditFragment.enableFocus(this.fragment.nameEdit);
            } else {
                LbsGroupInfoEditFragment.enableFocus(this.fragment.introEdit);
            }
        }
        // Returning false lets the EditText still handle the touch.
        return false;
    }
}
