/*
 * Response callback for a reward-history request. It always queues the dialog-dismiss runnable
 * first. On success it then queues the runnable that parses and shows the data. On failure it
 * queues the failure runnable only when rewardOffset is 0; a failed later page leaves the shown
 * rows untouched.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardHistoryFragment$4 implements INetResponse {
    final RewardHistoryFragment fragment;
    RewardHistoryFragment$4(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        final JsonObject result = (JsonObject) response;
        this.fragment.runOnUiThread(new RewardHistoryFragment$4$1(this));
        if (Methods.noError(request,result)) {
            // 将数据加载进来
            this.fragment.runOnUiThread(new RewardHistoryFragment$4$2(this,result));
        }else{
            if (this.fragment.rewardOffset == 0) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$4$3(this));
            }
        }
    }
}
