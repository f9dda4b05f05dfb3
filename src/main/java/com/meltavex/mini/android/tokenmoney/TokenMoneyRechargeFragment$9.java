package com.meltavex.mini.android.tokenmoney;

import android.view.View;

/**
 * "About pay" shows or hides the hint on the other ways to recharge.
 */
class TokenMoneyRechargeFragment$9 implements View.OnClickListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$9(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.moreHintView != null) {
            fragment.moreHintView.setVisibility(fragment.moreHintView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
