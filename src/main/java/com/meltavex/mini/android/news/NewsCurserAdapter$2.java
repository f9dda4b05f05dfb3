/*
 * Network callback for a user-info request. On success it turns the isFriend field into a
 * DOUBLE_WATCH flag and posts it to the adapter's userHandler. On error code -99 it shows the
 * news_user_info_no_exist_tip toast.
 */
package com.meltavex.mini.android.news;

import android.os.Bundle;
import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsCurserAdapter$2 implements INetResponse {
    private NewsCurserAdapter adapter;

    NewsCurserAdapter$2(NewsCurserAdapter newsCurserAdapter) {
        this.adapter = newsCurserAdapter;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A reply that is not a JSON object is dropped with no message and no toast.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
            if (Methods.noError(iNetRequest, jsonObject)) {
                Bundle bundle = new Bundle();
                // Only isFriend equal to 1 gives DOUBLE_WATCH 1. Any other value, such as 0 or 2,
                // gives DOUBLE_WATCH 0.
                if (jsonObject.getLong("isFriend") == 1) {
                    bundle.putInt("DOUBLE_WATCH", 1);
                } else {
                    bundle.putInt("DOUBLE_WATCH", 0);
                }
                Message message = new Message();
                // what 1 is the only code that NewsCurserAdapter$1.handleMessage acts on. A
                // message with another what would be ignored there.
                message.what = 1;
                message.setData(bundle);
                this.adapter.userHandler.sendMessage(message);
            } else if (((int) jsonObject.getLong("error_code")) == -99) {
                Methods.showToast(RenrenApplication.getContext().getString(R.string.news_user_info_no_exist_tip), false, true);
            }
        }
    }
}
