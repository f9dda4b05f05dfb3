package com.meltavex.mini.android.tokenmoney;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

/**
 * 隐藏键盘并返回
 */
class TokenMoneyRechargeFragment$10 implements View.OnClickListener {
    private TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$10(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hide the keyboard first, so it does not stay open after the page goes back.
        Methods.hideKeyboard(fragment.amountInput);
        fragment.getBaseActivity().goBack();
    }
}
