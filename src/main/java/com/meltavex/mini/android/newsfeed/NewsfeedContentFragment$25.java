/*
 * Response callback for recommended living friends. It parses the JSON into
 * NewsfeedRecLivingFriendInfo entries and wraps them in a NewsfeedItem. It stores a
 * NewsfeedRecommendLivingFriend built from that item in the fragment's livingFriendItem, replacing
 * any earlier one.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.item.NewsfeedRecommendLivingFriend;
import com.meltavex.mini.android.newsfeed.model.NewsfeedRecLivingFriendInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class NewsfeedContentFragment$25 implements INetResponse {
    NewsfeedContentFragment fragment;

    NewsfeedContentFragment$25(NewsfeedContentFragment newsfeedContentFragment) {
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getRecommendLivingFriends: ").append(jsonObject.toJsonString());
        ArrayList<NewsfeedRecLivingFriendInfo> fromJsonList = NewsfeedRecLivingFriendInfo.fromJsonList(jsonObject);
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setLivingFriendList(fromJsonList);
        // Id and type share the same fixed value, so this synthetic item is set apart from items
        // built from feed JSON.
        newsfeedItem.setId(-10000112);
        newsfeedItem.type = -10000112;
        this.fragment.livingFriendItem = new NewsfeedRecommendLivingFriend(newsfeedItem, null);
    }
}
