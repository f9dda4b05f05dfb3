/*
 * Handles the reply to the LBS group request. It parses the groups into the fragment's
 * lbsGroupList and pushes them into group 1 of the data holder; for the own list it also mirrors
 * them into the room database through $12. Whatever the reply holds, it then marks the LBS group
 * as loaded and calls afterLoading, which acts only once every group is loaded.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

class ExpandableFriendsListFragment$11 implements INetResponse
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$11(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value)
    {
        new StringBuilder("getLBSGroupList response = ").append(value.toJsonString());
        if ((value instanceof JsonObject))
        {
            if (Methods.noError(request, (JsonObject)value))
            {
                // A count of zero clears the list. For the own list, $12 with a null list still
                // re-saves every stored room of the user with the false flag.
                if ((int)((JsonObject)value).getNum("count") == 0)
                {
                    fragment.lbsGroupList = null;
                    if (fragment.isSelfList)
                        DBEvent.sendDbRequest(new ExpandableFriendsListFragment$12(fragment, fragment.lbsGroupList));
                }
                // This check runs even after a zero count, so a reply with count 0 but a non-empty
                // group_list still ends with those groups.
                JsonArray groupArray = ((JsonObject)value).getJsonArray("group_list");
                if ((groupArray != null) && (groupArray.size() > 0))
                {
                    fragment.lbsGroupList = (ArrayList)ExpandableFriendsDataHolder.parseFriendItemsFromJson(groupArray);
                    if (fragment.isSelfList)
                        DBEvent.sendDbRequest(new ExpandableFriendsListFragment$12(fragment, fragment.lbsGroupList));
                }
                fragment.dataHolder.updateGroup1(fragment.lbsGroupList, false);
            }
            else
            {
                fragment.lbsGroupError = true;
                fragment.dataHolder.updateGroup1(fragment.lbsGroupList, true);
                // The message is read after updateGroup1 but before afterLoading, so afterLoading
                // can still pick it when this is the only failed group.
                fragment.lbsGroupErrorMsg = ((JsonObject)value).getString("error_msg");
            }
        }
        fragment.lbsGroupLoaded = true;
        fragment.afterLoading(isRefresh);
    }
}
