/*
 * Network callback for the identifier request that requestWithdraw sends. It holds the password
 * the user entered. On success it stores the server's nonce and identifier on the fragment and
 * calls submitWithdraw at once, because submitWithdraw needs both values. On error it only hides
 * the progress dialog on the UI thread.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardTixianFragment$9 implements INetResponse {

  final RewardTixianFragment fragment;
  private String password;

  RewardTixianFragment$9(RewardTixianFragment fragment, String password) {
    this.fragment = fragment;
    this.password = password;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue jsonValue) {
    JsonObject jsonObject = (JsonObject) jsonValue;
    if (Methods.noError(request, jsonObject)) {
      fragment.nonce = jsonObject.getString("nonce");
      fragment.identifier = jsonObject.getString("identifier");
      try {
        fragment.submitWithdraw(password);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    } else {
      fragment.runOnUiThread(new RewardTixianFragment$9$1(this));
    }
  }
}
