package com.meltavex.mini.android.tokenmoney;

/**
 * Shows which pay type is chosen: 1 the left (Alipay), 2 the right (WeChat). Runs on the UI
 * thread.
 */
class TokenMoneyRechargeFragment$4 implements Runnable {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$4(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.leftIcon != null) {
            fragment.leftIcon.setSelected(fragment.payType == 1);
        }
        if (fragment.rightIcon != null) {
            fragment.rightIcon.setSelected(fragment.payType == 2);
        }
    }
}
