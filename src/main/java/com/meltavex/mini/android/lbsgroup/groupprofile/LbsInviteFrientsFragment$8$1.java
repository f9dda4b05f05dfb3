/*
 * Send callbacks for one group-invite message created by LbsInviteFrientsFragment$8; they keep the
 * status of its MessageHistory record, held in history3, up to date. A failure report marks the
 * record SEND_FAILED and a success marks it SEND_SUCCESS, saving it each time. resend refreshes
 * the open chat with the recipient if one is registered in Variables.chatListAdapterMap.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.T;

/**
 * 邀请消息的发送结果回调，更新消息状态
 */
class LbsInviteFrientsFragment$8$1 extends BaseSendAction {
    private LbsInviteFrientsFragment$8 outer;
    private MessageHistory history3;

    LbsInviteFrientsFragment$8$1(LbsInviteFrientsFragment$8 cf, MessageHistory pendingHistory, MessageHistory message) {
        super(pendingHistory);
        history3 = message;
    }

    @Override
    public final void resend() {
        Methods.logDebugMessage(null, "tester",
                "onUpdate");
        // toId must parse as a long; LbsInviteFrientsFragment$8 fills it from the friend's numeric
        // uid.
        if (Variables.chatListAdapterMap
                .containsKey(Long.parseLong(history3.toId))) {

            Variables.chatListAdapterMap
                    .get(Long.parseLong(history3.toId))
                    .refreshMessages();
        }
    }

    @Override
    public final void setSending(boolean sendFlag) {
        // LbsInviteFrientsFragment$8$2 calls this when the send status is 3 or 5; the flag's value
        // does not change what is recorded.
        T.logInfo(
                "UI: sendFailed CausedBy Talk :type=%s,data(%s, %s), msgkey=%d, localid=%s",
                history3.type,
                history3.data0,
                history3.data1,
                history3.msgKey,
                history3.localId);
        history3.status = MessageStatus.SEND_FAILED;
        history3.save();
    }

    @Override
    public final void onSendSuccess() {
        history3.status = MessageStatus.SEND_SUCCESS;
        history3.save();
    }
}
