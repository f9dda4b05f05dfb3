package com.meltavex.mini.android.tokenmoney;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's done key closes the keyboard.
 */
class TokenMoneyRechargeFragment$8 implements TextView.OnEditorActionListener {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$8(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
