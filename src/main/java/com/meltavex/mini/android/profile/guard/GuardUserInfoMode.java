/*
 * Parses one guard relation of a user from a JSON object into public fields: the guard's name, id
 * and avatar, the start, end and diff times, the follow relation, and star, red-host, VIP and
 * nobility display data. Any field whose key is absent keeps its default.
 */
package com.meltavex.mini.android.profile.guard;

import android.text.TextUtils;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

public class GuardUserInfoMode {
    public String avatarUrl;
    private String extraText;
    public boolean isStar;
    public boolean isRedHost;
    private String logo;

    public long diffTime;
    public long endTime;
    public long startTime;
    public long uid;
    public String userName;
    public int vipState;
    public int nobilityType;
    /**
     * Kept when relationship is not 1, 2 or 3 and ahasRequestB is false.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;

    public String vipLogoWithMargin = "";
    public String nobilityLogo = "";

    public boolean ahasRequestB = false;

    public static GuardUserInfoMode fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GuardUserInfoMode guardUserInfoMode = new GuardUserInfoMode();
        String string = jsonObject.getString("wardName");
        // The name is used only when it is not blank; it is then trimmed and stripped of line
        // breaks, so " Ann\nLee " becomes "AnnLee". A blank name leaves userName null.
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string.trim())) {
            guardUserInfoMode.userName = string.trim().replace("\n", "");
        }
        guardUserInfoMode.uid = jsonObject.getLongValue("wardId");
        guardUserInfoMode.avatarUrl = jsonObject.getString("wardHeadUrl");
        guardUserInfoMode.endTime = jsonObject.getLongValue("endTime");
        guardUserInfoMode.startTime = jsonObject.getLongValue("startTime");
        guardUserInfoMode.diffTime = jsonObject.getLongValue("diffTime");
        // Maps 1, 2 and 3 to NO_WATCH, SINGLE_WATCH and DOUBLE_WATCH. Any other value, such as 0,
        // keeps the default.
        int relationship = (int) jsonObject.getLongValue("relationship");
        if (relationship == 1) {
            guardUserInfoMode.relationStatus = RelationStatus.NO_WATCH;
        } else if (relationship == 2) {
            guardUserInfoMode.relationStatus = RelationStatus.SINGLE_WATCH;
        } else if (relationship == 3) {
            guardUserInfoMode.relationStatus = RelationStatus.DOUBLE_WATCH;
        }
        guardUserInfoMode.ahasRequestB = jsonObject.getBooleanValue("ahasRequestB");
        // Runs after the mapping above, so a pending request wins: relationship 3 with
        // ahasRequestB true ends up as APPLY_WATCH.
        if (guardUserInfoMode.ahasRequestB) {
            guardUserInfoMode.relationStatus = RelationStatus.APPLY_WATCH;
        }
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            guardUserInfoMode.isStar = jsonObject.getJsonObject("userRedAndVipInfoResponse").getLongValue("star_icon_flag") == 1;
            guardUserInfoMode.isRedHost = jsonObject.getJsonObject("userRedAndVipInfoResponse").getLongValue("red_host_flag") == 6;
        }
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            // vipState is 0 when liveVipState is absent. vipLogoWithMargin takes whatever
            // newLogoWithMargin returns, replacing the empty default.
            guardUserInfoMode.vipState = (int) vipInfo.getLongOrDefault("liveVipState", 0L);
            if (guardUserInfoMode.vipState == 1) {
                vipInfo.getString("liveVipLogo");
            }
            vipInfo.getString("newLogo");
            guardUserInfoMode.vipLogoWithMargin = vipInfo.getString("newLogoWithMargin");
        }
        if (jsonObject.containsKey("nobilityAndSaleResponse")) {
            JsonObject nobilityInfo = jsonObject.getJsonObject("nobilityAndSaleResponse");
            // Nobility data is read only when both nested objects are present. Otherwise
            // nobilityType stays 0 and nobilityLogo stays empty.
            if (nobilityInfo.containsKey("planetNobilityUserInfo")) {
                guardUserInfoMode.nobilityType = (int) nobilityInfo.getJsonObject("planetNobilityUserInfo").getLongValue("type");
                guardUserInfoMode.nobilityLogo = nobilityInfo.getJsonObject("planetNobilityUserInfo").getString("logo");
            }
        }
        return guardUserInfoMode;
    }
}
