/*
 * Parses the activity-earnings reply and schedules its UI updates through runOnUiThread. A refresh
 * first queues clearing the rows. On success it stores total_reward_count, queues the total label,
 * and turns each huodong_list entry into an Earning dated from create_time. The parsed rows are
 * appended in their own posted task, and a later task runs the outcome handler for a missing list,
 * an empty list, a filled list or a failed request.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MyProfitFragment$5 implements INetResponse {
    final MyProfitFragment fragment;

    MyProfitFragment$5(MyProfitFragment myProfitFragment) {
        this.fragment = myProfitFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Queued before the row append below, so a refresh drops the old rows first.
        if (this.fragment.refreshing) {
            this.fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.earnings.clear();
                    fragment.adapter.notifyDataSetChanged();
                }
            });
        }
        Runnable runnable;
        MyProfitFragment myProfitFragment;
        if (Methods.noError(request, jsonObject)) {
            // A null body returns without posting an outcome, leaving the progress dialog and
            // refresh state untouched.
            if (jsonObject == null) {
                return;
            }
            jsonObject.getLong("total ");
            this.fragment.totalEarnings = jsonObject.getString("total_reward_count");
            JsonArray uw = jsonObject.getJsonArray("huodong_list");
            this.fragment.runOnUiThread(new MyProfitFragment$5$1(this));
            if (uw == null) {
                myProfitFragment = this.fragment;
                runnable = new MyProfitFragment$5$2(this);
            } else if (uw.size() == 0) {
                myProfitFragment = this.fragment;
                runnable = new MyProfitFragment$5$3(this);
            } else {
                JsonObject[] jsonObjectArr = new JsonObject[uw.size()];
                uw.copyTo(jsonObjectArr);
                final List<MyProfitFragment$Earning> parsed = new ArrayList<MyProfitFragment$Earning>();
                if (uw != null && uw.size() != 0) {
                    for (JsonObject recordJson : jsonObjectArr) {
                        MyProfitFragment$Earning earning = new MyProfitFragment$Earning(this.fragment, (byte) 0);
                        earning.amount = recordJson.getString("reward_count");
                        Date date = new Date(recordJson.getLong("create_time"));
                        // create_time is taken as epoch milliseconds. With the yyyy-MM-dd pattern
                        // a four-digit year yields exactly 10 characters, so the cut normally
                        // changes nothing; a shorter formatted date would throw.
                        earning.date = this.fragment.dateFormat.format(date).substring(0, 10);
                        recordJson.getString("orderNo");
                        parsed.add(earning);
                    }
                }
                // Posted before the outcome runnable, so MyProfitFragment$5$4 compares
                // earnings.size() with offset only after the new rows are in.
                this.fragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.earnings.addAll(parsed);
                    }
                });
                myProfitFragment = this.fragment;
                runnable = new MyProfitFragment$5$4(this);
            }
        } else {
            myProfitFragment = this.fragment;
            runnable = new MyProfitFragment$5$5(this);
        }
        myProfitFragment.runOnUiThread(runnable);
    }
}
