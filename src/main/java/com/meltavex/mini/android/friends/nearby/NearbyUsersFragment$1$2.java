/*
 * Outgoing chat message that passes status changes on to the BaseSendAction paired with it.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

class NearbyUsersFragment$1$2 extends ChatResponsableMessage {
    private NearbyUsersFragment$1 owner;
    private BaseSendAction action;

    NearbyUsersFragment$1$2(NearbyUsersFragment$1 nearbyUsersFragment$1, Message message, ResponseActionHandler responseActionHandler, BaseSendAction baseSendAction) {
        super(message, responseActionHandler);
        this.action = baseSendAction;
    }

    @Override
    public final void onStatusChanged(int i) {
        // The superclass handles the status first. Status codes 3 and 5 then call setSending(true)
        // on the paired action, which in $1$1 marks the record SEND_FAILED and saves it.
        super.onStatusChanged(i);
        if (i == 3 || i == 5) {
            this.action.setSending(true);
        }
    }
}
