/*
 * Handles the member list of another group, requested by loadInviteGroupFriends for invite type 3,
 * turning each member into a FriendItem. Members without a usable name are dropped, because they
 * cannot be given a pinyin initial for the sorted, lettered list. The resulting list is handed to
 * LbsInviteFrientsFragment$3$1 on the UI thread, where current group members are excluded; it is
 * empty when the request failed.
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
 * 加载另一个群的成员作为可邀请对象
 */
class LbsInviteFrientsFragment$3 implements INetResponse {
    final LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$3(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // Created before any checks, so a server error still hands over an empty list and clears
        // the old rows.
        List<FriendItem> allFriends = new ArrayList<FriendItem>();
        if (null != response && response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            int count = (int) json.getNum("count");
            if (Methods.noError(request, json)) {
                if (count > 0) {
                    JsonArray memberJsonArray = json.getJsonArray("member_list");

                    for (int index = 0; index < memberJsonArray.size(); index++) {

                        JsonObject oldJson = (JsonObject) memberJsonArray.get(index);
                        FriendItem temp = new FriendItem();

                        temp.uid = oldJson.getNum("user_id");
                        temp.headUrl = oldJson.getString("user_head_url");
                        temp.name = oldJson.getString("user_name");
                        // A gender of 0 becomes the female label, and any other number, for
                        // example 1 or 2, becomes the male label.
                        temp.gender = 0 == oldJson.getNum("user_gender") ? "女" : "男";
                        temp.network = oldJson.getString("university_name");
                        // A name such as "  " trims to empty, so the member is discarded;
                        // otherwise pinyin fills namePinyin and its first letter sets the index
                        // initial.
                        if (null != temp.name && !TextUtils.isEmpty(temp.name.trim())) {
                            PinyinUtils.fillPinyin(temp, null, null);
                            temp.initial = PinyinUtils.getFirstLetter(temp.namePinyin);
                        } else {
                            temp = null;
                        }

                        if (null != temp) {
                            allFriends.add(temp);
                        }
                    }
                }
            }

            // Only object replies reach this point; any other reply leaves the list and progress
            // bar untouched.
            fragment.runOnUiThread(new LbsInviteFrientsFragment$3$1(this, allFriends));
        }
    }
}
