/*
 * Holds one gift event for the live gift display, built from a JSON message by parse. parse fills
 * the gift, sender and receiver fields, then derives isSelfSend and weight. It hands the
 * consume-level, VIP, planet-and-sale and guard sections to their own parsers, and fields it does
 * not read keep their defaults. combo and delaySecond drive LiveGiftAnimView's bar.
 */
package com.meltavex.mini.android.live.giftShow;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.model.PlanetAndSaleUrlInfo;
import com.meltavex.mini.android.live.model.VipUrlInfo;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class LiveGiftShowData implements Serializable {
    private static int TYPE_0;
    private static int TYPE_1 = 1;
    private static int TYPE_2 = 2;
    private static int TYPE_3 = 3;
    private static int TYPE_4 = 4;
    private static int TYPE_5 = 5;
    private static int DURATION_7000_MS = 7000;
    private static int DURATION_13000_MS = 13000;
    private static int DURATION_8000_MS = 8000;
    private static int ALIGN_1 = 1;
    private static int ALIGN_2 = 2;
    private static int ALIGN_3 = 3;
    private static int ANIMATION_1 = 1;
    private static int ANIMATION_2 = 2;
    private static int ANIMATION_4 = 4;
    private static int ANIMATION_3 = 3;
    private static int ANIMATION_5 = 5;
    private static int ANIMATION_6 = 6;
    private static int ANIMATION_7 = 7;
    /**
     * Parsed from the "giftCount" text; it stays 0 when that text is absent.
     */
    public int giftCount;
    public String extraInfo;
    public int liveVipState;
    public long playerId;
    public long toUserId;
    public String giftPicUrl;
    /**
     * Bomb APNG url; LiveGiftAnimView plays it only when it is non-empty.
     */
    public String bombUrl;
    /**
     * Seconds the combo bar takes to drain; zero or less dismisses at once.
     */
    public int delaySecond;
    public String toUserHead;
    public String playUrl;
    public String bgUrl;
    public String fromUserHeadUrl;
    public int showSecond;
    public String giftTinyPicUrl;
    public String extraText;
    public long extraId;
    public int extraNumber;
    public String auxText1;
    public String auxText2;
    public String auxText3;
    public String auxText4;
    public String auxText5;
    public String auxText6;
    public String actionThreeUrl;
    public String powerBarUrl;
    public String guardHonorName;
    public boolean isGuard;
    public long fromUserId;
    public int gift_count;
    public long id;
    public String toUserName;
    public int type;
    public String user_name;
    public String giftActUrl = "";
    public int align = 1;
    /**
     * Fraction, not percent: parse divides the JSON value by 100.
     */
    public float alignRatio = -1.0f;
    public boolean extraFlag = false;
    public long giftId = 0;
    /** What a click on the gift's barrage opens: its url, and the time it was sent. */
    public String extraUrl;
    public long timestamp;
    /** Set once the data has been queued for its slot, so it is queued at most once. */
    public boolean isHidden;
    /**
     * Combo count, matched against LiveGiftAnimView.comboLevels.
     */
    public int combo = 0;
    /** Copied from the sent LiveGift: how it is displayed and how its combo runs. */
    public int defaultDisplayType = 3;
    public int comboGift = 0;
    public int comboTimeoutSeconds;
    /** False only for gifts of LiveGift.GIFT_TYPE_8787. */
    public boolean notGiftType8787 = true;
    public String giftName = "";
    public int giftPrice = 0;
    public boolean hasExtra = false;
    public boolean hasBackground = false;
    public VipUrlInfo vipUrlInfo = new VipUrlInfo();
    public PlanetAndSaleUrlInfo planetAndSaleUrlInfo = new PlanetAndSaleUrlInfo();
    public String jsonExtra = "";
    public int giftType = 0;
    public int mulShowSecond = 0;
    /**
     * Starts true; parse clears it for GIFT_TYPE_8787 gifts and for gifts to another user.
     */
    public boolean isSelfSend = true;
    /**
     * giftCount * giftPrice, set in parse.
     */
    public int weight = 0;
    public int showAnimation = 3;
    public boolean isPlaying = false;
    public ChristmasItem[] christmasItems = null;
    public int extraCount = 0;
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
    /**
     * A value of -1 means no guard order; any positive value marks the sender as a guard.
     */
    public int guardOrder = -1;

    /**
     * True for a positive guardOrder or a set isGuard flag.
     */
    private boolean isGuardUser() {
        return this.guardOrder > 0 || this.isGuard;
    }

    /**
     * Reads the "liveVipInfo" object; when it is absent, liveVipState and vipUrlInfo keep their
     * values.
     */
    private void parseVipInfo(JsonObject jsonObject) {
        JsonObject vipInfoObject = jsonObject.getJsonObject("liveVipInfo");
        if (vipInfoObject != null) {
            this.liveVipState = (int) vipInfoObject.getNum("liveVipState", 0);
            this.vipUrlInfo.parse(vipInfoObject, "礼物的");
        }
    }

    private void parsePlanetAndSaleInfo(JsonObject jsonObject) {
        this.planetAndSaleUrlInfo.parse(jsonObject, "礼物的");
    }

    /**
     * targetUserId is only compared with toUserId to decide isSelfSend. The giftPrice and
     * giftCount texts must hold integers, or Integer.valueOf throws.
     */
    public static LiveGiftShowData parse(JsonObject jsonObject, long targetUserId) {
        LiveGiftShowData liveGiftShowData = new LiveGiftShowData();
        liveGiftShowData.id = jsonObject.getNum("id", 0);
        jsonObject.getNum("giftTotalCount", 0);
        liveGiftShowData.giftPicUrl = jsonObject.getString("giftPicUrl");
        liveGiftShowData.user_name = jsonObject.getString("formUserName");
        liveGiftShowData.giftActUrl = jsonObject.getString("giftActUrl");
        liveGiftShowData.fromUserId = jsonObject.getNum("fromUserId", 0);
        liveGiftShowData.giftId = jsonObject.getNum("giftId", 0);
        String giftNameText = jsonObject.getString("giftName");
        // A missing name keeps the empty default, so giftName is never null here.
        if (giftNameText != null) {
            liveGiftShowData.giftName = giftNameText;
        }
        JsonObject fromUserImage = jsonObject.getJsonObject("fromUserImgUrl");
        if (fromUserImage != null) {
            liveGiftShowData.fromUserHeadUrl = fromUserImage.getString("main_url");
        }
        liveGiftShowData.combo = (int) jsonObject.getNum("combo", 0);
        liveGiftShowData.showSecond = (int) jsonObject.getNum("showSecond", 0);
        String priceText = jsonObject.getString("giftPrice");
        liveGiftShowData.giftType = (int) jsonObject.getNum("giftType");
        liveGiftShowData.toUserId = jsonObject.getNum("toUserId", 0);
        liveGiftShowData.toUserName = jsonObject.getString("toUserName");
        liveGiftShowData.toUserHead = jsonObject.getString("toUserHead");
        // A gift counts as self-sent only when it is not of GIFT_TYPE_8787 and goes to
        // targetUserId.
        if (liveGiftShowData.giftType == LiveGift.GIFT_TYPE_8787) {
            liveGiftShowData.isSelfSend = false;
        }
        if (liveGiftShowData.toUserId != targetUserId) {
            liveGiftShowData.isSelfSend = false;
        }
        liveGiftShowData.mulShowSecond = (int) jsonObject.getNum("mulShowSecond", 0);
        if (priceText != null) {
            // Read after isSelfSend, but it must still come before weight is computed.
            liveGiftShowData.giftPrice = Integer.valueOf(priceText).intValue();
        }
        String countText = jsonObject.getString("giftCount");
        if (countText != null) {
            liveGiftShowData.giftCount = Integer.valueOf(countText).intValue();
        }
        liveGiftShowData.giftTinyPicUrl = jsonObject.getString("giftTinyPicUrl");
        // Any non-zero value means true.
        if (((int) jsonObject.getNum("hasBackground", 0)) == 0) {
            liveGiftShowData.hasBackground = false;
        } else {
            liveGiftShowData.hasBackground = true;
        }
        // Computed only after both factors are parsed: count 10 and price 20 give 200, and an
        // absent text leaves its factor at 0.
        liveGiftShowData.weight = liveGiftShowData.giftCount * liveGiftShowData.giftPrice;
        liveGiftShowData.showAnimation = (int) jsonObject.getNum("showAnimation");
        liveGiftShowData.playUrl = jsonObject.getString("playUrl");
        liveGiftShowData.bgUrl = jsonObject.getString("bgUrl");
        liveGiftShowData.align = (int) jsonObject.getNum("align");
        // Percent to fraction: 50 becomes 0.5.
        liveGiftShowData.alignRatio = jsonObject.getNum("alignRatio") / 100.0f;
        liveGiftShowData.actionThreeUrl = jsonObject.getString("actionThreeUrl");
        liveGiftShowData.powerBarUrl = jsonObject.getString("androidPowerBarUrl");
        liveGiftShowData.bombUrl = jsonObject.getString("androidBombUrl");
        new StringBuilder("powerBarUrl = ").append(liveGiftShowData.bombUrl);
        liveGiftShowData.parseConsumeLevel(jsonObject);
        JsonObject vipInfoObject = jsonObject.getJsonObject("liveVipInfo");
        if (vipInfoObject != null) {
            liveGiftShowData.liveVipState = (int) vipInfoObject.getNum("liveVipState", 0);
            liveGiftShowData.vipUrlInfo.parse(vipInfoObject, "礼物的");
        }
        liveGiftShowData.planetAndSaleUrlInfo.parse(jsonObject, "礼物的");
        // The guard fields are parsed last and do not depend on earlier fields.
        liveGiftShowData.parseGuard(jsonObject);
        return liveGiftShowData;
    }

    public final void parseConsumeLevel(JsonObject jsonObject) {
        this.consumeLevel.updateFromJson(jsonObject);
    }

    /**
     * guardOrder defaults to -1. isGuard is true when the JSON flag is 1 or guardOrder is
     * positive, so guardOrder 3 with isGuard 0 still gives true.
     */
    public final void parseGuard(JsonObject jsonObject) {
        this.guardOrder = (int) jsonObject.getNum("guardOrder", -1);
        this.guardHonorName = jsonObject.getString("guardHonorName");
        this.isGuard = jsonObject.getNum("isGuard", 0) == 1;
        if (this.guardOrder > 0) {
            this.isGuard = true;
        }
    }
}
