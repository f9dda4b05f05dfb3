package com.meltavex.mini.android.tokenmoney;

import com.meltavex.mini.android.R;

import android.view.View;

/**
 * Lays out one row per package of mItems and shows the balance. Runs on the UI thread.
 */
class TokenMoneyRechargeFragment$3 implements Runnable {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$3(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tokenListLayout == null || fragment.mInflater == null) {
            return;
        }
        fragment.tokenListLayout.removeAllViews();
        fragment.selectedItemView = null;
        fragment.selectedIndex = -1;
        for (int i = 0; i < fragment.mItems.size(); i++) {
            View item = fragment.mInflater.inflate(R.layout.token_money_recharge_item, fragment.tokenListLayout, false);
            fragment.tokenListLayout.addView(item);
            fragment.bindMoneyItem(item, fragment.mItems.get(i), i);
        }
        if (fragment.statusText != null) {
            fragment.statusText.setText(fragment.displayTitle);
        }
    }
}
