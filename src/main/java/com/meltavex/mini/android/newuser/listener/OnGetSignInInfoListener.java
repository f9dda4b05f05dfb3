/*
 * Callback pair for a sign-in info request: the parsed SignInInfo on success, or the raw JSON
 * response when the server reports an error.
 */
package com.meltavex.mini.android.newuser.listener;

import com.meltavex.mini.android.newuser.bean.SignInInfo;
import com.meltavex.mini.utils.json.JsonObject;

public abstract interface OnGetSignInInfoListener {
	public abstract void onSignInInfo(SignInInfo info);

	public abstract void onSignInInfoError(JsonObject response);
}
