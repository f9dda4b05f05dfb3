/*
 * Handles the public account list reply. Accounts are parsed, flagged as followed, converted into
 * friend items for group 3 of the data holder and saved in the background through $17$1. A failed
 * reply marks the group as failed and keeps the server's error_msg. Only a JsonObject reply marks
 * the group loaded and calls afterLoading.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.chat.ChatSessionContentFragment$GetAccountResponse;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

class ExpandableFriendsListFragment$17 extends ChatSessionContentFragment$GetAccountResponse
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$17(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value)
    {
        new StringBuilder("getPublicAccountFromNet response = ").append(value.toJsonString());
        if ((value instanceof JsonObject))
        {
            if (Methods.noError(request, (JsonObject)value))
            {
                JsonArray accountArray = ((JsonObject)value).getJsonArray("account_list");
                if ((accountArray != null) && (accountArray.size() > 0))
                {
                    ArrayList accounts = (ArrayList)FriendFactory.parsePublicAccounts(accountArray);
                    // isFollow is set on every parsed account before conversion and saving, so
                    // both the shown list and the stored rows carry it.
                    for (int i = 0; i < accounts.size(); i++)
                        ((PublicAccount)accounts.get(i)).isFollow = true;
                    fragment.publicAccountList = ExpandableFriendsDataHolder.convertPublicAccounts(accounts);
                    fragment.dataHolder.updateGroup3(fragment.publicAccountList, false);
                    DBEvent.sendDbRequest(new ExpandableFriendsListFragment$17$1(this, accounts));
                }
                else
                {
                    // An empty or missing account_list keeps the previous publicAccountList in
                    // group 3 instead of clearing it.
                    fragment.dataHolder.updateGroup3(fragment.publicAccountList, false);
                }
            }
            else
            {
                fragment.publicAccountError = true;
                fragment.dataHolder.updateGroup3(fragment.publicAccountList, true);
                fragment.publicAccountErrorMsg = ((JsonObject)value).getString("error_msg");
            }
            // Any other value type leaves publicAccountLoaded unchanged, so this reply does not
            // let afterLoading see all four groups as loaded.
            fragment.publicAccountLoaded = true;
            fragment.afterLoading(isRefresh);
        }
    }
}
