/*
 * Create-room action used for sharing to several contacts. After the base class has handled the
 * reply, success posts CommonDialogForShare$5$1 and an error posts CommonDialogForShare$5$2. Both
 * go onto sizeHandler, so the view work runs on that handler's thread rather than on the
 * callback's.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

class CommonDialogForShare$5 extends CreateRoom {
    final CommonDialogForShare share;

    CommonDialogForShare$5(CommonDialogForShare share, ArrayList<Contact> users) {
        super(users);
        this.share = share;
    }

    private void notifyError(Iq iq) {
        super.onError(iq);
        share.sizeHandler.post(new CommonDialogForShare$5$2(this, iq));
    }

    @Override
    public final void handleCreated(Iq iq) {
        super.handleCreated(iq);
        Room room = getRoom();
        share.sizeHandler.post(new CommonDialogForShare$5$1(this, room));
    }

    @Override
    public final void onError(XMPPNode message) {
        // The error node is cast to Iq without a check; any other XMPPNode type throws
        // ClassCastException.
        Iq iqmsg = (Iq) message;
        super.onError(iqmsg);
        share.sizeHandler.post(new CommonDialogForShare$5$2(this, iqmsg));
    }
}
