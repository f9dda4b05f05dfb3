/*
 * Handler that, for message code 0, casts the message object to an ArrayList and hands it to the
 * adapter's setData; it ignores every other code.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class LBSGroupSysMsgAdapter$1 extends Handler {
   private LBSGroupSysMsgAdapter adapter;

	LBSGroupSysMsgAdapter$1(LBSGroupSysMsgAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what != 0) {
			return;
		}
		ArrayList list = (ArrayList) message.obj;
		adapter.setData(list);
	}
}
