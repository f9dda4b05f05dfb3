package com.meltavex.mini.android.tokenmoney;

import android.view.View;

/**
 * A tap on a package selects it.
 */
class TokenMoneyRechargeFragment$TagClickListener implements View.OnClickListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$TagClickListener(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectItem(view);
    }
}
