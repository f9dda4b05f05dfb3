/*
 * Runnable posted to the UI thread that stores the response's numeric "nextStage" value in the
 * fragment's fromSource field.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragment2015$6$1 implements Runnable {
	private JsonObject response;
	private UserGroupsFragment2015$6 callback;

	UserGroupsFragment2015$6$1(UserGroupsFragment2015$6 callback, JsonObject response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// The cast narrows the number returned by getNum to int before it is stored.
		this.callback.fragment.fromSource = (int)this.response.getNum("nextStage");
	}
}
