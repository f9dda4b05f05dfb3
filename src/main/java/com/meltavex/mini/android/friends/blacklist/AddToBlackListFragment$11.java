/*
 * Network callback for the ban request sent by addToBlacklist. It does no view work itself; it
 * hands the request and the reply to AddToBlackListFragment$11$1 through runOnUiThread.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class AddToBlackListFragment$11 implements INetResponse {
    final AddToBlackListFragment fragment;

    AddToBlackListFragment$11(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new AddToBlackListFragment$11$1(this, jsonValue, iNetRequest));
    }
}
