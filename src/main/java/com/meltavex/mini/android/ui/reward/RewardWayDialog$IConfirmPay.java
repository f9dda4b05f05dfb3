package com.meltavex.mini.android.ui.reward;

/**
 * Confirm callback. It receives payWay as selected when confirm was tapped.
 */
public interface RewardWayDialog$IConfirmPay {
    /**
     * 点击打赏确认支付
     *
     * @param payWay 确认的支付方式：1 或 2
     */
    public void onConfirm(int payWay);
}
