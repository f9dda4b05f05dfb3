/*
 * Click handler that submits an operation log and then opens the token recharge page. The page's
 * argument bundle carries page_from_origin set to 1000.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;

class LiveGiftMallFragment$6 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$6(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OpLog.create("Bq").setAction("Ab").submit();
        Bundle bundle = new Bundle();
        bundle.putInt("page_from_origin", 1000);
        TokenMoneyRechargeFragment.launch(this.fragment.activity, bundle);
    }
}
