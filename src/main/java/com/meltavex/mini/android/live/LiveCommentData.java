/*
 * Holds one row of a live room's comment feed, filled either from gift, notice or Christmas data
 * through the setters here or from a comment or user JSON object through the parse methods. Each
 * setter stamps a numeric commentType (setGiftData 3, fromGiftData 10, setChristmasItems 12,
 * setFromNotice 13), and the last setCommentType call decides the row's kind. parseBaseInfo fills
 * the VIP and planet fields and parseExtraInfo the guard fields and animation arrays. The nested
 * consumeLevel, vipInfo and planetUrlInfo objects are created once per row and then updated in
 * place rather than replaced.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.giftShow.ChristmasItem;
import com.meltavex.mini.android.live.giftShow.LiveCommentNoticeData;
import com.meltavex.mini.android.live.giftShow.LiveCommentNoticeData$LiveCommentNoticeDataListItem;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.model.PlanetAndSaleUrlInfo;
import com.meltavex.mini.android.live.model.VipUrlInfo;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentData {
	public String sideText;
	public String remark;
	private String extraText;
	public int extraCount;
	private long playerId;
	
	public long giftRecordId;
	private long toUserId;
    public String toUserName;
	public long userId;
	public String userName;
	/**
	 * reset() puts sequenceId back to -1 and commentType back to 1, the same values set here.
	 */
	public long sequenceId = -1;
	/**
	 * 1 equals commentTypeComment and commentTypeDefault; the setters below change it only through
	 * setCommentType.
	 */
	public int commentType = 1;
    public String backgroundColor;
	public String headUrl;
	public long serverTime;
	public boolean isNew;


    public String giftTinyPicUrl;
    public String giftName;
    /**
     * setGiftData never leaves this at 0, because a count of 0 from the gift data is turned into
     * 1.
     */
    private int giftCount = 1;
    public String content;
    private int isSilent;
    private int publicState;
    private int extraLevel;
    private long extraTime;
    private boolean extraEnabled;
    public int visibilityLevel = 0;
    public boolean publicByDefault = true;
    public boolean isMarked = false;
    public int comboCount = 0;
    public boolean isCombo = false;
    public int levelIndex = -1;
    public int commentFlag;
    public String title;
    public String subtitle;
    public int displayCount = 0;
    
    public ChristmasItem[] christmasItems = null; 
    /**
     * Starts as an empty list, but setFromNotice points it at the notice data's own list object,
     * so a change made through either reference shows in both.
     */
    public List<LiveCommentNoticeData$LiveCommentNoticeDataListItem> noticeItems = new ArrayList<LiveCommentNoticeData$LiveCommentNoticeDataListItem>();

	 /**
	  * Set to true by setGiftData only when the receiver is neither the player nor 0; the else
	  * branch there does not assign it, so it keeps any earlier true.
	  */
	 public boolean isGiftToOther = false;
	 public boolean hasExtra = false;
	 public String colorText;
	 public String actionText;
	 
	/**
	 * The literal type numbers passed to setCommentType match these constants: 3 for a gift, 10
	 * for a gift show, 12 for Christmas items and 13 for a notice list. commentTypeNone has no
	 * initializer, so it is 0.
	 */
	private static int commentTypeNone;
	private static int commentTypeComment = 1;
	/** 默认的评论类型 */
	private static int commentTypeDefault = 1;
	private static int commentTypeTwo = 2;
	/** 送礼评论 */
	private static int commentTypeGiftSend = 3;
	private static int commentTypeFour = 4;
	private static int commentTypeFive = 5;
	private static int commentTypeSix = 6;
	private static int commentTypeSeven = 7;
	private static int commentTypeNotice = 8;
	private static int commentTypeNine = 9;
	private static int commentTypeGiftShow = 10;
	private static int commentTypeEleven = 11;
	/** 专为圣诞节的礼物添加的类型 */
	private static int commentTypeChrismas = 12;
	private static int commentTypeNoticeList = 13;
	
	/**
	 * The same instance stays with the row for its whole life: copyFrom, updateFromJson and
	 * reset() all change its fields instead of assigning a new object.
	 */
	public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
	/* 用户是否为直播VIP */
	public int vipState = 0;
    public VipUrlInfo vipInfo = new VipUrlInfo();
    public PlanetAndSaleUrlInfo planetUrlInfo = new PlanetAndSaleUrlInfo();
    public String commentColor;
    
    /**
     * isGuard: 是否为守护成员，guardOrder 大于 0 时也视为守护成员
     * guardHonorName：守护荣誉名
     */
    public boolean isGuard;
    public int guardOrder = -1;
    public String guardHonorName;
    public GiftAnimItem[] urlAnimItems;
    
    /**
     * dynamicGifItems 与 urlAnimItems 结构相同，以 gif 效果显示
     * dynamicForeItems 前景为 actUrl，背景为 resourceUrl
     */
    public GiftAnimItem[] dynamicGifItems;
    public GiftAnimItem[] dynamicForeItems;
    
    public GiftAnimItem[] guardPngItems;
    
    /** Server id of the comment; 0 for a comment made here and not yet sent back. */
    public long commentId;
    public long upTime;
    public String roomName;
    public String imageUrl;
    public String iconUrl;
    public String mainUrl;
    public String action;
    public String activityMedalName;
    /** 0 for a plain comment, else the kind of grabbed gift or red envelope the row tells of. */
    public int grabType;
    public int waterGodType;
    public int danmuType;
    public int vipFlag;
    public int month;
    public int enterType;
    public boolean isFirstEnter;
    public boolean isSelfSent;
    public boolean isMaster;
    public boolean hasToUser;
    public boolean isInChannel;
    public boolean isEnterMessage;
    /** The car (mount) the user entered the room with. */
    public boolean withCar;
    public boolean hasCar;
    public boolean isMagicCar;
    public int carId;
    public int carType;
    public String carPrefix = "";
    public String carName;
    public String carAction;
    public String carGif;
    /** Structured entrance animation of the user. */
    public int senderRole;
    public int senderType;
    public boolean isFollowed;
    public int fansLevel;
    public String honorTitle;
    public String badgeUrl;
    public int sortOrder;
    public boolean hidden;
    public String animUrl;
    public GiftAnimItem[] apngAnimItems;
    public GiftAnimItem[] frameItems;
    public GiftAnimItem[] bannerItems;
    public GiftAnimItem[] effectItems;
    public GiftAnimItem[] extraItems;

    /**
     * Gives the same result as isLiveVip(): only vipState 1 counts, whether it came from
     * parseLiveVipInfo or from setGiftData.
     */
    public final boolean isVip() {
        return this.vipState == 1;
    }

    /**
     * Delegates to hasGuardHonor(), so it can return true while the isGuard field is false, as
     * long as guardOrder is above 0.
     */
    public final boolean isGuard() {
        return hasGuardHonor();
    }

    /** Reads the user's live VIP and planet nobility info from a comment or user object. */
    public final void parseBaseInfo(JsonObject rootJson) {
        // The two calls write separate fields (vipState, commentColor and vipInfo on one side,
        // planetUrlInfo on the other), so their order does not change the result.
        parseLiveVipInfo(rootJson);
        parsePlanetAndSale(rootJson);
    }

    /** Reads the guard info and entrance animations of a comment or user object. */
    public final void parseExtraInfo(JsonObject rootJson) {
        // Only the guard part runs here; the VIP and planet fields need a separate parseBaseInfo
        // call on the same object.
        parseGuard(rootJson);
    }

    /**
     * True while publicByDefault keeps its default of true, whatever visibilityLevel holds; only
     * when publicByDefault is false does visibilityLevel decide, and then only 0 counts as public.
     */
    public final boolean isPublic() {
        return publicByDefault || visibilityLevel == 0;
    }

    public final boolean isLiveVip() {
        return this.vipState == 1;
    }
    
    /**
     * setGiftData sets type 3, so the type must be set to 10 after it. Swapping these two
     * calls would leave the row typed as a plain gift.
     */
    public static LiveCommentData fromGiftData(LiveGiftShowData data) {
        LiveCommentData result = new LiveCommentData();
        result.setGiftData(data);
        result.setCommentType(10);
        result.consumeLevel.copyFrom(data.consumeLevel);
        result.isGuard = data.isGuard;
        result.guardHonorName = data.guardHonorName;
        result.guardOrder = data.guardOrder;
        return result;
    }

    @Override
    public String toString() {
        return "LiveCommentData{" +
                "userId=" + userId +
                ", userName='" + userName +
                ", content='" + content;
    }
    
    /**
     * Sets most fields back to their declared defaults. consumeLevel, vipInfo and
     * planetUrlInfo are cleared in place, so any holder of those objects sees the cleared
     * values. guardHonorName becomes "" rather than null. Fields not listed here, such as
     * toUserName, isGiftToOther, noticeItems and the animation arrays, keep their values.
     */
    private void reset(){
        userId = 0;
        giftRecordId = 0;
        content = null;
        headUrl = null;
        userName = null;
        sequenceId = -1;
        commentType = 1;
        giftTinyPicUrl = null;
        giftName = null;
        giftCount = 1;
        comboCount = 0;
        isCombo = false;
        levelIndex = -1;
        
        ConsumeLevelModel consumeLevel = this.consumeLevel;
        consumeLevel.level = 0;
        consumeLevel.subLevel = 0;
        consumeLevel.levelName = "";
        consumeLevel.imgUrl = "";
        consumeLevel.upgradeAmount = 0;
        consumeLevel.consumeAmount = 0;
        consumeLevel.isMaxLevel = false;
        vipState = 0;
        VipUrlInfo vipInfo = this.vipInfo;
        vipInfo.newLogoWithMarginUrl = null;
        vipInfo.newLogoUrl = null;
        PlanetAndSaleUrlInfo planetUrlInfo = this.planetUrlInfo;
        planetUrlInfo.dynamicPngUrl = null;
        planetUrlInfo.salesmanLogoUrl = null;
        planetUrlInfo.planetNobilityLogo = null;
        planetUrlInfo.backgroundColor = null;
        planetUrlInfo.planetNobilityName = null;
        planetUrlInfo.salesmanDescUrl = null;
        commentColor = null;
        displayCount = 0;
        
        guardOrder = -1;
        guardHonorName = "";
        isGuard = false;
    }
    
    /**
     * 解析并更新等级
     */
    public final void updateConsumeLevel(JsonObject levelJsonObject) {
        // The existing consumeLevel object is updated rather than replaced, so other holders of
        // that object see the new level.
        consumeLevel.updateFromJson(levelJsonObject);
    }

    /**
     * The row has no single sender: userId becomes -1 and name and content become empty, while the
     * entries to show come from data.noticeItems and the type becomes 13.
     */
    public final void setFromNotice(LiveCommentNoticeData data) {
        userId = -1;
        userName = "";
        content= "";
        setCommentType(13);
        noticeItems = data.noticeItems;
        backgroundColor = data.backgroundColor;
        consumeLevel.copyFrom(data.consumeLevel);
    }
    
    public final void setGiftData(LiveGiftShowData data) {
        giftRecordId = data.id;
        userId = data.fromUserId;
        userName = data.user_name;
        giftTinyPicUrl = data.giftTinyPicUrl;
        setCommentType(3);
        // Appending "" turns a null gift name into the text "null", so giftName is never null
        // after this call.
        giftName = data.giftName +"";
        giftCount = data.giftCount;
        playerId = data.playerId;
        toUserName = data.toUserName;
        toUserId = data.toUserId;
        
        // A count of 0 is shown as 1, so the content text never says that 0 gifts were sent.
        if(giftCount == 0) {
            giftCount = 1;
        }
        
        // Example: playerId 7, toUserId 5, toUserName "A", giftCount 2 and giftName "X" give
        // isGiftToOther true and content "给A 赠送了2个X"; a toUserId of 7 or 0 gives " 赠送了2个X" with no
        // receiver.
        if (toUserId != playerId && toUserId != 0) {
            isGiftToOther = true;
            content = "给" + toUserName + " 赠送了" + giftCount + "个" + giftName;
        } else {
        	content = " 赠送了" + giftCount + "个" + giftName;
        }
        // The three nested objects are filled through their own copyFrom methods, so the row keeps
        // its own instances instead of taking the gift data's objects.
        this.consumeLevel.copyFrom(data.consumeLevel);
        vipState = data.liveVipState;
        vipInfo.copyFrom(data.vipUrlInfo);
        planetUrlInfo.copyFrom(data.planetAndSaleUrlInfo);
        
        this.isGuard = data.isGuard;
        this.guardHonorName = data.guardHonorName;
        this.guardOrder = data.guardOrder;
    }
    
    public final void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public final boolean hasGuardHonor() {
        return guardOrder > 0 || isGuard;
    }

    /**
     * The array is stored as passed in and the type becomes 12; calling setCommentType after this
     * would overwrite that type.
     */
    public final void setChristmasItems(ChristmasItem[] christmasItems) {
        this.christmasItems = christmasItems;
        setCommentType(12);
    }

    /**
     * When "liveVipInfo" is absent, all VIP fields keep their current values. Of the keys read,
     * only vipState, commentColor and the URL info are stored. isLiveVip() treats state
     * 1 as VIP.
     */
    public final void parseLiveVipInfo(JsonObject rootJson) {
        JsonObject vipJson = rootJson.getJsonObject("liveVipInfo");
        if (vipJson != null) {
            // The number is cast to int; any value other than 1 counts as not VIP in isVip() and
            // isLiveVip().
            vipState = (int) vipJson.optNum("vipState", 0);
            vipJson.getString("liveVipColorName");
            vipJson.optNum("liveVipLevel", -1);
            vipJson.optNum("liveVipGrowValue", 0);
            vipJson.optNum("liveVipEndTime", 0);
            vipJson.getBool("liveVipIsInvisible");
            commentColor = vipJson.getString("commentColor");
            vipJson.optNum("liveVipAutoRenew", -1);
            
            vipInfo.parse(vipJson, "直播评论");
        }
    }

    public final void parsePlanetAndSale(JsonObject rootJson) {
        // Unlike parseLiveVipInfo, this passes the whole root object to planetUrlInfo.parse
        // instead of a nested one.
        planetUrlInfo.parse(rootJson, "直播评论");
    }

    /**
     * isGuard is true when the "isGuard" key is 1 or when guardOrder is above 0, which matches
     * hasGuardHonor(). Each animation array is replaced only when its list is present and non-empty;
     * otherwise the earlier array stays. A null entry leaves a null slot at the same index. Every
     * item decodes with sampleSize 256.
     */
    public final void parseGuard(JsonObject rootJson) {
        // Both guard fields are assigned on every call from whatever the root holds, so values
        // from an earlier parse do not survive here, unlike the animation arrays below.
        guardOrder = (int) rootJson.optNum("guardOrder", -1);
        guardHonorName = rootJson.getString("guardHonorName");
        isGuard = rootJson.optNum("isGuard", 0) == 1;
        if (guardOrder > 0) {
            isGuard = true;
        }
        JsonArray dynamicList = rootJson.getJsonArray("dynamicUrlList");
        if (dynamicList != null && dynamicList.size() > 0) {
            int size = dynamicList.size();
            urlAnimItems = new GiftAnimItem[size];
            for (int i = 0; i < dynamicList.size(); i++) {
                JsonObject dynamicObject = (JsonObject) dynamicList.get(i);
                if (dynamicObject != null) {
                    String url = dynamicObject.getString("url");
                    int count = (int) dynamicObject.getNum("count");
                    urlAnimItems[i] = new GiftAnimItem();
                    urlAnimItems[i].sampleSize = 256;
                    urlAnimItems[i].actUrl = url;
                    urlAnimItems[i].maxPlays = count;
                    // Only the last entry is flagged playedOnce. For example, 3 entries mark index
                    // 2 and leave indexes 0 and 1 unflagged.
                    if (i == size - 1) {
                        urlAnimItems[i].playedOnce = true;
                    }
                }
            }
        }
        
        JsonArray dynamicGifList = rootJson.getJsonArray("dynamicGifUrlList");
        if (dynamicGifList != null && dynamicGifList.size() > 0) {
            int size = dynamicGifList.size();
            dynamicGifItems = new GiftAnimItem[size];
            for (int i = 0; i < dynamicGifList.size(); i++) {
                JsonObject gifObject = (JsonObject) dynamicGifList.get(i);
                if (gifObject != null) {
                    String url = gifObject.getString("url");
                    int count = (int) gifObject.getNum("count");
                    dynamicGifItems[i] = new GiftAnimItem();
                    dynamicGifItems[i].sampleSize = 256;
                    dynamicGifItems[i].actUrl = url;
                    dynamicGifItems[i].maxPlays = count;
                    // As with urlAnimItems, only the entry at size - 1 gets playedOnce.
                    if (i == size - 1) {
                        dynamicGifItems[i].playedOnce = true;
                    }
                }
            }
        }
        // Fore items are read only when the key exists. Every item gets the same resourceUrl,
        // taken from the root's "dynamicAndroidBack" key rather than from the item.
        if (rootJson.containsKey("dynamicAndroidFore")) {
            JsonArray foreList = rootJson.getJsonArray("dynamicAndroidFore");
            if (foreList != null && foreList.size() > 0) {
                dynamicForeItems = new GiftAnimItem[foreList.size()];
                for (int i = 0; i < foreList.size(); i++) {
                    JsonObject foreObject = (JsonObject) foreList.get(i);
                    if (foreObject != null) {
                        dynamicForeItems[i] = new GiftAnimItem();
                        dynamicForeItems[i].sampleSize = 256;
                        dynamicForeItems[i].actUrl = foreObject.getString("url");
                        dynamicForeItems[i].maxPlays = (int) foreObject.getNum("count");
                        dynamicForeItems[i].resourceUrl = rootJson.getString("dynamicAndroidBack");
                    }
                }
                if (dynamicForeItems[0] != null) {
                    dynamicForeItems[0].toString();
                }
            }
        }
        // Unlike the url and gif lists, no guard item is flagged playedOnce and none gets a
        // resourceUrl.
        JsonArray guardList = rootJson.getJsonArray("guardPngUrlListAndroid");
        if (guardList != null && guardList.size() > 0) {
            guardPngItems = new GiftAnimItem[guardList.size()];
            for(int i = 0;i < guardList.size(); i++) {
                JsonObject guardObject = (JsonObject) guardList.get(i);
                if (guardObject != null) {
                    String url = guardObject.getString("url");
                    int count = (int) guardObject.getNum("count");
                    guardPngItems[i] = new GiftAnimItem();
                    guardPngItems[i].sampleSize = 256;
                    guardPngItems[i].actUrl = url;
                    guardPngItems[i].maxPlays = count;
                }
                
            }
        }
    }

}
