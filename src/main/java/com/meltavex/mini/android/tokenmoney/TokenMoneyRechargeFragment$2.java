package com.meltavex.mini.android.tokenmoney;

import android.view.View;

/**
 * "我的账单" opens the consume list.
 */
class TokenMoneyRechargeFragment$2 implements View.OnClickListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$2(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConsumeListFragment.launch(fragment.activity, null);
    }
}
