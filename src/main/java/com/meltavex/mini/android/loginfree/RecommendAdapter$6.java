/*
 * For an OK reply with result 1, every item gets request state 3, friendsAdded is set to the item
 * count, and a success toast is shown. Any other result resets every item to state 0 with a
 * failure toast. A reply that is not OK shows only the server's error_msg and leaves the items
 * unchanged.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the reply to a request that covers every item at once. The single result value is
 * applied to all rows. All work runs on the adapter activity's UI thread.
 */
class RecommendAdapter$6 implements INetResponse {
    private RecommendAdapter adapter;

    RecommendAdapter$6(RecommendAdapter recommendAdapter) {
        this.adapter = recommendAdapter;
    }

    public final void onResponse(final INetRequest request, final JsonValue response) {
        this.adapter.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Null or non-object replies do nothing.
                if (response != null && (response instanceof JsonObject)) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.isResponseOk(request, jsonObject)) {
                        int result = (int) jsonObject.getNum("result");
                        // Once clear has set items to null, no row is updated.
                        if (RecommendAdapter$6.this.adapter.items != null) {
                            for (int i = 0; i < RecommendAdapter$6.this.adapter.items.size(); i++) {
                                LoginFreeItem loginFreeItem = (LoginFreeItem) RecommendAdapter$6.this.adapter.items.get(i);
                                // The result check sits inside the loop, so the toast and
                                // notifyDataSetChanged repeat once per item. With three items,
                                // three success toasts are requested and friendsAdded is set to 3
                                // three times.
                                if (result == 1) {
                                    // This is an assignment, not an increment: a reply covering
                                    // the whole list sets the count outright.
                                    RecommendAdapter$6.this.adapter.friendsAdded = RecommendAdapter$6.this.adapter.items.size();
                                    Methods.showToast(RecommendAdapter$6.this.adapter.activity.getResources().getString(R.string.app_rec_apply_success), true);
                                    loginFreeItem.requestState = 3;
                                    RecommendAdapter$6.this.adapter.notifyDataSetChanged();
                                } else {
                                    Methods.showToast(RecommendAdapter$6.this.adapter.activity.getResources().getString(R.string.app_rec_apply_fail), true);
                                    loginFreeItem.requestState = 0;
                                    RecommendAdapter$6.this.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        jsonObject.getNum("error_code");
                        Methods.showToast(jsonObject.getString("error_msg"), true);
                    }
                }
            }
        });
    }
}
