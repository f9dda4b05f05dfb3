/*
 * Handler bound to the download fragment: message 0 makes the fragment's list adapter redraw its
 * rows, and every message is then passed on to the base Handler.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Message;

class APKDownloadFragment$1 extends Handler {
    private APKDownloadFragment fragent;

    APKDownloadFragment$1(APKDownloadFragment fragent) {
        this.fragent = fragent;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragent.adapter.notifyDataSetChanged();
        }
        super.handleMessage(msg);
    }

}
