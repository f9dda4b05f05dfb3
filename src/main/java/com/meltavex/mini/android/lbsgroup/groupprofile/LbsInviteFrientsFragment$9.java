/*
 * Handles the server reply to inviteGroupMembers. On success the server's summary text is toasted.
 * When the page was opened from group creation, LbsInviteFrientsFragment$9$1 then closes it and
 * opens the group feed on the UI thread. On failure the server error is shown, and non-object
 * replies are ignored.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsInviteFrientsFragment$9 implements INetResponse {
    final LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$9(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            if (Methods.noError(request, json)) {

                Methods.showToast(json.getString("summary"), false);
                // 如果是从创建群跳转过来的
                if (fragment.fromGroupCreate) {
                    // 关闭当前页面并跳转到群 Feed 页
                    fragment.runOnUiThread(new LbsInviteFrientsFragment$9$1(this));

                }
            } else {
                fragment.showServerError(json);
            }
        }
    }
}
