/*
 * Turns one ranking entry's JSON into a gift's id, name and two picture URLs plus up to three
 * supporter records. A missing entry or gift object yields null, while a missing or empty record
 * list leaves statRecords null.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGiftStarInfo {

    /**
     * Cap on kept records, matching the three slots a rank row can show.
     */
    private static int MAX_COUNT = 3;

    public String name;
    public int giftId;
    public String picUrl;
    public String grayUrl;

    /**
     * Null when the entry has no record list; empty, not null, when the list exists but no element
     * parses.
     */
    public List<GiftLovestStatRecordInfo> statRecords = null;

    public static DiscoverGiftStarInfo fromJson(JsonObject object) {
        if (object == null) {
            return null;
        }

        JsonObject giftObject = object.getJsonObject("giftInfo");

        if (giftObject == null) {
            return null;
        }

        DiscoverGiftStarInfo info = new DiscoverGiftStarInfo();
        // The cast narrows getNum's value to int.
        info.giftId = (int) giftObject.getNum("id");
        info.name = giftObject.getString("name");
        info.picUrl = giftObject.getString("picUrl");
        info.grayUrl = giftObject.getString("grayUrl");

        JsonObject giftStatObject = object
                .getJsonObject("giftLovestStatRecordInfoList");
        Methods.logInfo("DiscoverGiftStarInfo", "第一步");
        if (giftStatObject != null) {
            Methods.logInfo("DiscoverGiftStarInfo", "第二步");
            if (!giftStatObject.containsKey("giftLovestStatRecordList")) {
                return info;
            }
            Methods.logInfo("DiscoverGiftStarInfo", "第三步");
            JsonArray giftArray = giftStatObject
                    .getJsonArray("giftLovestStatRecordList");
            if (giftArray == null || giftArray.size() <= 0) {
                return info;
            }
            Methods.logInfo("DiscoverGiftStarInfo", "第四步");
            info.statRecords = new ArrayList<GiftLovestStatRecordInfo>(
                    MAX_COUNT);
            Methods.logInfo("DiscoverGiftStarInfo", "第五步 "
                    + info.statRecords.size());
            int count = giftArray.size();

            // Counts kept records, not scanned ones: of five records where the second fails to
            // parse, the first, third and fourth are kept.
            for (int i = 0; i < count && info.statRecords.size() < MAX_COUNT; i++) {
                Methods.logInfo("DiscoverGiftStarInfo", "第六步");
                GiftLovestStatRecordInfo statInfo = GiftLovestStatRecordInfo
                        .fromJson((JsonObject) giftArray.get(i));
                if (statInfo != null) {
                    info.statRecords.add(statInfo);
                }
            }
        }

        return info;
    }
}
