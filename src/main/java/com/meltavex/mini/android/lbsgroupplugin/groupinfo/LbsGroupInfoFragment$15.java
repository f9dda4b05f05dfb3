/*
 * Click listener that opens the group owner's profile by id and name.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

final class LbsGroupInfoFragment$15 implements View.OnClickListener {
	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$15(LbsGroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Nothing happens when adminId is 0 or ownerName is null or empty, because both values are
		// passed to UserFragment2.startProfileWithName.
		if ((fragment.groupInfo.adminId == 0L) || (TextUtils.isEmpty(fragment.groupInfo.ownerName)))
			return;
		Bundle bundle = new Bundle();
		bundle.putLong("uid", fragment.groupInfo.adminId);
		bundle.putString("name", fragment.groupInfo.ownerName);
		UserFragment2.startProfileWithName(fragment.activity, fragment.groupInfo.adminId, fragment.groupInfo.ownerName);
	}
}
