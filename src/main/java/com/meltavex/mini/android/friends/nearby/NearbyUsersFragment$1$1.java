/*
 * Callback for one outgoing invite message that copies send results onto its MessageHistory
 * record. A failure marks the record SEND_FAILED and a success marks it SEND_SUCCESS, and each
 * change is saved at once. resend only logs and refreshes the open chat list for the recipient.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

class NearbyUsersFragment$1$1 extends BaseSendAction {
    private NearbyUsersFragment$1 owner;

    /**
     * In the shown caller, both constructor arguments are the same MessageHistory, so this is also
     * the record passed to super.
     */
    private MessageHistory history2;

    NearbyUsersFragment$1$1(NearbyUsersFragment$1 nearbyUsersFragment$1, MessageHistory messageHistory, MessageHistory messageHistory2) {
        super(messageHistory);
        this.history2 = messageHistory2;
    }

    @Override
    public final void resend() {
        Methods.logDebugMessage(null, "wyf", "onUpdate");
        // toId holds the recipient id as a decimal string and is parsed into a Long map key; a
        // non-numeric toId throws NumberFormatException. An adapter is refreshed only when one is
        // registered for that id.
        if (Variables.chatListAdapterMap.containsKey(Long.parseLong(this.history2.toId))) {
            Variables.chatListAdapterMap.get(Long.parseLong(this.history2.toId)).refresh();
        }
    }

    @Override
    public final void setSending(boolean z) {
        TalkNetLog.logInfo("UI: sendFailed CausedBy Talk :type=%s,data(%s, %s), msgkey=%d, localid=%s", this.history2.type, this.history2.data0, this.history2.data1,
                Long.valueOf(this.history2.msgKey), this.history2.localId);
        // The status is set before save so that the stored row records the failure.
        this.history2.status = MessageStatus.SEND_FAILED;
        this.history2.save();
    }

    @Override
    public final void onSendSuccess() {
        this.history2.status = MessageStatus.SEND_SUCCESS;
        this.history2.save();
    }
}
