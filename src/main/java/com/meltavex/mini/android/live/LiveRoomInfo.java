package com.meltavex.mini.android.live;

import java.io.Serializable;

/**
 * Serializable room data. Static fields are not part of the serialized state.
 */
public class LiveRoomInfo implements Serializable {
    /**
     * Status values: pending 0 (no initializer), living 1, closed 2.
     */
    private static int liveStatusPending;
    private static int liveStatusLiving = 1;
    private static int liveStatusClosed = 2;
    private String roomNotice;
    public String faceUrl;
    public int likeCount;
    public String hostName;
    public String roomDesc;
    private String roomUrl;
    public String roomCover;
    public int viewers;
    public String recordUrl;
    public String shareUrl;
    public boolean isFollowed;
    public int giftCount;
    public int pageIndex;
    public String shareTitle;
    private long hostUserId;
    public int roomType;
    public String tagName;
    public String tagUrl;
    public String location;
    private String roomFansBadge;
    private String extraStatus;
    public long endTime;
    public String playUrl;
    public long startTime;
    public String title;
    /**
     * -1 marks an id that has not been assigned yet, and playerId uses the same marker.
     */
    public long id = -1L;
    public String nickName = "";
    public String introduction = "";
    public long playerId = -1L;
    public long fansCount = 0L;
    /** The viewer's wealth level in this room, from userWealthLevelMessage. */
    public int wealthLevel;
    public int wealthRank;
    public String wealthLevelUrl;
    /** The texts sent with a report of this room. */
    public String reportContent;
    public String alternateReportContent;
    public String reportExtra;
    public long starCount = 0L;
    public String signKey = "YOUR_SIGN_KEY";
    public String signSecret = "YOUR_SIGN_SECRET";
    public long totalViewerCount = 0L;
    public int version = 0;
    public long duration = 0L;
    public int userLevel = 0;
    public String headFrameUrl = "";

    public String activityId;
    public String coverImgUrl;
    public String coverUrl;
    public String pgcTagUrl;
    public String mainUrl;
    public long likeTotalCount;
    public int sourceState;
    public int liveState;
    public int clientType;
    /** 1 when the room is shown in its full-screen (landscape stream) mode. */
    public int roomMode;
    public String extraInfo;
    /** Ids of a replay's video on the player service. */
    public String userUniqueId;
    public String videoUniqueId;
    public String vodUu;
    public String vodVu;
    /** Push side (the anchor's recorder). */
    public String pushUrl;
    public String chatRoomId;
    public String extraTag;
    public long updateTime;
    public String wealthIconUrl;
    /** The anchor's elapsed live time, as shown by the recorder's timer. */
    public String durationText;
}
