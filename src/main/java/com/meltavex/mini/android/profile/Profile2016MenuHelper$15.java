/*
 * Handles the news feed mute reply by turning it into handler messages instead of changing the UI
 * directly. Result 1 sends code 20, which updates the model and hides the indicator. Any other
 * outcome sends code 9 to hide the indicator. A failure toast is added only when noError accepted
 * the reply but the result was not 1.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$15 implements INetResponse {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$15(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // A null or non-object reply fails this test and drops to the final code 9, so the
        // indicator is still hidden.
        if (jsonValue instanceof JsonObject) {
            JsonObject json = (JsonObject) jsonValue;
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1) {
                    this.helper.mHandler.sendEmptyMessage(20);
                    return;
                }
                this.helper.mHandler.sendEmptyMessage(9);
                Methods.showToast("屏蔽失败", false);
                return;
            }
        }
        this.helper.mHandler.sendEmptyMessage(9);
    }
}
