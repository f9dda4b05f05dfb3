/*
 * Callback for the report request that reads the boolean result field. True shows a
 * report-succeeded toast, and false shows a toast that the post was already reported.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$CommonReusltCallBack;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class CampusNoteDetailFragement$27$1 extends CampusMethods$CommonReusltCallBack {
	CampusNoteDetailFragement$27$1(CampusNoteDetailFragement$27 outer) {
	}

	@Override
	public final void onSuccess(JsonObject values) {
		boolean result = values.getBool("result");
		if (result) {
			Methods.showToast("举报成功", true, true);
		} else {
			Methods.showToast("已经举报过了", true, true);
		}
	}
};
