/*
 * Turns a gift-list response into the screen's data on the UI thread. Each entry under the list
 * key becomes a ReceiveGiftModel appended to the fragment's giftList, the whole list goes to the
 * adapter, and the fragment's giftRows is paired from the same list so tap positions find the same
 * gifts the adapter shows. It then dismisses the progress bar and shows either the list or the
 * empty view, depending only on whether giftList holds anything.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.View;

class ProfileReceivePrivateGiftFragment$1$1 implements Runnable {
    private ProfileReceivePrivateGiftFragment$1 parent;
    private JsonObject response;

    ProfileReceivePrivateGiftFragment$1$1(ProfileReceivePrivateGiftFragment$1 profileReceivePrivateGiftFragment$1, JsonObject jsonObject) {
        this.parent = profileReceivePrivateGiftFragment$1;
        this.response = jsonObject;
    }

    @Override // java.lang.Runnable
    public void run() {
        JsonObject jsonObject = this.response;
        // Without this key nothing is parsed and giftRows is left as it was, but the progress bar
        // and the list or empty view are still updated below.
        if (jsonObject.containsKey("getPrivateGiftListByToUserinfoList")) {
            JsonArray giftInfos = jsonObject.getJsonArray("getPrivateGiftListByToUserinfoList");
            // A null or empty array adds nothing and leaves the adapter untouched; giftRows is
            // still rebuilt below.
            if (giftInfos != null && giftInfos.size() > 0) {
                for (int i = 0; i < giftInfos.size(); i++) {
                    JsonObject jsonObject2 = (JsonObject) giftInfos.get(i);
                    ReceiveGiftModel receiveGiftModel = new ReceiveGiftModel();
                    // The gift count is kept in giftType, cast from the JSON number to int.
                    receiveGiftModel.giftType = (int) jsonObject2.getNum("giftCount");
                    // Gift details come from this nested object; if it is absent, id, name,
                    // picture, price and giftName keep the model's defaults.
                    if (jsonObject2.containsKey("privateGiftInfo")) {
                        JsonObject giftInfo = jsonObject2.getJsonObject("privateGiftInfo");
                        receiveGiftModel.giftId = (int) giftInfo.getNum("id");
                        receiveGiftModel.giftDesc = giftInfo.getString("name");
                        receiveGiftModel.picUrl = giftInfo.getString("picUrl");
                        receiveGiftModel.price = (int) giftInfo.getNum("price");
                        giftInfo.getString("playUrl");
                        giftInfo.getString("giftTinyPicUrl");
                        receiveGiftModel.giftName = giftInfo.getString("androidActUrl");
                    }
                    // The whole sender array is kept in giftItems, and its first three entries
                    // fill three slots: entry 0 sets giftItemUrl with counters B and A, entry 1
                    // giftItemName with D and C, entry 2 giftItemDesc with F and E, each pair read
                    // as star_icon_flag then red_host_flag.
                    if (jsonObject2.containsKey("FromIdUrlVIPInfoList")) {
                        receiveGiftModel.giftItems = jsonObject2.getJsonArray("FromIdUrlVIPInfoList");
                        if (receiveGiftModel.giftItems != null && receiveGiftModel.giftItems.size() > 0) {
                            for (int i2 = 0; i2 < receiveGiftModel.giftItems.size(); i2++) {
                                JsonObject jsonObject3 = (JsonObject) receiveGiftModel.giftItems.get(i2);
                                if (i2 != 0) {
                                    if (i2 == 1) {
                                        receiveGiftModel.giftItemName = jsonObject3.getString("fromIdUrl");
                                        JsonObject vipInfo2 = jsonObject3.getJsonObject("userRedAndVipInfoResponse");
                                        receiveGiftModel.giftCounterD = (int) vipInfo2.getNum("star_icon_flag");
                                        receiveGiftModel.giftCounterC = (int) vipInfo2.getNum("red_host_flag");
                                        // Stops once the second of exactly two entries is read, as
                                        // the index-0 break does for a single entry; entries past
                                        // index 2 are visited but change nothing.
                                        if (receiveGiftModel.giftItems.size() == 2) {
                                            break;
                                        }
                                    }
                                    if (i2 == 2) {
                                        receiveGiftModel.giftItemDesc = jsonObject3.getString("fromIdUrl");
                                        JsonObject vipInfo3 = jsonObject3.getJsonObject("userRedAndVipInfoResponse");
                                        receiveGiftModel.giftCounterF = (int) vipInfo3.getNum("star_icon_flag");
                                        receiveGiftModel.giftCounterE = (int) vipInfo3.getNum("red_host_flag");
                                    }
                                } else {
                                    receiveGiftModel.giftItemUrl = jsonObject3.getString("fromIdUrl");
                                    JsonObject vipInfo = jsonObject3.getJsonObject("userRedAndVipInfoResponse");
                                    receiveGiftModel.giftCounterB = (int) vipInfo.getNum("star_icon_flag");
                                    receiveGiftModel.giftCounterA = (int) vipInfo.getNum("red_host_flag");
                                    if (receiveGiftModel.giftItems.size() == 1) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // giftList is appended to, not cleared, so it accumulates across responses.
                    this.parent.fragment.giftList.add(receiveGiftModel);
                }
                // setGifts copies the list into the adapter's own storage and rebuilds its rows.
                this.parent.fragment.adapter.setGifts(this.parent.fragment.giftList);
            }
            // Uses the adapter's pairing: with 3 gifts both hold [[g0,g1],[g2]], so a tap at row
            // 1, column 0 finds g2.
            this.parent.fragment.giftRows = ProfileReceivePrivateGiftFragment.pairGiftsOf(this.parent.fragment, this.parent.fragment.giftList);
        }
        this.parent.fragment.dismissProgressBar();
        // The list is shown only when at least one gift was parsed; otherwise the empty view
        // replaces it.
        if (this.parent.fragment.giftList == null || this.parent.fragment.giftList.size() <= 0) {
            this.parent.fragment.listView.setVisibility(View.GONE);
            this.parent.fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.parent.fragment.listView.setVisibility(View.VISIBLE);
        this.parent.fragment.emptyView.setVisibility(View.GONE);
    }
}
