/*
 * Holds one user's gift-champion record and builds it from three JSON layouts or from the
 * signed-in user. parseList finds the championInfoUserInfoList array under
 * feedGiftChampionInfoBean and hands each entry to parseFromJson. parseFromFanInfo and
 * parseSimpleInfo read other key sets into the same fields. fromLiveGift fills the user fields
 * from Variables and the gift name and picture from a LiveGift. All three JSON parsers turn a
 * missing or empty giftPrice into -1.
 */
package com.meltavex.mini.android.gift.model;

import android.text.TextUtils;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物冠军
 * 
 */
public class GiftChampionInfo {
    public long user_id; // 用户ID

    public String userName; // 用户昵称

    public String head_url; // 用户头像

    // 用户送的所有礼物价值
    public int tokensTotal;

    // 单品礼物名称
    public String giftName;

    // 单品礼物图片URL
    public String giftPicUrl;

    private String giftActUrl;

    /** 送出的单品礼物单价 **/
    private int giftPrice;

    /** 单品礼物送出次数 **/
    public int giftTotalCount;

    /** 送出用户财富值 **/
    private int starTotal;

    /** 礼物id **/
    private int id;

    /**
     * Filled from self_star in parseFromJson and from star in parseFromFanInfo; parseSimpleInfo
     * leaves it at 0.
     */
    private int selfStar;

    /**
     * Maps the champion-list key set, including star_total, self_star and tokensTotal, onto a new
     * instance; a null object yields null.
     */
    private static GiftChampionInfo parseFromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        new StringBuilder("parseList: ").append(jsonObject.toJsonString());
        GiftChampionInfo info = new GiftChampionInfo();
        info.user_id = jsonObject.getNum("user_id");
        info.userName = jsonObject.getString("userName");
        info.starTotal = (int) jsonObject.getNum("star_total");
        info.selfStar = (int) jsonObject.getNum("self_star");
        info.head_url = jsonObject.getString("head_url");
        info.tokensTotal = (int) jsonObject.getNum("tokensTotal");
        info.giftName = jsonObject.getString("giftName");
        info.giftPicUrl = jsonObject.getString("giftPicUrl");
        info.giftActUrl = jsonObject.getString("giftActUrl");
        info.id = (int) jsonObject.getNum("giftId");
        // giftPrice arrives as a string: empty or absent becomes -1 so parseInt has a number, e.g.
        // "" gives -1 and "520" gives 520; any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        String priceStr = jsonObject.getString("giftPrice");
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = "-1";
        }
        info.giftPrice = Integer.parseInt(priceStr);
        info.giftTotalCount = (int) jsonObject.getNum("giftTotalCount");
        return info;
    }

    /**
     * Returns null when the array is absent, an empty list when it has no usable entries, and
     * otherwise one object per non-null entry in array order.
     */
    public static List<GiftChampionInfo> parseList(JsonObject jsonObject) {

        JsonArray jsonArray = jsonObject.getJsonObject("feedGiftChampionInfoBean")
                .getJsonArray("championInfoUserInfoList");
        List<GiftChampionInfo> infoList = null;
        if (jsonArray != null) {
            infoList = new ArrayList<GiftChampionInfo>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonValue item = jsonArray.get(i);
                // Null slots are skipped, so the result can be shorter than the array; non-null
                // entries are cast to JsonObject.
                if (item == null) {
                    continue;
                }
                GiftChampionInfo info = parseFromJson((JsonObject) item);
                if (info != null) {
                    infoList.add(info);
                }
            }
        }

        return infoList;
    }

    /**
     * Reads the fan-record layout, whose keys differ from the champion list: the user comes from
     * fromUserId and formUserName, and the star value lands in selfStar.
     */
    public static GiftChampionInfo parseFromFanInfo(JsonObject jsonObject) {

        GiftChampionInfo info = new GiftChampionInfo();
        info.user_id = jsonObject.getNum("fromUserId");
        info.userName = jsonObject.getString("formUserName");

        // The avatar is a nested object; when it is missing, head_url becomes an empty string
        // rather than null.
        JsonObject userLogoObject = jsonObject.getJsonObject("fromUserImgUrl");

        info.head_url = userLogoObject == null ? "" : userLogoObject
                .getString("main_url");
        info.id = (int) jsonObject.getNum("giftId");
        info.giftName = jsonObject.getString("giftName");
        info.giftPicUrl = jsonObject.getString("giftPicUrl");


        info.giftActUrl = jsonObject.getString("giftActUrl");
        info.selfStar = (int) jsonObject.getNum("star");
        String priceStr = jsonObject.getString("giftPrice");
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = "-1";
        }
        info.giftPrice = Integer.parseInt(priceStr);
        info.giftTotalCount = (int) jsonObject.getNum("giftTotalCount");
        return info;
    }

    /**
     * Reads the champion-list keys except self_star and tokensTotal, so selfStar and tokensTotal
     * stay 0.
     */
    public static GiftChampionInfo parseSimpleInfo(JsonObject jsonObject) {

        GiftChampionInfo info = new GiftChampionInfo();
        info.user_id = jsonObject.getNum("user_id");
        info.starTotal = (int) jsonObject.getNum("star_total");
        info.userName = jsonObject.getString("userName");
        info.head_url = jsonObject.getString("head_url");

        info.id = (int) jsonObject.getNum("giftId");

        info.giftName = jsonObject.getString("giftName");

        info.giftActUrl = jsonObject.getString("giftActUrl");
        String priceStr = jsonObject.getString("giftPrice");
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = "-1";
        }
        info.giftPrice = Integer.parseInt(priceStr);
        info.giftTotalCount = (int) jsonObject.getNum("giftTotalCount");
        info.giftPicUrl = jsonObject.getString("giftPicUrl");
        return info;
    }

    /**
     * Describes the current user's own gift: id, giftActUrl, price and counts keep their defaults
     * (0, or null for the URL).
     */
    public static GiftChampionInfo fromLiveGift(LiveGift liveGift) {
        GiftChampionInfo info = new GiftChampionInfo();
        info.user_id = Variables.user_id;
        info.userName = com.meltavex.mini.android.utils.Variables.user_name;
        info.head_url = com.meltavex.mini.android.utils.Variables.head_url;
        info.giftName = liveGift.giftName;
        info.giftPicUrl = liveGift.picUrl;
        return info;
    }

}
