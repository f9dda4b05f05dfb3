/*
 * Posted to the UI thread by LiveGiftMallFragment$26 with the result code, full response and
 * message of a gift send. On code 1, it reports the clicked gift to the fragment's onGiftSent,
 * then reports each extra gift from the lucky-bag list. Code -1 posts empty message 2 to the
 * fragment's handler, and any other code shows resultMsg as a toast.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class LiveGiftMallFragment$26$1 implements Runnable {
    final LiveGiftMallFragment$26 outer;
    private int resultCode;
    private JsonObject response;
    private String resultMsg;

    LiveGiftMallFragment$26$1(LiveGiftMallFragment$26 liveGiftMallFragment$26, int resultCode, JsonObject jsonObject, String str) {
        this.outer = liveGiftMallFragment$26;
        this.resultCode = resultCode;
        this.response = jsonObject;
        this.resultMsg = str;
    }

    @Override
    public void run() {
        if (this.resultCode == 1) {
            String string = response.getString("actUrl");
            // An absent or empty actUrl leaves the gift's existing actUrl unchanged.
            if (!TextUtils.isEmpty(string)) {
                outer.gift.actUrl = string;
            }
            outer.fragment.onGiftSent(response, outer.gift);
            // The bag id is read after the first onGiftSent call, so any change that call makes to
            // it is what the extra gifts inherit.
            String luckyBagId = outer.gift.luckyBagId;
            JsonArray luckyBagInfoList = response.getJsonArray("luckyBagResponseInfoList");
            // With no lucky-bag list in the response, only the clicked gift is reported.
            if (luckyBagInfoList != null) {
                for (int i = 0; i < luckyBagInfoList.size(); i++) {
                    JsonObject jsonObject = (JsonObject) luckyBagInfoList.get(i);
                    JsonObject jsonObject2 = jsonObject.getJsonObject("giftResponse");
                    JsonObject jsonObject3 = jsonObject.getJsonObject("giftSendResponse");
                    LiveGift liveGift = LiveGift.parseFull(jsonObject2);
                    // Entries that don't parse into a gift are skipped. Each extra gift takes the
                    // clicked gift's bag id before it is handled like a normal send.
                    if (liveGift != null) {
                        liveGift.luckyBagId = luckyBagId;
                        outer.fragment.onGiftSent(jsonObject3, liveGift);
                    }
                }
            }
        } else if (this.resultCode == -1) {
            outer.fragment.mHandler.sendEmptyMessage(2);
        } else {
            // Every code other than 1 and -1, for example 0, ends here.
            Methods.showToast(this.resultMsg, true);
        }
    }
}
