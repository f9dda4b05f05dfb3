/*
 * Builds the view-layer record of one month's order statistics from a server JSON object. It
 * copies the success count, the userfulTime value, the year, the month and the profit string into
 * public fields that the view reads directly.
 */
package com.meltavex.mini.android.privatechat;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * View层实体类,用户传递View层使用的一些参数
 */
public class PrivateChatOrderHistoryModel {

    public long   successNum;
    public long   usefulTime;

    // private 没有使用的参数
    private int id;
    private int allNum;
    private int acceptRate;
    private long userId;

    public int month;
    public int year;
    public String profit;

    /**
     * 创建统计Model
     *
     * @param obj
     * @return PrivateChatOrderHistoryModel
     */
    public static PrivateChatOrderHistoryModel fromJson(JsonObject obj) {
        // A null input gives a null result rather than an empty model, so callers must check the
        // result.
        if (obj == null) {
            return null;
        }
        PrivateChatOrderHistoryModel model = new PrivateChatOrderHistoryModel();

        obj.getNum("id");
        obj.getNum("userId");

        model.successNum = obj.getNum("successNum");
        model.usefulTime = obj.getNum("userfulTime");

        obj.getNum("allNum");
        obj.getNum("acceptRate");

        // getNum returns a long, so the year and month are narrowed to int by a cast.
        model.year = (int) obj.getNum("year");
        model.month = (int) obj.getNum("month");
        model.profit = obj.getString("profit");

        return model;
    }
}
