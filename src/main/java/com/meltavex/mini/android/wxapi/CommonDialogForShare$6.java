/*
 * Wraps the create-room Iq for sending, with CommonDialogForShare$5 as its response handler, and
 * watches its send status. Statuses 3 and 5 post the error runnable onto sizeHandler; every other
 * status is ignored here.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class CommonDialogForShare$6 extends IqNodeMessage {
    final CommonDialogForShare share;

    CommonDialogForShare$6(CommonDialogForShare share, Iq iq, ResponseActionHandler responseHandler) {
        super(iq, responseHandler);
        this.share = share;
    }

    @Override
    public final void onStatusChanged(int status) {
        switch (status) {
        case 3:
        case 5:
            share.sizeHandler.post(new CommonDialogForShare$6$1(this));
            break;
        default:
            break;
        }
    }
}
