/*
 * Handles the server reply to a star request by branching on its code field. Code 0 stores the new
 * starCount and countdown length in StarDustUtils and SettingManager and restarts the countdown.
 * Codes 1 and 2 open the captcha dialog through VerifyDialogShower on the application handler.
 * Codes 3 and 6 send a fresh request, 5 zeroes today's state, and any other code shows a failure
 * toast. claimFlag decides whether a success is announced as a claim, and starAmount is only
 * forwarded to the dialog callback.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class StarReceiveResponse implements INetResponse {
    private int claimFlag;
    final StarDustUtils utils;
    final int starAmount;

    StarReceiveResponse(StarDustUtils utils, int claimFlag, int starAmount) {
        this.utils = utils;
        this.claimFlag = claimFlag;
        this.starAmount = starAmount;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // When Methods.noError rejects the reply, only the generic failure toast is shown and no
        // state changes.
        if (!Methods.noError(iNetRequest, jsonObject, false)) {
            Methods.showToast("领取失败，请稍候再试哟", true);
            return;
        }
        if (jsonObject == null) {
            return;
        }
        // Codes as the toasts below describe them: 0 success, 1 captcha needed with a new codeUrl,
        // 2 wrong captcha, 3 too early, 5 done for today, 6 this round done.
        int code = (int) jsonObject.getNum("code");
        if (code != 0) {
            if (code == 1 || code == 2) {
                // Code 2 keeps the previous codeUrl, so the dialog reopens on the same image; code
                // 1 swaps in the new one. With no url at all, no dialog is shown.
                if (code == 2) {
                    Methods.showToast("验证码错误，请输入正确的验证码", true);
                } else if (code == 1) {
                    this.utils.codeUrl = jsonObject.getString("codeUrl");
                }
                if (TextUtils.isEmpty(this.utils.codeUrl)) {
                    return;
                }
                // Posted so the dialog is built and shown on the application handler's thread.
                RenrenApplication.getApplicationHandler().post(new VerifyDialogShower(this));
                return;
            } else if (code == 3) {
                Methods.showToast("还木有到领取时间呢，再看会吧", true);
                // Codes 3 and 6 both send a plain flag-0 request, so a code-0 reply can restart
                // the countdown with the server's timing.
                this.utils.requestReceive(0, "0", 0);
                return;
            } else if (code != 5) {
                if (code != 6) {
                    Methods.showToast("领取失败，请稍候再试哟", true);
                    return;
                } else {
                    Methods.showToast("本次星尘领完了哟", true);
                    this.utils.requestReceive(0, "0", 0);
                    return;
                }
            } else {
                Methods.showToast("今天的星尘领完了哟", true);
                // Code 5 clears settings and fields alike, so startCountdown returns early until
                // the next day's reset. The branch then falls through to hide().
                SettingManager.getInstance().setStarDustElapsedTime(0);
                SettingManager.getInstance().setStarDustSeconds(0);
                SettingManager.getInstance().setCanGetStar(false);
                this.utils.canGetStar = false;
                SettingManager.getInstance().setStarDustCount(0);
                this.utils.elapsedTime = 0;
                this.utils.totalSeconds = 0;
                this.utils.starCount = 0;
                if (this.utils.timeDownListener == null) {
                    return;
                }
            }
        } else {
            // Only a claim (flag 1, from the captcha submit) is announced. The broadcast carries
            // the starCount known before this reply, because it is overwritten below.
            if (this.claimFlag != 0) {
                Methods.showToast("成功领取" + this.utils.starCount + "个星尘", true);
                Intent intent = new Intent(LiveMallGiftAdapter.starTimeDownAction);
                intent.putExtra("get_star_count", this.utils.starCount);
                intent.putExtra("downTime", -10);
                intent.putExtra("canGetStar", false);
                if (this.utils.mActivity != null) {
                    this.utils.mActivity.sendBroadcast(intent);
                } else if (RenrenApplication.getContext() != null) {
                    RenrenApplication.getContext().sendBroadcast(intent);
                }
            }
            this.utils.elapsedTime = 0;
            this.utils.canGetStar = false;
            SettingManager.getInstance().setCanGetStar(false);
            SettingManager.getInstance().setStarDustElapsedTime(this.utils.elapsedTime);
            // The reply's starCount and second become the next round's stars and countdown length.
            // They are persisted so a restart resumes them.
            this.utils.starCount = (int) jsonObject.getNum("starCount");
            this.utils.totalSeconds = (int) jsonObject.getNum("second");
            SettingManager.getInstance().setStarDustCount(this.utils.starCount);
            SettingManager.getInstance().setStarDustSeconds(this.utils.totalSeconds);
            // A positive length restarts counting from 0 elapsed seconds. Zero or less sends the
            // same idle broadcast and builds no counter.
            if (this.utils.totalSeconds > 0) {
                this.utils.startCountdown(0);
            } else {
                Intent intent2 = new Intent(LiveMallGiftAdapter.starTimeDownAction);
                intent2.putExtra("downTime", -10);
                intent2.putExtra("canGetStar", false);
                if (this.utils.mActivity != null) {
                    this.utils.mActivity.sendBroadcast(intent2);
                } else if (RenrenApplication.getContext() != null) {
                    RenrenApplication.getContext().sendBroadcast(intent2);
                }
            }
            if (this.utils.timeDownListener == null) {
                return;
            }
        }
        // Reached only by code 0 and code 5; every other branch returns earlier.
        this.utils.timeDownListener.hide();
    }
}
