/*
 * Download button handler for one list row. When the package may be fetched, it logs the action,
 * hands the package to DIYEmotionDownLoadManager and marks it status 1, so the row redraws as a
 * progress bar.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.base.RenrenApplication;
import android.os.Environment;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class DownloadClickListener implements View.OnClickListener {

    private BigEmotionPkg pkg;
    private EmotionListAdapter adapter;
    private int position;

    DownloadClickListener(final EmotionListAdapter adapter, final BigEmotionPkg pkg, final int position) {
        this.adapter = adapter;
        this.pkg = pkg;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // A VIP-only package without Wi-Fi does nothing here, and getView also hides its button in
        // that case.
        if (!this.pkg.vipOnly || Methods.isWifiConnected(RenrenApplication.getContext())) {
            // Needs external storage in the state Environment reports as "mounted"; otherwise a
            // toast is shown.
            if (Environment.getExternalStorageState().equals("mounted")) {
                if (Methods.isConnectedToAnyNetwork()) {
                    OpLog.forKey("Hj").withAction("Bb").withExtra(this.pkg.mPackageName).commit();
                    // Uses the position captured when the row was bound, so pkgList must still
                    // hold this package at that index.
                    DIYEmotionDownLoadManager.getInstance().downloadPackage(this.adapter.pkgList.get(this.position));
                    // Status 1 is set after the package is handed to the manager, so the next
                    // getView shows the progress layout instead of the button.
                    this.adapter.pkgList.get(this.position).mStatus = 1;
                    this.adapter.notifyDataSetChanged();
                } else {
                    Methods.showToast(R.string.Network_checkNetwork, false);
                }
            } else {
                Methods.showToast("\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u8bf7\u5148\u63d2\u5165SD\u5361", false);
            }
        }
    }
}
