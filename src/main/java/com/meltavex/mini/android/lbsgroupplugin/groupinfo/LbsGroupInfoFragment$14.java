/*
 * Click listener that opens the group members screen through LbsGroupMembersFragmentProxy. It
 * passes the fragment's groupInfo and the defaultLoadType read at click time.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupMembersFragmentProxy;

final class LbsGroupInfoFragment$14 implements View.OnClickListener {
	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$14(LbsGroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		LbsGroupMembersFragmentProxy.launch(this.fragment.activity,
				fragment.groupInfo, fragment.defaultLoadType);
	}
}
