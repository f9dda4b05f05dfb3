/*
 * Holds one live room entry of a list, filled from server JSON by parse() and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the same
 * fields in the same order, so the two must always change together. Fields outside that sequence,
 * such as categoryType, tvLiveFlag, itemType, questionCount, labelText and descText, come back
 * with their declared defaults after a round trip. parse() reads the flat keys first and then the
 * optional nested objects, each behind a key or null check, and fills in fallback values for
 * nickName, likeTotalCount and nearVideoFlag.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 每条直播的数据
 * 
 */
public class LiveDataItem implements Parcelable {
    /**
     * The Parcel constructor does not call this one; on that path hasAnnualRank and nearVideoFlag
     * come from the parcel instead.
     */
    public LiveDataItem() {
        hasAnnualRank = false;
        nearVideoFlag = -1;
    }

    /**
     * Defaults to NO_WATCH, but the Parcel constructor sets it to null when -1 was written;
     * parse() never assigns it.
     */
    private RelationStatus favoriteStatus = RelationStatus.NO_WATCH;

    /** -1 for a plain live room; 0 and above for a category card (1, 2: its kinds). */
    public int categoryType = -1;
    public String categoryCoverUrl;
    public String bannerUrl;
    /** 1 for a TV channel item, which opens TVLiveActivity with tvInfo. */
    public int tvLiveFlag;
    public String tvInfo;
    /** Corner marks on the cover: flagType 1 or 3, and the badge. */
    public int flagType;
    public int badgeFlag;
    public int levelType;

    /** 1 for the quiz-show room put at the top of the list, with its question count. */
    public int itemType;
    public int questionCount;

    /** Label and description texts shown on the room's card. */
    public String labelText;
    public String descText;

    /**
     * parse() leaves this at 0; apart from direct assignment, only the Parcel constructor sets it.
     */
    public int sortIndex = 0;

    // 封面图url
    public String coverImgUrl;

    private long duration;

    public String headUrl;
    
    // 活动Id
    private String activityId;
    
    // 活动等级
    private int activityLevel;
    
    public int likeTotalCount;

    public int liveState;

    public String title; // 视频标题

    private long starCount = 0;

    // 用户id
    public int userId;

    // 用户昵称
    public String userName;

    // 直播间id
    public long roomId;
    
    // 开始时间
    public long startTime;
    
    // 结束时间
    private long endTime;
    
    // 观看次数
    public long viewerTotalCount;

    private long remoteCurrentTime;

    // 视频转码状态
    private int transcodeStatus;

    private String nickName;

    public int channelType;
    public int playerType;
    public int isBirthday;
    
    /**
     * Filled by parse() from star_icon_flag inside userRedAndVipInfoResponse, and stays 0 when
     * that object is missing.
     */
    public long  starIconFlag = 0;
    public int redHostFlag = 0;
    private boolean isRecommended = false;
    public String collegeName;
    // 话题标签
    public String newLiveHostTag;
    private int tagId;
    public String tagName;
    
    private String iconUrl;
    private String prizeUrl;

    // 是否带有话题标签
    public boolean hasNewTag = false;

    public String activityDecorate;

    // 是否带有年度排名信息
    private boolean hasAnnualRank = false;

    // 近地视频标记，未下发时为 -1
    public int nearVideoFlag = -1;

    //城市
    public String city;

    /**
     * Carried with writeBundle and the no-argument readBundle(); parse() never sets it, so it is
     * null on freshly parsed items.
     */
    public Bundle args;

    // 当日冠军
    public int dayChampion;
    // 等級
    private int rank;

    // donorList 中的用户 id、用户名及头像
    private int donorUserId = 0;
    public String donorUserName;
    private String tinyUrl;
    private boolean isDonorVisible = false;
    
