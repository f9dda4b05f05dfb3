/*
 * Handles the friend list reply for loadOthersAllList and createFriendListRequest. A good reply is
 * parsed into friendList and sorted into group 2; for the own list it is also saved through
 * saveFriends on a background thread. Every reply ends with the friend list marked loaded and a
 * call to afterLoading, so the other three flags decide whether the UI updates.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class ExpandableFriendsListFragment$9 implements INetResponse
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$9(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value)
    {
        if ((value instanceof JsonObject))
        {
            new StringBuilder("getFriendListFromNet response = ").append(value.toJsonString());
            if (Methods.noError(request, (JsonObject)value))
            {
                JsonArray friendArray = ((JsonObject)value).getJsonArray("friend_list");
                // A missing or empty friend_list is stored as an empty list, so for the own list
                // the saved copy is cleared too.
                if ((friendArray != null) && (friendArray.size() > 0))
                {
                    fragment.friendList = ((ArrayList)ExpandableFriendsDataHolder.parseFriendItems(friendArray));
                    // If parsing yields nothing from a non-empty array, friendList holds that
                    // result and group 2 is not updated.
                    if ((fragment.friendList != null) && (fragment.friendList.size() > 0))
                    {
                        if (fragment.isSelfList)
                            ExpandableFriendsListFragment.saveFriendsFor(fragment, fragment.friendList);
                        fragment.dataHolder.updateSortedGroup2(fragment.friendList, false);
                        PinyinUtils.release();
                    }
                }
                else
                {
                    fragment.friendList = new ArrayList<FriendItem>();
                    if (fragment.isSelfList)
                        ExpandableFriendsListFragment.saveFriendsFor(fragment, fragment.friendList);
                    fragment.dataHolder.updateSortedGroup2(fragment.friendList, false);
                    PinyinUtils.release();
                }
            }
            else
            {
                // The error message is read after updateSortedGroup2 but before afterLoading,
                // which can pick it when this is the only failed group.
                fragment.friendListError = true;
                fragment.dataHolder.updateSortedGroup2(fragment.friendList, true);
                fragment.friendListErrorMsg = ((JsonObject)value).getString("error_msg");
            }
        }
        fragment.friendListLoaded = true;
        fragment.afterLoading(isRefresh);
    }
}
