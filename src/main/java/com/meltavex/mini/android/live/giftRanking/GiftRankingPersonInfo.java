/*
 * Parses one gift-ranking entry from JSON into public fields and styles a relation label for it.
 * fromJson copies user, link, badge, VIP and nobility values, and folds the numeric relationship
 * plus the request flag into a RelationStatus. styleRelationLabel then sizes, colors and labels a
 * TextView from that status.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

public class GiftRankingPersonInfo {
    public String authDescription;
    public boolean authed;
    public String consumeIcon;
    /**
     * Created eagerly so bindConsumeLevel can update it in place without a null check.
     */
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
    public String consumeTitle;
    public String descInfo;
    public boolean hasRequested;
    public String headFrameUrl;
    public String headUrl;
    public String largeUrl;
    public int liveVipState;
    public String liveVipLogo;
    public String mainUrl;
    public String name;
    public String nickName;
    public String nobilityLogo;
    public int nobilityType;
    public boolean redHost;
    public int relationship;
    /**
     * Stays NO_WATCH unless fromJson maps a relationship code to another status.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public int rank;
    public long sortValue;
    public boolean starIcon;
    public int giftStars;
    public long id;
    public String tinyUrl;
    public String tokenAmount;

    public final void bindConsumeLevel(JsonObject jsonObject) {
        this.consumeLevel.updateFromJson(jsonObject);
    }

    /**
     * Requires the TextView's layout params to be LinearLayout.LayoutParams, otherwise the cast
     * throws ClassCastException. Width and height are edited directly on that params object.
     */
    public static void styleRelationLabel(TextView textView, RelationStatus relationStatus) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        switch (relationStatus) {
            // Both of these states share one style at 30 by 49 dp.
            case NO_WATCH:
            case SINGLE_WATCHED:
                lp.height = Methods.dpToPx(30);
                lp.width = Methods.dpToPx(49);
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099866));
                textView.setBackgroundResource(2131231100);
                textView.setText(2131756165);
                return;
            case SINGLE_WATCH:
                lp.height = Methods.dpToPx(30);
                lp.width = Methods.dpToPx(49);
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099870));
                textView.setBackgroundResource(2131231752);
                textView.setText(2131756166);
                return;
            case APPLY_WATCH:
                lp.height = Methods.dpToPx(30);
                lp.width = Methods.dpToPx(49);
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099789));
                textView.setBackgroundResource(2131231752);
                textView.setText(2131756160);
                return;
            // APPLY_WATCHED, like any unlisted status, returns and leaves the view's size, color,
            // background and text unchanged.
            case APPLY_WATCHED:
                return;
            // Mutual follow gets a wider 64 dp label, against 49 dp for the other handled states.
            case DOUBLE_WATCH:
                lp.height = Methods.dpToPx(30);
                lp.width = Methods.dpToPx(64);
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099870));
                textView.setBackgroundResource(2131231752);
                textView.setText(2131756168);
                return;
            default:
                return;
        }
    }

    public static GiftRankingPersonInfo fromJson(JsonObject jsonObject) {
        // A null input yields null rather than an empty entry, so callers must check the result.
        if (jsonObject == null) {
            return null;
        }
        GiftRankingPersonInfo personInfo = new GiftRankingPersonInfo();
        personInfo.id = jsonObject.getLong("userId");
        personInfo.name = jsonObject.getString("userName");
        // Link fields are read only when userUrls is present. Otherwise headUrl and mainUrl stay
        // null.
        if (jsonObject.containsKey("userUrls")) {
            personInfo.headUrl = jsonObject.getJsonObject("userUrls").getString("head_url");
            jsonObject.getJsonObject("userUrls").getString("tiny_url");
            personInfo.mainUrl = jsonObject.getJsonObject("userUrls").getString("main_url");
            jsonObject.getJsonObject("userUrls").getString("large_url");
        }
        // The whole entry object, not a nested one, is passed to ConsumeLevelModel.updateFromJson.
        personInfo.bindConsumeLevel(jsonObject);
        jsonObject.getLong("rank");
        jsonObject.getLong("subCount");
        jsonObject.getBoolean("authed");
        personInfo.authDescription = jsonObject.getString("authDescription");
        personInfo.descInfo = jsonObject.getString("descInfo");
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            // Each flag is true only on an exact match: 1 for starIcon and 6 for redHost. Both
            // stay false when the nested object is absent.
            personInfo.starIcon = jsonObject.getJsonObject("userRedAndVipInfoResponse").getLong("star_icon_flag") == 1;
            personInfo.redHost = jsonObject.getJsonObject("userRedAndVipInfoResponse").getLong("red_host_flag") == 6;
        }
        jsonObject.getString("nickName");
        jsonObject.getString("tokenAmount");
        // Long values are narrowed with an int cast, so out-of-range numbers wrap.
        personInfo.giftStars = (int) jsonObject.getLong("giftStars");
        personInfo.relationship = (int) jsonObject.getLong("relationship");
        personInfo.hasRequested = jsonObject.getBoolean("ahasRequestB");
        // Relationship 1 gives APPLY_WATCH when a request is pending and NO_WATCH otherwise. 2
        // gives SINGLE_WATCH, 3 gives DOUBLE_WATCH, and any other code, such as 0, falls back to
        // NO_WATCH. For example, relationship 1 with ahasRequestB true yields APPLY_WATCH, which
        // styleRelationLabel draws at 30 by 49 dp.
        personInfo.relationStatus = personInfo.relationship == 1 ? personInfo.hasRequested ? RelationStatus.APPLY_WATCH : RelationStatus.NO_WATCH : personInfo.relationship == 2 ? RelationStatus.SINGLE_WATCH : personInfo.relationship == 3 ? RelationStatus.DOUBLE_WATCH : RelationStatus.NO_WATCH;
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject liveVipInfo = jsonObject.getJsonObject("liveVipInfo");
            // A missing liveVipState defaults to 0. The logo is replaced by newLogoWithMargin
            // whenever that key exists.
            personInfo.liveVipState = (int) liveVipInfo.getLongOrDefault("liveVipState", 0L);
            personInfo.liveVipLogo = liveVipInfo.getString("liveVipLogo");
            if (liveVipInfo.containsKey("newLogoWithMargin")) {
                personInfo.liveVipLogo = liveVipInfo.getString("newLogoWithMargin");
            }
        }
        JsonObject nobility = jsonObject.getJsonObject("nobilityAndSaleResponse");
        // Nobility fields are set only when the wrapper exists, is non-empty and holds a non-null
        // planetNobilityUserInfo. Otherwise nobilityType stays 0 and nobilityLogo stays null.
        if (!(nobility == null || nobility.size() <= 0 || !nobility.containsKey("planetNobilityUserInfo"))) {
            JsonObject nobilityJsonObject = nobility.getJsonObject("planetNobilityUserInfo");
            if (nobilityJsonObject != null) {
                personInfo.nobilityType = (int) nobilityJsonObject.getLong("type");
                personInfo.nobilityLogo = nobilityJsonObject.getString("logo");
            }
        }
        // headFrameUrl is read unconditionally, from the top level rather than under userUrls.
        personInfo.headFrameUrl = jsonObject.getString("headFrameUrl");
        return personInfo;
    }
}
