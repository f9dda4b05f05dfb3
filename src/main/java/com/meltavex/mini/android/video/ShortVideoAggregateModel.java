/*
 * Data model for one short-video item, built from a server JSON object by fromJson. Its user, room
 * and title fields come from LiveDataItem, and fromJson fills those along with the fields declared
 * here, including the nested VIP holder when one is present.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

/**
 * 小视频数据模型
 * 
 */
public class ShortVideoAggregateModel extends LiveDataItem implements Serializable {

    private static int defaultContentType = 1;

    private static int defaultRoomType = 2;

    private static int defaultVideoState;

    public int videoWidth;

    public int videoHeight;

    public int isDynamic;

    public int contentType;

    private String playUrl;

    private boolean liveFlag;

    private int ownerLevel;
    
    public ShortVideoAggregateModel$UserRedAndVipInfo userRedAndVipInfo;
    public String coverUrl;
    public int viewCount;

    /**
     * Returns null for null input; otherwise it returns a new model whose numbers are narrowed
     * with (int) casts, except roomId, which takes the number as read.
     */
    public static ShortVideoAggregateModel fromJson(JsonObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        ShortVideoAggregateModel model = new ShortVideoAggregateModel();

        model.contentType = (int) jsonObject.getNum("contentType");
        model.roomId = jsonObject.getNum("id");
        model.userId = (int) jsonObject.getNum("user_id");
        model.userName = jsonObject.getString("user_name");
        model.headUrl = jsonObject.getString("head_url");
        jsonObject.getNum("type");
        model.isDynamic = (int) jsonObject.getNum("isDynamic");
        jsonObject.getString("playUrl");
        model.videoHeight = (int) jsonObject.getNum("height");
        model.videoWidth = (int) jsonObject.getNum("width");
        jsonObject.getBool("living");
        model.coverUrl = jsonObject.getString("coverUrl");
        model.title = jsonObject.getString("title");
        model.viewCount = (int) jsonObject.getNum("viewCount");
        
        // The wealth values are set only when userWealthLevelMessage is present; each of the three
        // reads looks the nested object up again.
        if(jsonObject.containsKey("userWealthLevelMessage")){
            model.wealthLevel = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            model.wealthRank = (int)jsonObject.getJsonObject("userWealthLevelMessage").getNum("rank");
            model.wealthUrl = jsonObject.getJsonObject("userWealthLevelMessage").getString("url");
            
        }

        // userRedAndVipInfo stays null unless the key exists and holds a non-null object.
        if (jsonObject.containsKey("UserRedAndVipInfoResponse")) {
            JsonObject jsonObjectForUserRedAndVipInfoResponse = jsonObject
                    .getJsonObject("UserRedAndVipInfoResponse");
            if (jsonObjectForUserRedAndVipInfoResponse != null) {
                // Only star_icon_flag and red_host_flag are assigned here; the holder's other
                // fields keep their Java defaults, null or 0.
                model.userRedAndVipInfo = new ShortVideoAggregateModel$UserRedAndVipInfo();

                jsonObjectForUserRedAndVipInfoResponse
                        .getString("vip_icon_url");
                jsonObjectForUserRedAndVipInfoResponse
                        .getNum("vip_level");
                model.userRedAndVipInfo.star_icon_flag = (int) jsonObjectForUserRedAndVipInfoResponse
                        .getNum("star_icon_flag");
                jsonObjectForUserRedAndVipInfoResponse.getString("vip_icon_url_new");
                jsonObjectForUserRedAndVipInfoResponse.getString("vip_head_icon_url");
                model.userRedAndVipInfo.red_host_flag = (int) jsonObjectForUserRedAndVipInfoResponse.getNum("red_host_flag");
                
            }
        }

        return model;
    }
}
