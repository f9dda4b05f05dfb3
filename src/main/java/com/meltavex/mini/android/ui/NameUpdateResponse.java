/*
 * Finishes a campus-name create or update for CompailNameFragment. On a successful response it
 * marks the campus name as existing and copies the returned profile fields into CampusVariables.
 * It then flags the fragment as changed and pops it with the new name as the result. Failed or
 * non-object responses leave the fragment open, and the progress-bar dismissal is posted on the UI
 * thread in every case.
 */
package com.meltavex.mini.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.feed.data.PersonalData;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NameUpdateResponse implements INetResponse {
	final CompailNameFragment fragment;

	NameUpdateResponse(CompailNameFragment compailNameFragment) {
		this.fragment = compailNameFragment;
	}

	@Override
	public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
		if (jsonValue instanceof JsonObject) {
			JsonObject jsonObject = (JsonObject) jsonValue;
			// Read before the error check, so checkResult is updated even for error responses.
			this.fragment.checkResult = (int) jsonObject.getNum("result");
			if (Methods.noError(iNetRequest, jsonObject)) {
				// Later saves in this session then call update instead of create.
				CampusVariables.hasCampusName = true;
				// A response with an "id" is treated as a full profile. Without it, a result of 1
				// alone still counts as success and only the typed name is stored.
				if (jsonObject.containsKey("id") || this.fragment.checkResult == 1) {
					Methods.showToast("修改名称成功", false);
					if (jsonObject.containsKey("id")) {
						PersonalData data = new PersonalData().parse(jsonObject);
						if (data != null) {
							// Server values win; the typed name is the fallback when the returned
							// name is empty.
							if (!TextUtils.isEmpty(data.name)) {
								CampusVariables.campusName = data.name;
							} else {
								CampusVariables.campusName = this.fragment.inputName;
							}
							if (!TextUtils.isEmpty(data.headUrl)) {
								CampusVariables.campusHeadUrl = data.headUrl;
							}
							// An id of -1 means none was returned, so the stored user id is kept.
							if (-1 != data.id) {
								CampusVariables.campusUserId = data.id;
							}
							// labelValue is copied only together with a non-empty labelName.
							if (!TextUtils.isEmpty(data.labelName)) {
								CampusVariables.campusLabelName = data.labelName;
								CampusVariables.campusLabelValue = data.labelValue;
							}
							if (!TextUtils.isEmpty(data.description)) {
								CampusVariables.campusDescription = data.description;
							}
						}
					} else {
						CampusVariables.campusName = this.fragment.inputName;
					}
				}
				this.fragment.nameChanged = true;
				this.fragment.runOnUiThread(new Runnable() {
					public void run() {
						if (fragment.nameChanged) {
							Intent intent = new Intent();
							intent.putExtra("nickname", fragment.inputName);
							fragment.getBaseActivity().popFragmentWithResult(-1, intent);
						} else {
							fragment.getBaseActivity().popFragmentWithResult(0, (Intent) null);
						}
						// Reset after popping so a later finishWithResult call on the same
						// instance returns cancelled.
						fragment.nameChanged = false;
					}
				});
			}
		}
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
