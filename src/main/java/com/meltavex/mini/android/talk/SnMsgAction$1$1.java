/*
 * Database request queued once sn_msg members arrive. On the worker side it turns each member
 * object into a contact plus one saved text history row. On the UI side it then broadcasts
 * update_chat_session_list, so listeners reload only after every row is saved.
 */
package com.meltavex.mini.android.talk;

import android.content.Intent;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SnMsgAction$1$1 extends SampleDBUIRequest {
	private final JsonArray members;

	SnMsgAction$1$1(SnMsgAction$1 response,
			final JsonArray members) {
		this.members = members;
	}

	@Override
	public void dbOperation() {
		// Each element must be a JsonObject or the cast throws; the numeric user_id becomes the
		// contact key as a string.
		for (JsonValue jv : this.members.toArray()) {
			JsonObject jo = (JsonObject) jv;
			Contact c = Contact.getOrCreate(
					String.valueOf(jo.getNum("user_id")),
					jo.getString("user_name"),
					jo.getString("main_url"));
			MessageHistory mh = MessageHistory
					.createSingleTextHistory(c,
							jo.getString("content"));
			mh.save();
		}
	}

	@Override
	public void onDbOperationFinishInUI() {
		TalkManager.INSTANCE.getContext()
				.sendBroadcast(
						new Intent(
								"update_chat_session_list"));
	}
}
