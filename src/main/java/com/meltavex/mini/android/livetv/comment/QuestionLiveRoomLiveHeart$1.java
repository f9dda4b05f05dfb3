/*
 * Network callback for one room-state poll. A successful response is parsed by the heart and
 * posted. A general error posts a blank QuestionLiveRoomState instead, with zero users, roomState
 * 0 and no refresh flag. Any other failure posts nothing, so the handler gets no message for that
 * poll.
 */
package com.meltavex.mini.android.livetv.comment;

import android.os.Message;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class QuestionLiveRoomLiveHeart$1 implements INetResponse {
	private QuestionLiveRoomLiveHeart heart;

	QuestionLiveRoomLiveHeart$1(QuestionLiveRoomLiveHeart heart) {
		this.heart = heart;
	}

	public final void onResponse(INetRequest request, JsonValue response) {
		Methods.logInfo("QuestionLiveRoomState-dev.sample",
				response.toString());
		JsonObject responseObject = (JsonObject) response;
		if (LiveMethods.noError(request, responseObject)) {
			this.heart.handleRoomInfo(responseObject);
			return;
		}
		if (Methods.isGeneralError(responseObject)) {
			QuestionLiveRoomState state = new QuestionLiveRoomState();
			Message message = new Message();
			message.obj = state;
			this.heart.mHandler.sendMessage(message);
		}
	}
}
