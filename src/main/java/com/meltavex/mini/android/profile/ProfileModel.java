/*
 * Holds one user's profile as a Serializable set of public fields that other classes fill and
 * read: identity, relation and follow state, counts, VIP and live flags, and account fields. The
 * constructor sets defaults: -1 for unknown uid, relation, gender, category and times, and empty
 * strings for most texts. Three parse methods turn the raw JSON strings in locationJson, introJson
 * and signatureJson into the shown location, intro and signature, so they only do something after
 * those strings are set. Transient fields hold helpers and callbacks that are dropped when the
 * model is serialized, for example into the Bundle built by ProfileLiveFragment.launch.
 */
package com.meltavex.mini.android.profile;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meltavex.mini.android.gsonbean.WeekStarMedalUserInfo;
import com.meltavex.mini.android.profile.info.CompleteScoreHelper;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileModel implements Serializable {
    private static int START_VALUE = 1;
    private static int STEP_VALUE = 2;
    private static int ZERO;
    private static int UNSET = -1;
    private static int INVALID = -1;
    private static int ONE = 1;
    private static int TWO = 2;
    private static int THREE = 3;
    private static int FOUR = 4;
    private static int FIVE = 5;
    private static int SIX = 6;
    private static int SEVEN = 7;
    private static int EIGHT = 8;
    private static int NINE = 9;
    private static int TEN = 10;
    private static int ELEVEN = 11;
    private static int TWELVE = 12;
    private static String EMPTY_TEXT = "";
    private static String BLANK_TEXT = "";
    private static int NONE;
    private static long NO_ID = -1L;
    private static long NO_TIME = -1L;
    private static long NO_VALUE = -1L;
    /**
     * Fixed so that a serialized model can be read back as long as the class stays compatible.
     * Changing it makes reading earlier serialized models fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7408682063277695620L;

    public boolean enabled;
    public int startValue;
    public int endValue;
    public int score;
    public String title;
    public int level;
    public long timestamp;
    public String subtitle;
    public int rank;
    public String summary;
    public long createTime;
    private String note;
    public int status;
    public String remark;
    public String label;
    public String location;
    public String tag;
    public String intro;
    public int state;
    private boolean loaded;
    public int mode;
    private boolean checked;
    public long updateTime;
    private Bitmap bitmap;
    public String caption;
    public int kind;
    public String description;
    public int count;
    public int total;
    public int amount;
    public int index;
    public int position;
    public int number;
    public int size;
    public String detail;
    public NewPhotoInfo newPhotoInfo;
    private int limit;
    public String extra;
    public int progress;
    public boolean selected;
    public int quota;
    public boolean visible;
    public boolean hidden;
    private boolean expanded;
    public String hint;
    public boolean active;
    public int minValue;
    public int maxValue;
    public boolean locked;
    public boolean verified;
    private boolean pending;
    private boolean synced;
    public boolean followed;
    public boolean blocked;
    public int stage;
    private ArrayList<GiftInfo> giftInfos;
    private int step;
    public boolean online;
    public int grade;
    public int tier;
    public String message;
    public int priority;
    public String text;
    public List<String> labelList;
    public int itemCount;
    public int groupCount;
    public int pageCount;
    public int entryCount;
    public int recordCount;
    /**
     * Its type is Serializable, so it is written and read together with the model.
     */
    public ProfileModel$DefaultMessage defaultMessage;
    public String linkUrl;
    public String imageUrl;
    public String iconUrl;
    public int typeCode;
    public int statusCode;
    /**
     * Transient, so it is not written when the model is serialized and is null after reading it
     * back.
     */
    public transient CompleteScoreHelper completeScoreHelper;
    public WeekStarMedalUserInfo weekStarMedalUserInfo;

    public int version;
    public int relation;
    public int type;
    public long uid;
    private String defaultUserName = "";
    public String user_name;
    public String headUrl;
    public String mainUrl;
    public String largeUrl;
    public String tinyUrl;
    public String coverUrl;
    public String signature;
    public int flags;
    public int option;
    public int gender;
    public int category;
    public String displayName;
    public int unreadCount;
    public int newCount;
    public int totalCount;
    public String dateText;
    public String timeText;
    public int pageIndex;
    public boolean isNew;
    public long startTime;
    public long endTime;
    public String statusText;
    public String levelText;
    public int sortOrder;
    public String infoText;
    public String locationJson;
    public String countText;
    public String titleText;
    public String descText;
    public String extraText;
    public String introJson;
    public int styleCode;
    public int colorCode;
    public boolean showAll;
    public String labelText;
    public boolean editable;
    public int layoutCode;
    /**
     * The constructor gives it a fresh non-null instance.
     */
    public ConsumeLevelModel consumeLevelModel;
    public String badgeText;
    public int levelValue;
    public int levelScore;
    public String codeText;
    public String headText;
    public String tailText;
    public int loginType;
    public String openId;
    public int accountFlag;
    public boolean available;

    // What the profile screens, ProfileDataHelper and ProfileHeadDAO read and write by name.
    public boolean isFriend;
    public int relationType;
    public boolean isFollowing;
    public boolean isFollowed;
    public boolean hasFollowed;
    public boolean isPageFollowed;
    public boolean isFan;
    public boolean isFocusFriend;
    public boolean isSpecialFollow;
    public int followStatus;
    public int followPermission;
    public int friendType;
    public int friendRequestState;
    public int requestState;
    public int hasRequest;
    public boolean isInvited;
    public int blacklistState;
    public int feedShieldState;
    public int menuType;
    public boolean menuOptionEnabled;
    public boolean allowWatch;
    public boolean hasRight;
    public int userStatus;
    public int userType;
    public int accountType;
    public String accountName;
    public String specificId;
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    public boolean hasBirth;
    public String birthday;
    public String homeProvince;
    public String homeCity;
    public String city;
    public String cityName;
    public boolean showCity;
    public String regionInfo;
    public String regionName;
    public String schoolInfoJson;
    public String workInfoJson;
    public String personalInfoJson;
    public String contactInfoJson;
    public String signatureJson;
    public String interestJson;
    public String recentEducationWork;
    public String personality;
    public String personalityTags;
    public String personalTags;
    public String haunt;
    public String frequentPlaces;
    public String additionalInfo;
    public String baseInfo;
    public String detailInfo;
    public String classification;
    public String certInfo;
    public String authDescription;
    public String headDecoration;
    public String headFrameUrl;
    public String headerInfo;
    public String coverInfo;
    public boolean isChecked;
    public boolean isHot;
    public int isDefaultHead;
    public int headPrivate;
    public String vipIconUrl;
    public int vipLevel;
    public int vipStat;
    public boolean isVip;
    public boolean isVipYear;
    public boolean isTestVip;
    public int vipBadgeIcon;
    public int vipBadgeText;
    public String badgeUrl;
    public int badgeType;
    public int liveVipState;
    public String liveVipLogo;
    public String liveVipTabLogo;
    public boolean isStar;
    public boolean isRedHost;
    public boolean isRedHostLevelSeven;
    public boolean isLiving;
    public int isHost;
    public int roomId;
    public int wealthLevel;
    public int wealthRank;
    public String wealthLevelUrl;
    public boolean canSeeVisitors;
    public boolean canViewEmotion;
    public boolean showEmotion;
    public int visitorCount;
    public int infoCount;
    public int statCount;
    public long friendCount;
    public long shareFriendCount;
    public int fansCount;
    public int followCount;
    public int albumCount;
    public int diaryCount;
    public int statusCount;
    public int shareCount;
    public int favoriteCount;
    public int guestbookCount;
    public int monthFeedCount;
    public int feedSize;
    public int subCount;
    public int subscribeCount;
    public int subscribeState;
    public int pubCount;
    public int publishCount;
    public int totalStar;
    public int liveVideoCount;
    public int shortVideoCount;
    public int likedShortVideoCount;
    public long fansGroupId;
    public long currentTime;
    public long serverTime;
    public int privacyType;
    /**
     * Starts as an empty list rather than null, unlike carUrls and labelList, which start null.
     */
    public ArrayList<String> photoUrls = new ArrayList<String>();
    public List<String> carUrls;
    public boolean hasUsefulTag;
    public boolean usefulTagEnabled;
    public String usefulTagName;
    public String usefulTagColor;
    public int resultCode;
    // The account fields that the account list and the login screens keep in this model.
    public String account;
    public String password;
    public String pwd;
    public String thirdToken;
    public boolean isFirstType;
    public boolean isSecondType;
    public boolean isAnchor;
    public boolean isVerified;
    public int vipStatus;
    public boolean isTablet;
    public int loadedVersion;
    public boolean needsRelogin;
    public int vipFlag;
    public int watchCount;
    public boolean isPublic;
    public int profileValue;
    // What the profile header, the Me tab and the info screens read; set by ProfileDataHelper or
    // by the screen that loads the value.
    public StarInfo starInfo;
    /**
     * Neither PersonalityState nor UpdateListener is Serializable. Marking them transient keeps
     * serialization from throwing NotSerializableException when they are set, and they are null
     * after reading back.
     */
    public transient PersonalityState personalityState;
    public transient UpdateListener updateListener;
    public String peopleFightUrl;
    /**
     * Starts true, like infoVisible, while the other booleans start false.
     */
    public boolean showPhotoWall = true;
    public int hasNewGift;
    public long newGiftTicketId;
    public boolean isNewVip;
    public boolean isNormalVip;
    public boolean isRegularVip;
    public boolean wasVip;
    public boolean isDublin;
    public boolean isShortVideoStar;
    public String identityDesc;
    public int extraBadgeFlag;
    public String extraBadgeUrl;
    public boolean infoVisible = true;
    public boolean greetSetting;
    public boolean contentVisible;
    public int nobilityType;
    public String nobilityLogo;
    public int salesmanType;
    public String salesmanDescriptionUrl;
    public int videoChatState;
    public String sectionTitle;
    public boolean isGuestMode;
    public boolean liveVipShow;
    public boolean gifAutoPlayDisabled;
    /**
     * statsInfo and giftInfo start non-null, and since their classes are Serializable they travel
     * with the model.
     */
    public StatsInfo statsInfo = new StatsInfo();
    public GiftStats giftInfo = new GiftStats();

    /**
     * Visitor and view counts of the profile header; hideStats hides them from other users.
     */
    public static class StatsInfo implements Serializable {
        public boolean hideStats;
        public long visitorCount;
        public long viewCount;
    }

    /**
     * Stars received and given, shown on the info screens; isHidden hides them from other users.
     */
    public static class StarInfo implements Serializable {
        public boolean isHidden;
        public long incomeCount;
        public long outcomeCount;
    }

    /**
     * State of the personality labels while they are edited; notifyChanged tells onChange.
     */
    public static class PersonalityState {
        public int labelState;
        public Runnable onChange;

        /**
         * Does nothing while onChange is null.
         */
        public void notifyChanged() {
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    /**
     * Told when an edit of the profile has been saved.
     */
    public interface UpdateListener {
        void onProfileUpdated();
    }

    /**
     * Gift and fans counts of the guest header; hideGiftRank hides the entry from other users.
     */
    public static class GiftStats implements Serializable {
        public boolean hideGiftRank;
        public long giftCount;
        public long fansCount;
    }

    /**
     * Fields not set here keep Java defaults of 0, false or null, so title, intro and location
     * start null while most text fields set here start empty.
     */
    public ProfileModel() {
        this.version = 0;
        this.relation = -1;
        this.type = 0;
        this.uid = -1L;
        // Field initializers run before the constructor body, so defaultUserName is already ""
        // here and user_name starts empty, not null.
        this.user_name = defaultUserName;
        this.headUrl = null;
        this.mainUrl = null;
        this.largeUrl = null;
        this.tinyUrl = null;
        this.coverUrl = null;
        this.signature = "";
        this.flags = 0;
        this.option = 0;
        this.gender = -1;
        this.category = -1;
        this.displayName = "";
        this.unreadCount = 0;
        this.newCount = 0;
        this.totalCount = 0;
        this.dateText = "";
        this.timeText = "";
        // Pages count from 1.
        this.pageIndex = 1;
        this.isNew = false;
        this.startTime = -1L;
        this.endTime = -1L;
        this.statusText = "";
        this.levelText = "";
        this.sortOrder = 0;
        this.infoText = "";
        this.locationJson = "";
        this.countText = "";
        this.titleText = "";
        this.descText = "";
        this.extraText = "";
        this.introJson = "";
        this.styleCode = 0;
        this.colorCode = 0;
        this.showAll = true;
        this.labelText = "";
        this.editable = false;
        this.layoutCode = 0;
        new ArrayList<>();
        this.consumeLevelModel = new ConsumeLevelModel();
        this.badgeText = "";
        this.levelValue = 0;
        this.levelScore = 0;
        this.codeText = "";
        this.headText = "";
        this.tailText = "";
        this.loginType = 0;
        this.openId = "";
        this.accountFlag = 0;
        this.available = true;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both map to "". Any other string, even a
     * single space, is returned as is: null gives "" and " " gives " ".
     */
    public static String nonNullString(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * The city name wins over the province name, and both empty give "". Example: province "A"
     * with an empty city gives "A". An empty or null locationJson leaves location unchanged, and
     * location is null until something sets it.
     */
    public void parseLocation() {
        if (!TextUtils.isEmpty(locationJson)) {
            // The cast expects the parsed value to be a JSON object.
            JsonObject json = (JsonObject) JsonParser.parse(locationJson);
            String provinceName = json.getString("province_name");
            String cityName = json.getString("city_name");
            if (TextUtils.isEmpty(cityName)) {
                if (TextUtils.isEmpty(provinceName)) {
                    location = "";
                } else {
                    location = provinceName;
                }
            } else {
                location = cityName;
            }
        }
    }

    /**
     * Unlike parseLocation, it does not test introJson for emptiness and only skips when the
     * parsed value is null, which leaves intro unchanged. A null or empty content gives an empty
     * intro.
     */
    public void parseIntro() {
        JsonObject json = (JsonObject) JsonParser.parse(introJson);
        if (json != null) {
            intro = ProfileModel.nonNullString(json.getString("content"));
        }
    }

    /**
     * Takes the shown signature from the "content" of signatureJson, like parseIntro.
     */
    public void parseUserSign() {
        JsonObject json = (JsonObject) JsonParser.parse(signatureJson);
        if (json != null) {
            // Replaces the empty signature set by the constructor, and a null or empty content
            // keeps it empty.
            signature = ProfileModel.nonNullString(json.getString("content"));
        }
    }
}