    //财富等级图标
    public String wealthUrl;
    //财富等级
    public int wealthLevel;
    //财富等级排名
    public int wealthRank;
    private int gender;
    private int age;
    public String distance;
    private String work;
    private String school;
    public int extraCount;
    /**
     * Reads each field in exactly the order writeToParcel writes it. Adding, removing or retyping
     * a field on one side but not the other shifts every later read; for example, an extra
     * writeInt before sortIndex would make sortIndex read that value and make args read from the
     * wrong position.
     */
    protected LiveDataItem(Parcel in) {
        this.headUrl = in.readString();
        this.coverImgUrl = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        this.userId = in.readInt();
        this.likeTotalCount = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.duration = in.readLong();
        this.liveState = in.readInt();
        this.roomId = in.readLong();
        this.activityId = in.readString();
        this.viewerTotalCount = in.readLong();
        this.starCount = in.readLong();
        this.remoteCurrentTime = in.readLong();
        this.transcodeStatus = in.readInt();
        // -1 stands for a null status. Any other value is an index into RelationStatus.values(),
        // so reordering that enum changes what a stored number decodes to.
        int tmpFavoriteStatus = in.readInt();
        this.favoriteStatus = tmpFavoriteStatus == -1 ? null
                : RelationStatus.values()[tmpFavoriteStatus];
        this.starIconFlag = in.readLong();
        this.redHostFlag = in.readInt();
        // Booleans travel as single bytes: 1 is written for true and 0 for false, and any non-zero
        // byte reads back as true.
        this.isRecommended = in.readByte() != 0;
        this.nickName = in.readString();
        this.newLiveHostTag = in.readString();
        this.tagName = in.readString();
        this.tagId = in.readInt();
        this.city = in.readString();
        this.collegeName = in.readString();
        this.tinyUrl = in.readString();
        this.donorUserId = in.readInt();
        this.donorUserName = in.readString();
        this.isDonorVisible = in.readByte() != 0;
        this.hasNewTag = in.readByte() != 0;

        this.channelType = in.readInt();
        this.playerType = in.readInt();
        this.isBirthday = in.readInt();

        this.dayChampion = in.readInt();
        this.activityLevel = in.readInt();
        this.rank = in.readInt();
        this.hasAnnualRank = in.readByte() != 0;

        this.iconUrl = in.readString();
        this.prizeUrl = in.readString();

        this.gender = in.readInt();
        this.age = in.readInt();
        this.distance = in.readString();
        this.work = in.readString();
        this.school = in.readString();

        this.wealthLevel = in.readInt();
        this.wealthRank = in.readInt();
        this.wealthUrl = in.readString();
        this.nearVideoFlag = in.readInt();
        this.activityDecorate = in.readString();

        this.extraCount = in.readInt();

        this.sortIndex = in.readInt();
        // args is last on both sides, so new fields must be added before it in both methods or
        // after it in both.
        this.args = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headUrl);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeInt(this.userId);
        dest.writeInt(this.likeTotalCount);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.duration);
        dest.writeInt(this.liveState);
        dest.writeLong(this.roomId);
        dest.writeString(this.activityId);
        dest.writeLong(this.viewerTotalCount);
        dest.writeLong(this.starCount);
        dest.writeLong(this.remoteCurrentTime);
        dest.writeInt(this.transcodeStatus);
        // Mirrors the read side: the enum's ordinal is written, with -1 for null.
        dest.writeInt(this.favoriteStatus == null ? -1
                : this.favoriteStatus.ordinal());
        dest.writeLong(this.starIconFlag);
        dest.writeInt(this.redHostFlag);
        dest.writeByte(isRecommended ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.newLiveHostTag);
        dest.writeString(this.tagName);
        dest.writeInt(this.tagId);
        dest.writeString(this.city);
        dest.writeString(this.collegeName);
        dest.writeString(this.tinyUrl);
        dest.writeInt(this.donorUserId);
        dest.writeString(this.donorUserName);
        dest.writeByte(isDonorVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(hasNewTag ? (byte) 1 : (byte) 0);

        dest.writeInt(this.channelType);
        dest.writeInt(this.playerType);
        dest.writeInt(this.isBirthday);

        dest.writeInt(this.dayChampion);
        dest.writeInt(this.activityLevel);
        dest.writeInt(this.rank);
        dest.writeByte(hasAnnualRank ? (byte) 1 : (byte) 0);

        dest.writeString(this.iconUrl);
        dest.writeString(this.prizeUrl);

        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.distance);
        dest.writeString(this.work);
        dest.writeString(this.school);

        dest.writeInt(this.wealthLevel);
        dest.writeInt(this.wealthRank);
        dest.writeString(this.wealthUrl);
        dest.writeInt(this.nearVideoFlag);
        dest.writeString(this.activityDecorate);
        dest.writeInt(this.extraCount);
        dest.writeInt(this.sortIndex);
        dest.writeBundle(this.args);
    }

    /**
     * Parcelable looks up this static field by the name CREATOR; newArray returns a LiveDataItem[]
     * even though the creator type is raw.
     */
    public static final Parcelable.Creator<LiveDataItem> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new LiveDataItem(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new LiveDataItem[size];
        }
    };

    /**
     * Returns null only for a null argument; otherwise it builds a new item, and fields with no
     * matching key, such as categoryType, sortIndex, extraCount and args, keep their defaults.
     */
    public static LiveDataItem parse(JsonObject liveJson) {
        if (liveJson == null) {
            return null;
        }
        LiveDataItem liveDataItem = new LiveDataItem();
        liveDataItem.roomId = liveJson.getNum("live_room_id");
        liveDataItem.activityId = liveJson.getString("activity_id");
        // The JSON number is narrowed to int to fit userId, which is an int field, unlike the long
        // roomId.
        liveDataItem.userId = (int) liveJson.getNum("player_id");
        liveDataItem.title = liveJson.getString("title");
        liveDataItem.startTime = liveJson.getNum("start_time");
        liveDataItem.endTime = liveJson.getNum("end_time");
        liveDataItem.headUrl = liveJson.getString("head_url");
        liveDataItem.userName = liveJson.getString("name");
        liveDataItem.likeTotalCount = (int) liveJson.getNum("like_total_count");
        liveDataItem.coverImgUrl = liveJson.getString("cover_img_url");
        liveDataItem.duration = liveJson.getNum("duration");

        liveDataItem.viewerTotalCount = liveJson.getNum("viewer_total_count");
        liveDataItem.starCount = liveJson.getNum("starCount");
        liveDataItem.remoteCurrentTime = liveJson.getNum("remote_current_time");
        liveDataItem.liveState = (int) liveJson.getNum("live_state");
        liveDataItem.transcodeStatus = (int) liveJson.getNum("transcode_status");
        liveDataItem.nickName = liveJson.getString("nickName");
        liveDataItem.city = liveJson.getString("live_city");
        liveDataItem.collegeName = liveJson.getString("collegeName");

        liveDataItem.isBirthday = (int) liveJson.getNum("isBirthday");
        liveDataItem.dayChampion = (int) liveJson.getNum("dayChampion");

        // The donor block is optional: without donorList the donor fields keep their defaults
        // (donorUserId 0), and tinyUrl is set only when userUrls is also present.
        if (liveJson.containsKey("donorList")) {
            JsonObject donorList = liveJson.getJsonObject("donorList");
            if (donorList != null) {
                JsonObject userUrls = donorList.getJsonObject("userUrls");
                if (userUrls != null) {
                    liveDataItem.tinyUrl = userUrls.getString("tiny_url");
                }
                liveDataItem.donorUserId = (int) donorList.getNum("userId");
                liveDataItem.donorUserName = donorList.getString("userName");
            }
        }
        liveDataItem.channelType = (int) liveJson.getNum("channelType");
        liveDataItem.playerType = (int) liveJson.getNum("playerType");

        // TextUtils.isEmpty covers both null and "". For example, a missing nickName with
        // player_id 1024 becomes "1024".
        if (TextUtils.isEmpty(liveDataItem.nickName)) {
            liveDataItem.nickName = String.valueOf(liveDataItem.userId);
        }
        // newLiveHostTag starts as "", so it is never null after parse, and hasNewTag is true
        // exactly when the tag text is non-empty.
        liveDataItem.newLiveHostTag = "";
        String tag = liveJson.getString("new_live_host_tag");
        liveDataItem.tagId = (int) liveJson.getNum("tagId");

        if (!TextUtils.isEmpty(tag)) {
            liveDataItem.newLiveHostTag = tag;
            liveDataItem.hasNewTag = true;
            }else {
            liveDataItem.hasNewTag = false;
            }

        liveDataItem.tagName = liveJson.getString("tagName");
        // The nested object is fetched once for the check and again for each field; when it is
        // absent or null, starIconFlag and redHostFlag stay 0.
        if (liveJson.containsKey("userRedAndVipInfoResponse")
                && liveJson.getJsonObject("userRedAndVipInfoResponse") != null) {
            liveDataItem.starIconFlag = liveJson
                    .getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag");
            liveDataItem.redHostFlag = (int) liveJson
                    .getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0);
        }

        // like.total_count is only a fallback, used when the top-level count is 0 and the "like"
        // key exists. For example, like_total_count 0 with like.total_count 15 gives 15.
        if (liveDataItem.likeTotalCount == 0 && liveJson.containsKey("like")) {
            JsonObject likeObject = liveJson.getJsonObject("like");
            if (likeObject != null) {
                liveDataItem.likeTotalCount = (int) likeObject.getNum("total_count");
            }
        }

        // hasAnnualRank becomes true as soon as the key exists, even when its value is not an
        // object and the rank fields stay unset.
        if (liveJson.containsKey("annualRank")) {
            liveDataItem.hasAnnualRank = true;
            JsonObject annualRankInfo = liveJson.getJsonObject("annualRank");
            if (annualRankInfo != null) {
                liveDataItem.activityLevel = (int) annualRankInfo
                        .getNum("activityLevel");
                liveDataItem.rank = (int) annualRankInfo.getNum("rank");
                liveDataItem.iconUrl = annualRankInfo.getString("iconUrl");
                liveDataItem.prizeUrl = annualRankInfo.getString("prizeUrl");
            }
        }

        liveDataItem.gender = (int) liveJson.getNum("gender");
        liveDataItem.age = (int) liveJson.getNum("age");
        liveDataItem.distance = liveJson.getString("distance");
        liveDataItem.work = liveJson.getString("work");
        liveDataItem.school = liveJson.getString("school");

        if (liveJson.containsKey("isNearVideo")) {
            // The sent value is shifted up by one, so isNearVideo 0 stores 1 and 1 stores 2, and
            // neither collides with the default -1.
            liveDataItem.nearVideoFlag = (int) (liveJson.getNum("isNearVideo") + 1);
        }

        // Same pattern as the VIP block: all three wealth fields come from one nested object and
        // keep their defaults when it is missing or null.
        if (liveJson.containsKey("userWealthLevelMessage")
                && liveJson.getJsonObject("userWealthLevelMessage") != null) {
            liveDataItem.wealthLevel = (int) liveJson
                    .getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            liveDataItem.wealthRank = (int) liveJson
                    .getJsonObject("userWealthLevelMessage").getNum("rank");
            liveDataItem.wealthUrl = liveJson.getJsonObject("userWealthLevelMessage")
                    .getString("url");
        }

        // Read only when the key exists; otherwise activityDecorate is not assigned and stays
        // null.
        if (liveJson.containsKey("activityDecorate")) {
            liveDataItem.activityDecorate = liveJson
                    .getString("activityDecorate");
        }

        return liveDataItem;
    }

    /** The replay's transcode state from transcode_status; 1 means the replay is ready. */
    public final int getTranscodeStatus() {
        return transcodeStatus;
    }
}
