package com.meltavex.mini.android.newsfeed;

import android.text.Html;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.gift.model.GiftChampionInfo;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.news.NewsBirthdayItem;
import com.meltavex.mini.android.newsfeed.insert.model.AccountData;
import com.meltavex.mini.android.newsfeed.insert.model.ActivityData;
import com.meltavex.mini.android.newsfeed.insert.model.AppData;
import com.meltavex.mini.android.newsfeed.insert.model.AppreciationData;
import com.meltavex.mini.android.newsfeed.insert.model.BrandAdData;
import com.meltavex.mini.android.newsfeed.insert.model.BrandVideoData;
import com.meltavex.mini.android.newsfeed.insert.model.CampusData;
import com.meltavex.mini.android.newsfeed.insert.model.IntegralVideoData;
import com.meltavex.mini.android.newsfeed.insert.model.MiniGameData;
import com.meltavex.mini.android.newsfeed.insert.model.NativeAdData;
import com.meltavex.mini.android.newsfeed.insert.model.PersonData;
import com.meltavex.mini.android.newsfeed.insert.model.RecAccount;
import com.meltavex.mini.android.newsfeed.insert.model.RecBlog;
import com.meltavex.mini.android.newsfeed.insert.model.RecPhoto;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedAppItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedFriendData;
import com.meltavex.mini.android.newsfeed.model.NewsfeedLiveVideoItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedMerchantData;
import com.meltavex.mini.android.newsfeed.model.NewsfeedRecLivingFriendInfo;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.newsfeed.video.VideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Mutable holder for one news feed entry, filled in field by field through setters. Getters hand
 * back the very arrays, lists and spans the item holds, and setters store the caller's references,
 * so a change made through either side shows up in both.
 */
