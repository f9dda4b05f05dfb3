/*
 * Handles the server reply to a request made for one recommended item, on the adapter activity's
 * UI thread. When the reply passes Methods.isResponseOk and its result is 1, friendsAdded goes up
 * by one, a success toast is shown and the item's request state becomes 3. Any other result shows
 * a failure toast and resets the state to 0. A reply that fails isResponseOk also resets the state
 * to 0, then shows a generic failure toast followed by the server's error_msg.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendAdapter$4 implements INetResponse {
    RecommendAdapter adapter;
    LoginFreeItem item;

    RecommendAdapter$4(RecommendAdapter recommendAdapter, LoginFreeItem loginFreeItem) {
        this.adapter = recommendAdapter;
        this.item = loginFreeItem;
    }

    public final void onResponse(final INetRequest request, final JsonValue response) {
        this.adapter.activity.runOnUiThread(new Runnable() {
            public void run() {
                // A null or non-object reply is ignored, leaving the item's state and the list as
                // they were.
                if (response != null && (response instanceof JsonObject)) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.isResponseOk(request, jsonObject)) {
                        int result = (int) jsonObject.getNum("result");
                        if (result == 1) {
                            RecommendAdapter recommendAdapter = RecommendAdapter$4.this.adapter;
                            recommendAdapter.friendsAdded++;
                            Methods.showToast(RecommendAdapter$4.this.adapter.activity.getResources().getString(R.string.app_rec_apply_success), true);
                            RecommendAdapter$4.this.item.requestState = 3;
                            // Each state change is followed by notifyDataSetChanged so the row is
                            // redrawn with its new state.
                            RecommendAdapter$4.this.adapter.notifyDataSetChanged();
                            return;
                        }
                        Methods.showToast(RecommendAdapter$4.this.adapter.activity.getResources().getString(R.string.app_rec_apply_fail), true);
                        RecommendAdapter$4.this.item.requestState = 0;
                        RecommendAdapter$4.this.adapter.notifyDataSetChanged();
                        return;
                    }
                    RecommendAdapter$4.this.item.requestState = 0;
                    RecommendAdapter$4.this.adapter.notifyDataSetChanged();
                    Methods.showToast(RecommendAdapter$4.this.adapter.activity.getResources().getString(R.string.app_rec_apply_fail2), true);
                    Methods.showToast(jsonObject.getString("error_msg"), false);
                }
            }
        });
    }
}
