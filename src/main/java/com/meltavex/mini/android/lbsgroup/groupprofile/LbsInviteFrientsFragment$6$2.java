/*
 * Positive-button listener of the invite confirmation dialog. It sends invites for the current
 * selection, then unchecks every selected friend and empties the selection strip.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.Map;

class LbsInviteFrientsFragment$6$2 implements View.OnClickListener {
    private LbsInviteFrientsFragment$6 outer;

    LbsInviteFrientsFragment$6$2(LbsInviteFrientsFragment$6 cf) {
        outer = cf;
    }

    @Override
    public void onClick(View view) {
        // Group mode 0 sends one private invite message per friend through a database event. Modes
        // 1 to 3 ask the server to invite. Any other mode sends nothing but still clears the
        // selection.
        switch (outer.fragment.groupMode) {
            case 0:
                DBEvent.post(new LbsInviteFrientsFragment$8(outer.fragment));
                break;
            case 1:
            case 2:
            case 3:
                // 拼接已选好友的 uid，以逗号分隔
                String uids = "";

                // The last uid gets no trailing comma, so uids 11, 22 and 33 become "11,22,33".
                for (int i = 0; i < outer.fragment.selectedFriends.size(); i++) {
                    if (i != outer.fragment.selectedFriends.size() - 1) {
                        uids += outer.fragment.selectedFriends.get(i).uid + ",";
                    } else {
                        uids += outer.fragment.selectedFriends.get(i).uid;
                    }

                }
                ServiceProvider.inviteGroupMembers(
                        new LbsInviteFrientsFragment$9(outer.fragment),
                        outer.fragment.groupId, uids, false);

                break;
        }

        // 邀请发出后，将全部已选好友设置为未选
        for (Map.Entry<Long, Boolean> entry : outer.fragment.dataHolder.checkedUidMap
                .entrySet()) {
            // Only checked entries are reset, and their uids are taken out of selectedIds too.
            if (entry.getValue()) {
                outer.fragment.dataHolder.checkedUidMap.put(entry
                        .getKey(), false);
                outer.fragment.selectedIds.remove(entry.getKey());
            }
        }

        outer.fragment.friendAdapter.notifyDataSetChanged();

        outer.fragment.selectedFriends.clear();

        // With selectedFriends empty, this leaves only the add icon, hides the count badge and
        // disables the confirm button.
        outer.fragment.refreshSelectedGrid();
    }
}
