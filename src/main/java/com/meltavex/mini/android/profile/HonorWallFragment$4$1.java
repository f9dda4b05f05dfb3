/*
 * Dismiss listener on the honor detail dialog; clearing isDialogShowing lets the next badge click
 * open a new dialog, however the dialog was dismissed.
 */
package com.meltavex.mini.android.profile;

import android.content.DialogInterface;

// 对话框关闭后允许再次弹出
class HonorWallFragment$4$1 implements DialogInterface.OnDismissListener {
    private HonorWallFragment$4 clickListener;

    HonorWallFragment$4$1(HonorWallFragment$4 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        clickListener.fragment.isDialogShowing = false;
    }
}
