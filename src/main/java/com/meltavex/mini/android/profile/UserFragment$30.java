/*
 * Network callback for the profile request; it moves all handling to the UI thread through
 * UserFragment$30$1.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$30 implements INetResponse {
	final UserFragment owner;

    UserFragment$30(UserFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue value) {
    	// Nothing is parsed here, so the cast and the check run on the UI thread.
    	owner.runOnUiThread(new UserFragment$30$1(this, value, request));
    }
}
