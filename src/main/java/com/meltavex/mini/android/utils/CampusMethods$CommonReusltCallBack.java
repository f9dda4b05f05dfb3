/*
 * Callback that receives a successful campus JSON response; its static failure hook does nothing.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.utils.json.JsonObject;

public abstract class CampusMethods$CommonReusltCallBack {
	public abstract void onSuccess(JsonObject jsonObject);

	public static void onFailure() {

	}
}
