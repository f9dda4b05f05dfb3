/*
 * Shared click listener for the four share-channel icons that turns the clicked view's id into a
 * key string for shareTo, which maps it to a channel code.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.R;

class FullScreenForShareView$7 implements View.OnClickListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$7(FullScreenForShareView shareView) {
        this.shareView = shareView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_weixin /* 2131428395 */:
                this.shareView.shareTo("share_to_weixin");
                return;
            case R.id.share_to_pyq /* 2131428396 */:
                this.shareView.shareTo("share_to_pyq");
                return;
            // For example, tapping the sina icon calls shareTo with share_to_sina, which puts
            // wb_web into the share bundle.
            case R.id.share_to_sina /* 2131428397 */:
                this.shareView.shareTo("share_to_sina");
                return;
            case R.id.share_to_qz /* 2131428398 */:
                this.shareView.shareTo("share_to_qz");
                return;
            // Views other than the four icons start no share.
            default:
                return;
        }
    }
}
