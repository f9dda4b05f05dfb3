/*
 * Network callback for the gift-list request; it ignores any response that is not a JSON object.
 * On success it marks gifts as loaded and queues a UI-thread task that refills giftList and
 * giftMap from the giftList array. When that array is missing or empty it queues $16$1 instead,
 * and in both cases it then queues $16$2 to pass the list to the pager. On error it queues $16$3.
 * Each task goes through runOnUiThread from this same thread, so they run on the UI thread in the
 * order queued.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGiftMallFragment$16 implements INetResponse {
    final LiveGiftMallFragment fragment;

    LiveGiftMallFragment$16(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                // The flag is set before the array is checked, so an empty list still counts as
                // loaded.
                this.fragment.hasLoadedGifts = true;
                JsonArray giftArray = jsonObject.getJsonArray("giftList");
                if (giftArray != null && giftArray.size() > 0) {
                    // The shared list and map are refilled on the UI thread, which reads them,
                    // before $16$2 below.
                    this.fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.giftList.clear();
                            int size = giftArray.size();
                            for (int i = 0; i < size; i++) {
                                LiveGift gift = LiveGift.parseFull((JsonObject) giftArray.get(i));
                                // Entries that fail to parse are skipped. When from is 1, gifts of
                                // type GIFT_TYPE_8_ALT are also left out.
                                if (gift != null && (fragment.from != 1 || gift.giftType != LiveGift.GIFT_TYPE_8_ALT)) {
                                    fragment.giftList.add(gift);
                                    // giftMap is keyed by giftId, so a later gift with the same id
                                    // replaces the earlier map entry while both stay in giftList.
                                    fragment.giftMap.put(gift.giftId, gift);
                                }
                            }
                        }
                    });
                } else {
                    this.fragment.activity.runOnUiThread(new LiveGiftMallFragment$16$1(this));
                }
                this.fragment.activity.runOnUiThread(new LiveGiftMallFragment$16$2(this));
                // Returning here stops the error task from being queued after a success.
                return;
            }
            this.fragment.activity.runOnUiThread(new LiveGiftMallFragment$16$3(this, jsonObject));
        }
    }
}
