package com.meltavex.mini.android.tokenmoney;

import android.view.View;

/**
 * Chooses WeChat (pay type 2).
 */
class TokenMoneyRechargeFragment$6 implements View.OnClickListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$6(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payType = 2;
        fragment.postStateUpdate();
    }
}
