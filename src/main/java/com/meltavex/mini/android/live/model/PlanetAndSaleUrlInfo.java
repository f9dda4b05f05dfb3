/*
 * Holds planet-salesman and planet-nobility display data read from a nobilityAndSaleResponse
 * object. parse fills an instance in place from the object that contains that key, copyFrom moves
 * values between instances, and reset clears the url fields and the animation. When the nobility
 * entry carries a dynamic image url, a one-item GiftAnimItem array is built so that the image can
 * be played as an animation.
 */
package com.meltavex.mini.android.live.model;

import android.text.TextUtils;

import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.utils.json.JsonObject;

public class PlanetAndSaleUrlInfo {
    private static final String TAG = "PlanetAndSaleUrlInfo";

    /**
     * Null until a parse sees a non-empty dynamicPngUrl.
     */
    public GiftAnimItem[] giftAnimItems;

    public String salesmanLogoUrl;    // 销售员 logo
    public String salesmanDescUrl;    // 销售员 描述

    public String backgroundColor;    // 星球贵族 背景色
    public String planetNobilityLogo; // 星球贵族 logo
    public String planetNobilityName; // 星球贵族 name
    public String dynamicPngUrl;      // 星球贵族 动图
    public int planetNobilityType;    // 星球贵族type
    public int planetNobilityLevel;   // 星球贵族 等级
    public int salesmanType;          // 星球销售员 type

    /**
     * Reads the same two sub-objects as parse, but takes the nobilityAndSaleResponse object itself
     * rather than its wrapper.
     */
    private void parseSaleAndNobility(JsonObject obj) {
        if (obj.containsKey("salesmanInfo")) {
            // salesmanInfo
            JsonObject salesmanInfo = obj.getJsonObject("salesmanInfo");
            if (salesmanInfo != null) {
                this.salesmanType = (int) salesmanInfo.getLong("type");
                this.salesmanLogoUrl = salesmanInfo.getString("logoUrl");
                this.salesmanDescUrl = salesmanInfo.getString("descriptionUrl");
            }
        }
        if (obj.containsKey("planetNobilityUserInfo")) {
            JsonObject nobilityUserInfo = obj.getJsonObject("planetNobilityUserInfo");
            if (nobilityUserInfo != null) {
                this.planetNobilityType = (int) nobilityUserInfo.getLong("type");
                this.planetNobilityLogo = nobilityUserInfo.getString("logo");
                this.dynamicPngUrl = nobilityUserInfo.getString("dynamicPngUrl");
                this.backgroundColor = nobilityUserInfo.getString("backgroundColor");
                this.planetNobilityName = nobilityUserInfo.getString("planetNobilityName");
                this.planetNobilityLevel = (int) nobilityUserInfo.getLong("level");
                if (!TextUtils.isEmpty(dynamicPngUrl)) {
                    giftAnimItems = new GiftAnimItem[1];
                    giftAnimItems[0] = new GiftAnimItem();
                    giftAnimItems[0].sampleSize = 256;
                    giftAnimItems[0].actUrl = dynamicPngUrl;
                }
            }
        }
    }

    /**
     * other must not be null. The array is assigned by reference, so both instances share the same
     * GiftAnimItem objects afterward.
     */
    public final void copyFrom(PlanetAndSaleUrlInfo other) {
        this.salesmanLogoUrl = other.salesmanLogoUrl;
        this.salesmanDescUrl = other.salesmanDescUrl;
        this.planetNobilityLogo = other.planetNobilityLogo;
        this.planetNobilityType = other.planetNobilityType;
        this.salesmanType = other.salesmanType;
        this.backgroundColor = other.backgroundColor;
        this.dynamicPngUrl = other.dynamicPngUrl;
        this.giftAnimItems = other.giftAnimItems;
        this.planetNobilityName = other.planetNobilityName;
        this.planetNobilityLevel = other.planetNobilityLevel;
    }

    /**
     * A field is overwritten only when its sub-object is present, so missing parts keep their
     * earlier values. If the key is absent, or its value is null or empty, the early return leaves
     * everything unchanged.
     */
    public final void parse(JsonObject obj, String from) {
        if (obj.containsKey("nobilityAndSaleResponse")) {
            JsonObject nobilityAndSaleResponse = obj.getJsonObject("nobilityAndSaleResponse");
            // 星球销售员 和 星球贵族
            if (nobilityAndSaleResponse == null || nobilityAndSaleResponse.size() <= 0) {
                return;
            }
            if (nobilityAndSaleResponse.containsKey("salesmanInfo")) {
                // salesmanInfo
                JsonObject salesmanInfo = nobilityAndSaleResponse.getJsonObject("salesmanInfo");
                if (salesmanInfo != null) {
                    this.salesmanType = (int) salesmanInfo.getLong("type");
                    this.salesmanLogoUrl = salesmanInfo.getString("logoUrl");
                    this.salesmanDescUrl = salesmanInfo.getString("descriptionUrl");
                }
            }
            if (nobilityAndSaleResponse.containsKey("planetNobilityUserInfo")) {
                JsonObject nobilityUserInfo = nobilityAndSaleResponse.getJsonObject("planetNobilityUserInfo");
                if (nobilityUserInfo != null) {
                    this.planetNobilityType = (int) nobilityUserInfo.getLong("type");
                    this.planetNobilityLogo = nobilityUserInfo.getString("logo");
                    this.dynamicPngUrl = nobilityUserInfo.getString("dynamicPngUrl");
                    this.backgroundColor = nobilityUserInfo.getString("backgroundColor");
                    this.planetNobilityName = nobilityUserInfo.getString("planetNobilityName");
                    this.planetNobilityLevel = (int) nobilityUserInfo.getLong("level");
                    // An empty url leaves giftAnimItems as it was. A non-empty url builds one item
                    // at sampleSize 256 that plays that url.
                    if (!TextUtils.isEmpty(dynamicPngUrl)) {
                        giftAnimItems = new GiftAnimItem[1];
                        giftAnimItems[0] = new GiftAnimItem();
                        giftAnimItems[0].sampleSize = 256;
                        giftAnimItems[0].actUrl = dynamicPngUrl;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(salesmanLogoUrl) || TextUtils.isEmpty(salesmanDescUrl) || TextUtils.isEmpty(planetNobilityLogo)) {
            new StringBuilder("出错了 ").append(from);
            obj.toString();
        }
    }

    /**
     * Clears the urls, background color and animation; the salesman type, nobility type, level and
     * name keep their values.
     */
    public final void reset() {
        this.salesmanLogoUrl = null;
        this.salesmanDescUrl = null;
        this.planetNobilityLogo = null;
        this.backgroundColor = null;
        this.dynamicPngUrl = null;
        this.giftAnimItems = null;
    }
}
