/*
 * Refuse-button listener for pending type-8 rows. On click it shows the progress bar and disables
 * both buttons until the reply comes back. It then calls handleJoinGroupRequest with the message's
 * group, user and message IDs and operation value 3. The IDs are unboxed, so a null one throws.
 * The $8$1 handler receives the reply.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;

class LBSGroupSysMsgAdapter$8 implements View.OnClickListener {
	final LBSGroupSysMsgAdapter adapter;
	final LBSGroupSysMsgAdapter$ViewHolder holder;
	final LBSGroupSystemMessageDao msgDao;

	LBSGroupSysMsgAdapter$8(LBSGroupSysMsgAdapter adapter,
			LBSGroupSysMsgAdapter$ViewHolder holder,
			LBSGroupSystemMessageDao msgDao) {
		this.adapter = adapter;
		this.holder = holder;
		this.msgDao = msgDao;
	}

	public void onClick(View view) {
		adapter.fragment.showProgressBar();
		holder.agreeButton.setEnabled(false);
		holder.refuseButton.setEnabled(false);
		ServiceProvider
				.handleJoinGroupRequest(new LBSGroupSysMsgAdapter$8$1(
						LBSGroupSysMsgAdapter$8.this),
						msgDao.groupId.longValue(), msgDao.userId.longValue(),
						3, msgDao.msgId.longValue(), false);
	}
}
