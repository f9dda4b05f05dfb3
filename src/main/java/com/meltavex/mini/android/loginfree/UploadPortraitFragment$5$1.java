/*
 * Runs on the UI thread to apply the friend-list response. On success it fills up to four avatar
 * and name slots in the fragment from the "friends" array; on failure it may show a timeout toast.
 * Both branches end by dismissing the fragment's progress bar if it is showing, but only for a
 * JsonObject response. Any other response type changes nothing, and the progress bar stays up.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$5$1 implements Runnable {
	private JsonValue jsonValue;
	private INetRequest iNetRequest;
	private UploadPortraitFragment$5 owner;

	UploadPortraitFragment$5$1(UploadPortraitFragment$5 uploadPortraitFragment$5,
			JsonValue jsonValue, INetRequest iNetRequest) {
		this.owner = uploadPortraitFragment$5;
		this.jsonValue = jsonValue;
		this.iNetRequest = iNetRequest;
	}

	@Override
	public void run() {
		JsonValue response = jsonValue;
		if (response instanceof JsonObject) {
			JsonObject jsonObject = (JsonObject) response;
			if (Methods
					.isResponseOk(iNetRequest, jsonObject)) {
				jsonObject.getNum("total");
				JsonArray jsonArray = jsonObject.getJsonArray("friends");
				UploadPortraitFragment fragment = owner.fragment;
				if (jsonArray != null) {
					if (jsonArray.size() > 0) {
						int numFilePaths = jsonArray
								.size();
						// The entries are copied into a typed array so that each one can be handed
						// to LoginFreeFactory.
						JsonObject[] jsonObjects = new JsonObject[numFilePaths];
						jsonArray.copyInto(jsonObjects);
						for (int i=0; i<jsonObjects.length; ++i) {
							LoginFreeItem loginFriend = LoginFreeFactory.fromJson(jsonObjects[i]);
							// A null item stops the loop, so later entries are skipped even if
							// they are valid; if entry 1 fails, only slot 1 is filled.
							if(loginFriend == null) {
								break;
							}
							// Index i fills slot i+1. Indexes past 3 fall to default and are
							// ignored, so a six-friend array still fills only four slots.
							switch (i) {
							case 0:
								fragment.loadItemImage(fragment.itemImageView1, loginFriend.getHeadUrl());
								fragment.itemNameView1.setText(loginFriend.getUserName());
								break;
							case 1:
								fragment.loadItemImage(fragment.itemImageView2, loginFriend.getHeadUrl());
								fragment.itemNameView2.setText(loginFriend.getUserName());
								break;
							case 2:
								fragment.loadItemImage(fragment.itemImageView3, loginFriend.getHeadUrl());
								fragment.itemNameView3.setText(loginFriend.getUserName());
								break;
							case 3:
								fragment.loadItemImage(fragment.itemImageView4, loginFriend.getHeadUrl());
								fragment.itemNameView4.setText(loginFriend.getUserName());
								break;
							default:
								break;
							}
						}
					}
				}
			} else {
				// Only -99 or -97 produces the timeout toast; any other error code is ignored
				// without a message.
				long errorCode = jsonObject
						.getNum("error_code");
				// 处理session过期的情况
				if (errorCode == -99 || errorCode == -97) {
					Methods.showToast(owner.fragment.activity
							.getResources().getString(
									R.string.timeout), false);
				}
			}
			// Reached after both the success and failure branches, so a failed request still
			// dismisses the spinner.
			if(owner.fragment.isProgressBarShowing()) {
				owner.fragment.dismissProgressBar();
			}
		}
	}
}
