/*
 * Handles a name-availability check for CompailNameFragment. A result of 1 shows a toast and goes
 * on to create or update the campus name through NameUpdateResponse, and any other result shows an
 * unavailable toast. The fragment field must be assigned before a response arrives, because every
 * path dereferences it.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NameCheckResponse implements INetResponse {
	CompailNameFragment fragment;

	NameCheckResponse() {
	}

	@Override
	public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
		if (jsonValue instanceof JsonObject) {
			JsonObject jsonObject = (JsonObject) jsonValue;
			this.fragment.checkResult = (int) jsonObject.getNum("result");
			if (Methods.noError(iNetRequest, jsonObject)) {
				this.fragment.checkResult = (int) jsonObject.getNum("result");
				if (this.fragment.checkResult == 1) {
					Methods.showToast("检查名称可用", false);
					this.fragment.showProgressBar();
					NameUpdateResponse updateResponse = new NameUpdateResponse(
							this.fragment);
					if (CampusVariables.hasCampusName) {
						CampusServiceProvider.updateCampusName(1, this.fragment.inputName,
								null, 0, null, updateResponse);
					} else {
						CampusServiceProvider.createCampusName(this.fragment.inputName, 0,
								null, null, updateResponse);
					}
				} else {
					Methods.showToast("匿名不可用", false);
				}
			}
		}
		// Progress-bar dismissal is posted on every path, including error and non-object
		// responses.
		this.fragment.runOnUiThread(new Runnable() {
			public void run() {
				fragment.runOnUiThread(new Runnable() {
					public void run() {
						if (fragment.isProgressBarShowing()) {
							fragment.dismissProgressBar();
						}
					}
				});
			}
		});
	}
}
