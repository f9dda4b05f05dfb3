/*
 * Network response callback that RecommendFriendFragment.next() passes to
 * ServiceProvider.sendUserIds along with the chosen user ids.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendFragment$1 implements INetResponse {
    RecommendFriendFragment$1(RecommendFriendFragment fragment) {
    }

    @Override
    public final void onResponse(INetRequest request,
            JsonValue response) {

    }
}
