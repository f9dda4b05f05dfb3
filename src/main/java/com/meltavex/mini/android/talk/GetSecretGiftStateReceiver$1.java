/*
 * Response handler for the private gift request. It keeps the record and sender ids and, when the
 * reply has no error and contains "status", posts a database event carrying that status as an int.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class GetSecretGiftStateReceiver$1 implements INetResponse {
    private GetSecretGiftStateReceiver outerReceiver;
    /**
     * recordId and fromId are read later by the database request and the UI runnable through this
     * object.
     */
    final String recordId;
    final String fromId;

    GetSecretGiftStateReceiver$1(GetSecretGiftStateReceiver getSecretGiftStateReceiver,
			String recordId, String fromId) {
		this.recordId = recordId;
		this.fromId = fromId;
	}

	@Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject) && jsonObject.containsKey("status")) {
            DBEvent.post(new GetSecretGiftStateReceiver$1$1(this, (int) jsonObject.getNum("status")));
        }
    }
}
