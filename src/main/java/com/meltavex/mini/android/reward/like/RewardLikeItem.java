/*
 * Holds one entry of a reward like list and is filled from a JsonObject by populate(); until then
 * its fields are empty text, zero and false.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.utils.json.JsonObject;

public class RewardLikeItem {
    
    public String headUrl = "";

    public String userName = "";//昵称

    public int relationship = 0;//关系

    public long uid;

    public String count = "0"; //打赏数

    public boolean hasRequest = false; //申请 是否申请过
    
    public final void populate(JsonObject jsonObject) {

        this.uid = jsonObject.getNum("uid");
        this.userName = jsonObject.getString("name");
        this.headUrl = jsonObject.getString("headUrl");
        // The numeric count is kept as decimal text, so a count of 12 becomes "12".
        this.count = String.valueOf(jsonObject.getNum("count"));
        this.hasRequest = jsonObject.getBool("ahasRequestB");
        // The number from getNum is narrowed to int by a cast.
        this.relationship = (int) jsonObject.getNum("relationship");        
    }
    
}
