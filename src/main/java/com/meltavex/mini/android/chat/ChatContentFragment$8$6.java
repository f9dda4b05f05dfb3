/*
 * Click handler for the invite-friends prompt banner. After sending the default notification
 * broadcast, it copies the current group room's id, type, name, description and head image URL
 * into a new GroupInfo. It stores that object under "group_info" in a Bundle and shows the
 * invite-type selection screen with it.
 */
package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupprofile.LbsInviteTypeSelectFragment;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;

class ChatContentFragment$8$6 implements View.OnClickListener {
    private ChatContentFragment$8 receiver;

    ChatContentFragment$8$6(ChatContentFragment$8 chatContentFragment$8) {
        this.receiver = chatContentFragment$8;
    }

    @Override
    public void onClick(View view) {
        NotificationEvent.sendDefaultBroadcast();
        Bundle bundle = new Bundle();
        GroupInfo groupInfo = new GroupInfo();
        // currentGroupRoom is read without a null check, so it must still be set when the banner
        // is tapped.
        groupInfo.groupId = Long.valueOf(this.receiver.fragment.currentGroupRoom.groupId);
        groupInfo.groupType = this.receiver.fragment.currentGroupRoom.groupType;
        // The two models name these fields differently. roomName becomes groupName, and later
        // groupHeadUrl becomes groupImgUrl.
        groupInfo.groupName = this.receiver.fragment.currentGroupRoom.roomName;
        groupInfo.groupDescription = this.receiver.fragment.currentGroupRoom.groupDescription;
        groupInfo.groupImgUrl = this.receiver.fragment.currentGroupRoom.groupHeadUrl;
        bundle.putSerializable("group_info", groupInfo);
        LbsInviteTypeSelectFragment.show(this.receiver.fragment.getHostActivity(), bundle);
    }
}
