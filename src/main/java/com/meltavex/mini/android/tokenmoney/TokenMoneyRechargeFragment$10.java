/*
 * Click listener for the title bar's centre icon made by createCenterView; each click calls goBack
 * on the fragment's activity.
 */
package com.meltavex.mini.android.tokenmoney;

import android.view.View;

/**
 * The title bar's back icon.
 */
class TokenMoneyRechargeFragment$10 implements View.OnClickListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$10(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.goBack();
    }
}
