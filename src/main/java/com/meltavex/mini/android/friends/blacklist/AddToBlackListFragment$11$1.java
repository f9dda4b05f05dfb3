/*
 * Handles the reply to the ban request on the UI thread. A JSON object with no error and result 1
 * removes the banned uids from the local friends store, reports success to the activity and closes
 * it. Any other result, or a reported error, only shows a toast.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AddToBlackListFragment$11$1 implements Runnable {
    private INetRequest request;
    private JsonValue value;
    private AddToBlackListFragment$11 response;

    AddToBlackListFragment$11$1(AddToBlackListFragment$11 addToBlackListFragment$11, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = addToBlackListFragment$11;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        // A null reply, or one that is not a JSON object, is dropped without any toast.
        if (this.value != null && (this.value instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) this.value;
            if (Methods.noError(this.request, jsonObject)) {
                int banResult = (int) jsonObject.getNum("result");
                // Only result 1 counts as success. The local deletion runs before finish, so the
                // friends store matches the ban.
                if (banResult == 1) {
                    this.response.fragment.deleteSelectedFriends();
                    // -1 is Activity.RESULT_OK, which tells the calling screen that friends were
                    // blacklisted.
                    this.response.fragment.getBaseActivity().setResult(-1);
                    Methods.showToast(this.response.fragment.getBaseActivity().getResources().getString(2131756956), true);
                    this.response.fragment.getBaseActivity().finish();
                    return;
                }
                Methods.showToast(this.response.fragment.getBaseActivity().getResources().getString(2131756955), true);
                return;
            }
            Methods.showToast(jsonObject.getString("error_msg"), true);
        }
    }
}
