/*
 * Sends the group list request and reacts to its status changes by asking the fragment to finish
 * refreshing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class GroupListMessage extends IqNodeMessage {
    private AllGroupFragment fragment;

    GroupListMessage(AllGroupFragment allGroupFragment, Iq iq, ResponseActionHandler responseActionHandler) {
        super(iq, responseActionHandler);
        this.fragment = allGroupFragment;
    }

    /**
     * For status 3 or 5, the refresh ends only if no room info request is pending; other statuses
     * change nothing.
     */
    public final void onStatusChanged(int i) {
        switch (i) {
            case 3:
            case 5:
                this.fragment.sendRefreshMessage();
                return;
            default:
                return;
        }
    }
}
