/*
 * Handles the nearby-user reply requested by loadUserList for invite type 2, turning each entry of
 * user_list into a FriendItem that also carries the common-friend count, friendship flag and
 * distance. Unlike the group-member path, users without a name are kept, just without pinyin or
 * initial. The list is always posted to LbsInviteFrientsFragment$4$1, even after an error or a
 * non-object reply, so a failed request replaces the rows with an empty list.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.text.TextUtils;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求附近的人
 */
class LbsInviteFrientsFragment$4 implements INetResponse {
    final LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$4(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {

        List<FriendItem> items = new ArrayList<FriendItem>();
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            if (Methods.noError(request, json)) {
                // A successful reply without user_list yields an empty list.
                if (json.containsKey("user_list")) {
                    JsonArray users = json.getJsonArray("user_list");
                    for (int i = 0; i < users.size(); i++) {
                        JsonObject oldJson = (JsonObject) users.get(i);
                        FriendItem temp = new FriendItem();

                        temp.uid = oldJson.getNum("id");
                        temp.headUrl = oldJson.getString("headUrl");
                        temp.name = oldJson.getString("name");
                        // Gender 0 maps to the female label, and every other value maps to the
                        // male label.
                        temp.gender = 0 == oldJson.getNum("gender") ? "女" : "男";
                        temp.friendCount = oldJson.getNum("common_count");
                        temp.isFriend = oldJson.getBool("is_friend");
                        temp.distance = oldJson.getString("distance");

                        // Pinyin and the initial are set only for a non-empty name.
                        if (!TextUtils.isEmpty(temp.name)) {
                            PinyinUtils.fillPinyin(temp, null, null);
                            temp.initial = PinyinUtils.getFirstLetter(temp.namePinyin);
                        }
                        items.add(temp);
                    }
                }
            }
        }

        fragment.runOnUiThread(new LbsInviteFrientsFragment$4$1(this, items));
    }
}
