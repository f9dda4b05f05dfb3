/*
 * Network callback for the account request that onViewCreated starts behind a progress dialog. It
 * dismisses the progress dialog, and on success reads rewardAccount. The rewardCount string
 * becomes the fragment's balance, and the setPaymentPassword and bindPhoneNumber values set
 * RewardUtils.payEnabledFlag and verifyEnabledFlag, which the submit click checks. The hint update
 * then runs on the UI thread.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardTixianFragment$8 implements INetResponse {

  final RewardTixianFragment fragment;

  RewardTixianFragment$8(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue jsonValue) {
    JsonObject jsonObject = (JsonObject) jsonValue;
    fragment.dismissProgress();
    if (Methods.noError(request, jsonObject)) {
      JsonObject jo = jsonObject.getJsonObject("rewardAccount");
      // Without a rewardAccount object nothing is updated, so balance stays null and the submit
      // check treats the balance as 0.
      if (jo == null)
        return;
      new StringBuilder().append(jo.toString());
      fragment.balance = jo.getString("rewardCount");
      long bindPhone = jo.getLong("bindPhoneNumber");
      jo.getString("phoneNumber");
      // 是否设置支付密码
      if (jo.getLong("setPaymentPassword") == 0) {
        RewardUtils.payEnabledFlag = false;
      } else {
        RewardUtils.payEnabledFlag = true;
      }

      // 是否绑定手机
      if (bindPhone == 0) {
        RewardUtils.verifyEnabledFlag = false;
      } else {
        RewardUtils.verifyEnabledFlag = true;
      }
      fragment.runOnUiThread(new RewardTixianFragment$8$1(this));
    }
  }
}
