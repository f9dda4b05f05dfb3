/*
 * Network callback for the week-star rank detail request. It parses the JSON through Gson into
 * LiveWeekStarRankDetail and takes its rank list. It then posts a BaseLiveRoomFragment$62$1 with
 * the outcome to the UI thread, which updates or dismisses weekStarWindow.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.discover.weekstar.WeekStarPopWindow;
import com.meltavex.mini.android.gsonbean.LiveWeekStarRankDetail;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gson.GsonUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class BaseLiveRoomFragment$62 implements INetResponse {

	final BaseLiveRoomFragment liveRoomFragment;
	final WeekStarPopWindow weekStarWindow;

	BaseLiveRoomFragment$62(BaseLiveRoomFragment fragment, WeekStarPopWindow window) {
		this.liveRoomFragment = fragment;
		this.weekStarWindow = window;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		JsonObject jsonObject = (JsonObject) response;
		new StringBuilder("getWeekStarRankDetail =>\n")
				.append(jsonObject.toJsonString());

		// The defaults describe failure, so a response rejected by Methods.noError reaches the UI
		// runnable with hasError true and a null list.
		List rankList = null;
		boolean hasError = true;
		if (Methods.noError(request, jsonObject)) {
			// Any exception during parsing keeps hasError true, and the stack trace is printed.
			try {
				LiveWeekStarRankDetail starRankDetail = GsonUtils.fromJson(
						jsonObject.toJsonString(), LiveWeekStarRankDetail.class);
				rankList = starRankDetail.getGiftWeekStarRankDetailList();
				hasError = false;
			} catch (Exception e) {
				e.printStackTrace();
				hasError = true;
			}
		}

		// The result is posted on every path, so the popup always receives either data or a
		// dismissal.
		liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$62$1(this,hasError,
				rankList));
	}

}
