/*
 * Click listener on a selected friend's avatar that deselects that friend from the grid items,
 * selectedIds, selectedFriends and the checked map. It then refreshes both the strip and the
 * friend list.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

import com.meltavex.mini.android.chat.FriendSelectMemberItem;
import com.meltavex.mini.android.friends.FriendItem;

class LbsInviteFrientsFragment$SelectContactGridAdapter$1 implements View.OnClickListener {
    private LbsInviteFrientsFragment$SelectContactGridAdapter adapter;
    private FriendSelectMemberItem item;

    LbsInviteFrientsFragment$SelectContactGridAdapter$1(LbsInviteFrientsFragment$SelectContactGridAdapter cf, final FriendSelectMemberItem item) {
        adapter = cf;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        /*
         * 移除被点击的已选好友
         */

        adapter.items.remove(item);
        // Boxing with Long.valueOf removes the uid by value from the Long list.
        adapter.outer.selectedIds.remove(Long.valueOf(item.getUid()));
        FriendItem repeat = null;
        // Uids are compared as text. If several entries match, the last one is removed; if none
        // matches, repeat stays null and no friend is removed.
        for (FriendItem ele : adapter.outer.selectedFriends) {
            if (String.valueOf(ele.uid).equals(
                    String.valueOf(item.getUid()))) {
                repeat = ele;
            }
        }
        adapter.outer.selectedFriends.remove(repeat);
        // This rebuilds the grid items from selectedFriends, so the earlier items.remove only
        // matters until here.
        adapter.outer.refreshSelectedGrid();
        adapter.outer.dataHolder.checkedUidMap.put(item.getUid(), false);
        adapter.outer.friendAdapter.notifyDataSetChanged();
    }
}
