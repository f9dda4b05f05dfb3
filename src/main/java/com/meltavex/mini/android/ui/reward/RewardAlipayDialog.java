package com.meltavex.mini.android.ui.reward;

import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

/**
 * Confirms a reward paid through Alipay: shows the amount and a confirm button, whose listener
 * starts the payment.
 */
public class RewardAlipayDialog extends RenrenConceptDialog {

    public RewardAlipayDialog(Context context) {
        super(context);
        setTitle("支付宝支付");
        setNegativeButton("取消", null);
        setPositiveButton("确认支付", null);
    }

    public void setAmount(String amount) {
        setMessage("打赏金额：" + amount + "元");
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setPositiveButton("确认支付", listener);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public RewardAlipayDialog create() {
            return new RewardAlipayDialog(context);
        }
    }
}
