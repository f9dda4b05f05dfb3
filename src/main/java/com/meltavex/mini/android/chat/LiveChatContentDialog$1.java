/*
 * Callback handed to the fragment inside the dialog. onTabChanged resizes the dialog window to the
 * portrait screen width and the given height, anchored to the bottom. onCancel dismisses the
 * dialog.
 */
package com.meltavex.mini.android.chat;

import android.view.Gravity;
import android.view.WindowManager;

import com.meltavex.mini.android.utils.Variables;

// DialogCallback
class LiveChatContentDialog$1 implements LiveChatDialog$DialogCallback {
    private LiveChatContentDialog dialog;

    LiveChatContentDialog$1(LiveChatContentDialog d) { dialog = d; }

    @Override
    public final void onTabChanged(int height) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = Variables.screenWidthForPortrait;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public final void onCancel() { dialog.dismiss(); }
};
