/*
 * Click listener for the main action button. When defaultLoadType is 4 it starts a join; otherwise
 * it opens the group chat for the loaded room. Fan groups join through a network request whose
 * callback refreshes the page. Other groups pick a path from editMode: either the join-reason
 * screen or a direct join.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$ClickTypeApplyToGroup;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupJoinReasonFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

// 加入群或进入群聊
class LbsGroupInfoFragment$9 implements View.OnClickListener {
        final LbsGroupInfoFragment fragment;

         LbsGroupInfoFragment$9(LbsGroupInfoFragment lbsGroupInfoFragment) {
            this.fragment = lbsGroupInfoFragment;
        }

        @Override
        public void onClick(View v) {
            if (this.fragment.defaultLoadType == 4) {
                if(this.fragment.groupInfo.isFansGroup==1){
                    // isFansGroup must be exactly 1; any other value falls through to the editMode
                    // checks.
                    ServiceProvider.saveDynamicTwoDivCodeUrl(new LbsGroupInfoFragment$9$1(this), this.fragment.groupInfo.groupId, "用户加入粉丝群", StatisticsEnum$ClickTypeApplyToGroup.homepage.type, false);
                }else {
                    // editMode 1, 2 or 3 opens the reason screen and 0 joins directly. Any other
                    // value makes the click do nothing.
                    if (this.fragment.editMode == 1 || this.fragment.editMode == 2 || this.fragment.editMode== 3) {
                        Bundle arguments = new Bundle();
                        arguments.putLong("group_id", this.fragment.groupInfo.groupId);
                        arguments.putInt("group_type", this.fragment.groupInfo.groupType);
                        // click_type is omitted when applyClickType is null; otherwise it carries
                        // the enum constant's name.
                        if (this.fragment.applyClickType != null) {
                            arguments.putString("click_type", this.fragment.applyClickType.name());
                        }
                        LbsGroupJoinReasonFragment.start(this.fragment.activity, arguments);
                    }else if(this.fragment.editMode == 0){
                        LbsGroupInfoFragment.joinGroupDirectly(this.fragment);
                    }
                }

            } else {
                // This branch needs room to be set and roomId to be a decimal long. Otherwise
                // Long.parseLong throws NumberFormatException, or a null room throws
                // NullPointerException.
                ChatContentFragment.startChatActivity(this.fragment.activity,
                        Long.parseLong(this.fragment.room.roomId), this.fragment.room.roomName,
                        MessageSource.GROUP, ChatAction.GROUP_CHAT);
            }
        }
    }
