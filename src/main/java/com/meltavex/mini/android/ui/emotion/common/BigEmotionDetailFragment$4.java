/*
 * Click handler of the download button that queues the package download and shows progress at
 * once. A VIP-only package off Wi-Fi returns silently, while unmounted storage or no network each
 * show a toast and return.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.base.RenrenApplication;
import android.os.Environment;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class BigEmotionDetailFragment$4 implements View.OnClickListener {
    private BigEmotionDetailFragment fragment;

    BigEmotionDetailFragment$4(BigEmotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.mEmotionPkg != null && fragment.mEmotionPkg.vipOnly && !Methods.isWifiConnected(RenrenApplication.getContext())) {
            return;
        }

        if (!Environment.getExternalStorageState().equals("mounted")) {
            Methods.showToast("存储空间不足，请先插入SD卡", false);
            return;
        }

        if (!Methods.isConnectedToAnyNetwork()) {
            Methods.showToast(2131756355, false);
            return;
        }

        // Status 1 is set right after queuing, so updateView swaps the button for the progress bar
        // and binds the fragment's handler to the task if the map already holds it.
        DIYEmotionDownLoadManager.getInstance().downloadPackage(fragment.mEmotionPkg);
        fragment.mEmotionPkg.mStatus = 1;
        fragment.updateView();
    }
}
