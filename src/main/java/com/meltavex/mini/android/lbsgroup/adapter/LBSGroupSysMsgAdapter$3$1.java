/*
 * Reply handler for refusing a join request. For a JSON object it enables both buttons again on
 * the UI thread, then checks code. Code 1 stores accept state 0 for message type 1, switches the
 * row to its refused look and shows a toast with summary. Any other code shows a toast with
 * error_msg, falling back to summary. The progress-bar dismissal is posted for every reply.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.app.Activity;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LBSGroupSysMsgAdapter$3$1 implements INetResponse {
	final LBSGroupSysMsgAdapter$3 outer;

	LBSGroupSysMsgAdapter$3$1(LBSGroupSysMsgAdapter$3 outer2) {
		this.outer = outer2;
	}

	@Override
	public final void response(INetRequest request, JsonValue value) {
		// The cast of mContext to Activity requires the adapter to have been built with an
		// Activity, or this throws ClassCastException.
		if ((value instanceof JsonObject)) {
			((Activity) outer.adapter.mContext)
					.runOnUiThread(new LBSGroupSysMsgAdapter$3$1$1(this));
			JsonObject obj = (JsonObject) value;
			new StringBuilder("群主拒绝加入群请求 点击 - ").append(obj.toJsonString());
			int code = (int) obj.getNum("code");
			String summary = obj.getString("summary");
			if (code != 1) {
				String errorMsg = obj.getString("error_msg");
				Methods.showToast(errorMsg != null ? errorMsg : summary, false);
			} else {
				outer.adapter.updateMsgStatus(1,
						outer.msgDao.groupId, outer.msgDao.userId, 0);
				((Activity) outer.adapter.mContext)
						.runOnUiThread(new LBSGroupSysMsgAdapter$3$1$2(this));
				Methods.showToast(summary, false);
			}
		}
		RenrenApplication.getApplicationHandler().post(
				new LBSGroupSysMsgAdapter$3$1$3(this));
	}
}
