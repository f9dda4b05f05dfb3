/*
 * Network response listener for the remove-from-square request. It passes the request and JSON
 * reply to CampusMethods.handleResponse with $22$1, so success shows the removal toast.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$22 implements INetResponse {
	CampusNoteDetailFragement$22(CampusNoteDetailFragement campusNoteDetailFragement) {
	}

	@Override
	public final void onResponse(INetRequest req, JsonValue jo) {
		CampusMethods.handleResponse(req, jo, new CampusNoteDetailFragement$22$1(this));
	}
};
