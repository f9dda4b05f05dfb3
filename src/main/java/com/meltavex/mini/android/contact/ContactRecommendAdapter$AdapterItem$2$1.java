/*
 * Runs on the UI thread with the server's reply to a friend request and settles the item's status.
 * A JSON object that passes Methods.noError with result 1 sets status 3, refreshes the list and
 * shows a success toast. One that fails the check resets status to 0, so the follow button is
 * enabled again.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ContactRecommendAdapter$AdapterItem$2$1
        implements Runnable {
    private JsonValue value;
    private INetRequest request;
    private ContactRecommendAdapter$AdapterItem$2 owner;
    
    ContactRecommendAdapter$AdapterItem$2$1(ContactRecommendAdapter$AdapterItem$2 owner,JsonValue value,INetRequest request){
        this.owner = owner;
        this.value = value;
        this.request = request;
    }
    
    public void run() {
        boolean success = false;
        // A null or non-object reply, or a successful one whose result is not 1, leaves the status
        // unchanged.
        if (value != null && value instanceof JsonObject) {
            JsonObject jo = (JsonObject) value;
            success = Methods.noError(request, jo);
            if (success) {
                int result = (int) jo.getNum("result");
                if (result == 1) {
                    owner.item.status = 3;
                    owner.item.adapter.notifyDataSetChanged();
                    Methods.showToast(
                            owner.item.adapter.resources
                                    .getString(R.string.send_successfully),
                            true);
                }
            } else {
                owner.item.status = 0;
                owner.item.adapter.notifyDataSetChanged();
            }
        }
    }
}
