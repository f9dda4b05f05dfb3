/*
 * Agree-button listener for a pending join-request row of message type 1. On click it shows the
 * progress bar and disables both buttons, so no second request can be sent while one is in flight.
 * It then calls handleJoinGroupRequest with the message's group, user and message IDs and
 * operation value 1. The $2$1 handler receives the reply.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;

class LBSGroupSysMsgAdapter$2 implements View.OnClickListener {
	final LBSGroupSysMsgAdapter adapter;
	final LBSGroupSysMsgAdapter$JoinGroupViewHoler holder;
	final LBSGroupSystemMessageDao msgDao;

	LBSGroupSysMsgAdapter$2(LBSGroupSysMsgAdapter adapter,
			LBSGroupSysMsgAdapter$JoinGroupViewHoler holder,
			LBSGroupSystemMessageDao msgDao) {
		this.adapter = adapter;
		this.holder = holder;
		this.msgDao = msgDao;
	}

	public void onClick(View view) {
		adapter.fragment.showProgressBar();
		holder.agreeButton.setEnabled(false);
		holder.refuseButton.setEnabled(false);
		ServiceProvider.handleJoinGroupRequest(new LBSGroupSysMsgAdapter$2$1(
				LBSGroupSysMsgAdapter$2.this), msgDao.groupId.longValue(),
				msgDao.userId.longValue(), 1, msgDao.msgId.longValue(), false);
	}
}
