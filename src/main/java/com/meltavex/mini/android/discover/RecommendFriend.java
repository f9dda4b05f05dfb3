/*
 * Plain data holder for one recommended user, with public fields for profile, relation status,
 * counts, activity and photos, plus a nested PhotoInfo type for each photo.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationStatus;

import java.util.List;

public class RecommendFriend {

    public long uid;
    public String name;
    public int age;
    public int sex;
    public long birthday;
    public String headUrl;
    public String intro;
    public String tag;
    public int score;

    public String reason;
    public int status;
    public int photoCount;
    /**
     * Starts as NO_WATCH, and lastUpdateTime starts at 0, until a caller assigns them.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public String school;
    public long lastUpdateTime = 0;

    public long roomId;
    public String type;
    public List<PhotoInfo> photos;

    public int friendCount;
    public int fansCount;

    public boolean online;
    public long lastActiveTime;

    private long startTime;
    private long endTime;
    /**
     * Given no value, so it holds Java's default of 0, below LEVEL_ONE.
     */
    private static int LEVEL_UNKNOWN;
    private static int LEVEL_ONE = 1;
    private static int LEVEL_TWO = 2;
    private static int LEVEL_THREE = 3;

    private static String TYPE_POP_STAR = "POP_STAR";
    private static String TYPE_POP = "POP";
    private static String TYPE_TR = "TR";

    public String city;
    public String gender;
    public String personalInfo;
    public int allLatestPhotoCount;
    public long starIconFlag;
    public int redHostFlag;
    /** 1 when the user has photos to show. */
    public int photoFlag;

    /**
     * One photo's album id, photo id, URL, width and height.
     */
    public static class PhotoInfo {
        public long albumId;
        public long photoId;
        public String url;
        public long width;
        public long height;
    }
}
