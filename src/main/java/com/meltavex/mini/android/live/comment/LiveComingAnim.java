/*
 * Holds what the entry animation needs from one comment record. The constructor copies the user's
 * level, planet, VIP, guard and gift-animation fields, then refreshAnimation picks the animation
 * size and duration. The order is: planet nobility type 1 gets the large type for 5000 ms.
 * Privileged users get the medium type with a level-based duration. Others at level 2 or above get
 * the small type with (level - 1) * 2 seconds. Anyone below that keeps the defaults, small for
 * 2000 ms.
 */
package com.meltavex.mini.android.live.comment;

import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.model.PlanetAndSaleUrlInfo;
import com.meltavex.mini.android.live.model.VipUrlInfo;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 直播 用户进场动画用到的对象
 */

public class LiveComingAnim {
    // 动画类型：小动画
    private static int typeSmall = 2;
    // 动画类型：中动画
    private static int typeMedium = 4;
    // 动画类型：大动画
    private static int typeLarge = 8;
    private static int pendingFlag;
    private static int typeBasic = 1;
    // 动画类型
    public int animType = typeSmall;
    // 用户尖子生等级
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
    // 星球信息
    public PlanetAndSaleUrlInfo planetInfo = new PlanetAndSaleUrlInfo();
    // 用户身份
    public int senderRole;
    // vip信息
    public VipUrlInfo vipInfo = new VipUrlInfo();
    // 用户名
    public String userName;
    // 用户身份标识
    public int senderType = 0;
    public boolean isFollowed;                  // 是否为关注
    public int fansLevel;                        // 粉丝等级
    public String honorTitle;           // 用户等级头衔
    public String headUrl;              // 头像Url
    public String badgeUrl; // 房间勋章
    public String guardHonorName; // 守护者称号
    public int sortOrder;// 结构化礼物播放顺序优先级
    public GiftAnimItem[] frameItems; // 结构化帧动画item
    public GiftAnimItem[] bannerItems; // 结构化Banner动画item
    public GiftAnimItem[] effectItems; // 结构化全屏特效item
    public GiftAnimItem[] extraItems; // 结构化扩展动画item

    // 是否隐藏
    public boolean hidden = false;
    // 动画时长（毫秒）
    public long durationMs = 2000;
    // 动画url
    public String animUrl;
    // 礼物名称
    public String giftName;
    // 是否为守护
    private boolean guardFlag;
    // 守护等级
    private int guardOrder = -1;
    // 是否为VIP用户
    private boolean vipUser;

    public LiveComingAnim(LiveCommentData liveCommentData) {
        // The three model fields are filled through copyFrom into instances this object created.
        // The four item arrays below are assigned by reference, so this object and the comment
        // data point at the same arrays.
        consumeLevel.copyFrom(liveCommentData.consumeLevel);
        planetInfo.copyFrom(liveCommentData.planetUrlInfo);
        this.senderRole = liveCommentData.senderRole;
        vipInfo.copyFrom(liveCommentData.vipInfo);
        this.userName = liveCommentData.userName;
        this.senderType = liveCommentData.senderType;
        this.isFollowed = liveCommentData.isFollowed;
        this.fansLevel = liveCommentData.fansLevel;
        this.headUrl = liveCommentData.headUrl;
        this.honorTitle = liveCommentData.honorTitle;
        this.badgeUrl = liveCommentData.badgeUrl;
        // The guard flag and guard order are stored separately, and isGuard combines them.
        this.guardFlag = liveCommentData.isGuard();
        this.guardHonorName = liveCommentData.guardHonorName;
        this.guardOrder = liveCommentData.guardOrder;
        this.sortOrder = liveCommentData.sortOrder;
        this.frameItems = liveCommentData.frameItems;
        this.bannerItems = liveCommentData.bannerItems;
        this.effectItems = liveCommentData.effectItems;
        this.extraItems = liveCommentData.extraItems;
        this.hidden = liveCommentData.hidden;

        this.animUrl = liveCommentData.animUrl;
        this.giftName = liveCommentData.giftName;

        // Must come last, because it reads senderType, senderRole, planetInfo and consumeLevel,
        // all set above.
        refreshAnimation();
    }

    /**
     * 解析守护
     */
    private void parseGuardInfo(final JsonObject jsonObject) {
        // A missing "guardOrder" gives -1, which isGuard does not treat as a guard.
        this.guardOrder = (int) jsonObject.getNumOrDefault("guardOrder", -1);
        this.guardHonorName = jsonObject.getString("guardHonorName");
        this.guardFlag = jsonObject.getBool("isGuard");
    }

    /**
     * 根据用户信息 刷新动画类型和执行时长
     */
    private void refreshAnimation() {
        vipUser = LiveUserAnimUtil.isPrivileged(senderType, senderRole);
        if (planetInfo.planetNobilityType == 1) {
            animType = typeLarge;
            // 贵族用户
            durationMs = 5000;
        } else if (vipUser) {
            // VIP用户
            animType = typeMedium;
            // 根据尖子生等级返回当前动画执行时间
            durationMs = LiveUserAnimUtil.getDurationForLevel(consumeLevel.imageLevel);
        } else {
            // Below level 2 the animation keeps its field defaults: the small type and 2000 ms.
            if (consumeLevel.imageLevel < 2) {
                // 等级不足时保持默认
                return;
            }
            animType = typeSmall;
            // 根据尖子生等级返回当前动画执行时间
            durationMs = (consumeLevel.imageLevel - 1) * 2 * 1000;
        }
    }

    /**
     * 是否为守护
     */
    public final boolean isGuard() {
        // Either a positive guard order or the flag alone is enough.
        return guardOrder > 0 || guardFlag;
    }
}
