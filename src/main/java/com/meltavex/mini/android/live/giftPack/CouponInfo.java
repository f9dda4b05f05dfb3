/*
 * Holds one coupon's count and picture URL, read from a JSON object.
 */
package com.meltavex.mini.android.live.giftPack;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class CouponInfo
implements Serializable {
    public int count;
    public String picUrl;

    public static CouponInfo fromJsonObject(JsonObject obj) {
        CouponInfo ret = new CouponInfo();
        // A missing count becomes 0, and the long value is narrowed to int.
        ret.count = (int)obj.getNum("count", 0L);
        ret.picUrl = obj.getString("picUrl");
        return ret;
    }
}
