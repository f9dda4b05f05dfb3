/*
 * Click listener that opens the sender's profile. At click time it reads userId and userName from
 * the captured message and passes them to gotoUserProfile, which skips a zero ID or a null name.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;

class LBSGroupSysMsgAdapter$10 implements View.OnClickListener {
   private LBSGroupSysMsgAdapter adapter;
   private LBSGroupSystemMessageDao msgDao;
	LBSGroupSysMsgAdapter$10(LBSGroupSysMsgAdapter adapter,
			LBSGroupSystemMessageDao msgDao) {
		this.adapter = adapter;
		this.msgDao = msgDao;
	}

	public void onClick(View view) {
		// userId is a boxed Long, so a null value throws here before gotoUserProfile can reject
		// it.
		long l = msgDao.userId;
		String str = msgDao.userName;
		LBSGroupSysMsgAdapter
				.gotoUserProfile(adapter.mContext, l, str);
	}
}
