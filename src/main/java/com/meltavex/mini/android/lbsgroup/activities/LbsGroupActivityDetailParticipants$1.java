/*
 * Opens a member's profile when a row of the participants list is tapped. It skips header rows and
 * positions outside the member list, and ignores members whose id is not positive.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.profile.UserFragment2;

/** 
 * Item点击事件
 * */
class LbsGroupActivityDetailParticipants$1 implements AdapterView.OnItemClickListener {
    private LbsGroupActivityDetailParticipants participants;
    
    LbsGroupActivityDetailParticipants$1 (LbsGroupActivityDetailParticipants parti) {
        this.participants = parti;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (parent == participants.listView) {
            // List positions count header rows first, so with one header, position 1 maps to
            // members index 0.
            int index = position - participants.listView.getHeaderViewsCount();
            if (index >= 0 && index < participants.members.size()) {
                FreshmanMembersData fresh = participants.members.get(index);
                // Members with an id of zero or below are shown but never opened.
                if (fresh.id > 0) {
                    UserFragment2.startProfileWithHeadUrl(participants.activity, fresh.id, fresh.name, fresh.headUrl);
                }
            }
        }
    }
};
