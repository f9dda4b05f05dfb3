/*
 * Network callback for the minimum-withdrawal request that loadMinWithdraw sends. On a reply
 * without error it stores the server's count in the fragment's minWithdraw, which the submit check
 * compares against.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardTixianFragment$10 implements INetResponse {

  private RewardTixianFragment fragment;


  RewardTixianFragment$10(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue jsonValue) {
    JsonObject jsonObject = (JsonObject) jsonValue;
    if (Methods.noError(request, jsonObject)) {
      // A missing count gives 0, and the long value is narrowed to int.
      this.fragment.minWithdraw = (int) jsonObject.optLong("count", 0L);
    }
  }
}
