/*
 * Reacts to "NEAR_FIELD" messages by calling ServiceProvider.addFace2FaceFriends with fixed
 * arguments (0, 0, 1 and a null callback) whenever the message is non-null. The message content is
 * not read. toRelationStatus maps integer codes to relation statuses.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

public class NearFieldAction extends Action {
    private static final String TAG = "NearFieldAction";

    public NearFieldAction() {
        super(Message.class);
    }

    private void handleNearFieldMessage(Message message) {
        Methods.logInfo(TAG, "@onRecvNode()");
        if (message != null) {
            ServiceProvider.addFace2FaceFriends(0L, 0L, 1, null);
        }
    }

    private static boolean isNearFieldMessage(Message message) {
        return message.type.equals("NEAR_FIELD");
    }

    private static RelationStatus toRelationStatus(int i) {
        // Codes 0 to 3 map to one status each, and any other value falls back to NO_WATCH. For
        // example, 2 gives APPLY_WATCHED and 7 gives NO_WATCH.
        switch (i) {
            case 0:
                return RelationStatus.NO_WATCH;
            case 1:
                return RelationStatus.DOUBLE_WATCH;
            case 2:
                return RelationStatus.APPLY_WATCHED;
            case 3:
                return RelationStatus.APPLY_WATCH;
            default:
                return RelationStatus.NO_WATCH;
        }
    }

    @Override
    public final void handle(XMPPNode xmppNode) {
        Message message = (Message) xmppNode;
        Methods.logInfo(TAG, "@onRecvNode()");
        if (message != null) {
            // The callback is null, so the outcome of the request is not observed here.
            ServiceProvider.addFace2FaceFriends(0L, 0L, 1, null);
        }
    }

    @Override
    public final boolean matches(XMPPNode xmppNode) {
        // The match is exact and case-sensitive, so "near_field" does not match.
        return ((Message) xmppNode).type.equals("NEAR_FIELD");
    }
}
