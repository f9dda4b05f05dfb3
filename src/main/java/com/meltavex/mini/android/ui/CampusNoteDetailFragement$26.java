/*
 * Same shape as $25: it stores the caller's EasyResult and passes every request and JSON reply to
 * CampusMethods.handleResponse with it. The fragment argument is ignored.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$26 implements INetResponse {
	CampusNoteDetailFragement$26(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult r) {
		this.reply = r;
	}

	private CampusMethods$EasyResult reply;

	@Override
	public final void onResponse(INetRequest req, JsonValue jo) {
		CampusMethods.handleResponse(req, jo, this.reply);
	}
};
