/*
 * Click handler that opens a fixed page in the in-app web view. It then flags the VIP status as
 * needing a reload through UploadImageUtil.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

final class StampUtils$10
implements View.OnClickListener {
    StampUtils$10() {
    }

    public final void onClick(View view) {
        InnerWebViewFragment.show(RenrenApplication.getContext(), "http://i.stamps.example/client/home");
        UploadImageUtil.setVipStatusLoadNeeded(true);
    }
}
