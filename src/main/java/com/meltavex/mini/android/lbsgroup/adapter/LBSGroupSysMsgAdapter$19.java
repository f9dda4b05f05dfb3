/*
 * Reply callback for requestGroupInfo. For a JSON object it calls checkResponse. Only when the
 * first element of the returned pair is NOERROR does it parse the second element into a GroupInfo
 * and post a database task that saves it. Other results and non-object replies end with no effect.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.util.Pair;

import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment$NoErrorResult;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

final class LBSGroupSysMsgAdapter$19 implements INetResponse {
	@Override
	public final void response(INetRequest request, JsonValue value) {
		if ((value instanceof JsonObject)) {
			Pair pair = BaseNearbyUserFragment.checkResponse(
					value, request);
			switch ((BaseNearbyUserFragment$NoErrorResult) pair.first) {
			case NOERROR:
				JsonObject obj = (JsonObject) pair.second;
				GroupInfo groupInfo = new GroupInfo();
				groupInfo.parseGroupInfo(obj);
				// 更新成最新的信息
				DBEvent.post(new LBSGroupSysMsgAdapter$19$1(this, groupInfo));
				break;
			default:
				return;
			}
		}
	}
}
