/*
 * Reply handler for the accept button on type-8 rows. For a JSON object it enables both buttons
 * again on the UI thread and then checks code. Code 1 stores accept state 2 for message type 8 and
 * switches the row to its accepted look. It also calls requestGroupInfo, so the group's details
 * are fetched and saved locally, and then shows a toast with summary. Other codes show a toast
 * with error_msg, or with summary when error_msg is missing. The progress bar is dismissed for
 * every reply.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.app.Activity;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LBSGroupSysMsgAdapter$7$1 implements INetResponse {
	final LBSGroupSysMsgAdapter$7 outer;

	LBSGroupSysMsgAdapter$7$1(LBSGroupSysMsgAdapter$7 outer2) {
		this.outer = outer2;
	}

	@Override
	public final void response(INetRequest request, JsonValue value) {
		if ((value instanceof JsonObject)) {
			((Activity) outer.adapter.mContext)
					.runOnUiThread(new LBSGroupSysMsgAdapter$7$1$1(this));
			JsonObject obj = (JsonObject) value;
			new StringBuilder("邀请，加入XX群, 同意按钮点击后返回的数据值 - ")
					.append(obj.toJsonString());
			int code = (int) obj.getNum("code");
			String summary = obj.getString("summary");
			if (code != 1) {
				String errorMsg = obj.getString("error_msg");
				Methods.showToast(errorMsg != null ? errorMsg : summary, false);
			} else {
				outer.adapter.updateMsgStatus(8,
						outer.msgDao.groupId, outer.msgDao.userId, 2);
				((Activity) outer.adapter.mContext)
						.runOnUiThread(new LBSGroupSysMsgAdapter$7$1$2(this));
				// The same fixed value is passed for both coordinates; only the groupId comes from
				// the message.
				LBSGroupSysMsgAdapter.requestGroupInfo(
						outer.msgDao.groupId, Long.valueOf(255000000L),
						Long.valueOf(255000000L));
				Methods.showToast(summary, false);
			}
		}
		RenrenApplication.getApplicationHandler().post(
				new LBSGroupSysMsgAdapter$7$1$3(this));
	}
}
