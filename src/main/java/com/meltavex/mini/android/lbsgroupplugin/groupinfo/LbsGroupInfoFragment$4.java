/*
 * Database request that loads or creates the Room keyed by the fragment's group id, written as a
 * decimal string, and stores the result in the fragment's room field.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class LbsGroupInfoFragment$4 extends NoArgDBRequest {
	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$4(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	public final void dbOperation() {
		this.fragment.room = Room.loadOrSave(String.valueOf(this.fragment.groupInfo.groupId), null);
	}
}
