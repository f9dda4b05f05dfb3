/*
 * Confirm handler for the first-pay dialog. It settles the payment choice and requests a recharge
 * order, and ProfileTaskFragment$5 turns the response into a payment. productId and
 * productQuantity come from the product list parsed by ProfileTaskFragment$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Methods;

class ProfileTaskFragment$3$1$12$1 implements View.OnClickListener {
    private ProfileTaskFragment$3$1$12 parent;

    ProfileTaskFragment$3$1$12$1(final ProfileTaskFragment$3$1$12 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        // Taps that isRapidClick flags are ignored entirely, with no log and no order.
        if (!TokenMoneyUtil.isRapidClick()) {
            final boolean paySelected = parent.parent.owner.fragment.firstPayDialog
                    .isPaySelected();
            // When the dialog's pay option is selected, productType becomes 2 and the
            // isWeChatAvailable check must pass; otherwise a toast is shown and no order is
            // created.
            if (paySelected) {
                parent.parent.owner.fragment.productType = 2;
                if (!TokenMoneyUtil.isWeChatAvailable(parent.parent.owner.fragment
                        .getHostActivity())) {
                    Methods.showToast("暂未安装微信客户端，请先安装微信",
                            true);
                    return;
                }
            }
            // The click is logged only after the availability check has passed.
            OpLog.action("Ze").page("Fb").item("Cb").submit();
            ServiceProvider.createRechargeOrder(false, new ProfileTaskFragment$5(parent.parent.owner.fragment),
                    parent.parent.owner.fragment.productId,
                    parent.parent.owner.fragment.productQuantity,
                    parent.parent.owner.fragment.productType,
                    "");
        }
    }
}
