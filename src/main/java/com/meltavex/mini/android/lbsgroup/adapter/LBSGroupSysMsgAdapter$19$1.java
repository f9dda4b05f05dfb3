/*
 * Database task that writes a parsed GroupInfo into local group storage through
 * LbsGroupDao.saveRoom. The group and admin IDs are passed as strings and the numeric fields are
 * boxed. A notifyType other than 2 becomes true, hasAlreadyJoined equal to 1 becomes true, and a
 * constant 1 fills one argument. The UI-thread callback does nothing.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class LBSGroupSysMsgAdapter$19$1 extends SampleDBUIRequest {
	private GroupInfo info;
	LBSGroupSysMsgAdapter$19 outer;
	LBSGroupSysMsgAdapter$19$1(LBSGroupSysMsgAdapter$19 outer,
			GroupInfo model) {
		this.info = model;
	}

	@Override
	public void dbOperation() {
		LbsGroupDao.saveRoom(
				String.valueOf(this.info.groupId), this.info.groupName,
				this.info.groupImgUrl, this.info.groupDescription,
				Integer.valueOf(this.info.memberCount), Integer.valueOf(this.info.maxMemberCount),
				Integer.valueOf(this.info.notifyType), Integer.valueOf(this.info.visibleState),
				this.info.groupNumber, String.valueOf(this.info.adminId),
				this.info.notifyType != 2, this.info.ownerName,
				Integer.valueOf(this.info.identity), this.info.hasAlreadyJoined == 1,
				this.info.latitude, this.info.longitude,
				this.info.poiName, Integer.valueOf(1),
				Integer.valueOf(this.info.level), this.info.groupScore,
				Integer.valueOf(this.info.vipType), this.info.levelIcon);
	}

	@Override
	public void onDbOperationFinishInUI() {
	}
}
