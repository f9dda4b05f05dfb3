/*
 * Confirm handler for the first-pay dialog that $26$1$1$1$1 builds, and it ignores rapid repeat
 * clicks. When the dialog reports its pay option selected, the order goes ahead only if WeChat is
 * available; otherwise a toast is shown. With no selection, the order is requested directly.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Methods;

class LiveGiftMallFragment$26$1$1$1$1$1 implements View.OnClickListener {
    private LiveGiftMallFragment$26$1$1$1$1 outer;

    LiveGiftMallFragment$26$1$1$1$1$1(LiveGiftMallFragment$26$1$1$1$1 outer) {
        this.outer = outer;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (TokenMoneyUtil.isRapidClick()) {
            return;
        }
        if (this.outer.outer.outer.outer.outer.fragment.firstPayDialog.isPaySelected()) {
            // requestType is set before the WeChat check, so it stays 2 even when no order is
            // sent.
            this.outer.outer.outer.outer.outer.fragment.requestType = 2;
            if (!TokenMoneyUtil.isWeChatAvailable(this.outer.outer.outer.outer.outer.fragment.getActivity())) {
                Methods.showToast("暂未安装微信客户端，请先安装微信", true);
                return;
            }
        }
        this.outer.outer.outer.outer.outer.fragment.requestGiftOrder();
    }
}
