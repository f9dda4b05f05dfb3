/*
 * Click handler that opens the settings or feed screen for the current conversation. It first
 * dismisses the notice layout and hides the keyboard. For single chats it opens contact settings
 * with the current contact as the only list entry. For freshman groups it opens the group feed if
 * the group has been joined, and for discussion groups it opens room settings with the member
 * list.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.RoomType;

import java.util.ArrayList;

class ChatContentFragment$49 implements View.OnClickListener
{
    private ChatContentFragment mThis;
    
    ChatContentFragment$49(final ChatContentFragment mThis) {
        this.mThis = mThis;
    }
    
    @Override
    public void onClick(final View view) {
        ChatContentFragment$NoticeLayoutMode.INSTANCE.dismiss(this.mThis.rootLayout);
        Methods.hideKeyboard(this.mThis.mEditText);
        final ArrayList list = new ArrayList();
        // Any source other than SINGLE or GROUP returns here, after the notice and keyboard have
        // already been dismissed.
        switch (this.mThis.messageSource) {
            default: {
                return;
            }
            case SINGLE: {
                // The contact is passed both on its own and as the single entry of the list.
                list.add(this.mThis.currentContact);
                ChatSettingFragment.startForContact(this.mThis.activity, this.mThis.currentContact, list);
                break;
            }
            case GROUP: {
                // A null room, or a room type other than the two checked, falls through to the
                // break with no screen opened.
                if (this.mThis.currentGroupRoom != null && this.mThis.currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP) {
                    if (this.mThis.currentGroupRoom.groupId != null) {
                        // A null groupId opens nothing; a group that hasn't been joined shows a
                        // toast instead of the feed.
                        if (!this.mThis.currentGroupRoom.lbsGroupJoined) {
                            Methods.showToast(2131755510, false);
                            return;
                        }
                        LbsGroupFeedFragment.start(this.mThis.getHostActivity(), new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(this.mThis.currentGroupRoom.groupId)));
                    }
                }
                else if (this.mThis.currentGroupRoom != null && this.mThis.currentGroupRoom.roomType == RoomType.DISCUESSION_GROUP) {
                    // Fall back to the stored room members when no contacts are loaded
                    list.addAll(this.mThis.contactList.isEmpty() ? GroupDao.getRoomMembers(this.mThis.currentGroupRoom) : this.mThis.contactList);
                    ChatSettingFragment.startForRoom(this.mThis.activity, this.mThis.currentGroupRoom, list);
                    return;
                }
                break;
            }
        }
    }
}
