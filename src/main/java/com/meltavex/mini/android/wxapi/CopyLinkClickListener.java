/*
 * Copies a card link for the shared content's owner to the system clipboard, then shows a success
 * toast and submits an operation log entry. It reads the owner id from the fragment's shareModel
 * at click time, so that model must be set before any click.
 */
package com.meltavex.mini.android.wxapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class CopyLinkClickListener implements View.OnClickListener {

    private WXEntryFragment fragment;

    CopyLinkClickListener(WXEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StringBuilder url = new StringBuilder(ThirdConstant.homeUrl);
        // Example: an owner id of 42 gives homeUrl followed by "42/card".
        url.append(fragment.shareModel.getOwnerId()).append("/card");
        // Strictly above HONEYCOMB the content ClipboardManager with ClipData is used; HONEYCOMB
        // itself and older releases fall back to the text ClipboardManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) RenrenApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("url", url.toString());
            clipboardManager.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) (RenrenApplication.getContext()).getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(url.toString());
        }
        Methods.showToast(fragment.getString(R.string.share_copy_link_success), false);
        OpLog.forKey("Zn")
                .setCategory("Ca").submit();
    }
}
