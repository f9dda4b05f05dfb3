/*
 * Click listener that the adapter binds to one row view. It captures that row's member data and
 * opens their profile with id, name and avatar URL, without the positive-id check that the list's
 * item listener makes.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.profile.UserFragment2;

class LbsGroupActivityDetailParticipants$MembersListAdapter$1 implements View.OnClickListener {
    private LbsGroupActivityDetailParticipants$MembersListAdapter adapter;
    private FreshmanMembersData data;
    
    LbsGroupActivityDetailParticipants$MembersListAdapter$1(LbsGroupActivityDetailParticipants$MembersListAdapter adapter, FreshmanMembersData data) {
        this.adapter = adapter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        UserFragment2.startProfileWithHeadUrl(adapter.participants.activity, data.id, data.name,
                data.headUrl);
    }
};