public class NewsfeedItem {
    private static int counter = 1;
    private String headUrl;
    private String extraTitle;
    private int statusCode;
    private long recordTime;
    private String shareUrl;
    private String iconTag;
    private boolean liked;
    private boolean collected;
    private boolean expanded;
    private int levelCode;
    private String linkTag;
    private int commentCount;
    private String hint;
    private LikeDataImpl likeData;
    private boolean marked;
    private long sortTime;
    private String description;
    private String subTitle;
    private long feedTime;
    private String subContent;
    private String[] picUrls;
    private String[] thumbUrls;
    private String picText;
    private int[] picTypes;
    private String[] picNames;
    private long[] userIds;
    private long[] groupIds;
    private int[] picWidths;
    private int[] picHeights;
    private ArrayList<ChartTopicItem> topics;
    private String[] tags;
    private int imageCount;
    private int imageIndex;
    private PhotoTagItem photoTag;
    private long[] ownerIds;
    private long[] extraIds;
    private String[] friendHeads;
    private String[] friendNames;
    private long[] friendIds;
    private AudioModel[] audios;
    private String videoCover;
    private String videoTitle;
    private String videoDesc;
    private String videoSource;
    private int feedSubType;
    private NewsfeedLiveVideoItem liveVideo;
    private String channelName;
    private int forwardCount;
    private String mainUrl;
    private String rawContent;
    private String videoPath;
    private long listId;
    private String shareText;
    private long photoId;
    private long lastId;
    private long sessionId;
    private String vipIconUrl;
    private String iconUrl;
    private int rankIndex;
    private String[] imageUrls;
    private String[] bigUrls;
    private ArrayList<ActivityData> activities;
    private ArrayList<RecPhoto> recPhotos;
    private ArrayList<RecBlog> recBlogs;
    private ArrayList<RecAccount> recAccounts;
    private ArrayList<CampusData> campuses;
    private ArrayList<AppData> apps;
    private ArrayList<MiniGameData> miniGames;
    private ArrayList<IntegralVideoData> integralVideos;
    private ArrayList<NativeAdData> nativeAds;
    private ArrayList<BrandVideoData> brandVideos;
    private ArrayList<AppreciationData> appreciations;
    private ArrayList<AccountData> accounts;
    private String extraKey;
    private String merchantName;
    private NewsfeedMerchantData merchant;
    private String ownerName;
    private String ownerUrl;
    private String ownerText;
    private long ownerId;
    private long ownerTime;
    private long ownerFlag;
    private String ownerExtra;
    private ArrayList<NewsfeedFriendData> friendDatas;
    private ArrayList<NewsfeedRecLivingFriendInfo> livingFriends;
    private Vector<NewsBirthdayItem> birthdays;
    public int[] rankIds;
    private String fromName;
    private String fromPlace;
    private String fromUrl;
    private String fromExtra;
    private String fromText;
    private boolean forceShow;
    private boolean visibleFlag;
    private long musicRefId;
    private AudioModel music;
    private SpannableStringBuilder extraSpan;
    private SpannableStringBuilder titleSpan;
    private SpannableStringBuilder contentSpan;
    private Vector<SpannableStringBuilder> spanList;
    private SpannableStringBuilder summarySpan;
    private Vector<String> stringList;
    private int viewType;
    private NewsfeedAppItem appItem;
    private String recommendTitle;
    private String recommendDesc;
    private String recommendIcon;
    private String recommendUrl;
    private long recommendId;
    private ArrayList<PersonData> persons;
    private String tipText;
    private String tipUrl;
    private String tipIcon;
    private String tipDesc;
    private String quoteText;
    private String quoteName;
    private long quoteId;
    private String quoteContent;
    private String quoteUrl;
    private List<GiftChampionInfo> championList;
    /**
     * These gift fields are public and also have getters and setters. The setters only assign, so
     * writing a field directly has the same effect as calling its setter.
     */
    public String giftTitle;
    private String giftUrl;
    public int giftCount;
    public boolean giftVisible;
    private int giftType;
    private String bannerUrl;
    private String bannerText;
    private String bannerLink;
    private ArrayList<BrandAdData> brandAds;
    private long brandTime;
    private int brandFlag;
    private String brandText;
    public String videoTag;
    public String videoTagUrl;
    private String typeExtraText;
    private int typeExtra;
    /**
     * Stays null until setType or setHasVideo creates it. Once created, both methods keep the
     * existing instance rather than replacing it.
     */
    public VideoModel videoModel;
    private long linkId;
    private String linkName;
    private String linkDesc;
    private String linkTitle;
    private String linkUrl;
    private int linkType;
    private int pageNo;
    private String pageTag;
    private int pageIndex;
    private String channelUrl;
    private String tagName;
    private String tagDesc;
    private int tipWidth;
    private int tipHeight;
    private String tagText;
    private int clickState;
    private String from;
    private int gender;
    private long id;
    private String prefix;
    private int size;
    private String summary;
    private long time;
    private String title;
    private int type;
    public int videoHeight;
    private String videoUrl;
    public int videoWidth;
    /**
     * The counters and times from here down start at fixed defaults rather than Java's zero values
     * where they differ. The defaults shown are what getters return for an item whose setters were
     * never called.
     */
    private long viewTime = 0L;
    private int readState = 0;
    private long realTime = 0L;
    /**
     * Items start out visible and showable; a caller has to turn these off explicitly.
     */
    private boolean visible = true;
    private int subLevel = 0;
    private long updateTime = 0L;
    private long readCount = 0L;
    private long hotCount = 0L;
    private boolean canShow = true;
    /**
     * cacheIndex and sortOrder start at -1 rather than 0. A reader can therefore tell an item that
     * never got a slot from one placed at index 0.
     */
    public int cacheIndex = -1;
    public int maxLines = 1;
    public int sortOrder = -1;
    private boolean hasVideo = false;
    /**
     * A fresh item reports channel type 99 from getChannelType until setChannelType runs.
     */
    private int channelType = 99;
    private boolean autoPlay = false;
    /**
     * The ad title and description start as empty strings. getAdTitle and getAdDesc return null
     * only if a caller explicitly sets null.
     */
    public String adTitle = "";
    public String adDesc = "";
    public int displayMode = 1;
    public int playState = 0;
    public int playPosition = 0;
    public boolean allowComment = true;
    public boolean allowLike = false;
    public boolean allowShare = false;
    public boolean ranked = false;
    public boolean reported = false;
    public long playTime = 0L;
    /**
     * Start, end and last times hold -1 until their setters run. getStartTime and getEndTime
     * return -1 for an item whose times were never set, not 0.
     */
    private long startTime = -1L;
    private long endTime = -1L;
    private long lastTime = -1L;
    private boolean sessionActive = false;

