package com.meltavex.mini.android.tokenmoney;

import com.meltavex.mini.android.R;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the amount field takes the choice away from the packages.
 */
class TokenMoneyRechargeFragment$7 implements View.OnTouchListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$7(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.clearSelection();
            if (fragment.inputBackground != null) {
                fragment.inputBackground.setBackgroundResource(R.drawable.token_recharge_edit_background);
            }
        }
        return false;
    }
}
