/*
 * Click handler that opens TokenMoneyRechargeFragment on the fragment's activity. The bundle it
 * passes has page_from_origin set to 1000. The clicked view is not read.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;

class LiveGiftMallFragment$20 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$20(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_from_origin", 1000);
        TokenMoneyRechargeFragment.launch(this.fragment.activity, bundle);
    }
}
