/*
 * Network callback for the sn_msg member request: it accepts only a JSON object that
 * Methods.noError passes, and hands a non-empty member_list to the database queue.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SnMsgAction$1 implements INetResponse {
	SnMsgAction$1(SnMsgAction snMsgAction) {
	}

	@Override
	public final void onResponse(final INetRequest request,
			final JsonValue response) {
		if(response != null && response instanceof JsonObject){
			final JsonObject json = ((JsonObject)response);
			if(Methods.noError(request,json)){
				final JsonArray members= json.getJsonArray("member_list");
				// An absent or empty list queues nothing, so no session list broadcast follows.
				if(members != null && members.size()!=0){
					DBEvent.sendDbRequest(new SnMsgAction$1$1(this, members));
				}
			}
		}
	}
}
