/*
 * Chat message wrapper used by LbsInviteFrientsFragment$8 that turns certain send statuses into a
 * failure report on its send action, which LbsInviteFrientsFragment$8$1 records on the message
 * history.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

class LbsInviteFrientsFragment$8$2 extends ChatResponsableMessage {
    private BaseSendAction action;
    private LbsInviteFrientsFragment$8 outer;

    LbsInviteFrientsFragment$8$2(LbsInviteFrientsFragment$8 cf, Message message, ResponseActionHandler handler, BaseSendAction action) {
        super(message, handler);
        this.action = action;
    }

    @Override
    public final void onStatusChanged(int status) {
        // The base class handles every status first; other statuses need nothing extra here.
        super.onStatusChanged(status);
        // 状态为 3 或 5 时按发送失败处理
        switch (status) {
            case 3:
            case 5:
                action.setSending(true);
                break;
        }
    }
}
