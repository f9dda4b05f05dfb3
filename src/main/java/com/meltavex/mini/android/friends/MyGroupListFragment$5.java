/*
 * Handles the reply to the LBS group list request built by createGroupListRequest. It updates
 * lbsGroupItems and the data holder and saves the list to the database through saveFriendItems.
 * Every path sets lbsGroupLoaded before it calls afterLoading.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MyGroupListFragment$5 implements INetResponse {
    private MyGroupListFragment fragment;
    private boolean refresh;

    MyGroupListFragment$5(MyGroupListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        new StringBuilder("getLBSGroupList response = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                int groupCount = (int) jsonObject.getNum("count");
                // A count of 0 clears the list and saves null, so $6 saves every room
                // getFreshManRooms returns with the flag false.
                if (groupCount == 0) {
                    this.fragment.lbsGroupItems = null;
                    this.fragment.saveFriendItems(this.fragment.lbsGroupItems);
                }
                JsonArray jsonArray = jsonObject.getJsonArray("group_list");
                // When count is nonzero but group_list is missing or empty, lbsGroupItems keeps
                // its previous value and nothing is saved.
                if (jsonArray != null && jsonArray.size() > 0) {
                    this.fragment.lbsGroupItems = ExpandableFriendsDataHolder.parseFriendItemsFromJson(jsonArray);
                    this.fragment.saveFriendItems(this.fragment.lbsGroupItems);
                }
                MyGroupListFragment myGroupListFragment = this.fragment;

                myGroupListFragment.dataHolder.updateGroup1(this.fragment.lbsGroupItems, false);
            } else {
                // On a server error the previous items stay in the holder and are marked with the
                // error flag, and error_msg becomes the text getErrorMsg can return.
                this.fragment.lbsGroupError = true;
                MyGroupListFragment myGroupListFragment2 = this.fragment;

                myGroupListFragment2.dataHolder.updateGroup1(this.fragment.lbsGroupItems, true);
                myGroupListFragment2.lbsGroupErrorMsg = jsonObject.getString("error_msg");
            }
        }
        // This is also set for a non-object response, with no error flag. It must come before
        // afterLoading, which waits for both loaded flags.
        this.fragment.lbsGroupLoaded = true;

        this.fragment.afterLoading(this.refresh);
    }
}
