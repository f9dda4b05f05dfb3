/*
 * Database task that records a new accept state for system messages and then republishes the whole
 * list to the adapter. dbOperation selects stored rows that match the group, user and message
 * type. For each row it copies the new state onto in-memory rows with the same msgId and persists
 * it with markHandled. It then loads all rows and sends them as message code 0 to the adapter's
 * handler, whose setData sorts the list and redraws it.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.os.Message;

import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.ArrayList;
import java.util.List;

class LBSGroupSysMsgAdapter$17 extends SampleDBUIRequest {
	private LBSGroupSysMsgAdapter adapter;
	private Long groupId;
	private Long userId;
	private int msgType;
	private int newStatus;

	LBSGroupSysMsgAdapter$17(LBSGroupSysMsgAdapter adapter,
			Long groupId, Long userId, int msgType, int newStatus) {
		this.adapter = adapter;
		this.groupId = groupId;
		this.userId = userId;
		this.msgType = msgType;
		this.newStatus = newStatus;
	}

	@Override
	public void dbOperation() {
		List dbList = new Select().from(LBSGroupSystemMessageDao.class)
				.where("group_id = ? and user_id = ? and group_msg_type = ?",
						new Object[] { this.groupId, this.userId,
								Integer.valueOf(this.msgType) }).execute();
		// When no stored row matches, neither the list reload nor the handler message happens, so
		// the in-memory rows keep their old state.
		if ((dbList == null) || (dbList.size() == 0)) {
			return;
		}
		for (Object item : dbList) {
			LBSGroupSystemMessageDao dbMsg = (LBSGroupSystemMessageDao) item;
			// Rows are matched with Long.equals on msgId, so a message missing from the displayed
			// list is still updated in storage.
			for (LBSGroupSystemMessageDao msgModel : this.adapter.msgList) {
				if (msgModel.msgId.equals(dbMsg.msgId))
					msgModel.isAccepted = this.newStatus;
			}
			LBSGroupSystemMessageDao.markHandled(dbMsg.msgId, this.newStatus);
		}
		List allList = LBSGroupSystemMessageDao.getAll();
		ArrayList result = new ArrayList(allList.size());
		for (Object item : allList)
			result.add((LBSGroupSystemMessageDao) item);
		Message message = new Message();
		message.what = 0;
		message.obj = result;
		this.adapter.handler.sendMessage(message);
	}

	@Override
	public void onDbOperationFinishInUI() {
	}
}
