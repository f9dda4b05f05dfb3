/*
 * Click handler that opens the live VIP dialog over the adapter's activity, sending a Bundle whose
 * live_vip_from_type_key is set to 7.
 */
package com.meltavex.mini.android.comment;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.vip.LiveVipService;

class VipClickListener implements View.OnClickListener {
    private CommentAdapter adapter;

    VipClickListener(CommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("live_vip_from_type_key", 7);
        LiveVipService.showVipDialog(this.adapter.mActivity, true, null, bundle);
    }
}
