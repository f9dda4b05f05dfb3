/*
 * Click handler for the wish panel's accept button. A click that TokenMoneyUtil reports as rapid
 * only shows a toast; any other click asks the manager's presenter to accept the wish the manager
 * holds at click time.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.view;

import android.view.View;

import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Methods;

class DiyWishViewShowManager$2 implements View.OnClickListener {

    private DiyWishViewShowManager manager;

    DiyWishViewShowManager$2(DiyWishViewShowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (TokenMoneyUtil.isRapidClick()) {
            Methods.showToast("您的操作太快了，请稍后再试", true);
        } else {
            manager.presenter.acceptWish(manager.wish);
        }
    }
}
