/*
 * Holds a gift-pack product parsed from a JSON object, together with its coupons and the pay type
 * and quantity used when ordering it.
 */
package com.meltavex.mini.android.live.giftPack;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftPackProductInfo implements Serializable {
    private static int defaultPayType = 2;
    private static int defaultQuantity = 1;
    public ArrayList<CouponInfo> coupons = new ArrayList<>();
    private long createTime;
    private String discount;
    private String discountText;
    private String discountDescription;
    private boolean discountActive;
    private String extraText;
    public int guoCount;
    public int guoCountExtra;
    public int id;
    /**
     * Pay type and quantity are not read from JSON. LiveCouponService uses payType 2 or 1 to pick
     * the payment path, and both defaults apply unless a caller changes them.
     */
    public int payType = 2;
    public int quantity = 1;
    private String productDescription;
    private String productImgUrl;
    private int productType;
    private String productName;
    private int status;
    private boolean discounted;
    private String unitPrice;
    private String appstoreProductId;

    /**
     * Builds a product from JSON, storing id, guoCount, guoCountExtra and the coupon list. Missing
     * numeric keys become 0.
     */
    public static GiftPackProductInfo fromJson(JsonObject jsonObject) {
        GiftPackProductInfo giftPackProductInfo = new GiftPackProductInfo();
        giftPackProductInfo.id = (int) jsonObject.getNum("id", 0L);
        jsonObject.getNum("productType", 0L);
        jsonObject.getString("unitPrice");
        giftPackProductInfo.guoCount = (int) jsonObject.getNum("guoCount", 0L);
        giftPackProductInfo.guoCountExtra = (int) jsonObject.getNum("guoCountExtra", 0L);
        jsonObject.getString("appstoreProductId");
        jsonObject.getString("productName");
        jsonObject.getString("productDescription");
        jsonObject.getString("productImgUrl");
        jsonObject.getNum("status", 0L);
        jsonObject.getBool("isDiscount");
        jsonObject.getString("discountDescription");
        jsonObject.getString("discount");
        jsonObject.getNum("createTime", 0L);
        JsonArray couponArray = jsonObject.getJsonArray("couponList");
        // A missing or empty couponList leaves coupons empty. Each element must be a JSON object,
        // since it is cast before CouponInfo parses it.
        if (couponArray != null && couponArray.size() > 0) {
            int count = couponArray.size();
            for (int i = 0; i < count; i++) {
                CouponInfo coupon = CouponInfo.fromJsonObject((JsonObject) couponArray.get(i));
                giftPackProductInfo.coupons.add(coupon);
            }
        }
        return giftPackProductInfo;
    }
}
