/*
 * Network callback for the withdraw request that submitWithdraw sends. It hides the progress
 * dialog. On success it parses the withdraw object (amount, order number, creation time, account
 * info) plus the top-level status and error_msg, and hands them to RewardTixianFragment$7$1 on the
 * UI thread. On error it passes the whole reply to RewardTixianFragment$7$2.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardTixianFragment$7 implements INetResponse {

  final RewardTixianFragment fragment;

  RewardTixianFragment$7(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
    JsonObject jsonObject = (JsonObject) jsonValue;
    this.fragment.dismissProgress();
    if (Methods.noError(iNetRequest, jsonObject)) {
      JsonObject withdrawJo = jsonObject.getJsonObject("withdraw");
      String count = withdrawJo.getString("count");
      String tradeOrder = withdrawJo.getString("orderNo");
      long time = withdrawJo.getLong("createTime");
      JsonObject alipayInfo = withdrawJo.getJsonObject("alipayInfo");
      String alipayAccount = alipayInfo.getString("alipayAccount");
      String alipayName = alipayInfo.getString("alipayName");
      // A reply without a transport error can still be refused. Any status other than 1 makes the
      // UI step show error_msg instead of the detail screen.
      int status = (int) jsonObject.getLong("status");
      String errorMessage = jsonObject.getString("error_msg");
      this.fragment.runOnUiThread(
          new RewardTixianFragment$7$1(this, status, alipayAccount, alipayName, count, time, tradeOrder, errorMessage));
      return;
    }
    this.fragment.runOnUiThread(new RewardTixianFragment$7$2(this, jsonObject));
  }
}
