/*
 * Receives the reward-list reply and does all view work through runOnUiThread. The progress dialog
 * is dismissed first on every reply. Then MyProfitFragment$3$2 is posted with the body when
 * Methods.noError accepts it; otherwise MyProfitFragment$3$3 shows the failure screen.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MyProfitFragment$3 implements INetResponse {
    final MyProfitFragment fragment;

    MyProfitFragment$3(MyProfitFragment myProfitFragment) {
        this.fragment = myProfitFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        this.fragment.runOnUiThread(new MyProfitFragment$3$1(this));
        if (Methods.noError(request, jsonObject)) {
            this.fragment.runOnUiThread(new MyProfitFragment$3$2(this, jsonObject));
            return;
        }
        this.fragment.runOnUiThread(new MyProfitFragment$3$3(this));
    }
}
