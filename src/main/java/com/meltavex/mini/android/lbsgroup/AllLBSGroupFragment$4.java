/*
 * Handles the server's group-list reply. A JSON object that passes Methods.noError posts a
 * database job with its count, and that job saves the groups and refreshes the list. Any other
 * reply only resets the bar and the pull-down state on the UI thread. rooms is the empty list
 * created for this request, and the database job fills it.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.List;

class AllLBSGroupFragment$4 implements INetResponse {
    final AllLBSGroupFragment fragment;
    final List rooms;

    AllLBSGroupFragment$4(AllLBSGroupFragment fragment, List list) {
        this.fragment = fragment;
        rooms = list;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // A null reply also fails this check and takes the reset-only path.
        if (!(response instanceof JsonObject)) {
            fragment.runOnUiThread(new AllLBSGroupFragment$4$3(this));
            return;
        }
        JsonObject result = (JsonObject) response;
        if (Methods.noError(request, result)) {
            // getNum is narrowed to int before the database job compares it with 0.
            int count = (int) result.getNum("count");
            DBEvent.post(new AllLBSGroupFragment$4$1(this, count, result));

        } else {

            fragment.runOnUiThread(new AllLBSGroupFragment$4$2(this));
        }

    }
}
