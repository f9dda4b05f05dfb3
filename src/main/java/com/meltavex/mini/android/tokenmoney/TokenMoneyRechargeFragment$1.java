/*
 * Handler behind the fragment's mHandler. Every message closes the progress dialog, and message 1,
 * sent by onActivityResult, reselects the first recharge row and requests the balance again
 * through balanceCallback.
 */
package com.meltavex.mini.android.tokenmoney;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.service.ServiceProvider;

/**
 * 关闭处理框，收到刷新消息时重新选中第一项并刷新余额
 */
class TokenMoneyRechargeFragment$1 extends Handler {
    private TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$1(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.dismissProgress();
        if (msg.what == 1) {
            fragment.selectItem(fragment.firstItemView);
            ServiceProvider.getTokensAccount(false, fragment.balanceCallback);
        }
        super.handleMessage(msg);
    }
}
