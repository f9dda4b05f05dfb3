package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$27 implements INetResponse {
	CampusNoteDetailFragement$27(CampusNoteDetailFragement campusNoteDetailFragement) {
	}

	@Override
	public final void onResponse(INetRequest req, JsonValue jo) {
		// Hands the report response to CampusMethods.handleCallback with a result that toasts the
		// outcome.
		CampusMethods.handleCallback(req, jo, new CampusNoteDetailFragement$27$1(this));
	}
};
