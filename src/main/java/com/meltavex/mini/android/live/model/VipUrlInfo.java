/*
 * Holds two VIP logo urls: parse reads both from newLogo and newLogoWithMargin, copyFrom copies
 * them between instances, and reset sets them to null.
 */
package com.meltavex.mini.android.live.model;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;

public class VipUrlInfo {

    private static final String TAG = "VipUrlInfo";
    public String newLogoUrl;
    public String newLogoWithMarginUrl;

    private void parseLogos(JsonObject obj) {
        this.newLogoUrl = obj.getString("newLogo");
        this.newLogoWithMarginUrl = obj.getString("newLogoWithMargin");
    }

    public final void copyFrom(VipUrlInfo other) {
        this.newLogoUrl = other.newLogoUrl;
        this.newLogoWithMarginUrl = other.newLogoWithMarginUrl;
    }

    /**
     * Both fields are assigned on every call with no presence check, unlike
     * PlanetAndSaleUrlInfo.parse, which keeps earlier values when keys are missing.
     */
    public final void parse(JsonObject obj, String from) {
        this.newLogoUrl = obj.getString("newLogo");
        this.newLogoWithMarginUrl = obj.getString("newLogoWithMargin");
        if (TextUtils.isEmpty(newLogoUrl) || TextUtils.isEmpty(newLogoWithMarginUrl)) {
            new StringBuilder("出错了 ").append(from);
            obj.toString();
        }
    }

    public final void reset() {
        this.newLogoUrl = null;
        this.newLogoWithMarginUrl = null;
    }
}
