/*
 * Processes the user status response. It sets Variables.isRedHost from the red/VIP info and copies
 * the new-gift flag and ticket id onto the activity. It then posts a UI-thread check that compares
 * them with the stored value from RedBubbleUtil. It also updates headFrameUrl and saves the phone
 * binding status from the same response.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.profile.oct.RedBubbleUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

//有没有礼物(收到了礼物)
class NewDesktopActivity$42 implements INetResponse {
    final NewDesktopActivity desktopActivity;

    NewDesktopActivity$42(NewDesktopActivity newDesktopActivity) {
        this.desktopActivity = newDesktopActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            JsonObject redInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
            if (redInfo != null) {
                Variables.isRedHost = redInfo.getNum("red_host_flag") == 6;
            }
            JsonObject giftTicket = jsonObject.getJsonObject("hasNewGiftTicket");
            if (giftTicket != null) {
                // Both fields default to 0 when their keys are missing. When hasNewGiftTicket
                // itself is absent, they keep their earlier values for the posted check.
                this.desktopActivity.unusedCounter = (int) giftTicket.getNum("hasNewGift", 0);
                this.desktopActivity.pendingTimeout = giftTicket.getNum("newGiftTicketId", 0);
            }
            long newGiftTicketTime = RedBubbleUtil.getNewGiftTicketTime();
            this.desktopActivity.runOnUiThread(new NewDesktopActivity$42$1(this, newGiftTicketTime));
            // Only a present key replaces headFrameUrl, so an older frame URL survives responses
            // that lack it.
            if (jsonObject.containsKey("headFrameUrl")) {
                Variables.headFrameUrl = jsonObject.getString("headFrameUrl");
            }
            BindPhoneUtils.saveBindStatus(jsonObject);
        }
    }
}
