/*
 * Network callback that fills a LiveRoomAudienceModel from a user-info JSON response once
 * LiveMethods.noError accepts it. On error the model is left unchanged. Numeric counts are read as
 * longs and narrowed to int, string fields are copied as they stand, and the model's parse helpers
 * read level, wealth, profile, VIP and nobility data from the same object. An optional liveCarInfo
 * object and an optional liveVipInfoList array supply further fields.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$6 implements INetResponse {

	private LiveRoomAudienceModel audienceModel;
	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$6(BaseLiveRoomFragment fragment, LiveRoomAudienceModel model) {
		audienceModel = model;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		JsonObject json = (JsonObject) response;
		new StringBuilder().append(json);
		if (LiveMethods.noError(request, json)) {
			// The (int) cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE wraps
			// to a negative value.
			audienceModel.fans = (int) json.getLong("sub_count");
			audienceModel.consumeCount = (int) json.getLong("pub_count");
			audienceModel.levelRank = (int) json.getLong("liked_count");
			audienceModel.userId = json.getLong("user_id");
			audienceModel.name = json.getString("user_name");
			audienceModel.mainUrl = json.getString("head_url");
			audienceModel.largeUrl = json.getString("large_url");
			audienceModel.displayName = json.getString("tiny_url");
			audienceModel.parseLevelAndAdmin(json);
			audienceModel.parseWealth(json);
			audienceModel.parseProfile(json);
			audienceModel.parseLiveVip(json);
			audienceModel.parseNobility(json);
			JsonObject liveCarInfoJson = json.getObject("liveCarInfo");
			// When liveCarInfo is absent, these three fields keep their previous values.
			if (liveCarInfoJson != null) {
				audienceModel.lastUpdateTime = liveCarInfoJson.getLong("id");
				audienceModel.cover = liveCarInfoJson.getString("name");
				audienceModel.roomTitle = liveCarInfoJson.getString("littleGif");
			}

			if (json.containsKey("liveVipInfoList")) {
				JsonArray mouldList = json.getArray("liveVipInfoList");
				// A missing, null or empty list skips the loop and leaves roomName untouched.
				if (mouldList != null && mouldList.size() > 0) {
					for (int i = 0; i < mouldList.size(); i++) {
						JsonObject mould = (JsonObject) mouldList.get(i);
						// userId was set from user_id above. The first entry whose liveVipUserId
						// matches it supplies roomName, and later matches are ignored.
						if (audienceModel.userId == mould.getLong("liveVipUserId")) {
							audienceModel.roomName = mould.getString("activityMedalName");
							break;
						}
					}
				}
			}
		}
	}
}
