package com.meltavex.mini.android.tokenmoney;

import android.view.View;

/**
 * Chooses Alipay (pay type 1).
 */
class TokenMoneyRechargeFragment$5 implements View.OnClickListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$5(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payType = 1;
        fragment.postStateUpdate();
    }
}
