/*
 * Reply callback for removeNewsById. When the reply is a JSON object that passes Methods.noError
 * and has result equal to 1, it marks the captured news ID as handled in the background. Any other
 * reply leaves storage unchanged.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;

class LBSGroupSysMsgAdapter$18 implements INetResponse {
   private LBSGroupSysMsgAdapter adapter;
   private long newsId;
	LBSGroupSysMsgAdapter$18(LBSGroupSysMsgAdapter adapter,
			long newsId) {
		this.newsId = newsId;
	}

	@Override
	public final void response(INetRequest request, JsonValue value) {
		if ((value instanceof JsonObject)) {
			JsonObject obj = (JsonObject) value;
			if (Methods.noError(request, obj, false) && obj.getNum("result") == 1L)
				LBSGroupSystemMessageDao.markHandledInBackground(newsId);
		}
	}
}
