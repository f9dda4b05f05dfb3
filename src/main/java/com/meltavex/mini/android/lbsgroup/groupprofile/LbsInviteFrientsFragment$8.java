/*
 * Database-thread request posted by the confirm dialog when the group mode is 0. For each selected
 * friend it builds a pending LBS_GROUP_INVITE message with the current user as sender. The message
 * carries the group id, type, name, description and image in data0 to data4. It is sent through
 * LbsInviteFrientsFragment$8$2, with LbsInviteFrientsFragment$8$1 tracking the result. After the
 * database step, one toast with the invite text is shown on the UI thread.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.widget.Toast;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class LbsInviteFrientsFragment$8 extends SampleDBUIRequest {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$8(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public void dbOperation() {

        // The friends are read from selectedFriends when this runs on the database thread, not
        // when it was posted.
        for (FriendItem item : fragment.selectedFriends) {
            final MessageHistory pendingHistory = new MessageHistory();
            pendingHistory.type = MessageType.LBS_GROUP_INVITE;
            pendingHistory.source = MessageSource.SINGLE;
            // Each record starts as SEND_ING; LbsInviteFrientsFragment$8$1 later sets success or
            // failure and saves it.
            pendingHistory.status = MessageStatus.SEND_ING;
            pendingHistory.direction = MessageDirection.SEND_TO_SERVER;
            // The uid is stored as decimal text, for example 12345 becomes "12345", and resend
            // parses it back.
            pendingHistory.toId = String.valueOf(item.uid);
            pendingHistory.data0 = String.valueOf(fragment.groupId);
            pendingHistory.data1 = String.valueOf(fragment.groupInfo.groupType);
            pendingHistory.data2 = fragment.groupInfo.groupName;
            pendingHistory.data3 = fragment.groupInfo.groupDescription;
            pendingHistory.data4 = fragment.groupInfo.groupImgUrl;
            pendingHistory.fromName = Variables.user_name;
            // The contact is the current user, looked up or created from the user's id, name and
            // head URL.
            pendingHistory.contact = Contact.getOrCreate(
                    String.valueOf(Variables.user_id),
                    Variables.user_name, Variables.head_url);
            // The same record is passed twice; the callback keeps it as history3 to update its
            // status.
            LbsInviteFrientsFragment$8$1 lis = new LbsInviteFrientsFragment$8$1(this, pendingHistory, pendingHistory);

            // The callback object serves both as the response handler and as the action that
            // receives failure reports.
            ChatResponsableMessage cm = new LbsInviteFrientsFragment$8$2(this, pendingHistory
                    .toMessage(), lis, lis);
            cm.send();

        }
    }

    @Override
    public void onDbOperationFinishInUI() {
        // Shown once for the whole batch, whatever each send's outcome.
        Toast.makeText(fragment.activity, fragment.inviteToast,
                Toast.LENGTH_SHORT).show();
    }
}
