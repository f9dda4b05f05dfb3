/*
 * Touch listener on the intro field. On each press after the intro was the last field focused, and
 * only when the type is not 3, it checks the intro length and keeps focus on the intro until the
 * intro has at least ten characters.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LbsGroupInfoEditFragment$9 implements View.OnTouchListener {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$9(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() == 0) {
            // For type 3 the intro has no minimum here, as in validateInput, so the name field is
            // simply made focusable.
            if (this.fragment.focusedViewId == this.fragment.introEdit.getId() && this.fragment.type != 3) {
                final int length = this.fragment.introEdit.getText().length();
                if (length == 0) {
                    Methods.showToast(this.fragment.activity.getResources().getString(2131756066), true, true);
                } else {
                    if (length >= 10) {
                        LbsGroupInfoEditFragment.enableFocus(this.fragment.nameEdit);
                        return false;
                    }
                    Methods.showToast(this.fragment.activity.getResources().getString(2131757312), true, true);
                }
                LbsGroupInfoEditFragment.disableFocus(this.fragment.nameEdit);
                LbsGroupInfoEditFragment.enableFocus(this.fragment.introEdit);
            }
            else {
                LbsGroupInfoEditFragment.enableFocus(this.fragment.nameEdit);
            }
        }
        // Returning false leaves normal touch handling to the EditText.
        return false;
    }
}
