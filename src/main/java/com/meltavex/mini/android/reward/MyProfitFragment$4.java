/*
 * Parses the like-earnings reply and queues its UI updates through runOnUiThread. A refresh first
 * queues clearing the rows. A successful reply stores earnings_total_count, queues the total
 * label, and builds Earning rows from earnings_list apart from the shared list. A final task
 * appends those rows and runs one outcome runnable, chosen for a missing list, an empty list, a
 * filled list or a failed request.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class MyProfitFragment$4 implements INetResponse {
    final MyProfitFragment fragment;

    MyProfitFragment$4(MyProfitFragment myProfitFragment) {
        this.fragment = myProfitFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Queued ahead of the final append, so on a refresh the old rows are dropped before the
        // new page is added.
        if (this.fragment.refreshing) {
            this.fragment.runOnUiThread(() -> {
                this.fragment.earnings.clear();
                this.fragment.adapter.notifyDataSetChanged();
            });
        }
        // The rows are collected here and reach earnings only inside the final UI-thread task, so
        // this callback never touches earnings directly.
        final ArrayList<MyProfitFragment$Earning> parsed = new ArrayList<>();
        Runnable runnable;
        MyProfitFragment myProfitFragment;
        if (Methods.noError(request, jsonObject)) {
            // A null body returns without queuing any outcome, so the progress dialog, footer and
            // refresh state stay as they were.
            if (jsonObject == null) {
                return;
            }
            jsonObject.getLong("total");
            this.fragment.totalEarnings = jsonObject.getString("earnings_total_count");
            JsonArray uw = jsonObject.getJsonArray("earnings_list");
            this.fragment.runOnUiThread(new MyProfitFragment$4$1(this));
            if (uw == null) {
                myProfitFragment = this.fragment;
                runnable = new MyProfitFragment$4$2(this);
            } else if (uw.size() == 0) {
                myProfitFragment = this.fragment;
                runnable = new MyProfitFragment$4$3(this);
            } else {
                JsonObject[] jsonObjectArr = new JsonObject[uw.size()];
                uw.copyTo(jsonObjectArr);
                if (uw != null && uw.size() != 0) {
                    for (JsonObject recordJson : jsonObjectArr) {
                        MyProfitFragment$Earning earning = new MyProfitFragment$Earning(this.fragment, (byte) 0);
                        earning.amount = recordJson.getString("earning_count");
                        String earningDate = recordJson.getString("earning_date");
                        if (earningDate != null) {
                            // Keeps the first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes
                            // "yyyy-MM-dd". A shorter earningDate throws
                            // StringIndexOutOfBoundsException, and a null date stays null.
                            earning.date = earningDate.substring(0, 10);
                        }
                        recordJson.getString("like_earnings_order");
                        parsed.add(earning);
                    }
                }
                myProfitFragment = this.fragment;
                runnable = new MyProfitFragment$4$4(this);
            }
        } else {
            myProfitFragment = this.fragment;
            runnable = new MyProfitFragment$4$5(this);
        }
        final Runnable outcome = runnable;
        // Appending and running the outcome in one task means MyProfitFragment$4$4 sees the new
        // size when it compares earnings.size() with offset. For the other outcomes parsed is
        // empty, so nothing is added.
        myProfitFragment.runOnUiThread(() -> {
            this.fragment.earnings.addAll(parsed);
            outcome.run();
        });
    }
}
