/*
 * Row-click listener shared by system message types 11 through 14. Each click opens the group feed
 * of the captured message's groupId through gotoGroupFeed, which checks only for a null context.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;

class LBSGroupSysMsgAdapter$15 implements View.OnClickListener {
   private LBSGroupSysMsgAdapter adapter;
   private LBSGroupSystemMessageDao msgDao;
	LBSGroupSysMsgAdapter$15(LBSGroupSysMsgAdapter adapter,
			LBSGroupSystemMessageDao msgDao) {
		this.adapter = adapter;
		this.msgDao = msgDao;
	}

	public void onClick(View view) {
		LBSGroupSysMsgAdapter.gotoGroupFeed(
				adapter.mContext, msgDao.groupId);
	}
}
