/*
 * Request that sends a group invite message to each selected nearby user, then shows a success
 * toast. dbOperation builds one MessageHistory per user from the fragment's groupId and groupInfo
 * and the current user's global name, id and head URL. Each record is wrapped in a $1$1 status
 * callback and sent through a $1$2 message. onDbOperationFinishInUI then shows the invite-success
 * tip string.
 */
package com.meltavex.mini.android.friends.nearby;

import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class NearbyUsersFragment$1 extends SampleDBUIRequest {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$1(NearbyUsersFragment nearbyUsersFragment) {
        super();
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void dbOperation() {
        // An empty selectedUsers list sends no messages.
        for (NearbyUserData messageHistory : this.fragment.selectedUsers) {
            MessageHistory messageHistory2 = new MessageHistory();
            messageHistory2.type = MessageType.LBS_GROUP_INVITE;
            messageHistory2.source = MessageSource.SINGLE;
            // Each record starts as SEND_ING; the $1$1 callback later moves it to SEND_SUCCESS or
            // SEND_FAILED.
            messageHistory2.status = MessageStatus.SEND_ING;
            messageHistory2.direction = MessageDirection.SEND_TO_SERVER;
            messageHistory2.toId = String.valueOf(messageHistory.id);
            // Group fields go into the data slots as strings: data0 is the group id, data1 the
            // group type, and data2 to data4 the name, image URL and description. $1$1 logs data0
            // and data1 when a send fails.
            messageHistory2.data0 = String.valueOf(this.fragment.groupId);
            messageHistory2.data1 = String.valueOf(this.fragment.groupInfo.groupType);
            messageHistory2.data2 = this.fragment.groupInfo.groupName;
            messageHistory2.data3 = this.fragment.groupInfo.groupImgUrl;
            messageHistory2.data4 = this.fragment.groupInfo.groupDescription;
            messageHistory2.fromName = Variables.user_name;
            messageHistory2.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
            // The same record is passed twice, so the callback's status updates land on this
            // record.
            NearbyUsersFragment$1$1 nearbyUsersFragment$1$1 = new NearbyUsersFragment$1$1(this, messageHistory2, messageHistory2);
            // The single $1$1 object serves as the response handler and as the action told about
            // status codes 3 and 5.
            new NearbyUsersFragment$1$2(this, messageHistory2.toMessage(), nearbyUsersFragment$1$1, nearbyUsersFragment$1$1).send();
        }
    }

    @Override
    public void onDbOperationFinishInUI() {
        Toast.makeText(this.fragment.getHostActivity(), this.fragment.getHostActivity().getString(R.string.nearby_invite_success_tip), Toast.LENGTH_SHORT).show();
    }
}
