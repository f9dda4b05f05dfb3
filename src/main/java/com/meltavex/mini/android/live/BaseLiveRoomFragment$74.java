/*
 * Builds a guard entrance comment from the JSON text in the fragment's guardData and queues it on
 * the fragment's comment manager. Scalar fields are copied straight across. The dynamicApng and
 * dynamicUrl values each become an array of GiftAnimItem. Nothing is queued when parsing gives
 * null.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$74 implements Runnable {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$74(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    // Builds the guard's entrance comment and puts it at the front of the pending queue.
    @Override
    public void run() {
        JsonArray parseArray;
        LiveCommentManager liveCommentManager = this.fragment.commentManager;
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(this.fragment.guardData);
        // Index used only by the dynamicUrl loop; the dynamicApng loop keeps its own i2.
        int i = 0;
        if (jsonObject != null) {
            LiveCommentData data = new LiveCommentData();
            data.commentId = 0;
            data.guardHonorName = jsonObject.getString("honorName");
            data.carName = jsonObject.getString("carName");
            // Boolean.parseBoolean yields true only for the text "true", in any case, so a missing
            // or other isVip value gives vipState 0.
            data.vipState = Boolean.parseBoolean(jsonObject.getString("isVip")) ? 1 : 0;
            data.vipInfo.parse(jsonObject, "guard talk");
            data.planetUrlInfo.parse(jsonObject, "guard talk");
            data.userName = jsonObject.getString("name");
            data.hasCar = true;
            data.action = jsonObject.getString("action");
            data.carName = jsonObject.getString("carName");
            data.carId = (int) jsonObject.getNum("carId");
            data.guardHonorName = jsonObject.getString("honorName");
            data.guardOrder = (int) jsonObject.getNum("honorOrder");
            data.isGuard = true;
            data.enterType = 1;
            // optNum falls back to 0 when imgLevel or level is absent.
            data.consumeLevel.imageLevel = (int) jsonObject.optNum("imgLevel", 0);
            data.consumeLevel.level = (int) jsonObject.optNum("level", 0);
            data.commentType = 4;
            JsonValue apngValue = jsonObject.getJsonValue("dynamicApng");
            if (apngValue != null) {
                String jsonValue = apngValue.toString();
                // The value's text must hold both brackets, and only the part between the first
                // "[" and the last "]" is parsed. For example, [{"url":"u","count":2}] passes
                // {"url":"u","count":2} to JsonArray.parseArray.
                if (jsonValue.contains("[") && jsonValue.contains("]")) {
                    parseArray = JsonArray.parseArray(jsonValue.substring(jsonValue.indexOf("[") + 1, jsonValue.lastIndexOf("]")));
                    if (parseArray != null && parseArray.size() > 0) {
                        // The array is sized to the parsed length, so an entry that is null leaves
                        // a null slot at its index.
                        data.apngAnimItems = new GiftAnimItem[parseArray.size()];
                        int i2 = 0;
                        while (i2 < parseArray.size()) {
                            JsonObject jsonObject2 = (JsonObject) parseArray.get(i2);
                            if (jsonObject2 != null) {
                                String string = jsonObject2.getString("url");
                                int count = (int) jsonObject2.getNum("count");
                                data.apngAnimItems[i2] = new GiftAnimItem();
                                // Every item gets sampleSize 256, and maxPlays comes from the
                                // entry's count.
                                data.apngAnimItems[i2].sampleSize = 256;
                                data.apngAnimItems[i2].actUrl = string;
                                data.apngAnimItems[i2].maxPlays = count;
                            }
                            i2++;
                        }
                    }
                }
            }
            JsonValue urlValue = jsonObject.getJsonValue("dynamicUrl");
            if (urlValue != null) {
                String jsonValue2 = urlValue.toString();
                if (jsonValue2.contains("[") && jsonValue2.contains("]")) {
                    // Same bracket extraction as for dynamicApng.
                    parseArray = JsonArray.parseArray(jsonValue2.substring(jsonValue2.indexOf("[") + 1, jsonValue2.lastIndexOf("]")));
                    if (parseArray != null && parseArray.size() > 0) {
                        int size = parseArray.size();
                        data.urlAnimItems = new GiftAnimItem[size];
                        while (i < parseArray.size()) {
                            JsonObject jsonObject3 = (JsonObject) parseArray.get(i);
                            if (jsonObject3 != null) {
                                String string2 = jsonObject3.getString("url");
                                int count2 = (int) jsonObject3.getNum("count");
                                data.urlAnimItems[i] = new GiftAnimItem();
                                data.urlAnimItems[i].sampleSize = 256;
                                data.urlAnimItems[i].actUrl = string2;
                                data.urlAnimItems[i].maxPlays = count2;
                                // Only the last index is marked playedOnce. With three entries
                                // that is index 2, and a null last entry leaves no item marked.
                                if (i == size - 1) {
                                    data.urlAnimItems[i].playedOnce = true;
                                }
                            }
                            i++;
                        }
                    }
                }
            }
            // Queued whether or not either animation array was filled.
            liveCommentManager.pendingQueue.addFirst(data);
        }
    }
}