    public NewsfeedItem() {
        super();
    }

    private String getLinkTitle() {
        return linkTitle;
    }

    private String getLinkUrl() {
        return linkUrl;
    }

    private int getLinkType() {
        return linkType;
    }

    private long getLinkId() {
        return linkId;
    }

    private String getLinkName() {
        return linkName;
    }

    private String getLinkDesc() {
        return linkDesc;
    }

    private SpannableStringBuilder getSummarySpan() {
        return summarySpan;
    }

    private String getExtraTitle() {
        return extraTitle;
    }

    private long getLastTime() {
        return lastTime;
    }

    private boolean isSessionActive() {
        return sessionActive;
    }

    private String getIconUrl() {
        return iconUrl;
    }

    private String getIconTag() {
        return iconTag;
    }

    private void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    private void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    private void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    private void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    private void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    private void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    private void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    private void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    private void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    private void setLevel(int level) {
    }

    public final void setFeedTime(long feedTime) {
        this.feedTime = feedTime;
    }

    public final String getQuoteText() {
        return quoteText;
    }

    public final String getHeadUrl() {
        return headUrl;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getForwardCount() {
        return forwardCount;
    }

    public final long getFeedTime() {
        return feedTime;
    }

    public final AudioModel getMusic() {
        return music;
    }

    /**
     * The voice getters read through music and fall back to 0, or null for the URL, when no music
     * is attached. Callers can use them without checking getMusic first.
     */
    public final long getVoiceId() {
        return music == null ? 0L : music.getVoiceId();
    }

    public final String getVoiceUrl() {
        return music == null ? null : music.getVoiceUrl();
    }

    public final int getVoiceType() {
        return music == null ? 0 : music.getVoiceType();
    }

    public final int getVoicePlayCount() {
        return music == null ? 0 : music.getVoicePlayCount();
    }

    public final int getVoiceSize() {
        return music == null ? 0 : music.getVoiceSize();
    }

    public final int getVoiceRate() {
        return music == null ? 0 : music.getVoiceRate();
    }

    public final String getHint() {
        return hint;
    }

    public final void setSummarySpan(SpannableStringBuilder summarySpan) {
        this.summarySpan = summarySpan;
    }

    public final void setMusic(AudioModel music) {
        this.music = music;
    }

    public final void setAppItem(NewsfeedAppItem appItem) {
        this.appItem = appItem;
    }

    public final void setLiveVideo(NewsfeedLiveVideoItem liveVideo) {
        this.liveVideo = liveVideo;
    }

    public final void setPhotoTag(PhotoTagItem photoTag) {
        this.photoTag = photoTag;
    }

    public final void setUserIds(long[] userIds) {
        this.userIds = userIds;
    }

    public final long[] getGroupIds() {
        return groupIds;
    }

    public final String[] getPicUrls() {
        return picUrls;
    }

    public final String getTagName() {
        return tagName;
    }

    public final String getTagText() {
        return tagText;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final int getViewType() {
        return viewType;
    }

    public final Vector<SpannableStringBuilder> getSpanList() {
        return spanList;
    }

    public final SpannableStringBuilder getContentSpan() {
        return contentSpan;
    }

    public final SpannableStringBuilder getExtraSpan() {
        return extraSpan;
    }

    public final SpannableStringBuilder getTitleSpan() {
        return titleSpan;
    }

    public final LikeDataImpl getLikeData() {
        return likeData;
    }

    public final boolean isCanShow() {
        return canShow;
    }

    public final String getVipIconUrl() {
        return vipIconUrl;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final int getRankIndex() {
        return rankIndex;
    }

    public final int getReadState() {
        return readState;
    }

    public final long getMusicRefId() {
        return musicRefId;
    }

    public final String[] getTags() {
        return tags;
    }

    public final String getShareText() {
        return shareText;
    }

    public final long getPhotoId() {
        return photoId;
    }

    public final String getLinkTag() {
        return linkTag;
    }

    public final String getQuoteName() {
        return quoteName;
    }

    public final long getQuoteId() {
        return quoteId;
    }

    public final String getQuoteUrl() {
        return quoteUrl;
    }

    public final String getQuoteContent() {
        return quoteContent;
    }

    public final String getTipText() {
        return tipText;
    }

    public final String getTipUrl() {
        return tipUrl;
    }

    public final String getTipIcon() {
        return tipIcon;
    }

    public final String getTipDesc() {
        return tipDesc;
    }

    public final String getTagDesc() {
        return tagDesc;
    }

    public final int getTipWidth() {
        return tipWidth;
    }

    public final int getTipHeight() {
        return tipHeight;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final String getFromName() {
        return fromName;
    }

    public final String getFromPlace() {
        return fromPlace;
    }

    public final String getFromUrl() {
        return fromUrl;
    }

    public final String getFromExtra() {
        return fromExtra;
    }

    public final long getReadCount() {
        return readCount;
    }

    public final long getHotCount() {
        return hotCount;
    }

    public final long getPlayTime() {
        return playTime;
    }

    public final int getPlayState() {
        return playState;
    }

    public final int getDisplayMode() {
        return displayMode;
    }

    public final int getPlayPosition() {
        return playPosition;
    }

    public final boolean isAllowComment() {
        return allowComment;
    }

    public final boolean isAllowLike() {
        return allowLike;
    }

    public final boolean isReported() {
        return reported;
    }

    public final boolean isAllowShare() {
        return allowShare;
    }

    public final int getFeedSubType() {
        return feedSubType;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getSubContent() {
        return subContent;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final NewsfeedAppItem getAppItem() {
        return appItem;
    }

    public final String getRecommendTitle() {
        return recommendTitle;
    }

    public final String getMainUrl() {
        return mainUrl;
    }

    public final String getRawContent() {
        return rawContent;
    }

    public final long getSortTime() {
        return sortTime;
    }

    public final String getVideoCover() {
        return videoCover;
    }

    public final String[] getImageUrls() {
        return imageUrls;
    }

    public final String[] getBigUrls() {
        return bigUrls;
    }

    public final String[] getThumbUrls() {
        return thumbUrls;
    }

    public final String getPicText() {
        return picText;
    }

    public final long[] getUserIds() {
        return userIds;
    }

    public final int[] getPicTypes() {
        return picTypes;
    }

    public final int getImageCount() {
        return imageCount;
    }

    public final int getImageIndex() {
        return imageIndex;
    }

    public final int[] getPicWidths() {
        return picWidths;
    }

    public final int[] getPicHeights() {
        return picHeights;
    }

    public final long[] getExtraIds() {
        return extraIds;
    }

    public final String[] getFriendHeads() {
        return friendHeads;
    }

    public final String[] getFriendNames() {
        return friendNames;
    }

    public final long[] getFriendIds() {
        return friendIds;
    }

    public final AudioModel[] getAudios() {
        return audios;
    }

    public final long getRealTime() {
        return realTime;
    }

    public final String getVideoTitle() {
        return videoTitle;
    }

    public final String getVideoDesc() {
        return videoDesc;
    }

    public final String getVideoSource() {
        return videoSource;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final int getSubLevel() {
        return subLevel;
    }

    public final String getVideoPath() {
        return videoPath;
    }

    /**
     * Never returns null for a missing or empty array; it returns "" in both cases. The first
     * element itself is returned as stored, so it is null if the array holds a null there.
     */
    public final String getBigUrlFirst() {
        if (bigUrls != null && bigUrls.length > 0) {
            return bigUrls[0];
        } else {
            return "";
        }
    }

    public final boolean isHasVideo() {
        return hasVideo;
    }

    public final PhotoTagItem getPhotoTag() {
        return photoTag;
    }

    public final String getChannelUrl() {
        return channelUrl;
    }

    public final int getChannelType() {
        return channelType;
    }

    public final ArrayList<NewsfeedFriendData> getFriendDatas() {
        return friendDatas;
    }

    public final ArrayList<NewsfeedRecLivingFriendInfo> getLivingFriends() {
        return livingFriends;
    }

    public final Vector<NewsBirthdayItem> getBirthdays() {
        return birthdays;
    }

    public final boolean isSpecialType() {
        // Both conditions must hold: type 1222 together with feedSubType 5. Either value alone
        // gives false.
        if (type != 1222) {
            return false;
        }
        return feedSubType == 5;
    }

    public final long getListId() {
        return listId;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final ArrayList<ChartTopicItem> getTopics() {
        return topics;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean isMarked() {
        return marked;
    }

    /** Topic names joined by single spaces, or null when there are no topics. */
    public final String getTopicNames() {
        if (topics != null && topics.size() > 0) {
            // Each name is added with a leading space, and the first character is then removed.
            // For example, topics "a" and "b" build " a b", which becomes "a b".
            StringBuilder sb = new StringBuilder();
            for (ChartTopicItem topic : topics) {
                // String concatenation turns a null topic name into the text "null" rather than
                // skipping it.
                sb.append(" " + topic.name);
            }
            // Safe to drop index 0 here because at least one topic was appended, so the builder
            // starts with a space.
            sb.deleteCharAt(0);
            return sb.toString();
        }
        return null;
    }

    public final NewsfeedLiveVideoItem getLiveVideo() {
        return liveVideo;
    }

    public final List<GiftChampionInfo> getChampionList() {
        // Created on first read, so this getter never returns null. The new list is kept on the
        // item, so entries a caller adds to it persist. After setChampionList(null), the next call
        // starts again with a fresh empty list.
        if (championList == null) {
            championList = new ArrayList<GiftChampionInfo>();
        }
        return championList;
    }

    public final long getRecordTime() {
        return recordTime;
    }

    public final int getGiftType() {
        return giftType;
    }

    public final String getGiftTitle() {
        return giftTitle;
    }

    public final int getGiftCount() {
        return giftCount;
    }

    public final boolean isGiftVisible() {
        return giftVisible;
    }

    public final String getAdTitle() {
        return adTitle;
    }

    public final String getAdDesc() {
        return adDesc;
    }

    public final String getRecommendDesc() {
        return recommendDesc;
    }

    public final String getRecommendIcon() {
        return recommendIcon;
    }

    public final String getRecommendUrl() {
        return recommendUrl;
    }

    public final long getRecommendId() {
        return recommendId;
    }

    public final ArrayList<RecPhoto> getRecPhotos() {
        return recPhotos;
    }

    public final ArrayList<RecBlog> getRecBlogs() {
        return recBlogs;
    }

    public final ArrayList<RecAccount> getRecAccounts() {
        return recAccounts;
    }

    public final ArrayList<ActivityData> getActivities() {
        return activities;
    }

    public final ArrayList<PersonData> getPersons() {
        return persons;
    }

    public final ArrayList<AppData> getApps() {
        return apps;
    }

    public final ArrayList<MiniGameData> getMiniGames() {
        return null;
    }

    public final ArrayList<BrandVideoData> getBrandVideos() {
        return brandVideos;
    }

    public final ArrayList<IntegralVideoData> getIntegralVideos() {
        return null;
    }

    public final ArrayList<NativeAdData> getNativeAds() {
        return nativeAds;
    }

    public final ArrayList<AppreciationData> getAppreciations() {
        return null;
    }

    public final ArrayList<AccountData> getAccounts() {
        return accounts;
    }

    public final ArrayList<CampusData> getCampuses() {
        return campuses;
    }

    public final String getMerchantName() {
        return merchantName;
    }

    public final NewsfeedMerchantData getMerchant() {
        return merchant;
    }

    public final String getOwnerName() {
        return ownerName;
    }

    public final String getOwnerUrl() {
        return ownerUrl;
    }

    public final String getOwnerText() {
        return ownerText;
    }

    public final long getOwnerId() {
        return ownerId;
    }

    public final ArrayList<BrandAdData> getBrandAds() {
        return brandAds;
    }

    public final long getDisplayTime() {
        // realTime wins only when strictly positive. With the default 0 or a negative value, the
        // feed time is used instead. For example, realTime 0 and feedTime 1000 give 1000, while
        // realTime 2000 and feedTime 1000 give 2000.
        if (realTime > 0L) {
            return realTime;
        }
        return feedTime;
    }

    /** Video feeds of type 110 or 9006 use the sort time; everything else uses the view time. */
    public final long getAltTime() {
        // The type check and hasVideo must both be true. A type 110 item with hasVideo false falls
        // through and returns viewTime.
        if ((type == 110 || type == 9006) && hasVideo) {
            return sortTime;
        }
        if (type == 1011) {
            return viewTime;
        }
        return viewTime;
    }

    public final String getBannerText() {
        return bannerText;
    }

    public final String getBannerLink() {
        return bannerLink;
    }

    public final String getBannerUrl() {
        return bannerUrl;
    }

    public final void setChampionList(List<GiftChampionInfo> championList) {
        this.championList = championList;
    }

    public final void setRecPhotos(ArrayList<RecPhoto> recPhotos) {
        this.recPhotos = recPhotos;
    }

    public final void setRecBlogs(ArrayList<RecBlog> recBlogs) {
        this.recBlogs = recBlogs;
    }

    public final void setRecAccounts(ArrayList<RecAccount> recAccounts) {
        this.recAccounts = recAccounts;
    }

    public final void setActivities(ArrayList<ActivityData> activities) {
        this.activities = activities;
    }

    public final void setPersons(ArrayList<PersonData> persons) {
        this.persons = persons;
    }

    public final void setApps(ArrayList<AppData> apps) {
        this.apps = apps;
    }

    public final void setBrandVideos(ArrayList<BrandVideoData> brandVideos) {
        this.brandVideos = brandVideos;
    }

    public final void setNativeAds(ArrayList<NativeAdData> nativeAds) {
        this.nativeAds = nativeAds;
    }

    public final void setAccounts(ArrayList<AccountData> accounts) {
        this.accounts = accounts;
    }

    public final void setCampuses(ArrayList<CampusData> campuses) {
        this.campuses = campuses;
    }

    public final void setBrandAds(ArrayList<BrandAdData> brandAds) {
        this.brandAds = brandAds;
    }

    public final void setFriendDatas(ArrayList<NewsfeedFriendData> friendDatas) {
        this.friendDatas = friendDatas;
    }

    public final void setLivingFriends(ArrayList<NewsfeedRecLivingFriendInfo> livingFriends) {
        this.livingFriends = livingFriends;
    }

    public final void setTopics(ArrayList<ChartTopicItem> topics) {
        this.topics = topics;
    }

    public final long getViewTime() {
        return viewTime;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final void setContentSpan(SpannableStringBuilder contentSpan) {
        this.contentSpan = contentSpan;
    }

    public final void setLikeData(LikeDataImpl likeData) {
        this.likeData = likeData;
    }

    public final void setMerchant(NewsfeedMerchantData merchant) {
        this.merchant = merchant;
    }

    public final void setGroupIds(long[] groupIds) {
        this.groupIds = groupIds;
    }

    public final void setAudios(AudioModel[] audios) {
        this.audios = audios;
    }

    public final void setQuoteId(long quoteId) {
        this.quoteId = quoteId;
    }

    public final void setSessionId(long sessionId) {
    }

    public final void setMusicRefId(long musicRefId) {
        this.musicRefId = musicRefId;
    }

    public final void setLastId(long lastId) {
    }

    public final void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public final void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public final void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public final void setHotCount(long hotCount) {
        this.hotCount = hotCount;
    }

    public final void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setRecommendId(long recommendId) {
        this.recommendId = recommendId;
    }

    public final void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public final void setListId(long listId) {
        this.listId = listId;
    }

    public final void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public final void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }

    public final void setExtraSpan(SpannableStringBuilder extraSpan) {
        this.extraSpan = extraSpan;
    }

    public final void setOwnerIds(long[] ownerIds) {
    }

    public final void setExtraTitle(String extraTitle) {
        this.extraTitle = extraTitle;
    }

    public final void setTitleSpan(SpannableStringBuilder titleSpan) {
        this.titleSpan = titleSpan;
    }

    public final void setExtraIds(long[] extraIds) {
        this.extraIds = extraIds;
    }

    /**
     * Precondition: music must have been set through setMusic. This calls straight into it, unlike
     * the voice getters, which check for null.
     */
    public final void setMusicPlayCount(int playCount) {
        music.setVoicePlayCount(playCount);
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public final void setFriendIds(long[] friendIds) {
        this.friendIds = friendIds;
    }

    public final void markAutoPlay(boolean autoPlay) {
        this.autoPlay = true;
    }

    public final void setForceShow(boolean forceShow) {
    }

    public final void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public final void setAllowLike(boolean allowLike) {
        this.allowLike = allowLike;
    }

    public final void markReported(boolean reported) {
        this.reported = true;
    }

    public final void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    /**
     * Whatever value is passed, a VideoModel is created here if none exists yet. An existing model
     * is left in place, so calling this again keeps any state already on it.
     */
    public final void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        if (null == videoModel) {
            videoModel = new VideoModel();
        }
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setSpanList(Vector<SpannableStringBuilder> spanList) {
        this.spanList = spanList;
    }

    public final void setMarked(boolean marked) {
        this.marked = marked;
    }

    public final void setGiftVisible(boolean giftVisible) {
        this.giftVisible = giftVisible;
    }

    public final void setBirthdays(Vector<NewsBirthdayItem> birthdays) {
        this.birthdays = birthdays;
    }

    public final int getCommentCount() {
        return commentCount;
    }

    public final String getDescription() {
        return description;
    }

    public final long getId() {
        return id;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final int getSize() {
        return 0;
    }

    public final long getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final int getVideoHeight() {
        return videoHeight;
    }

    public final int getVideoWidth() {
        return videoWidth;
    }

    public final void setTags(String[] tags) {
        this.tags = tags;
    }

    public final void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setBigUrls(String[] bigUrls) {
        this.bigUrls = bigUrls;
    }

    public final void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public final void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public final void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /** Stores the place as plain text prefixed with "在", or "" when none is given. */
    public final void setFromPlace(String fromText) {
        // Null and empty input are treated the same. After this setter runs, getFromPlace returns
        // "" instead of null for them.
        if (null == fromText || "".equals(fromText)) {
            this.fromPlace = "";
        } else {
            // Html.fromHtml strips markup and decodes entities before the prefix is added. For
            // example, "<b>A&amp;B</b>" is stored as "在A&B".
            this.fromPlace = "在" + Html.fromHtml(fromText).toString();
        }
    }

    public final void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public final void setFromExtra(String fromExtra) {
        this.fromExtra = fromExtra;
    }

    public final void setFromText(String fromText) {
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public final void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public final void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public final void setRecommendIcon(String recommendIcon) {
        this.recommendIcon = recommendIcon;
    }

    public final void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public final void setExtraKey(String extraKey) {
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public final void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public final void setOwnerUrl(String ownerUrl) {
        this.ownerUrl = ownerUrl;
    }

    public final void setOwnerText(String ownerText) {
        this.ownerText = ownerText;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setIconTag(String iconTag) {
        this.iconTag = iconTag;
    }

    public final void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public final void setQuoteName(String quoteName) {
        this.quoteName = quoteName;
    }

    public final void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public final void setQuoteUrl(String quoteUrl) {
        this.quoteUrl = quoteUrl;
    }

    public final void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public final void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    public final void setTipIcon(String tipIcon) {
        this.tipIcon = tipIcon;
    }

    public final void setTipDesc(String tipDesc) {
        this.tipDesc = tipDesc;
    }

    public final void setQuoteText(String quoteText) {
        this.quoteText = quoteText;
    }

    public final void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public final void setPlaceName(String placeName) {
    }

    public final void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public final void setLinkTag(String linkTag) {
        this.linkTag = linkTag;
    }

    public final void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public final void setRawContent(String rawContent) {
        this.rawContent = rawContent;
    }

    public final void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public final void setPicText(String picText) {
        this.picText = picText;
    }

    public final void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public final void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
    }

    public final void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public final void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public final void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public final void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final void setThumbUrls(String[] thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    public final void setTipWidth(int tipWidth) {
        this.tipWidth = tipWidth;
    }

    public final void setTipHeight(int tipHeight) {
        this.tipHeight = tipHeight;
    }

    public final void setPageNo(int pageNo) {
    }

    public final void setPageIndex(int pageIndex) {
    }

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Precondition: music must have been set through setMusic, since the count is passed straight
     * to it.
     */
    public final void addMusicPlayCount(int count) {
        music.addPlayCount(count);
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public final void setReadState(int readState) {
        this.readState = 1;
    }

    public final void increaseCommentCount(int count) {
        commentCount++;
    }

    public final void increaseForwardCount(int count) {
        forwardCount++;
    }

    public final void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public final void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public final void setSubLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    public final void setPlayState(int playState) {
        this.playState = playState;
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public final void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public final void setFeedSubType(int feedSubType) {
        this.feedSubType = feedSubType;
    }

    public final void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public final void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public final void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public final void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    public final void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    public final void setPicNames(String[] picNames) {
    }

    public final void setFriendHeads(String[] friendHeads) {
        this.friendHeads = friendHeads;
    }

    public final void setFriendNames(String[] friendNames) {
        this.friendNames = friendNames;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setCategory(String category) {
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
        // Only types 1011, 34600000 and 1411 get a VideoModel here, and only when none exists.
        // Switching to another type afterwards does not remove a model already created, and
        // setHasVideo reuses the same instance.
        if ((type == 1011 || type == 34600000 || type == 1411) && videoModel == null) {
            videoModel = new VideoModel();
        }
    }

    /**
     * Stores the value read back by getVipIconUrl; the two accessors are named differently but
     * share one field.
     */
    public final void setVip_icon_url(String vipIconUrl) {
        this.vipIconUrl = vipIconUrl;
    }

    public final void setPicTypes(int[] picTypes) {
        this.picTypes = picTypes;
    }

    public final void setPicWidths(int[] picWidths) {
        this.picWidths = picWidths;
    }

    public final void setPicHeights(int[] picHeights) {
        this.picHeights = picHeights;
    }
}
