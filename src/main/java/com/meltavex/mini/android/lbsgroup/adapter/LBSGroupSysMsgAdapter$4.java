/*
 * Row-click listener for join-request rows. It reads the sender's userId and userName and, when
 * the ID is non-zero and the name non-null, opens that profile through gotoUserProfile. Otherwise
 * it only builds a diagnostic string and returns.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;

class LBSGroupSysMsgAdapter$4 implements View.OnClickListener {
   private LBSGroupSysMsgAdapter adapter;
   private LBSGroupSystemMessageDao msgDao;
	LBSGroupSysMsgAdapter$4(LBSGroupSysMsgAdapter adapter,
			LBSGroupSystemMessageDao msgDao) {
		this.adapter = adapter;
		this.msgDao = msgDao;
	}

	public void onClick(View view) {
		long l = msgDao.userId;
		String str = msgDao.userName;
		if ((l != 0L) && (str != null)) {
			LBSGroupSysMsgAdapter
					.gotoUserProfile(adapter.mContext, l, str);
			return;
		}
		new StringBuilder("LBSGroupSysMsgAdapter - 111 - 获取用户名及ID失败， userId = ")
				.append(l).append(", userName = ").append(str);
	}
}
