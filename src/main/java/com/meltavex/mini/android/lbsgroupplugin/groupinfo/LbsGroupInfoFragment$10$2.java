/*
 * Database request posted by LbsGroupInfoFragment$10 after a successful response; it stores the
 * fragment's current group fields through LbsGroupDao.saveRoom.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

final class LbsGroupInfoFragment$10$2 extends SampleDBUIRequest {
	private LbsGroupInfoFragment$10 outer;

	LbsGroupInfoFragment$10$2(LbsGroupInfoFragment$10 outer) {
		this.outer = outer;
	}

	/**
	 * Every value is read from outer.fragment when this runs, not when it was posted, so a field
	 * changed in between is saved with its newer value. groupId and adminId become decimal
	 * strings, photoColumns is reduced to the boolean photoColumns != 2, and a fixed true goes
	 * after defaultLoadType.
	 */
	public void dbOperation() {
		LbsGroupDao.saveRoom(Long.toString(outer.fragment.groupInfo.groupId),
				outer.fragment.groupInfo.groupName,
				outer.fragment.groupInfo.groupImgUrl,
				outer.fragment.groupInfo.groupDescription,
				outer.fragment.groupInfo.memberCount,
				outer.fragment.groupInfo.maxMemberCount,
				outer.fragment.groupInfo.notifyType,
				outer.fragment.groupInfo.visibleState,
				outer.fragment.groupInfo.groupNumber,
				Long.toString(outer.fragment.groupInfo.adminId),
				outer.fragment.photoColumns != 2,
				outer.fragment.groupInfo.ownerName,
				outer.fragment.defaultLoadType, true,
				outer.fragment.groupInfo.latitude,
				outer.fragment.groupInfo.longitude,
				outer.fragment.groupInfo.poiName,
				outer.fragment.groupInfo.groupType,
				outer.fragment.groupInfo.level,
				outer.fragment.groupInfo.groupScore,
				outer.fragment.groupInfo.vipType,
				outer.fragment.groupInfo.levelIcon);
	}

	/**
	 * No UI work follows the save.
	 */
	public void onDbOperationFinishInUI() {
	}
}
