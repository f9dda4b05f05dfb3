/*
 * Wraps the room-creation IQ, with the room action as its response handler, and watches the
 * request's status. Only statuses 3 and 5 trigger anything: they post the overlay-hiding toast
 * task to the dialog's handler. Every other status is ignored.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class FeedShareDialog$5 extends IqNodeMessage {
    final FeedShareDialog dialog;
    FeedShareDialog$5(FeedShareDialog dialog, Iq iq, ResponseActionHandler handler) {
        super(iq, handler);
        this.dialog = dialog;
    }

    @Override
    public final void onStatusChanged(int status) {
        switch (status) {
        case 3:
        case 5:
            // Posted rather than run here so the overlay and toast are touched on the dialog
            // handler's thread.
            dialog.mHandler.post(new FeedShareDialog$5$1(this));
            break;
        default:
            break;
        }
    }
}
