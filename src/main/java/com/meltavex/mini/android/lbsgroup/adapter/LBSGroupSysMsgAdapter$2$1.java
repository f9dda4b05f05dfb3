/*
 * Reply handler for accepting a join request. For a JSON object it first enables both buttons
 * again on the UI thread, then reads code and summary. Code 1 stores accept state 1 for message
 * type 1, switches the row to its accepted look and shows a toast with summary. Any other code
 * shows a toast with error_msg, or with summary when error_msg is missing.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.app.Activity;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LBSGroupSysMsgAdapter$2$1 implements INetResponse {
	final LBSGroupSysMsgAdapter$2 outer;

	LBSGroupSysMsgAdapter$2$1(LBSGroupSysMsgAdapter$2 outer2) {
		this.outer = outer2;
	}

	@Override
	public final void response(INetRequest request, JsonValue value) {
		// mContext must be an Activity, because both runOnUiThread calls cast it. A reply that is
		// not an object skips the button re-enable.
		if ((value instanceof JsonObject)) {
			final JsonObject obj = (JsonObject) value;
			((Activity) outer.adapter.mContext)
					.runOnUiThread(new LBSGroupSysMsgAdapter$2$1$1(this));
			new StringBuilder("群主同意加入群 点击后返回的数据值 - ").append(obj.toJsonString());
			int code = (int) obj.getNum("code");
			String summary = obj.getString("summary");
			if (code != 1) {
				String errorMsg = obj.getString("error_msg");
				Methods.showToast(errorMsg != null ? errorMsg : summary, false);
			} else {
				outer.adapter.updateMsgStatus(1,
						outer.msgDao.groupId, outer.msgDao.userId, 1);
				((Activity) outer.adapter.mContext)
						.runOnUiThread(new LBSGroupSysMsgAdapter$2$1$2(this));
				Methods.showToast(summary, false);
			}
		}
		// Runs for every reply, object or not, so the progress bar shown on click is always
		// cleared.
		RenrenApplication.getApplicationHandler().post(
				new LBSGroupSysMsgAdapter$2$1$3(this));
	}
}
