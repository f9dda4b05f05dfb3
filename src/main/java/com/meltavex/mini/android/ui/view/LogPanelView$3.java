/*
 * Copy-button handler that puts the whole panel text on the system clipboard as a plain-text clip
 * labelled "text" and shows a short toast. It does nothing when the text is empty.
 */
package com.meltavex.mini.android.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LogPanelView$3 implements View.OnClickListener {
    private LogPanelView owner;

    LogPanelView$3(LogPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String msg = this.owner.logText.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            ((ClipboardManager) v.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", msg));
            Methods.showToast("已复制到剪贴板中", false);
        }
    }
}
