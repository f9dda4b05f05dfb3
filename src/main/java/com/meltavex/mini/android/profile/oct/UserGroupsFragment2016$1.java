/*
 * Handles the complete-detail reply for the profile fragment. If Methods.noError accepts it, the
 * handler reads five numeric task flags and posts them through the fragment's runOnUiThread. The
 * posted Runnable turns them into the task badge count.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2016$1 implements INetResponse {
    final UserGroupsFragment2016 owner;

    UserGroupsFragment2016$1(final UserGroupsFragment2016 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.noError(netRequest, jsonObject, false)) {
            return;
        }
        final int isBindMobile = (int) jsonObject.getNum("isBindMobile");
        final int isSign = (int) jsonObject.getNum("isSign");
        final int liveVideo = (int) jsonObject.getNum("livevideo");
        final int shortVideo = (int) jsonObject.getNum("shortvideo");
        final int firstRecharge = (int) jsonObject.getNum("firstRecharge");
        // All five arguments are ints, so their order matters. isSign goes into the loginState
        // slot, ahead of isBindMobile.
        this.owner.runOnUiThread(new UserGroupsFragment2016$1$1(this, isSign, isBindMobile, liveVideo, shortVideo, firstRecharge));
    }
}
