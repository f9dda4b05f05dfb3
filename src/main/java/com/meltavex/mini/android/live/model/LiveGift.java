/*
 * Gift model for live rooms, built only through its static parsers because the constructor is
 * private. parseFull and parseBasic turn one JSON object into a gift after checks on type and on
 * an optional time window. parseList, parseFree and parseListInternal apply a status and
 * time-window check and read a smaller set of fields. Each parser sets remainingSeconds from the
 * SettingManager singleton unless the gift is a chest. The type checks at the end read giftType
 * for display code.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimationUtil;
import com.meltavex.mini.android.live.util.LuckyBagUtil;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveGift implements Serializable {

    /**
     * Codes compared against the type and giftType fields; GIFT_TYPE_8 and GIFT_TYPE_8_ALT hold
     * the same value.
     */
    public static int GIFT_TYPE_4 = 4;
    public static int GIFT_TYPE_8 = 8;
    public static int GIFT_TYPE_8686 = 8686;
    public static int GIFT_TYPE_8787 = 8787;
    public static int GIFT_TYPE_9 = 9;
    public static int GIFT_TYPE_CHEST = 6; // 宝箱礼物
    public static int GIFT_TYPE_LUCKY_BAG = 8888; // 幸运礼物包
    public static int GIFT_TYPE_8_ALT = 8;

    public int giftId;// id
    public int price;// 价格
    public String giftName;// 名字
    public String picUrl;// 图片地址
    public int type;// 类型
    public int star;
    /**
     * -1 is kept for chest gifts; other gifts get SettingManager's total minus elapsed seconds at
     * parse time.
     */
    public int remainingSeconds = -1;
    /**
     * Starts at 2 and is replaced only by setActionUrl, which parseFull calls, so gifts from every
     * other parser keep 2.
     */
    public int actionType = 2;// 动画类型
    /**
     * Set only by parseFull, which falls back to 0 when the key is missing.
     */
    public int refresh = 0;
    /**
     * Created together with each gift, so it is not null after parsing; no parser here fills it.
     */
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
    public int giftType = 0;// 礼物类型
    /**
     * Stays -1 unless parseFull or parseBasic reads a lucky bag gift, which then stores the lucky
     * bag's remaining time, clamped at 0.
     */
    public long luckyBagValue = -1;
    public int unusedCounter;
    public int unusedNumber = 0;
    public int freeGiftCount;// 免费礼物个数
    public int giftTicketNum;
    public int vipGift = 0;//是否VIP礼物
    public boolean unusedFlag;
    public String unusedTextA;
    public String unusedTextB;
    public String unusedTextC;
    public String unusedTextD;
    public String championName;
    public String championHeadUrl;
    public String bgUrl;// 背景图片的URL
    public String playUrl;
    public String giftIcon;
    /**
     * align defaults to 1 and alignRatio to -1; only parseFull overwrites both from JSON.
     */
    public int align = 1; // 礼物对齐
    public float alignRatio = -1;// 礼物对齐比例
    public String actUrl;// 对应活动地址url
    public String actionThreeUrl;// 对应动画三
    public int defaultDisplayType = 3;
    public int isPlayerLover;
    public int isNewGift;
    /** Display data of a sent gift, filled from the send response. */
    public int giftCount;
    public String giftTinyPicUrl;
    public String fromUserHeadUrl;
    public boolean hasBackground;
    public int mulShowSecond;
    public int showAnimation;
    public String powerBarUrl;
    public String bombUrl;
    public String luckyBagId;
    public int combo;
    /**
     * comboGift and comboTimeoutSeconds are set only by parseFull; combo is also set by
     * parseBasic.
     */
    public int comboGift = 0;
    public int comboTimeoutSeconds;
    public String backgroundPicUrl;

    // 宝箱礼物相关
    public String chestText;
    private int visible;
    private int status;
    /**
     * 2 means the gift is valid only between startTime and endTime; any other value means no time
     * limit.
     */
    public int limitType;
    /**
     * Read by parseFull and parseBasic; gifts from the list parsers keep 0.
     */
    public long showSecond;
    private long updateTime;
    private long startTime;
    private long endTime;

    /**
     * Private, so instances come only from the static parsers, and each starts from these field
     * defaults.
     */
    private LiveGift() {
    }

    /**
     * Returns null for a null object, for status other than 1, or for limitType 2 when the current
     * time lies outside the window; type is copied without any filter.
     */
    private static LiveGift parseFree(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        int type = (int) jsonObject.getNum("type");
        int status = (int) jsonObject.getNum("status");
        int limitType = (int) jsonObject.getNum("limitType");
        long startTime = jsonObject.getNum("startTime");
        long endTime = jsonObject.getNum("endTime");
        boolean valid;
        // Status must be 1, and limitType 2 adds a window check that includes both ends. Example:
        // with startTime 1000 and endTime 2000, now 2000 is valid and now 2001 is not.
        if (status != 1) { // 状态无效
            valid = false;
        } else if (limitType != 2) { // 无时间限制
            valid = true;
        } else {
            // The window is compared with System.currentTimeMillis, so startTime and endTime must
            // be epoch milliseconds for this check to work.
            long currentTime = System.currentTimeMillis();
            if (currentTime < startTime || currentTime > endTime) { // 不在有效期内
                valid = false;
            } else {
                valid = true;
            }
        }
        LiveGift liveGift = null;
        if (valid) {
            liveGift = new LiveGift();
            // The (int) casts wrap values outside the int range instead of failing.
            liveGift.giftId = (int) jsonObject.getNum("id");
            liveGift.giftName = jsonObject.getString("name");
            liveGift.picUrl = jsonObject.getString("picUrl");
            liveGift.actUrl = jsonObject.getString("actUrl");
            liveGift.price = (int) jsonObject.getNum("price");
            liveGift.star = (int) jsonObject.getNum("star");
            liveGift.type = type;
            jsonObject.getNum("visible");
            liveGift.limitType = limitType;
            jsonObject.getNum("updateTime");
            liveGift.freeGiftCount = (int) jsonObject.getNum("freeGiftCount");
            liveGift.isPlayerLover = (int) jsonObject.getNum("isPlayerLover");
            liveGift.vipGift = (int) jsonObject.getNum("vipGift");

            if (liveGift.giftType == GIFT_TYPE_CHEST) {
                liveGift.chestText = (jsonObject.containsKey("chestItem") && (int) jsonObject
                        .getNum("chestItem") == 1) ? "免费领取" : "点击购买";
                liveGift.remainingSeconds = -1;
            } else {
                liveGift.remainingSeconds = com.meltavex.mini.android.settingManager.SettingManager
                        .getInstance().getTotalSeconds()
                        - com.meltavex.mini.android.settingManager.SettingManager.getInstance()
                                .getElapsedSeconds();
            }
        }
        return liveGift;
    }

    /**
     * Applies parseFree's rules to each element of the array. Null elements and gifts that fail
     * the checks are skipped, so the list can be shorter than the array, and a null array gives an
     * empty list.
     */
    public static List<LiveGift> parseList(JsonArray jsonArray) {
        List<LiveGift> liveGifts = new ArrayList<LiveGift>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // The cast throws ClassCastException if an element is not a JsonObject.
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                LiveGift liveGift = null;
                if (jsonObject != null) {
                    int type = (int) jsonObject.getNum("type");
                    int status = (int) jsonObject.getNum("status");
                    int limitType = (int) jsonObject.getNum("limitType");
                    long startTime = jsonObject.getNum("startTime");
                    long endTime = jsonObject.getNum("endTime");
                    boolean valid;
                    if (status != 1) { // 状态无效
                        valid = false;
                    } else if (limitType != 2) { // 无时间限制
                        valid = true;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime < startTime || currentTime > endTime) { // 不在有效期内
                            valid = false;
                        } else {
                            valid = true;
                        }
                    }
                    if (valid) {
                        liveGift = new LiveGift();
                        liveGift.giftId = (int) jsonObject.getNum("id");
                        liveGift.giftName = jsonObject.getString("name");
                        liveGift.picUrl = jsonObject.getString("picUrl");
                        liveGift.actUrl = jsonObject.getString("actUrl");
                        liveGift.price = (int) jsonObject.getNum("price");
                        liveGift.star = (int) jsonObject.getNum("star");
                        liveGift.type = type;
                        jsonObject.getNum("visible");
                        liveGift.limitType = limitType;
                        jsonObject.getNum("updateTime");
                        liveGift.freeGiftCount = (int) jsonObject.getNum("freeGiftCount");
                        liveGift.isPlayerLover = (int) jsonObject.getNum("isPlayerLover");
                        liveGift.vipGift = (int) jsonObject.getNum("vipGift");

                        if (liveGift.giftType == GIFT_TYPE_CHEST) {
                            liveGift.chestText = (jsonObject.containsKey("chestItem") && (int) jsonObject
                                    .getNum("chestItem") == 1) ? "免费领取" : "点击购买";
                            liveGift.remainingSeconds = -1;
                        } else {
                            liveGift.remainingSeconds = com.meltavex.mini.android.settingManager.SettingManager
                                    .getInstance().getTotalSeconds()
                                    - com.meltavex.mini.android.settingManager.SettingManager.getInstance()
                                            .getElapsedSeconds();
                        }
                    }
                }
                // liveGift is still null when the element was null or failed the checks, and such
                // elements are left out of the list.
                if (liveGift != null) {
                    liveGifts.add(liveGift);
                }
            }
        }
        return liveGifts;
    }

    /**
     * Stores the raw URL. actionType is the download status (0, 1 or 2) of the files that URL lists. A null
     * liveGift throws NullPointerException.
     */
    public static void setActionUrl(LiveGift liveGift, String actionUrl) {
        liveGift.actionThreeUrl = actionUrl;
        liveGift.actionType = ApngAnimationUtil
                .checkListStatus(ApngAnimationUtil.parseUrlList(actionUrl));
    }

    /**
     * Returns null for a null object, for a type other than 0, 1, 4 or 8, for status other than 1,
     * or outside the limitType 2 window. Otherwise it reads every display, combo, alignment and
     * animation field.
     */
    public static LiveGift parseFull(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        int type = (int) jsonObject.getNum("type");
        int status = (int) jsonObject.getNum("status");
        int limitType = (int) jsonObject.getNum("limitType");
        long startTime = jsonObject.getNum("startTime");
        long endTime = jsonObject.getNum("endTime");

        // Example: type 4 with status 1 and limitType 0 passes all three checks and is built; type
        // 6 is rejected here whatever its status is.
        if (type != 1 && type != GIFT_TYPE_4 && type != GIFT_TYPE_8 && type != 0) {
            return null;
        }
        if (status != 1) { // 状态无效
            return null;
        }
        // Only limitType 2 consults the clock, and the window includes both startTime and endTime.
        if (limitType == 2) {
            long currentTime = System.currentTimeMillis();
            if (currentTime < startTime || currentTime > endTime) { // 不在有效期内
                return null;
            }
        }
        LiveGift liveGift = new LiveGift();
        liveGift.giftId = (int) jsonObject.getNum("id");
        liveGift.giftName = jsonObject.getString("name");
        liveGift.picUrl = jsonObject.getString("picUrl");
        liveGift.actUrl = jsonObject.getString("actUrl");
        liveGift.price = (int) jsonObject.getNum("price");
        liveGift.star = (int) jsonObject.getNum("star");
        liveGift.type = type;
        jsonObject.getNum("visible");
        liveGift.limitType = limitType;
        jsonObject.getNum("updateTime");
        liveGift.showSecond = jsonObject.getNum("showSecond");
        liveGift.isNewGift = (int)jsonObject.getNum("isNewGift");
        liveGift.combo = (int)jsonObject.getNum("combo");
        liveGift.freeGiftCount = (int) jsonObject.getNum("freeGiftCount");
        // Read only when present, so a missing key leaves giftTicketNum at 0.
        if (jsonObject.containsKey("giftTicketNum")) {
            liveGift.giftTicketNum = (int) jsonObject.getNum("giftTicketNum");
        }
        liveGift.isPlayerLover = (int) jsonObject.getNum("isPlayerLover");
        liveGift.vipGift = (int) jsonObject.getNum("vipGift");
        liveGift.giftIcon = jsonObject.getString("giftIcon");
        // Must be read before the chest and lucky bag checks below, which both test giftType.
        liveGift.giftType = (int) jsonObject.getNum("giftType");

        if (liveGift.giftType == GIFT_TYPE_CHEST) {
            // A chestItem of 1 picks the first label; a missing key or any other value picks the
            // second.
            liveGift.chestText = (jsonObject.containsKey("chestItem") && (int) jsonObject
                    .getNum("chestItem") == 1) ? "免费领取" : "点击购买";
            liveGift.remainingSeconds = -1;
        } else {
            // Total minus elapsed from the SettingManager singleton; e.g. 600 and 150 give 450,
            // and an elapsed count above the total gives a negative value.
            liveGift.remainingSeconds = com.meltavex.mini.android.settingManager.SettingManager
                    .getInstance().getTotalSeconds()
                    - com.meltavex.mini.android.settingManager.SettingManager.getInstance()
                            .getElapsedSeconds();
        }
        if (liveGift.giftType == GIFT_TYPE_LUCKY_BAG) { // 当前是幸运礼物包
            // A negative remaining time is stored as 0, e.g. -5 becomes 0, while 30 stays 30.
            long value = LuckyBagUtil.getRemainingTime();
            liveGift.luckyBagValue = value < 0 ? 0 : value;
        }
        liveGift.playUrl = jsonObject.getString("playUrl");
        liveGift.bgUrl = jsonObject.getString("bgUrl");
        liveGift.align = (int) jsonObject.getNum("align");

        // The whole number from JSON is divided by 100, so 75 becomes 0.75; casting to float
        // before dividing keeps the fraction.
        liveGift.alignRatio = ((float) jsonObject.getNum("alignRatio")) / 100;
        // refresh falls back to 0 when the key is absent.
        liveGift.refresh = (int) jsonObject.getNumOrDefault("refresh", 0L);
        liveGift.comboGift = (int)jsonObject.getNum("comboGift");
        // The JSON key is spelled comboTimeOutSecond, which differs from the field name.
        liveGift.comboTimeoutSeconds = (int)jsonObject.getNum("comboTimeOutSecond");
        liveGift.backgroundPicUrl = jsonObject.getString("backgroundPicUrl");
        new StringBuilder().append(liveGift.giftName)
        .append("   ")
        .append(liveGift.refresh);
        // Runs last; it stores actionThreeUrl and replaces the default actionType of 2 with the
        // status from ApngAnimationUtil.
        setActionUrl(liveGift, jsonObject.getString("actionThreeUrl"));
        return liveGift;
    }

    /**
     * Accepts only type 1, 4 or 8, so type 0 is rejected, and status has no effect on the result.
     * The same time window applies, but playUrl, bgUrl, the alignment fields, refresh, the combo
     * timeout and the action fields are not read, so they keep defaults such as align 1,
     * alignRatio -1 and actionType 2.
     */
    public static LiveGift parseBasic(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        int type = (int) jsonObject.getNum("type");
        jsonObject.getNum("status");
        int limitType = (int) jsonObject.getNum("limitType");
        long startTime = jsonObject.getNum("startTime");
        long endTime = jsonObject.getNum("endTime");

        if (type != 1 && type != GIFT_TYPE_4 && type != GIFT_TYPE_8) {
            return null;
        }
        if (limitType == 2) {
            long currentTime = System.currentTimeMillis();
            if (currentTime < startTime || currentTime > endTime) { // 不在有效期内
                return null;
            }
        }
        LiveGift liveGift = new LiveGift();
        liveGift.giftId = (int) jsonObject.getNum("id");
        liveGift.giftName = jsonObject.getString("name");
        liveGift.picUrl = jsonObject.getString("picUrl");
        liveGift.actUrl = jsonObject.getString("actUrl");
        liveGift.price = (int) jsonObject.getNum("price");
        liveGift.star = (int) jsonObject.getNum("star");
        liveGift.type = type;
        jsonObject.getNum("visible");
        liveGift.limitType = limitType;
        jsonObject.getNum("updateTime");
        liveGift.showSecond = jsonObject.getNum("showSecond");
        liveGift.isNewGift = (int)jsonObject.getNum("isNewGift");
        liveGift.combo = (int)jsonObject.getNum("combo");
        liveGift.freeGiftCount = (int) jsonObject.getNum("freeGiftCount");
        if (jsonObject.containsKey("giftTicketNum")) {
            liveGift.giftTicketNum = (int) jsonObject.getNum("giftTicketNum");
        }
        liveGift.isPlayerLover = (int) jsonObject.getNum("isPlayerLover");
        liveGift.vipGift = (int) jsonObject.getNum("vipGift");
        liveGift.giftIcon = jsonObject.getString("giftIcon");
        liveGift.giftType = (int) jsonObject.getNum("giftType");

        if (liveGift.giftType == GIFT_TYPE_CHEST) {
            liveGift.chestText = (jsonObject.containsKey("chestItem") && (int) jsonObject
                    .getNum("chestItem") == 1) ? "免费领取" : "点击购买";
            liveGift.remainingSeconds = -1;
        } else {
            liveGift.remainingSeconds = com.meltavex.mini.android.settingManager.SettingManager
                    .getInstance().getTotalSeconds()
                    - com.meltavex.mini.android.settingManager.SettingManager.getInstance()
                            .getElapsedSeconds();
        }

        // Same clamp as in parseFull: a negative remaining time becomes 0.
        if (liveGift.giftType == GIFT_TYPE_LUCKY_BAG) { // 当前是幸运礼物包
            long value = LuckyBagUtil.getRemainingTime();
            liveGift.luckyBagValue = value < 0 ? 0 : value;
        }
        return liveGift;
    }

    /**
     * Builds the list element by element using the same null handling and validity rules as
     * parseList.
     */
    private static List<LiveGift> parseListInternal(JsonArray jsonArray,
            boolean isfree) {
        List<LiveGift> liveGifts = new ArrayList<LiveGift>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // The cast throws ClassCastException if an element is not a JsonObject.
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                LiveGift liveGift = null;
                if (jsonObject != null) {
                    int type = (int) jsonObject.getNum("type");
                    int status = (int) jsonObject.getNum("status");
                    int limitType = (int) jsonObject.getNum("limitType");
                    long startTime = jsonObject.getNum("startTime");
                    long endTime = jsonObject.getNum("endTime");
                    boolean valid;
                    if (status != 1) { // 状态无效
                        valid = false;
                    } else if (limitType != 2) { // 无时间限制
                        valid = true;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime < startTime || currentTime > endTime) { // 不在有效期内
                            valid = false;
                        } else {
                            valid = true;
                        }
                    }
                    if (valid) {
                        liveGift = new LiveGift();
                        liveGift.giftId = (int) jsonObject.getNum("id");
                        liveGift.giftName = jsonObject.getString("name");
                        liveGift.picUrl = jsonObject.getString("picUrl");
                        liveGift.actUrl = jsonObject.getString("actUrl");
                        liveGift.price = (int) jsonObject.getNum("price");
                        liveGift.star = (int) jsonObject.getNum("star");
                        liveGift.type = type;
                        jsonObject.getNum("visible");
                        liveGift.limitType = limitType;
                        jsonObject.getNum("updateTime");
                        liveGift.freeGiftCount = (int) jsonObject.getNum("freeGiftCount");
                        liveGift.isPlayerLover = (int) jsonObject.getNum("isPlayerLover");
                        liveGift.vipGift = (int) jsonObject.getNum("vipGift");

                        if (liveGift.giftType == GIFT_TYPE_CHEST) {
                            liveGift.chestText = (jsonObject.containsKey("chestItem") && (int) jsonObject
                                    .getNum("chestItem") == 1) ? "免费领取" : "点击购买";
                            liveGift.remainingSeconds = -1;
                        } else {
                            liveGift.remainingSeconds = com.meltavex.mini.android.settingManager.SettingManager
                                    .getInstance().getTotalSeconds()
                                    - com.meltavex.mini.android.settingManager.SettingManager.getInstance()
                                            .getElapsedSeconds();
                        }
                    }
                }
                if (liveGift != null) {
                    liveGifts.add(liveGift);
                }
            }
        }
        return liveGifts;
    }

    /**
     * Int form of isGiftType7: 1 when giftType is 7, otherwise 0.
     */
    public final int getGiftType7Flag() {
        if (isGiftType7()) {
            return 1;
        }
        return 0;
    }

    /**
     * Int form of isGiftType11: 1 when giftType is 11, otherwise 0.
     */
    public final int getGiftType11Flag() {
        if (isGiftType11()) {
            return 1;
        }
        return 0;
    }

    /**
     * False only when giftType equals GIFT_TYPE_8787; every other value gives true, including 0
     * for gifts whose parser never reads giftType.
     */
    public final boolean isNotSpecialType() {
        if (LiveGift.GIFT_TYPE_8787 == giftType) {
            return false;
        }
        return true;

    }

    // 是否类型为 7 的礼物
    public final boolean isGiftType7() {
        boolean isType = false;
        // Tests giftType, not type; the list parsers never set giftType, so their gifts never
        // match here.
        if (giftType == 7) {
            isType = true;
        }
        return isType;
    }

    // 是否类型为 11 的礼物
    public final boolean isGiftType11() {
        boolean isType = false;
        if (giftType == 11) {
            isType = true;
        }
        return isType;
    }

}
