/*
 * Network callback that, on a successful response, posts a $20$1 runnable holding this callback
 * and the JSON object to the host activity's UI thread. Error responses go to the base wrapper's
 * handling unchanged.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

 class   UserGroupsFragment2015$20 extends INetResponseWrapper{
	 final UserGroupsFragment2015  fragment;

      UserGroupsFragment2015$20(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject response) {
        // The response is handed over as it is, so any view work based on it runs on the main
        // thread.
        fragment.mActivity.runOnUiThread(new UserGroupsFragment2015$20$1(this, response));
    }

    @Override
    public final void onErrorResponse(INetRequest request, JsonValue response) {
    	super.onErrorResponse(request, response);
    }
}
