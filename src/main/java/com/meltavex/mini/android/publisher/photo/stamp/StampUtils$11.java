/*
 * Behaves the same as StampUtils$10: it opens the fixed page in the in-app web view and flags the
 * VIP status for reload. showStampDialog attaches it as the right button for stamps not yet used.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

final class StampUtils$11
implements View.OnClickListener {
    StampUtils$11() {
    }

    public final void onClick(View view) {
        InnerWebViewFragment.show(RenrenApplication.getContext(), "http://i.stamps.example/client/home");
        UploadImageUtil.setVipStatusLoadNeeded(true);
    }
}
