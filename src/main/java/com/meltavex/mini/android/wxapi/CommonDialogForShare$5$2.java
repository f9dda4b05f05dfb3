/*
 * Runs on the dialog's handler when room creation reports an error: it removes the loading overlay
 * and shows a toast built from a null message.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class CommonDialogForShare$5$2 implements Runnable {
    private CommonDialogForShare$5 owner;
    private Iq iq;

    CommonDialogForShare$5$2(CommonDialogForShare$5 owner, Iq iq) {
        this.owner = owner;
        this.iq = iq;
    }

    @Override
    public void run() {
        owner.share.hideLoadingView();
        Methods.showToast(null, true);
    }
}
