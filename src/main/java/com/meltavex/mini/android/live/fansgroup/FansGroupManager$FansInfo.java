/*
 * Holds one fan group member's display data, filled by fillFromJson from a member JSON object. The
 * grid adapter reads its flags and logo URLs to choose one badge per cell, and reads userId when
 * the avatar is tapped. Fields whose JSON block is absent keep their current values, which are
 * zero, false or null on a fresh object.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.utils.json.JsonObject;

class FansGroupManager$FansInfo {
    public String logoWithMargin;
    public String mainUrl;
    public String nobilityLogoUrl;
    public int nobilityType;
    public boolean guard;
    public int salesmanType;
    public String salesmanLogoUrl;
    public int redHostFlag;
    public int starIconFlag;
    private int reservedFlag;
    private FansGroupManager manager;
    public long userId;
    private String userName;

    private FansGroupManager$FansInfo(FansGroupManager fansGroupManager) {

        this.nobilityLogoUrl = "";
    }

    FansGroupManager$FansInfo(FansGroupManager fansGroupManager, byte b) {
        this(fansGroupManager);
    }

    public final void fillFromJson(JsonObject json) {
        mainUrl = json.getString("main_url");
        userId = json.getNum("userId");
        // Any nonzero isGuard value sets guard, not only 1.
        guard = json.getNum("isGuard") != 0;
        logoWithMargin = json.getString("newLogoWithMargin");

        // The red and VIP block is optional; without it redHostFlag and starIconFlag keep their
        // current values.
        JsonObject startInfo = json.getJsonObject("userRedAndVipInfoResponse");
        if (startInfo != null) {
            redHostFlag = (int) startInfo.getNum("red_host_flag");
            starIconFlag = (int) startInfo.getNum("star_icon_flag");
            startInfo.getNum("vip_level");
        }

        // Without this block the method stops here and leaves the nobility and salesman fields
        // untouched. Each sub-object inside the block is also checked for null on its own.
        if (!json.containsKey("nobilityAndSaleResponse")) {
            return;
        }
        JsonObject nobilityInfo = json.getJsonObject("nobilityAndSaleResponse").getJsonObject(
                "planetNobilityUserInfo");
        if (nobilityInfo != null) {
            nobilityType = (int) nobilityInfo.getNum("type");
            nobilityLogoUrl = nobilityInfo.getString("logo");
        }
        JsonObject salesmanInfo = json.getJsonObject("nobilityAndSaleResponse").getJsonObject(
                "salesmanInfo");
        if (salesmanInfo != null) {
            salesmanType = (int) salesmanInfo.getNum("type");
            salesmanLogoUrl = salesmanInfo.getString("logoUrl");
        }

    }
}
