/*
 * Runs on the dialog's handler when room creation fails: it logs the failure, removes the loading
 * overlay and shows a toast. Nothing is sent.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class FeedShareDialog$4$2 implements Runnable {
    private FeedShareDialog$4 parent;
    private Iq iq;

    FeedShareDialog$4$2(FeedShareDialog$4 parent, Iq iq) {
        this.parent = parent;
        this.iq = iq;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "chatlog", "onReceiveErrorNode create room");
        parent.dialog.hideLoading();
        Iq receivedIq = this.iq;
        Methods.showToast(null, true);
    }
}
