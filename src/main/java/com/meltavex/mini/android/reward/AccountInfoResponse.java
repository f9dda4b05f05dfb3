/*
 * Handles the reward account reply for MyWalletFragment. On a reply without error it reads the
 * balance, the phone-binding and payment-password flags and the Alipay account list from the
 * rewardAccount object. The balance and the accounts go onto the fragment. The two flags and the
 * first account's name and number go into static fields of RewardUtils. A BalanceUpdater is then
 * posted to the UI thread to show the balance, while a reply with no rewardAccount object changes
 * nothing.
 */
package com.meltavex.mini.android.reward;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AccountInfoResponse implements INetResponse {
    /**
     * Shared with BalanceUpdater, which reaches the fragment's balance view through this field.
     */
    final MyWalletFragment fragment;

    AccountInfoResponse(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            JsonObject accountJson = jsonObject.getJsonObject("rewardAccount");
            if (accountJson == null) {
                return;
            }
            /**余额**/
            String rewardCount = accountJson
                    .getString("rewardCount");
            // Kept on the fragment so the balance row's click can pass it on as the count
            // argument.
            this.fragment.rewardCount = rewardCount;
            long bindPhoneNumberFlag = accountJson
                    .getNum("bindPhoneNumber");
            String phone = accountJson.getString("phoneNumber");
            long setPaymentPasswordFlag = accountJson
                    .getNum("setPaymentPassword");

            /**绑定支付宝信息**/
            JsonArray alipayInfoJsonArray = accountJson.getJsonArray("alipayInfoList");
            if (alipayInfoJsonArray != null) {
                // The array is copied into a JsonObject array of the same size. Each entry then
                // becomes a RewardZFBData appended after any accounts already in the fragment's
                // list.
                JsonObject[] alipayJsonObjects = new JsonObject[alipayInfoJsonArray
                        .size()];
                alipayInfoJsonArray.copyTo(alipayJsonObjects);
                if (alipayInfoJsonArray.size() != 0) {
                    for (JsonObject json : alipayJsonObjects) {
                        RewardZFBData data = new RewardZFBData();
                        data.zfbAccount = json.getString("alipayAccount");
                        data.zfbName = json.getString("alipayName");
                        fragment.alipayAccounts.add(data);
                    }
                }
            }
            // Only 0 turns the flag off; any other value, not just 1, turns it on.
            if (bindPhoneNumberFlag == 0L) {
                RewardUtils.verifyEnabledFlag = false;
            } else {
                RewardUtils.verifyEnabledFlag = true;
            }

            if(setPaymentPasswordFlag == 0L) {
                RewardUtils.payEnabledFlag = false;
            } else {
                RewardUtils.payEnabledFlag = true;
            }

            // Only the first account in the list feeds RewardUtils. An empty name or number leaves
            // the earlier static value in place.
            if (this.fragment.alipayAccounts != null && fragment.alipayAccounts.size() > 0) {
                if (!TextUtils
                        .isEmpty(fragment.alipayAccounts.get(0).zfbName)) {
                    RewardUtils.zfbName = this.fragment.alipayAccounts.get(0).zfbName;
                }

                if (!TextUtils.isEmpty(fragment.alipayAccounts.get(0).zfbAccount)) {
                    RewardUtils.zfbAccount = this.fragment.alipayAccounts.get(0).zfbAccount;
                }
            }

            // Posted through runOnUiThread so the balance view is changed on the UI thread.
            this.fragment.runOnUiThread(new BalanceUpdater(this, rewardCount));
        }
    }
}
