/*
 * Network response listener that forwards each response to CampusMethods.handleResponse with the
 * EasyResult given at construction, so the caller decides what success does. The fragment argument
 * is not kept.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$25 implements INetResponse {
	CampusNoteDetailFragement$25(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult r) {
		reply = r;
	}

	private CampusMethods$EasyResult reply;

	@Override
	public final void onResponse(INetRequest req, JsonValue jo) {
		CampusMethods.handleResponse(req, jo, this.reply);
	}
};
