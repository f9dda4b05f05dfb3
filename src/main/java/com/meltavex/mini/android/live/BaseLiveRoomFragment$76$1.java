/*
 * Handles, on the UI thread, the reply passed on by BaseLiveRoomFragment$76. A successful reply
 * shows one of two toasts picked by its result field. One kind of error calls onLiveStarted
 * instead.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$76$1 implements Runnable {
    private BaseLiveRoomFragment$76 response;
    private JsonValue value;
    private INetRequest request;

    BaseLiveRoomFragment$76$1(BaseLiveRoomFragment$76 response, JsonValue value, INetRequest request) {
        this.response = response;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // A null roomInfo ends the task before the reply is read, and so does a reply that is null
        // or not a JsonObject.
        if (this.response.fragment.roomInfo == null) {
            return;
        }
        if (this.value == null || !(this.value instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) this.value;
        if (!LiveMethods.noError(this.request, jsonObject, true)) {
            // onLiveStarted runs only for error_code 10 whose error_msg contains the given text;
            // other errors do nothing here.
            if (jsonObject.containsKey("error_code") && jsonObject.getNum("error_code") == 10 && jsonObject.getString("error_msg").contains("禁言")) {
                this.response.fragment.onLiveStarted();
            }
        } else if (((int) jsonObject.getNum("result")) == 1) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Live_Rebuke_Text_right), false);
        } else {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Live_Rebuke_Text_wrong), false);
        }
    }
}
