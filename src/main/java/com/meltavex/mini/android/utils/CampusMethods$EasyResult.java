/*
 * Callback for responses that only need a success signal. The static showError shows the server's
 * error_msg as a toast, or a fixed generic message when there is no object or the message is
 * empty.
 */
package com.meltavex.mini.android.utils;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;

public abstract class CampusMethods$EasyResult {
	public abstract void onSuccess();

	public static void showError(JsonObject jsonObject) {
		if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("error_msg"))) {
			Methods.showToast(jsonObject.getString("error_msg"), true, true);
		} else {
			Methods.showToast("出错了，请稍候再试", true, true);
		}
	}

}
