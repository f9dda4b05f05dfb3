/*
 * Runs after a successful page load. It gives the adapter a copy of the current member list and
 * refreshes the rows, shows the footer only while hasMore is nonzero, and shows the no-member
 * image and message when the list is empty.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class LbsGroupActivityDetailParticipants$3$1 implements Runnable {
    private LbsGroupActivityDetailParticipants$3 inter;
    
    LbsGroupActivityDetailParticipants$3$1(LbsGroupActivityDetailParticipants$3 parti) {
        this.inter = parti;
    }
    public void run() {
        inter.participants.adapter.setMembers(inter.participants.members);
        inter.participants.adapter.notifyDataSetChanged();
        // hasMore is 0 when the server reported no further pages or a page came back empty, so the
        // load-more footer is hidden.
        if (inter.participants.hasMore == 0) {
            inter.participants.listView.setHideFooter();
        } else {
            inter.participants.listView.setShowFooter();
        }

        if (inter.participants.members.size() > 0) {
            inter.participants.emptyView.hide();
        } else {
            inter.participants.emptyView
                    .showImageMessageNoClick(
                            R.drawable.common_ico_nothing,
                            RenrenApplication
                                    .getContext()
                                    .getString(
                                            R.string.groups_no_member));
        }
    }
};
