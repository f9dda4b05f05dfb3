/*
 * Holds the data of one news-feed row in a mutable bean: parsing code fills it through setters,
 * and display code reads it back through getters. Many setters and getters are aliases over one
 * backing field, so a value written under one name reads back under the others, and the last write
 * wins. Some getters work out their result instead of returning a field: voice getters read
 * through the AudioModel in music, and like getters read through likeData. getFormattedTitle falls
 * back from formattedTitle to titleSpan to title. setType and setHasVideo create videoModel on
 * demand, and no method synchronizes.
 */
package com.meltavex.mini.android.newsfeed;

import android.text.Html;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.gift.model.GiftChampionInfo;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeUser;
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
import com.meltavex.mini.android.newsfeed.model.NewsfeedFriendData;
import com.meltavex.mini.android.newsfeed.model.NewsfeedLiveVideoItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedMerchantData;
import com.meltavex.mini.android.newsfeed.model.NewsfeedRecLivingFriendInfo;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.newsfeed.video.VideoModel;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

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
    /**
     * Source of every like getter near the end of the class, such as isLiked, getLikeCount and
     * getLikeIds and their aliases. While it is null they report not liked, a count of 0 and
     * zero-length arrays, so display code can call them before setLikeData has run.
     */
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
    /**
     * Written by setTopics, setChartTopicList and setChartTopics, and read by getTopics,
     * getChartTopics, getTopicItems and getTopicNames. Whichever setter runs last decides what all
     * four getters see.
     */
    private ArrayList<ChartTopicItem> topics;
    private String[] tags;
    private int imageCount;
    private int imageIndex;
    /**
     * Written by setPhotoTag and setPhotoTagItem, and read by getPhotoTag and getPhotoTagItem, so
     * the two naming styles are interchangeable.
     */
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
    /**
     * Written by setLiveVideo and setLiveVideoItem, and read by getLiveVideo and getLiveVideoItem.
     * All four work on this one reference.
     */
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
    /**
     * Written by setImageUrls and by setImageUrl. setImageUrl wraps a single url into a
     * one-element array, so it replaces any list that was set before rather than adding to it.
     */
    private String[] imageUrls;
    private String[] bigUrls;
    /**
     * Written by setActivities and setActivityList. Both assign this same field, so the later call
     * replaces the earlier list.
     */
    private ArrayList<ActivityData> activities;
    /**
     * Written by setRecPhotos and setRecPhotoList, and read only through getRecPhotos.
     */
    private ArrayList<RecPhoto> recPhotos;
    /**
     * Written by setRecBlogs and setRecBlogList, and read through getRecBlogs.
     */
    private ArrayList<RecBlog> recBlogs;
    /**
     * Written by setRecAccounts and setRecAccountList. It is read by getRecAccounts and
     * getAccountRecList, and not by getAccounts, which reads the separate accounts field.
     */
    private ArrayList<RecAccount> recAccounts;
    /**
     * Written by setCampuses and setCampusList, and read by getCampuses and getCampusList.
     */
    private ArrayList<CampusData> campuses;
    /**
     * Written by setApps, setAppDataList and setAppList, and read by getApps and getAppDataList.
     * The last of the three setters to run wins.
     */
    private ArrayList<AppData> apps;
    private ArrayList<MiniGameData> miniGames;
    private ArrayList<IntegralVideoData> integralVideos;
    /**
     * Written by setNativeAds and setNativeAdList, and read by getNativeAds and getNativeAdList.
     */
    private ArrayList<NativeAdData> nativeAds;
    /**
     * Written by setBrandVideos and setBrandVideoList, and read by getBrandVideos.
     */
    private ArrayList<BrandVideoData> brandVideos;
    private ArrayList<AppreciationData> appreciations;
    /**
     * Written by setAccounts and setAccountList, and read by getAccounts. This field is apart from
     * recAccounts, which the similarly named getAccountRecList returns.
     */
    private ArrayList<AccountData> accounts;
    private String extraKey;
    private String merchantName;
    /**
     * Written by setMerchant and setMerchantData, and read by getMerchant.
     */
    private NewsfeedMerchantData merchant;
    private String ownerName;
    private String ownerUrl;
    private String ownerText;
    /**
     * Public and also reachable through setOwnerId and getOwnerId. Code may read or write it
     * either way, since the accessors add no checks. It is a different field from the public
     * ownerUid that setOwnerUid writes.
     */
    public long ownerId;
    private long ownerTime;
    private long ownerFlag;
    private String ownerExtra;
    /**
     * Written by setFriendDatas and setRecommendFriends, and read by getFriendDatas, getFriendList
     * and getRecommendFriends.
     */
    private ArrayList<NewsfeedFriendData> friendDatas;
    /**
     * Written by setLivingFriends and setLivingFriendList, and read by getLivingFriends and
     * getRecLivingFriendList.
     */
    private ArrayList<NewsfeedRecLivingFriendInfo> livingFriends;
    /**
     * Written by setBirthdays and setBirthdayList, and read by getBirthdays, getBirthdayItems and
     * getBirthdayList. The Vector is handed out as stored, so edits by a caller change this item.
     */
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
    /**
     * The one AudioModel behind setMusic, setAudioModel, getMusic, getAudioModel, getVoiceInfo and
     * every getVoice method. Those getters substitute 0 or null while it is null.
     * setMusicPlayCount and addMusicPlayCount dereference it directly, so music must be set before
     * either is called.
     */
    private AudioModel music;
    private SpannableStringBuilder extraSpan;
    /**
     * getFormattedTitle, and through it getTitleText, return this span's text when formattedTitle
     * is null and the span has at least one character.
     */
    private SpannableStringBuilder titleSpan;
    /**
     * Read by getContentSpan, getPlainContent, getPrimaryText and getRichContent, so one
     * setContentSpan call feeds all four. hasRichContent only tests this field for non-null; an
     * empty span still counts as rich content.
     */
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
    /**
     * getChampionList creates an empty list here on first read, so it is never null through that
     * getter. getGiftChampions returns the field as it stands and can return null.
     */
    private List<GiftChampionInfo> championList;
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
     * Public and created lazily. setType creates it for types 1011, 34600000 and 1411, and
     * setHasVideo creates it on any call, in both cases only while it is still null. An existing
     * model and its state therefore survive repeated calls, and no method here resets it to null.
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
    /**
     * setClickArea, setClickFrom, setClickSource and setClickType all write this one field, so
     * only the value from the last of them is kept.
     */
    private int clickState;
    private String from;
    private int gender;
    /**
     * Written by setId and setFeedId, and read by getId and getFeedId. The two pairs are
     * interchangeable.
     */
    private long id;
    private String prefix;
    private int size;
    private String summary;
    private long time;
    private String title;
    public int type;
    public int videoHeight;
    /**
     * Written by setVideoUrl and by setPlayUrl, which delegates to it. getVideoUrl returns
     * whichever was set last.
     */
    private String videoUrl;
    public int videoWidth;
    /**
     * Starts at 0, so getAltTime yields 0 for an item whose view time was never set.
     */
    private long viewTime = 0L;
    private int readState = 0;
    /**
     * Starts at 0. getDisplayTime uses it only when it is above 0, so with this default the
     * display time falls back to feedTime.
     */
    private long realTime = 0L;
    /**
     * Defaults to true, so an item is visible until setVisible(false) is called.
     */
    private boolean visible = true;
    private int subLevel = 0;
    private long updateTime = 0L;
    private long readCount = 0L;
    private long hotCount = 0L;
    /**
     * Defaults to true and is changed only through the private setCanShow.
     */
    private boolean canShow = true;
    public int cacheIndex = -1;
    public int maxLines = 1;
    public int sortOrder = -1;
    /**
     * Read by isHasVideo and by getAltTime. The method hasVideo() reads the separate video field
     * instead, so the two answers can differ.
     */
    private boolean hasVideo = false;
    /**
     * Starts at 99 and keeps that value until setChannelType replaces it.
     */
    private int channelType = 99;
    private boolean autoPlay = false;
    /**
     * adTitle and adDesc default to empty strings rather than null. getAdTitle and getAdDesc
     * return non-null values unless a caller passes null to their setters.
     */
    public String adTitle = "";
    public String adDesc = "";
    public int displayMode = 1;
    public int playState = 0;
    public int playPosition = 0;
    /**
     * allowComment defaults to true, while allowLike and allowShare default to false. Each is
     * public and also has a setter and a getter, so writes through either path are seen by both.
     */
    public boolean allowComment = true;
    public boolean allowLike = false;
    public boolean allowShare = false;
    public boolean ranked = false;
    public boolean reported = false;
    public long playTime = 0L;
    /**
     * startTime, endTime and lastTime start at -1, so an unset time stays distinguishable from a
     * real 0 until a setter runs.
     */
    private long startTime = -1L;
    private long endTime = -1L;
    private long lastTime = -1L;
    private boolean sessionActive = false;

    /**
     * Takes no arguments and adds nothing to Object's constructor. A new item holds only the field
     * defaults above, for example visible and canShow true and startTime -1, until parsing calls
     * the setters.
     */
    public NewsfeedItem() {
        super();
    }

    private String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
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

    public SpannableStringBuilder getSummarySpan() {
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

    /**
     * feedTime is what getDisplayTime returns whenever realTime is 0 or negative. Setting it alone
     * is enough for items that carry no real time.
     */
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
     * This and the other voice getters read through music and substitute a default when no
     * AudioModel is set: 0 for numbers, and null for the url in getVoiceUrl. Callers therefore
     * need no null check of their own.
     */
    public final long getVoiceId() {
        return music == null ? 0L : music.getVoiceId();
    }

    /**
     * Returns null rather than an empty string when music is missing, so a caller building a
     * player must test for null.
     */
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

    /**
     * Shares music with setAudioModel, so the voice getters, getAudioModel and getVoiceInfo all
     * see the model given here.
     */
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

    /**
     * Fills userIds, an array that is apart from the single userId written by setUserId.
     * getUserIds reads this array, while getUserIdArray reads yet another field, userIdArray.
     */
    public final void setUserIds(long[] userIds) {
        this.userIds = userIds;
    }

    /**
     * Array and list getters in this class return the stored object itself, not a copy. Editing
     * the returned array or list edits this item's state.
     */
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

    /**
     * Returns the Vector as stored, so adding to it changes what later callers of getSpanList see.
     */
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

    /**
     * Returns -1 until setStartTime runs, from the field default.
     */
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

    /** The item's pictures: its main urls, as the feed gives them (the attachments' main_url). */
    public final String[] getThumbUrls() {
        // Reads mainUrls, the same array behind getMainUrls, getMainImageUrls,
        // getAttachmentMainUrls and getPrimaryImageUrls.
        return mainUrls;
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
     * Returns "" rather than null when bigUrls is null or has no elements, so callers can pass the
     * result straight to string methods. For example {"a","b"} gives "a" and an empty array gives
     * "". A null first element is still returned as null.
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

    /**
     * Both checks must hold: type 1222 with feedSubType 4 gives false, and type 1000 with
     * feedSubType 5 gives false. Only type 1222 with feedSubType 5 gives true.
     */
    public final boolean isSpecialType() {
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
            StringBuilder sb = new StringBuilder();
            for (ChartTopicItem topic : topics) {
                // Each name gets a leading space, so topics "x" and "y" build " x y". The size
                // check above guarantees at least one leading space for the next step to remove.
                sb.append(" " + topic.name);
            }
            // Drops the first leading space, turning " x y" into "x y". No separator is left at
            // either end.
            sb.deleteCharAt(0);
            return sb.toString();
        }
        return null;
    }

    public final NewsfeedLiveVideoItem getLiveVideo() {
        return liveVideo;
    }

    public final List<GiftChampionInfo> getChampionList() {
        // Creates and stores an empty list on first call, so callers may add to the result without
        // a null check. The stored list is the one later calls and getGiftChampions return.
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

    /**
     * Prefers realTime only when it is positive. realTime 1800 gives 1800, while realTime 0 or -5
     * with feedTime 1700 gives 1700.
     */
    public final long getDisplayTime() {
        if (realTime > 0L) {
            return realTime;
        }
        return feedTime;
    }

    /** Video feeds of type 110 or 9006 use the sort time; everything else uses the view time. */
    public final long getAltTime() {
        // Both parts are required: a type 9006 item with hasVideo false falls through and gets
        // viewTime, not sortTime.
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

    /**
     * Passing null is allowed. The next getChampionList call replaces it with an empty list,
     * whereas getGiftChampions returns null until then.
     */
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

    /**
     * Same field as setChartTopics and setChartTopicList. getTopicNames builds its text from
     * whatever list is set here.
     */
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
     * Writes straight into music with no null check, unlike addVoicePlayCount. setMusic or
     * setAudioModel must have run first.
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
     * The VideoModel is created whether the flag is true or false, as long as none exists yet.
     * Calling this with false still leaves an item with a video model.
     */
    public final void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        // Keeps an existing model, so state set on videoModel before this call is not lost.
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
        // Null and "" both map to "", never null. getFromPlace therefore returns null only if this
        // setter has never run.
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
        this.placeName = placeName;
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
        this.mainUrls = thumbUrls;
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
     * Like setMusicPlayCount, dereferences music directly. addVoicePlayCount is the variant that
     * does nothing when music is null.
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
        this.readState = readState;
    }

    /**
     * Adds the delta to the stored count with no floor or ceiling. 3 with count -1 gives 2, and 3
     * with count -5 gives -2. Past Integer.MAX_VALUE the int sum wraps to a negative number.
     */
    public final void increaseCommentCount(int count) {
        commentCount += count;
    }

    /**
     * Same arithmetic as increaseCommentCount: forwardCount 10 with count 1 becomes 11. A negative
     * count lowers it with no floor.
     */
    public final void increaseForwardCount(int count) {
        forwardCount += count;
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

    /**
     * Overwrites the count outright, whereas increaseCommentCount adjusts it relative to the
     * current value.
     */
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

    /**
     * Besides storing type, prepares a VideoModel for three specific types. Other types leave
     * videoModel as it is, and an earlier model is never replaced.
     */
    public final void setType(int type) {
        this.type = type;
        // The null check keeps an existing videoModel. Calling setType(1011) twice creates only
        // one model.
        if ((type == 1011 || type == 34600000 || type == 1411) && videoModel == null) {
            videoModel = new VideoModel();
        }
    }

    /**
     * Writes vipIconUrl, which getVipIconUrl reads. This is a different field from vipHeadIconUrl,
     * which setVipHeadIconUrl writes.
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

    // ---- accessors under the names the feed code uses ----
    public boolean actionsRestricted;
    public String badge;
    public boolean blockReportHidden;
    public boolean canDelete;
    public int collectType;
    public boolean commentForbidden;
    public int coverType;
    public String coverUrl;
    public boolean deletable;
    public boolean deleteEnabled;
    public boolean editable;
    public String extraPayload;
    public int followCount;
    public int[] followThreshold;
    public int[] followThresholds;
    public boolean friendActionsHidden;
    public boolean fromHomePage;
    public boolean fromNewsfeed;
    public boolean fromOwnProfile;
    public boolean fromProfile;
    public boolean fromProfileList;
    /**
     * Stored as an int but set from text. setFromType parses the string with parseLongOrZero and
     * narrows the result to int.
     */
    public int fromType;
    public boolean hasAccess;
    public boolean isCollection;
    public boolean isDeleted;
    public boolean isHidden;
    public boolean isLiveRoom;
    public boolean isMine;
    public boolean isMiniFeed;
    public boolean isNobility;
    public boolean isOwnFeed;
    public boolean isOwner;
    public boolean isProfileFeed;
    public boolean isSelf;
    public boolean isSharedFeed;
    public int itemType;
    public String nobilityLogo;
    public String nobilityLogoUrl;
    public String nobilityUrl;
    public String officialUrl;
    public int ownerType;
    public long ownerUid;
    public int passwordState;
    public String pid;
    public int privacyType;
    public int profileListType;
    public int profileType;
    public int relationType;
    public int reviewResult;
    public int reviewStatus;
    /**
     * Public, written by setShareOwnerId, and read by getShareOwnerId, getOriginActorId,
     * getOriginOwnerId, getOriginUserId, getRootUserId, getSourceOwnerId, getSourceUid and
     * getSourceUserId. One write is seen under every one of those names.
     */
    public long shareOwnerId;
    public int shareSourceType;
    public int shareStatus;
    public int shareType;
    /**
     * Kept as text. getShortVideoId parses it on every call rather than caching a number.
     */
    public String shortVideoId;
    public ShortVideoItem shortVideoInfo;
    public int shortVideoStatus;
    public String shortVideoUrl;
    public boolean showNobilityIcon;
    public int showType;
    public int sourceType;
    public int status;
    public int statusType;
    public int uploadProgress;
    public int videoFlag;
    public ShortVideoItem videoInfo;
    public String videoMainUrl;
    public int videoStatus;
    public boolean vip;
    public boolean visibleToFriends;
    private int actionType;
    /**
     * Written by setActorId and setUserId. Read by getActorId, getUserId and getPublisherId, and
     * by getUid through getUserId.
     */
    private long userId;
    /**
     * Written by setActorName, setUserName and setName, which delegates to setUserName. Read by
     * getActorName, getUserName and getPublisherName.
     */
    private String userName;
    private String adGroupId;
    private String adId;
    private Long advertId;
    private int albumCount;
    private long albumId;
    private String appAndroidUrl;
    private int attachmentCount;
    /**
     * Written by setAttachmentDescriptions, setDescriptions, setDigests and setImageDescs. Read by
     * getAttachmentDigests, getDescriptions, getImageDescs, getPhotoCaptions and
     * getPhotoDescriptions. getPhotoDescs reads the separate photoDescs field.
     */
    private String[] digests;
    /**
     * Written by setAttachmentHeights, setBigHeights and setHeights, and read by
     * getAttachmentImageHeights, getImageHeights and getPhotoHeights. It is apart from the single
     * bigHeight value.
     */
    private int[] bigHeights;
    /**
     * Written by setAttachmentIds, setMediaIds and setPhotoIds. Read by getAttachedPhotoIds,
     * getAttachmentMediaIds, getMediaIds, getPhotoIdArray and getPhotoIds.
     */
    private long[] mediaIds;
    /**
     * The one array behind getThumbUrls, setThumbUrls, setAttachmentMainUrls, setMainImageUrls,
     * setMainUrls, getAttachmentMainUrls, getMainImageUrls, getMainUrls and getPrimaryImageUrls.
     * Thumb, main and primary image urls are therefore always the same array.
     */
    private String[] mainUrls;
    /**
     * Written by setAttachmentTypes and setMediaTypes, and read by getAttachmentTypes and
     * getMediaTypes.
     */
    private String[] attachmentTypes;
    /**
     * Written by setAttachmentUrls and setUrls, and read by getAttachmentUrls and
     * getTertiaryImageUrls.
     */
    private String[] urls;
    /**
     * Written by setAttachmentWidths, setBigWidths and setWidths, and read by
     * getAttachmentImageWidths, getImageWidths and getPhotoWidths.
     */
    private int[] bigWidths;
    private String barTitle;
    /**
     * Written by both setBigEmoticon and setBigEmotion. The two spellings store into this one
     * field.
     */
    private String bigEmoticon;
    /**
     * A single height, written by setBigHeight and read by getImageHeight, getPhotoHeight and
     * getSingleImageHeight.
     */
    private int bigHeight;
    /**
     * A single width, written by setBigWidth and read by getImageWidth, getPhotoWidth and
     * getSingleImageWidth.
     */
    private int bigWidth;
    /**
     * Written by setCardHeadUrl, and read by both getCardHeadUrl and getCardAvatarUrl.
     */
    private String cardHeadUrl;
    private long cardUserId;
    private String cardUserName;
    private int chartPhotoHeight;
    private String chartPhotoUrl;
    private int chartPhotoWidth;
    private String checkinContent;
    /**
     * The card fields are filled by setters whose names differ from the fields. setCity writes
     * cardCity, setCompanyName writes cardWorkplace, setGender writes cardGender, setProvince
     * writes cardProvince and setSchoolName writes cardSchool.
     */
    private String cardCity;
    private String clickThroughUrl;
    private String clickTrackingUrl;
    /**
     * Written by setCommentAudios and setCommentVoices, and read by getCommentAudios and
     * getCommentVoices.
     */
    private AudioModel[] commentAudios;
    private String[] commentContents;
    private int commentMode;
    private Vector<SpannableStringBuilder> commentSpans;
    private long[] commentTimes;
    private long[] commentUserIds;
    /**
     * Written by setCommentUserNames and setCommentNames. Read by getCommentNames,
     * getCommentUserNames and getCommentUsernames.
     */
    private String[] commentUserNames;
    private SpannableStringBuilder commentsSpan;
    private String cardWorkplace;
    private String compressUrl;
    private String creativeId;
    private SpannableStringBuilder descriptionSpan;
    private int enterSource;
    /**
     * Written by setFeedTag, and returned by both getFeedTag and getRecommendType.
     */
    private int feedTag;
    /**
     * The single flag behind needsClickStatistics, needsClickLog and shouldLogStatistics, so all
     * three always agree.
     */
    private boolean flagSet;
    private String forwardComment;
    private long fromId;
    private boolean fromTopic;
    private String fromUserId;
    private String cardGender;
    private int[] gifFlags;
    private long groupId;
    private String headFrameUrl;
    private long idByPoi;
    private String impressionTrackingUrl;
    /**
     * Written by setLargeImageUrls and setLargeUrls, and read by getLargeImageUrls, getLargeUrls
     * and getSecondaryImageUrls.
     */
    private String[] largeUrls;
    private long latitude;
    private boolean liveIcon;
    private long longitude;
    private long mediaId;
    private long[] mediaOwnerIds;
    private String nameByPoi;
    private String nickName;
    private long orderType;
    /**
     * Written by both setOriginBigEmoticon and setOriginBigEmotion.
     */
    private String originBigEmoticon;
    private String originContent;
    private long originPageId;
    private String originStatus;
    private long originStatusId;
    private String originTitle;
    private String originUrl;
    private boolean ownProfile;
    private long ownerSourceId;
    private int photoCount;
    private String[] photoUrls;
    private String pidByPoi;
    private String placeAddress;
    /**
     * placeComment is read through getLbsContent, and placeId through both getLbsId and
     * getPlaceId.
     */
    private String placeComment;
    private long placeId;
    private String popularTag;
    private long postId;
    /**
     * Written by setPrivacy and also by setSourceControl. Whichever runs last decides what
     * getPrivacy returns.
     */
    private int privacy;
    /**
     * Written by setPrivacyLevel, and returned by getPrivacyLevel and getSharePrivacy.
     */
    private int privacyLevel;
    private String proposal;
    private String cardProvince;
    private int readStatus;
    private boolean redHost;
    private int relation;
    private String reportUrl;
    private String reservedButtonTag;
    private String reservedExplanation;
    private String reservedIconUrl;
    private String reservedTitle;
    private long resourceId;
    private String cardSchool;
    private String shareComment;
    private int shareCount;
    /**
     * Written by setShareOwnerName. Read by getOriginActorName, getOriginOwnerName,
     * getOriginUserName, getRootUserName, getSourceOwnerName and getSourceUserName.
     */
    private String shareOwnerName;
    private String shareReason;
    /**
     * Written by setShareSourceId. Read by getShareSourceId, getOriginId, getOriginSourceId,
     * getOriginalId and getRootSourceId.
     */
    private long shareSourceId;
    private boolean shortVideo;
    private int sourceControl;
    private long sourceId;
    private long[] sourceIds;
    private String specialForwardComment;
    private String spreadClickUrl;
    private boolean star;
    private boolean starUser;
    private long subType;
    private String thumbFullUrl;
    private String titleKeywords;
    private String titleUrl;
    private String userUrl;
    private String videoPageUrl;
    /**
     * Written by setVideoSupport, and returned by both getVideoSupport and getVideoType.
     */
    private int videoSupport;
    private String vipHeadIconUrl;
    private String actorHeadUrl;
    private String actorUrl;
    private long adAppId;
    private String adSource;
    private String address;
    private String addressByPoi;
    private String albumCover;
    private String albumExtra;
    private long albumOwnerId;
    private int albumPhotoCount;
    private int albumPrivacy;
    private int albumVisibility;
    private String attachTitle;
    private int attachedImageHeight;
    private String attachedImageUrl;
    private int attachedImageWidth;
    private String[] srcs;
    private AudioModel[] audioModels;
    private String audioUrl;
    private long blogId;
    private long blogOwner;
    private String blogUrl;
    private long campusGroupId;
    private long campusPostId;
    private long campusPostOwnerId;
    private String cardIntro;
    private String cardUserInfo;
    private String checked;
    private String checkinAddress;
    private int checkinCount;
    private long checkinId;
    private String checkinTitle;
    private String checkinUrl;
    private String collectContent;
    private int collectFlag;
    private int collectSource;
    private String commentByPoi;
    private String commentByShare;
    private long[] commentIds;
    private String commentInfo;
    private SpannableStringBuilder content;
    private String contentText;
    private int count;
    private String[] coverUrls;
    private long createTime;
    private int defaultColumns;
    private int displayColumns;
    private int displayType;
    private long evaluationId;
    private String extra;
    private String extraContent;
    private String extraData;
    private String extraInfo;
    private String extraName;
    private String extraText;
    private String feedContent;
    private int feedFlag;
    private String feedScope;
    private int feedSource;
    private int feedSourceType;
    private String formattedTitle;
    private int forwardStatus;
    private String forwardStatusCoolEmotion;
    private long forwardStatusId;
    private String friendName;
    private int fromSource;
    private int fromTag;
    private String gameInfo;
    private int giftHintType;
    private long groupAlbumId;
    private String groupCoverUrl;
    private String groupDescription;
    private String groupImage;
    private String groupMaxMember;
    private int groupMemberCount;
    private String groupMembers;
    private String groupName;
    private int groupShareCount;
    private String groupSummary;
    private String headLink;
    private String headLinkUrl;
    private String headSubtitle;
    private String headTitle;
    private int[] imageTypes;
    private String imageUrl;
    private String[] imageUrlArray;
    private ArrayList<Object> insertDataList;
    private String insertExtra;
    private String insertFeedId;
    private String insertId;
    private String insertPosition;
    private String insertSource;
    private long insertType;
    private int largeImageHeight;
    private int largeImageWidth;
    private String largeVoiceUrl;
    private long latItude;
    private String likeDesc;
    private int likeFriendCount;
    private String likeFriends;
    private String likeHeadUrl;
    private int likeSource;
    private boolean likeStatus;
    private long[] likeUserTimestamps;
    private String likeUsers;
    private String liveInfo;
    private long liveRoomId;
    private long liveUserId;
    private String logExtra;
    private long longItude;
    private String mainImageUrl;
    private String[] mediaUrls;
    private String middleVoiceUrl;
    private String moreUrl;
    private String needSid;
    private long newsId;
    private long originAlbumId;
    private int originCommentCount;
    private String originDescription;
    private long originFeedId;
    private long originFromId;
    private String originFromName;
    private String originImage;
    private String originImageUrl;
    private String originSummary;
    private String originText;
    private int originType;
    private String ownerHead;
    private String ownerHeadUrl;
    private String pageExtra;
    private String pageHeadUrl;
    private long pageId;
    private String pageImageUrl;
    private String pageName;
    private int pageType;
    private String pageUrl;
    private String permission;
    private String[] photoDescs;
    private String photoExtra;
    private long photoFullId;
    private int photoPosition;
    private String[] photoTitles;
    private String[] photoTypes;
    private int pictureCount;
    private int pictureIndex;
    /**
     * Written by setPlaceName, and read by both getPlaceName and getPoiName.
     */
    private String placeName;
    private SpannableStringBuilder plainContent;
    private int playCount;
    private SpannableStringBuilder primaryText;
    private String privacyExt;
    private long publishTime;
    private int recommendSource;
    private String recommendTag;
    private String recommendText;
    private int recommendType;
    private long relatedId;
    private String relatedInfo;
    private int replyCount;
    private String reportContent;
    private int repostCount;
    private SpannableStringBuilder richContent;
    private String richTitle;
    private String rootContent;
    private SpannableStringBuilder secondaryText;
    private String shareContent;
    private String shareDescription;
    private String shareExtra;
    private long shareId;
    private String shareInfo;
    private String shareLink;
    private String shareParam;
    private int sharePrivacy;
    private String shareSource;
    private int shareState;
    private String shareSummary;
    private String shareThumbUrl;
    private String shareTitle;
    private long shareUserId;
    private String shareUserName;
    private int sharedPhotoCount;
    private long shortVideoOwnerId;
    private int sidFlag;
    private String singleImageUrl;
    private String sourceExtra;
    private String sourceIdByShare;
    private String sourceLabel;
    private int sourcePrivacyLevel;
    private String sourceQuery;
    private int sourceStatus;
    private int sourceTag;
    private String sourceText;
    private String sourceUrl;
    private String spreadId;
    private String spreadType;
    private String spreadUrl;
    private String statExtra;
    private int statFlag;
    private int statisticsTag;
    private String statusContent;
    private String statusCoolEmotion;
    private String statusText;
    private long tagId;
    private int[] tagIds;
    private int[] tagPhotoIds;
    private String thumbUrl;
    private String[] thumbnailUrls;
    private String timestamp;
    private String tinyVoiceUrl;
    private String titleText;
    private int totalPhotoCount;
    private String trackingExtra;
    private String url;
    private String urlByPoi;
    private String urlByShare;
    private long[] userIdArray;
    private String videoCoverUrl;
    private String[] videoCoverUrls;
    private long videoId;
    private long boardId;
    private long videoKey;
    private String videoPlayInfo;
    private String videoThumbUrl;
    private long videoUserId;
    private int viewCount;
    private int vipLevel;
    private String vipUrl;
    private String voiceExtra;
    private long[] voiceIds;
    private long[] voiceOwnerIds;
    /**
     * Read by hasVideo(). This is not the hasVideo field that setHasVideo and isHasVideo use.
     */
    private boolean video;
    private boolean anonymous;
    private boolean deleteAllowed;
    private boolean deleteVisible;
    private boolean fromSelf;
    private boolean newRecommend;
    private boolean plugged;
    private boolean read;
    private boolean recommended;
    private boolean richTextEnabled;
    private boolean selfFeed;
    private boolean shareFlag;
    private boolean titleCheckNeeded;

    /**
     * Writes the same field as setAccounts. Whichever of the two runs last decides what
     * getAccounts returns.
     */
    public final void setAccountList(ArrayList<AccountData> value) {
        this.accounts = value;
    }

    public final void setActionType(int value) {
        this.actionType = value;
    }

    public final void setActivityList(ArrayList<ActivityData> value) {
        this.activities = value;
    }

    /**
     * Writes userId, so setActorId and setUserId overwrite each other. getActorId, getUserId,
     * getPublisherId and getUid all read the result.
     */
    public final void setActorId(long value) {
        this.userId = value;
    }

    /**
     * Writes userName, the same field setUserName and setName write.
     */
    public final void setActorName(String value) {
        this.userName = value;
    }

    public final void setAdGroupId(String value) {
        this.adGroupId = value;
    }

    public final void setAdId(String value) {
        this.adId = value;
    }

    /**
     * Takes a boxed Long, so null can be stored here, unlike the primitive id setters.
     */
    public final void setAdvertId(Long value) {
        this.advertId = value;
    }

    public final void setAlbumCount(int value) {
        this.albumCount = value;
    }

    public final void setAlbumId(long value) {
        this.albumId = value;
    }

    public final void setAppAndroidUrl(String value) {
        this.appAndroidUrl = value;
    }

    /**
     * Same field as setApps and setAppList. The last of the three calls wins.
     */
    public final void setAppDataList(ArrayList<AppData> value) {
        this.apps = value;
    }

    /**
     * Writes apps as well, so getApps and getAppDataList return this list.
     */
    public final void setAppList(ArrayList<AppData> value) {
        this.apps = value;
    }

    public final void setAttachmentCount(int value) {
        this.attachmentCount = value;
    }

    /**
     * One of the four writers of digests. A later setDescriptions, setDigests or setImageDescs
     * call replaces this array.
     */
    public final void setAttachmentDescriptions(String[] value) {
        this.digests = value;
    }

    /**
     * Writes bigHeights, shared with setBigHeights and setHeights.
     */
    public final void setAttachmentHeights(int[] value) {
        this.bigHeights = value;
    }

    /**
     * Writes mediaIds, the array also filled by setMediaIds and setPhotoIds.
     */
    public final void setAttachmentIds(long[] value) {
        this.mediaIds = value;
    }

    /**
     * Also what getThumbUrls and getPrimaryImageUrls return, since all the main, thumb and primary
     * image url names share mainUrls.
     */
    public final void setAttachmentMainUrls(String[] value) {
        this.mainUrls = value;
    }

    public final void setAttachmentTypes(String[] value) {
        this.attachmentTypes = value;
    }

    public final void setAttachmentUrls(String[] value) {
        this.urls = value;
    }

    public final void setAttachmentWidths(int[] value) {
        this.bigWidths = value;
    }

    /**
     * Same music field as setMusic, so every voice getter reads from the model given here.
     */
    public final void setAudioModel(AudioModel value) {
        this.music = value;
    }

    public final void setBarTitle(String value) {
        this.barTitle = value;
    }

    /**
     * Same field as setBigEmotion.
     */
    public final void setBigEmoticon(String value) {
        this.bigEmoticon = value;
    }

    /**
     * Same field as setBigEmoticon.
     */
    public final void setBigEmotion(String value) {
        this.bigEmoticon = value;
    }

    /**
     * Sets the single bigHeight, not the bigHeights array.
     */
    public final void setBigHeight(int value) {
        this.bigHeight = value;
    }

    /**
     * Writes bigHeights, shared with setAttachmentHeights and setHeights.
     */
    public final void setBigHeights(int[] value) {
        this.bigHeights = value;
    }

    public final void setBigWidth(int value) {
        this.bigWidth = value;
    }

    public final void setBigWidths(int[] value) {
        this.bigWidths = value;
    }

    /**
     * Same field as setBirthdays.
     */
    public final void setBirthdayList(Vector<NewsBirthdayItem> value) {
        this.birthdays = value;
    }

    public final void setBrandAdList(ArrayList<BrandAdData> value) {
        this.brandAds = value;
    }

    public final void setBrandVideoList(ArrayList<BrandVideoData> value) {
        this.brandVideos = value;
    }

    /**
     * Same field as setCampuses.
     */
    public final void setCampusList(ArrayList<CampusData> value) {
        this.campuses = value;
    }

    public final void setCardHeadUrl(String value) {
        this.cardHeadUrl = value;
    }

    public final void setCardUserId(long value) {
        this.cardUserId = value;
    }

    public final void setCardUserName(String value) {
        this.cardUserName = value;
    }

    public final void setChartPhotoHeight(int value) {
        this.chartPhotoHeight = value;
    }

    public final void setChartPhotoUrl(String value) {
        this.chartPhotoUrl = value;
    }

    public final void setChartPhotoWidth(int value) {
        this.chartPhotoWidth = value;
    }

    /**
     * Same field as setTopics and setChartTopics.
     */
    public final void setChartTopicList(ArrayList<ChartTopicItem> value) {
        this.topics = value;
    }

    public final void setChartTopics(ArrayList<ChartTopicItem> value) {
        this.topics = value;
    }

    public final void setCheckinContent(String value) {
        this.checkinContent = value;
    }

    /**
     * Stores into cardCity, read back by getCardCity.
     */
    public final void setCity(String value) {
        this.cardCity = value;
    }

    /**
     * Shares clickState with setClickFrom, setClickSource and setClickType. For example,
     * setClickArea(2) followed by setClickType(5) leaves 5.
     */
    public final void setClickArea(int value) {
        this.clickState = value;
    }

    /**
     * Overwrites whatever setClickArea, setClickSource or setClickType stored.
     */
    public final void setClickFrom(int value) {
        this.clickState = value;
    }

    public final void setClickSource(int value) {
        this.clickState = value;
    }

    public final void setClickThroughUrl(String value) {
        this.clickThroughUrl = value;
    }

    public final void setClickTrackingUrl(String value) {
        this.clickTrackingUrl = value;
    }

    public final void setClickType(int value) {
        this.clickState = value;
    }

    public final void setCollectType(int value) {
        this.collectType = value;
    }

    /**
     * Same field as setCommentVoices.
     */
    public final void setCommentAudios(AudioModel[] value) {
        this.commentAudios = value;
    }

    public final void setCommentContents(String[] value) {
        this.commentContents = value;
    }

    public final void setCommentMode(int value) {
        this.commentMode = value;
    }

    public final void setCommentSpans(Vector<SpannableStringBuilder> value) {
        this.commentSpans = value;
    }

    public final void setCommentTimes(long[] value) {
        this.commentTimes = value;
    }

    public final void setCommentUserIds(long[] value) {
        this.commentUserIds = value;
    }

    public final void setCommentUserNames(String[] value) {
        this.commentUserNames = value;
    }

    /** The same names under the getCommentNames pair. */
    public final void setCommentNames(String[] value) {
        this.commentUserNames = value;
    }

    public final AudioModel[] getCommentAudios() {
        return commentAudios;
    }

    /**
     * Fills commentIds, read back by getCommentIds.
     */
    public final void setCommentIds(long[] value) {
        this.commentIds = value;
    }

    /**
     * Fills audioModels, an array apart from both music and the audios array that setAudios
     * writes. getAudioModels reads it back.
     */
    public final void setAudioModels(AudioModel[] value) {
        this.audioModels = value;
    }

    /**
     * Writes commentAudios, the same field setCommentAudios writes.
     */
    public final void setCommentVoices(AudioModel[] value) {
        this.commentAudios = value;
    }

    public final void setCommentsSpan(SpannableStringBuilder value) {
        this.commentsSpan = value;
    }

    /**
     * Stores into cardWorkplace, read by getCardWorkplace.
     */
    public final void setCompanyName(String value) {
        this.cardWorkplace = value;
    }

    public final void setCompressUrl(String value) {
        this.compressUrl = value;
    }

    public final void setCreativeId(String value) {
        this.creativeId = value;
    }

    public final void setDescriptionSpan(SpannableStringBuilder value) {
        this.descriptionSpan = value;
    }

    /**
     * Writes digests, so getPhotoCaptions and getImageDescs also return this array.
     */
    public final void setDescriptions(String[] value) {
        this.digests = value;
    }

    public final void setDigests(String[] value) {
        this.digests = value;
    }

    public final void setEnterSource(int value) {
        this.enterSource = value;
    }

    /**
     * Same field as setId, and read by getFeedId and getId.
     */
    public final void setFeedId(long value) {
        this.id = value;
    }

    public final void setFeedTag(int value) {
        this.feedTag = value;
    }

    /**
     * Controls needsClickStatistics, needsClickLog and shouldLogStatistics at once.
     */
    public final void setFlagSet(boolean value) {
        this.flagSet = value;
    }

    public final void setForwardComment(String value) {
        this.forwardComment = value;
    }

    public final void setFromId(long value) {
        this.fromId = value;
    }

    public final void setFromTopic(boolean value) {
        this.fromTopic = value;
    }

    /**
     * The text is parsed to a long, then cast to int. "12" gives 12, " 7 " gives 7 after trimming,
     * and null or "abc" gives 0. "4294967297" keeps only its low 32 bits and becomes 1.
     */
    public final void setFromType(String value) {
        this.fromType = (int) parseLongOrZero(value);
    }

    public final void setFromUserId(String value) {
        this.fromUserId = value;
    }

    /**
     * Stores the text in cardGender, a different field from the int gender declared earlier.
     */
    public final void setGender(String value) {
        this.cardGender = value;
    }

    public final void setGifFlags(int[] value) {
        this.gifFlags = value;
    }

    /**
     * Same field as setChampionList. Passing null here still leaves getChampionList able to return
     * an empty list.
     */
    public final void setGiftChampionInfoList(List<GiftChampionInfo> value) {
        this.championList = value;
    }

    public final void setGroupId(long value) {
        this.groupId = value;
    }

    public final void setHeadFrameUrl(String value) {
        this.headFrameUrl = value;
    }

    /**
     * Writes bigHeights, shared with setAttachmentHeights and setBigHeights.
     */
    public final void setHeights(int[] value) {
        this.bigHeights = value;
    }

    public final void setIdByPoi(long value) {
        this.idByPoi = value;
    }

    public final void setImageDescs(String[] value) {
        this.digests = value;
    }

    public final void setImpressionTrackingUrl(String value) {
        this.impressionTrackingUrl = value;
    }

    public final void setLargeImageUrls(String[] value) {
        this.largeUrls = value;
    }

    public final void setLargeUrls(String[] value) {
        this.largeUrls = value;
    }

    /**
     * Writes latitude, read by getLatitude. getLatItude reads the separate latItude field.
     */
    public final void setLatitude(long value) {
        this.latitude = value;
    }

    /** The item's address, kept as its share url (a shared link's url; a chart row's link). */
    public final void setLink(String value) {
        this.shareUrl = value;
    }

    public final void setLiveIcon(boolean value) {
        this.liveIcon = value;
    }

    public final void setLiveVideoItem(NewsfeedLiveVideoItem value) {
        this.liveVideo = value;
    }

    public final void setLivingFriendList(ArrayList<NewsfeedRecLivingFriendInfo> value) {
        this.livingFriends = value;
    }

    /**
     * Writes longitude, read by getLongitude. getLongItude reads the separate longItude field.
     */
    public final void setLongitude(long value) {
        this.longitude = value;
    }

    /**
     * Writes mainUrls, so getThumbUrls returns the same array.
     */
    public final void setMainImageUrls(String[] value) {
        this.mainUrls = value;
    }

    public final void setMainUrls(String[] value) {
        this.mainUrls = value;
    }

    public final void setMediaId(long value) {
        this.mediaId = value;
    }

    /**
     * Writes mediaIds, shared with setAttachmentIds and setPhotoIds.
     */
    public final void setMediaIds(long[] value) {
        this.mediaIds = value;
    }

    public final void setMediaOwnerIds(long[] value) {
        this.mediaOwnerIds = value;
    }

    /**
     * Writes attachmentTypes, the same array setAttachmentTypes fills.
     */
    public final void setMediaTypes(String[] value) {
        this.attachmentTypes = value;
    }

    public final void setMerchantData(NewsfeedMerchantData value) {
        this.merchant = value;
    }

    public final void setNameByPoi(String value) {
        this.nameByPoi = value;
    }

    public final void setNativeAdList(ArrayList<NativeAdData> value) {
        this.nativeAds = value;
    }

    public final void setNickName(String value) {
        this.nickName = value;
    }

    public final void setOrderType(long value) {
        this.orderType = value;
    }

    public final void setOriginBigEmoticon(String value) {
        this.originBigEmoticon = value;
    }

    public final void setOriginBigEmotion(String value) {
        this.originBigEmoticon = value;
    }

    public final void setOriginContent(String value) {
        this.originContent = value;
    }

    public final void setOriginPageId(long value) {
        this.originPageId = value;
    }

    public final void setOriginStatus(String value) {
        this.originStatus = value;
    }

    public final void setOriginStatusId(long value) {
        this.originStatusId = value;
    }

    public final void setOriginTitle(String value) {
        this.originTitle = value;
    }

    public final void setOriginUrl(String value) {
        this.originUrl = value;
    }

    public final void setOwnProfile(boolean value) {
        this.ownProfile = value;
    }

    public final void setOwnerSourceId(long value) {
        this.ownerSourceId = value;
    }

    /**
     * Writes the public ownerUid field, which is apart from ownerId and getOwnerId.
     */
    public final void setOwnerUid(long value) {
        this.ownerUid = value;
    }

    public final void setPersonList(ArrayList<PersonData> value) {
        this.persons = value;
    }

    public final void setPhotoCount(int value) {
        this.photoCount = value;
    }

    /**
     * Writes mediaIds, so getPhotoIds, getMediaIds and getAttachedPhotoIds all return this array.
     */
    public final void setPhotoIds(long[] value) {
        this.mediaIds = value;
    }

    public final void setPhotoTagItem(PhotoTagItem value) {
        this.photoTag = value;
    }

    /**
     * Fills photoUrls, which getPhotoUrls reads. It is not the mainUrls array behind getMainUrls.
     */
    public final void setPhotoUrls(String[] value) {
        this.photoUrls = value;
    }

    public final void setPid(String value) {
        this.pid = value;
    }

    public final void setPidByPoi(String value) {
        this.pidByPoi = value;
    }

    public final void setPlaceAddress(String value) {
        this.placeAddress = value;
    }

    public final void setPlaceComment(String value) {
        this.placeComment = value;
    }

    public final void setPlaceId(long value) {
        this.placeId = value;
    }

    public final void setPopularTag(String value) {
        this.popularTag = value;
    }

    public final void setPostId(long value) {
        this.postId = value;
    }

    /**
     * Shares privacy with setSourceControl, so calling order decides the final value.
     */
    public final void setPrivacy(int value) {
        this.privacy = value;
    }

    public final void setPrivacyLevel(int value) {
        this.privacyLevel = value;
    }

    public final void setProposal(String value) {
        this.proposal = value;
    }

    public final void setProvince(String value) {
        this.cardProvince = value;
    }

    /**
     * Writes readStatus, a field apart from readState, which setReadState and getReadState use.
     */
    public final void setReadStatus(int value) {
        this.readStatus = value;
    }

    public final void setRecAccountList(ArrayList<RecAccount> value) {
        this.recAccounts = value;
    }

    public final void setRecBlogList(ArrayList<RecBlog> value) {
        this.recBlogs = value;
    }

    public final void setRecPhotoList(ArrayList<RecPhoto> value) {
        this.recPhotos = value;
    }

    /**
     * Writes friendDatas, the same list setFriendDatas writes.
     */
    public final void setRecommendFriends(ArrayList<NewsfeedFriendData> value) {
        this.friendDatas = value;
    }

    public final void setRedHost(boolean value) {
        this.redHost = value;
    }

    public final void setRelation(int value) {
        this.relation = value;
    }

    public final void setReportUrl(String value) {
        this.reportUrl = value;
    }

    public final void setReservedButtonTag(String value) {
        this.reservedButtonTag = value;
    }

    public final void setReservedExplanation(String value) {
        this.reservedExplanation = value;
    }

    public final void setReservedIconUrl(String value) {
        this.reservedIconUrl = value;
    }

    public final void setReservedTitle(String value) {
        this.reservedTitle = value;
    }

    public final void setResourceId(long value) {
        this.resourceId = value;
    }

    /**
     * Stores into cardSchool, read by getCardSchool.
     */
    public final void setSchoolName(String value) {
        this.cardSchool = value;
    }

    public final void setShareComment(String value) {
        this.shareComment = value;
    }

    /**
     * Replaces shareCount outright, while addShareCount adjusts it relative to the current value.
     */
    public final void setShareCount(int value) {
        this.shareCount = value;
    }

    /**
     * Writes the public shareOwnerId that eight origin, root and source getters return.
     */
    public final void setShareOwnerId(long value) {
        this.shareOwnerId = value;
    }

    public final void setShareOwnerName(String value) {
        this.shareOwnerName = value;
    }

    public final void setShareReason(String value) {
        this.shareReason = value;
    }

    /**
     * Writes shareSourceId, read by getShareSourceId, getOriginId, getOriginSourceId,
     * getOriginalId and getRootSourceId.
     */
    public final void setShareSourceId(long value) {
        this.shareSourceId = value;
    }

    public final void setShortVideo(boolean value) {
        this.shortVideo = value;
    }

    public final void setShowType(int value) {
        this.showType = value;
    }

    /**
     * Writes the value into both sourceControl and privacy. setSourceControl(3) followed by
     * setPrivacy(1) leaves privacy at 1, and the reverse order leaves it at 3.
     */
    public final void setSourceControl(int value) {
        this.sourceControl = value;
        this.privacy = value;
    }

    public final void setSourceId(long value) {
        this.sourceId = value;
    }

    public final void setSourceIds(long[] value) {
        this.sourceIds = value;
    }

    public final void setSourceType(int value) {
        this.sourceType = value;
    }

    public final void setSpecialForwardComment(String value) {
        this.specialForwardComment = value;
    }

    public final void setSpreadClickUrl(String value) {
        this.spreadClickUrl = value;
    }

    public final void setStar(boolean value) {
        this.star = value;
    }

    public final void setStarUser(boolean value) {
        this.starUser = value;
    }

    /**
     * Stores a long into subType, separate from the int feedSubType that isSpecialType checks.
     */
    public final void setSubType(long value) {
        this.subType = value;
    }

    public final void setThumbFullUrl(String value) {
        this.thumbFullUrl = value;
    }

    public final void setTitleKeywords(String value) {
        this.titleKeywords = value;
    }

    public final void setTitleUrl(String value) {
        this.titleUrl = value;
    }

    /**
     * Writes urls, shared with setAttachmentUrls and read by getTertiaryImageUrls.
     */
    public final void setUrls(String[] value) {
        this.urls = value;
    }

    /**
     * Shares userId with setActorId.
     */
    public final void setUserId(long value) {
        this.userId = value;
    }

    public final void setUserName(String value) {
        this.userName = value;
    }

    public final void setUserUrl(String value) {
        this.userUrl = value;
    }

    public final void setVideoPageUrl(String value) {
        this.videoPageUrl = value;
    }

    /**
     * Also decides getVideoType, which returns this same value.
     */
    public final void setVideoSupport(int value) {
        this.videoSupport = value;
    }

    public final void setVipHeadIconUrl(String value) {
        this.vipHeadIconUrl = value;
    }

    /**
     * Writes bigWidths, shared with setAttachmentWidths and setBigWidths.
     */
    public final void setWidths(int[] value) {
        this.bigWidths = value;
    }

    /**
     * Returns recAccounts, the recommended-account list, not accounts.
     */
    public final ArrayList<RecAccount> getAccountRecList() {
        return recAccounts;
    }

    public final String getActorHeadUrl() {
        return actorHeadUrl;
    }

    public final long getActorId() {
        return userId;
    }

    public final String getActorName() {
        return userName;
    }

    public final String getActorUrl() {
        return actorUrl;
    }

    public final long getAdAppId() {
        return adAppId;
    }

    public final String getAdGroupId() {
        return adGroupId;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getAdSource() {
        return adSource;
    }

    public final String getAddress() {
        return address;
    }

    public final String getAddressByPoi() {
        return addressByPoi;
    }

    public final int getAlbumCount() {
        return albumCount;
    }

    public final String getAlbumCover() {
        return albumCover;
    }

    public final String getAlbumExtra() {
        return albumExtra;
    }

    public final long getAlbumId() {
        return albumId;
    }

    public final long getAlbumOwnerId() {
        return albumOwnerId;
    }

    public final int getAlbumPhotoCount() {
        return albumPhotoCount;
    }

    public final int getAlbumPrivacy() {
        return albumPrivacy;
    }

    public final int getAlbumVisibility() {
        return albumVisibility;
    }

    public final String getAppAndroidUrl() {
        return appAndroidUrl;
    }

    public final ArrayList<AppData> getAppDataList() {
        return apps;
    }

    public final String getAttachTitle() {
        return attachTitle;
    }

    public final int getAttachedImageHeight() {
        return attachedImageHeight;
    }

    public final String getAttachedImageUrl() {
        return attachedImageUrl;
    }

    public final int getAttachedImageWidth() {
        return attachedImageWidth;
    }

    /**
     * Reads mediaIds, like getPhotoIds and getMediaIds.
     */
    public final long[] getAttachedPhotoIds() {
        return mediaIds;
    }

    public final String[] getAttachmentDigests() {
        return digests;
    }

    public final int[] getAttachmentImageHeights() {
        return bigHeights;
    }

    public final int[] getAttachmentImageWidths() {
        return bigWidths;
    }

    /**
     * Reads gifFlags, the same array getGifFlags returns.
     */
    public final int[] getAttachmentIsGifs() {
        return gifFlags;
    }

    public final String[] getAttachmentLargeUrls() {
        return largeUrls;
    }

    /**
     * Reads mainUrls, the array getThumbUrls also returns.
     */
    public final String[] getAttachmentMainUrls() {
        return mainUrls;
    }

    public final long[] getAttachmentMediaIds() {
        return mediaIds;
    }

    public final long[] getAttachmentOwnerIds() {
        return mediaOwnerIds;
    }

    public final String[] getAttachmentSrcs() {
        return srcs;
    }

    public final String[] getAttachmentTypes() {
        return attachmentTypes;
    }

    public final String[] getAttachmentUrls() {
        return urls;
    }

    public final AudioModel getAudioModel() {
        return music;
    }

    public final AudioModel[] getAudioModels() {
        return audioModels;
    }

    public final String getAudioUrl() {
        return audioUrl;
    }

    public final Vector<NewsBirthdayItem> getBirthdayItems() {
        return birthdays;
    }

    /**
     * Reads birthdays, like getBirthdays and getBirthdayItems.
     */
    public final Vector<NewsBirthdayItem> getBirthdayList() {
        return birthdays;
    }

    public final long getBlogId() {
        return blogId;
    }

    public final long getBlogOwner() {
        return blogOwner;
    }

    public final String getBlogUrl() {
        return blogUrl;
    }

    public final ArrayList<BrandAdData> getBrandAdList() {
        return brandAds;
    }

    public final long getCampusGroupId() {
        return campusGroupId;
    }

    public final ArrayList<CampusData> getCampusList() {
        return campuses;
    }

    public final long getCampusPostId() {
        return campusPostId;
    }

    public final long getCampusPostOwnerId() {
        return campusPostOwnerId;
    }

    /**
     * Reads cardHeadUrl, the same value as getCardHeadUrl.
     */
    public final String getCardAvatarUrl() {
        return cardHeadUrl;
    }

    public final String getCardCity() {
        return cardCity;
    }

    public final String getCardGender() {
        return cardGender;
    }

    public final String getCardHeadUrl() {
        return cardHeadUrl;
    }

    public final String getCardIntro() {
        return cardIntro;
    }

    public final String getCardProvince() {
        return cardProvince;
    }

    public final String getCardSchool() {
        return cardSchool;
    }

    public final long getCardUserId() {
        return cardUserId;
    }

    public final String getCardUserInfo() {
        return cardUserInfo;
    }

    public final String getCardUserName() {
        return cardUserName;
    }

    public final String getCardWorkplace() {
        return cardWorkplace;
    }

    public final ArrayList<ChartTopicItem> getChartTopics() {
        return topics;
    }

    public final String getChecked() {
        return checked;
    }

    public final String getCheckinAddress() {
        return checkinAddress;
    }

    public final int getCheckinCount() {
        return checkinCount;
    }

    public final long getCheckinId() {
        return checkinId;
    }

    public final String getCheckinTitle() {
        return checkinTitle;
    }

    public final String getCheckinUrl() {
        return checkinUrl;
    }

    public final String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public final String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public final String getCollectContent() {
        return collectContent;
    }

    public final int getCollectFlag() {
        return collectFlag;
    }

    public final int getCollectSource() {
        return collectSource;
    }

    public final String getCommentByPoi() {
        return commentByPoi;
    }

    public final String getCommentByShare() {
        return commentByShare;
    }

    public final String[] getCommentContents() {
        return commentContents;
    }

    public final long[] getCommentIds() {
        return commentIds;
    }

    public final String getCommentInfo() {
        return commentInfo;
    }

    /**
     * Reads commentUserNames, like getCommentUserNames and getCommentUsernames.
     */
    public final String[] getCommentNames() {
        return commentUserNames;
    }

    public final Vector<SpannableStringBuilder> getCommentSpans() {
        return commentSpans;
    }

    public final long[] getCommentTimes() {
        return commentTimes;
    }

    public final long[] getCommentUserIds() {
        return commentUserIds;
    }

    public final String[] getCommentUserNames() {
        return commentUserNames;
    }

    public final String[] getCommentUsernames() {
        return commentUserNames;
    }

    public final AudioModel[] getCommentVoices() {
        return commentAudios;
    }

    public final SpannableStringBuilder getContent() {
        return content;
    }

    public final String getContentText() {
        return contentText;
    }

    public final int getCount() {
        return count;
    }

    public final String[] getCoverUrls() {
        return coverUrls;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final String getCreativeId() {
        return creativeId;
    }

    public final int getDefaultColumns() {
        return defaultColumns;
    }

    public final SpannableStringBuilder getDescriptionSpan() {
        return descriptionSpan;
    }

    /**
     * Reads digests, the array that every attachment-description setter writes.
     */
    public final String[] getDescriptions() {
        return digests;
    }

    public final int getDisplayColumns() {
        return displayColumns;
    }

    public final int getDisplayType() {
        return displayType;
    }

    public final long getEvaluationId() {
        return evaluationId;
    }

    public final String getExtra() {
        return extra;
    }

    public final String getExtraContent() {
        return extraContent;
    }

    public final String getExtraData() {
        return extraData;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final String getExtraName() {
        return extraName;
    }

    public final String getExtraText() {
        return extraText;
    }

    public final String getFeedContent() {
        return feedContent;
    }

    public final int getFeedFlag() {
        return feedFlag;
    }

    /**
     * Reads id, the same value getId returns.
     */
    public final long getFeedId() {
        return id;
    }

    public final String getFeedScope() {
        return feedScope;
    }

    public final int getFeedSource() {
        return feedSource;
    }

    public final int getFeedSourceType() {
        return feedSourceType;
    }

    public final int getFeedTag() {
        return feedTag;
    }

    /** The title as its event formats it (the title span), or the item's title where the span is empty (photo and album rows), or the one set here. */
    public final String getFormattedTitle() {
        // With formattedTitle null and a titleSpan reading "Photo", returns "Photo". With a null
        // or zero-length span it returns title. A non-null formattedTitle is returned as is in
        // every case.
        return formattedTitle == null && titleSpan != null && titleSpan.length() > 0 ? titleSpan.toString() : formattedTitle == null ? title : formattedTitle;
    }

    public final String getForwardComment() {
        return forwardComment;
    }

    public final int getForwardStatus() {
        return forwardStatus;
    }

    public final String getForwardStatusCoolEmotion() {
        return forwardStatusCoolEmotion;
    }

    public final long getForwardStatusId() {
        return forwardStatusId;
    }

    /**
     * Reads friendDatas, the same list getFriendDatas and getRecommendFriends return.
     */
    public final ArrayList<NewsfeedFriendData> getFriendList() {
        return friendDatas;
    }

    public final String getFriendName() {
        return friendName;
    }

    public final long getFromId() {
        return fromId;
    }

    /** The user a shared item was shared from: the same id and name as getFromId/getFromName. */
    public final long getShareFromId() {
        return getFromId();
    }

    public final String getShareFromName() {
        return getFromName();
    }

    /**
     * Goes through getUserId, so it reflects setActorId, setUserId and any other write to userId.
     */
    public final long getUid() {
        return getUserId();
    }

    /**
     * Delegates to setVideoUrl, so getVideoUrl returns the play url.
     */
    public final void setPlayUrl(String playUrl) {
        setVideoUrl(playUrl);
    }

    /**
     * Delegates to setUserName, so getUserName, getActorName and getPublisherName return this
     * name.
     */
    public final void setName(String name) {
        setUserName(name);
    }

    /** A single image (a cover) as the item's image list. */
    public final void setImageUrl(String imageUrl) {
        // A null url gives a one-element array holding null. getImageUrl reads the separate
        // imageUrl field, so read the value back with getImageUrls()[0].
        setImageUrls(new String[]{imageUrl});
    }

    public final int getFromSource() {
        return fromSource;
    }

    public final int getFromTag() {
        return fromTag;
    }

    public final int getFromType() {
        return fromType;
    }

    public final String getGameInfo() {
        return gameInfo;
    }

    public final int[] getGifFlags() {
        return gifFlags;
    }

    /**
     * Returns championList as stored, so it can be null, unlike getChampionList.
     */
    public final List<GiftChampionInfo> getGiftChampions() {
        return championList;
    }

    public final int getGiftHintType() {
        return giftHintType;
    }

    public final long getGroupAlbumId() {
        return groupAlbumId;
    }

    public final String getGroupCoverUrl() {
        return groupCoverUrl;
    }

    public final String getGroupDescription() {
        return groupDescription;
    }

    public final long getGroupId() {
        return groupId;
    }

    public final String getGroupImage() {
        return groupImage;
    }

    public final String getGroupMaxMember() {
        return groupMaxMember;
    }

    public final int getGroupMemberCount() {
        return groupMemberCount;
    }

    public final String getGroupMembers() {
        return groupMembers;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final int getGroupShareCount() {
        return groupShareCount;
    }

    public final String getGroupSummary() {
        return groupSummary;
    }

    public final String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public final String getHeadLink() {
        return headLink;
    }

    public final String getHeadLinkUrl() {
        return headLinkUrl;
    }

    public final String getHeadSubtitle() {
        return headSubtitle;
    }

    public final String getHeadTitle() {
        return headTitle;
    }

    public final long getIdByPoi() {
        return idByPoi;
    }

    public final String[] getImageDescs() {
        return digests;
    }

    /**
     * Reads the single bigHeight, like getPhotoHeight and getSingleImageHeight.
     */
    public final int getImageHeight() {
        return bigHeight;
    }

    public final int[] getImageHeights() {
        return bigHeights;
    }

    public final int[] getImageTypes() {
        return imageTypes;
    }

    /**
     * Reads imageUrl, which setImageUrl does not write; that setter fills the imageUrls array.
     */
    public final String getImageUrl() {
        return imageUrl;
    }

    public final String[] getImageUrlArray() {
        return imageUrlArray;
    }

    public final int getImageWidth() {
        return bigWidth;
    }

    public final int[] getImageWidths() {
        return bigWidths;
    }

    public final String getImpressionTrackingUrl() {
        return impressionTrackingUrl;
    }

    public final ArrayList<Object> getInsertDataList() {
        return insertDataList;
    }

    public final String getInsertExtra() {
        return insertExtra;
    }

    public final String getInsertFeedId() {
        return insertFeedId;
    }

    public final String getInsertId() {
        return insertId;
    }

    public final String getInsertPosition() {
        return insertPosition;
    }

    public final String getInsertSource() {
        return insertSource;
    }

    public final long getInsertType() {
        return insertType;
    }

    public final int getLargeImageHeight() {
        return largeImageHeight;
    }

    /**
     * Reads largeUrls, like getLargeUrls and getSecondaryImageUrls.
     */
    public final String[] getLargeImageUrls() {
        return largeUrls;
    }

    public final int getLargeImageWidth() {
        return largeImageWidth;
    }

    public final String[] getLargeUrls() {
        return largeUrls;
    }

    public final String getLargeVoiceUrl() {
        return largeVoiceUrl;
    }

    public final long getLatItude() {
        return latItude;
    }

    public final long getLatitude() {
        return latitude;
    }

    /**
     * Reads placeComment, which setPlaceComment writes.
     */
    public final String getLbsContent() {
        return placeComment;
    }

    /**
     * Reads placeId, the same value getPlaceId returns.
     */
    public final long getLbsId() {
        return placeId;
    }

    public final String getLikeDesc() {
        return likeDesc;
    }

    public final int getLikeFriendCount() {
        return likeFriendCount;
    }

    public final String getLikeFriends() {
        return likeFriends;
    }

    public final String getLikeHeadUrl() {
        return likeHeadUrl;
    }

    public final int getLikeSource() {
        return likeSource;
    }

    public final boolean getLikeStatus() {
        return likeStatus;
    }

    public final long[] getLikeUserTimestamps() {
        return likeUserTimestamps;
    }

    public final String getLikeUsers() {
        return likeUsers;
    }

    /** The item's address: its share url, as the feed gives a shared link's url. */
    public final String getLink() {
        return shareUrl;
    }

    public final String getLiveInfo() {
        return liveInfo;
    }

    public final long getLiveRoomId() {
        return liveRoomId;
    }

    public final long getLiveUserId() {
        return liveUserId;
    }

    public final NewsfeedLiveVideoItem getLiveVideoItem() {
        return liveVideo;
    }

    public final String getLogExtra() {
        return logExtra;
    }

    public final long getLongItude() {
        return longItude;
    }

    public final long getLongitude() {
        return longitude;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    /**
     * Reads mainUrls, like getMainUrls and getThumbUrls.
     */
    public final String[] getMainImageUrls() {
        return mainUrls;
    }

    public final String[] getMainUrls() {
        return mainUrls;
    }

    public final long[] getMediaIds() {
        return mediaIds;
    }

    public final String[] getMediaTypes() {
        return attachmentTypes;
    }

    public final String[] getMediaUrls() {
        return mediaUrls;
    }

    public final String getMiddleVoiceUrl() {
        return middleVoiceUrl;
    }

    public final String getMoreUrl() {
        return moreUrl;
    }

    public final String getNameByPoi() {
        return nameByPoi;
    }

    public final ArrayList<NativeAdData> getNativeAdList() {
        return nativeAds;
    }

    public final String getNeedSid() {
        return needSid;
    }

    public final long getNewsId() {
        return newsId;
    }

    /**
     * Reads shareOwnerId, like the other origin, root and source user-id getters.
     */
    public final long getOriginActorId() {
        return shareOwnerId;
    }

    public final String getOriginActorName() {
        return shareOwnerName;
    }

    public final long getOriginAlbumId() {
        return originAlbumId;
    }

    public final int getOriginCommentCount() {
        return originCommentCount;
    }

    public final String getOriginContent() {
        return originContent;
    }

    public final String getOriginDescription() {
        return originDescription;
    }

    public final long getOriginFeedId() {
        return originFeedId;
    }

    public final long getOriginFromId() {
        return originFromId;
    }

    public final String getOriginFromName() {
        return originFromName;
    }

    /**
     * Reads shareSourceId, the same value getOriginSourceId and getOriginalId return.
     */
    public final long getOriginId() {
        return shareSourceId;
    }

    public final String getOriginImage() {
        return originImage;
    }

    public final String getOriginImageUrl() {
        return originImageUrl;
    }

    public final long getOriginOwnerId() {
        return shareOwnerId;
    }

    public final String getOriginOwnerName() {
        return shareOwnerName;
    }

    public final long getOriginPageId() {
        return originPageId;
    }

    public final long getOriginSourceId() {
        return shareSourceId;
    }

    public final long getOriginStatusId() {
        return originStatusId;
    }

    public final String getOriginSummary() {
        return originSummary;
    }

    public final String getOriginText() {
        return originText;
    }

    public final String getOriginTitle() {
        return originTitle;
    }

    public final int getOriginType() {
        return originType;
    }

    public final String getOriginUrl() {
        return originUrl;
    }

    public final long getOriginUserId() {
        return shareOwnerId;
    }

    public final String getOriginUserName() {
        return shareOwnerName;
    }

    public final long getOriginalId() {
        return shareSourceId;
    }

    public final String getOwnerHead() {
        return ownerHead;
    }

    public final String getOwnerHeadUrl() {
        return ownerHeadUrl;
    }

    public final long getOwnerSourceId() {
        return ownerSourceId;
    }

    public final String getPageExtra() {
        return pageExtra;
    }

    public final String getPageHeadUrl() {
        return pageHeadUrl;
    }

    public final long getPageId() {
        return pageId;
    }

    public final String getPageImageUrl() {
        return pageImageUrl;
    }

    public final String getPageName() {
        return pageName;
    }

    public final int getPageType() {
        return pageType;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getPermission() {
        return permission;
    }

    /**
     * Reads digests. getPhotoDescs, despite the similar name, reads photoDescs.
     */
    public final String[] getPhotoCaptions() {
        return digests;
    }

    public final int getPhotoCount() {
        return photoCount;
    }

    public final String[] getPhotoDescriptions() {
        return digests;
    }

    public final String[] getPhotoDescs() {
        return photoDescs;
    }

    public final String getPhotoExtra() {
        return photoExtra;
    }

    public final long getPhotoFullId() {
        return photoFullId;
    }

    public final int getPhotoHeight() {
        return bigHeight;
    }

    public final int[] getPhotoHeights() {
        return bigHeights;
    }

    /**
     * Reads mediaIds, the same array getPhotoIds returns.
     */
    public final long[] getPhotoIdArray() {
        return mediaIds;
    }

    public final long[] getPhotoIds() {
        return mediaIds;
    }

    public final int getPhotoPosition() {
        return photoPosition;
    }

    public final PhotoTagItem getPhotoTagItem() {
        return photoTag;
    }

    public final String[] getPhotoTitles() {
        return photoTitles;
    }

    public final String[] getPhotoTypes() {
        return photoTypes;
    }

    public final String[] getPhotoUrls() {
        return photoUrls;
    }

    public final int getPhotoWidth() {
        return bigWidth;
    }

    public final int[] getPhotoWidths() {
        return bigWidths;
    }

    public final int getPictureCount() {
        return pictureCount;
    }

    public final int getPictureIndex() {
        return pictureIndex;
    }

    public final String getPid() {
        return pid;
    }

    public final String getPidByPoi() {
        return pidByPoi;
    }

    public final long getPlaceId() {
        return placeId;
    }

    public final String getPlaceName() {
        return placeName;
    }

    /**
     * Reads contentSpan, as getPrimaryText and getRichContent also do.
     */
    public final SpannableStringBuilder getPlainContent() {
        return contentSpan;
    }

    public final int getPlayCount() {
        return playCount;
    }

    /**
     * Reads placeName, the same value as getPlaceName.
     */
    public final String getPoiName() {
        return placeName;
    }

    public final String[] getPrimaryImageUrls() {
        return mainUrls;
    }

    public final SpannableStringBuilder getPrimaryText() {
        return contentSpan;
    }

    public final int getPrivacy() {
        return privacy;
    }

    public final String getPrivacyExt() {
        return privacyExt;
    }

    public final int getPrivacyLevel() {
        return privacyLevel;
    }

    public final int getPrivacyType() {
        return privacyType;
    }

    public final long getPublishTime() {
        return publishTime;
    }

    /**
     * Reads userId, the same value as getUserId and getActorId.
     */
    public final long getPublisherId() {
        return userId;
    }

    public final String getPublisherName() {
        return userName;
    }

    public final ArrayList<NewsfeedRecLivingFriendInfo> getRecLivingFriendList() {
        return livingFriends;
    }

    public final ArrayList<NewsfeedFriendData> getRecommendFriends() {
        return friendDatas;
    }

    public final int getRecommendSource() {
        return recommendSource;
    }

    public final String getRecommendTag() {
        return recommendTag;
    }

    public final String getRecommendText() {
        return recommendText;
    }

    /**
     * Returns feedTag, not the recommendType field.
     */
    public final int getRecommendType() {
        return feedTag;
    }

    public final long getRelatedId() {
        return relatedId;
    }

    public final String getRelatedInfo() {
        return relatedInfo;
    }

    public final int getReplyCount() {
        return replyCount;
    }

    public final String getReportContent() {
        return reportContent;
    }

    public final int getRepostCount() {
        return repostCount;
    }

    public final long getResourceId() {
        return resourceId;
    }

    public final SpannableStringBuilder getRichContent() {
        return contentSpan;
    }

    public final String getRichTitle() {
        return richTitle;
    }

    public final String getRootContent() {
        return rootContent;
    }

    public final long getRootSourceId() {
        return shareSourceId;
    }

    public final long getRootUserId() {
        return shareOwnerId;
    }

    public final String getRootUserName() {
        return shareOwnerName;
    }

    /**
     * Reads largeUrls, the array setLargeUrls and setLargeImageUrls write.
     */
    public final String[] getSecondaryImageUrls() {
        return largeUrls;
    }

    /**
     * Reads descriptionSpan, the same span getDescriptionSpan returns.
     */
    public final SpannableStringBuilder getSecondaryText() {
        return descriptionSpan;
    }

    public final String getShareContent() {
        return shareContent;
    }

    public final int getShareCount() {
        return shareCount;
    }

    public final String getShareDescription() {
        return shareDescription;
    }

    public final String getShareExtra() {
        return shareExtra;
    }

    public final long getShareId() {
        return shareId;
    }

    public final String getShareInfo() {
        return shareInfo;
    }

    public final String getShareLink() {
        return shareLink;
    }

    public final long getShareOwnerId() {
        return shareOwnerId;
    }

    public final String getShareParam() {
        return shareParam;
    }

    /** Who may share the item: its privacy level, as the feed gives it (nothing sets sharePrivacy). */
    public final int getSharePrivacy() {
        return privacyLevel;
    }

    public final String getShareSource() {
        return shareSource;
    }

    public final long getShareSourceId() {
        return shareSourceId;
    }

    public final int getShareSourceType() {
        return shareSourceType;
    }

    public final int getShareState() {
        return shareState;
    }

    public final String getShareSummary() {
        return shareSummary;
    }

    public final String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final long getShareUserId() {
        return shareUserId;
    }

    public final String getShareUserName() {
        return shareUserName;
    }

    public final int getSharedPhotoCount() {
        return sharedPhotoCount;
    }

    public final long getShortVideoOwnerId() {
        return shortVideoOwnerId;
    }

    public final int getSidFlag() {
        return sidFlag;
    }

    /**
     * Reads the single bigHeight, the same as getImageHeight.
     */
    public final int getSingleImageHeight() {
        return bigHeight;
    }

    public final String getSingleImageUrl() {
        return singleImageUrl;
    }

    public final int getSingleImageWidth() {
        return bigWidth;
    }

    public final String getSourceExtra() {
        return sourceExtra;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final String getSourceIdByShare() {
        return sourceIdByShare;
    }

    public final String getSourceLabel() {
        return sourceLabel;
    }

    public final long getSourceOwnerId() {
        return shareOwnerId;
    }

    public final String getSourceOwnerName() {
        return shareOwnerName;
    }

    public final int getSourcePrivacyLevel() {
        return sourcePrivacyLevel;
    }

    public final String getSourceQuery() {
        return sourceQuery;
    }

    public final int getSourceStatus() {
        return sourceStatus;
    }

    public final int getSourceTag() {
        return sourceTag;
    }

    public final String getSourceText() {
        return sourceText;
    }

    public final int getSourceType() {
        return sourceType;
    }

    /**
     * Reads shareOwnerId, like getSourceUserId and getSourceOwnerId.
     */
    public final long getSourceUid() {
        return shareOwnerId;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final long getSourceUserId() {
        return shareOwnerId;
    }

    public final String getSourceUserName() {
        return shareOwnerName;
    }

    public final String getSpreadClickUrl() {
        return spreadClickUrl;
    }

    public final String getSpreadId() {
        return spreadId;
    }

    public final String getSpreadType() {
        return spreadType;
    }

    public final String getSpreadUrl() {
        return spreadUrl;
    }

    public final String getStatExtra() {
        return statExtra;
    }

    public final int getStatFlag() {
        return statFlag;
    }

    public final int getStatisticsTag() {
        return statisticsTag;
    }

    public final String getStatusContent() {
        return statusContent;
    }

    public final String getStatusCoolEmotion() {
        return statusCoolEmotion;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final long getSubType() {
        return subType;
    }

    public final long getTagId() {
        return tagId;
    }

    public final int[] getTagIds() {
        return tagIds;
    }

    public final int[] getTagPhotoIds() {
        return tagPhotoIds;
    }

    /**
     * Reads urls, written by setUrls and setAttachmentUrls.
     */
    public final String[] getTertiaryImageUrls() {
        return urls;
    }

    public final String getThumbFullUrl() {
        return thumbFullUrl;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final String[] getThumbnailUrls() {
        return thumbnailUrls;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getTinyVoiceUrl() {
        return tinyVoiceUrl;
    }

    public final String getTitleKeywords() {
        return titleKeywords;
    }

    /** The item's title: its formatted title (nothing sets titleText). */
    public final String getTitleText() {
        return getFormattedTitle();
    }

    public final ArrayList<ChartTopicItem> getTopicItems() {
        return topics;
    }

    public final int getTotalPhotoCount() {
        return totalPhotoCount;
    }

    public final String getTrackingExtra() {
        return trackingExtra;
    }

    public final String getUrl() {
        return url;
    }

    public final String getUrlByPoi() {
        return urlByPoi;
    }

    public final String getUrlByShare() {
        return urlByShare;
    }

    /**
     * The target of getUid, so both return the value set by setUserId or setActorId.
     */
    public final long getUserId() {
        return userId;
    }

    public final long[] getUserIdArray() {
        return userIdArray;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public final String[] getVideoCoverUrls() {
        return videoCoverUrls;
    }

    public final long getVideoId() {
        return videoId;
    }

    public final void setVideoId(long value) {
        this.videoId = value;
    }

    /** The campus board a shared campus post belongs to; 0 when the feed names none. */
    public final long getBoardId() {
        return boardId;
    }

    public final long getVideoKey() {
        return videoKey;
    }

    public final String getVideoPageUrl() {
        return videoPageUrl;
    }

    public final String getVideoPlayInfo() {
        return videoPlayInfo;
    }

    public final int getVideoSupport() {
        return videoSupport;
    }

    public final String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    /** How a shared video opens (0: on its web page): its video_support, as the feed gives it. */
    public final int getVideoType() {
        return videoSupport;
    }

    public final long getVideoUserId() {
        return videoUserId;
    }

    public final int getViewCount() {
        return viewCount;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final String getVipUrl() {
        return vipUrl;
    }

    public final String getVoiceExtra() {
        return voiceExtra;
    }

    public final long[] getVoiceIds() {
        return voiceIds;
    }

    /**
     * Returns music, the same model getMusic and getAudioModel return.
     */
    public final AudioModel getVoiceInfo() {
        return music;
    }

    public final long[] getVoiceOwnerIds() {
        return voiceOwnerIds;
    }

    /**
     * Tests only for non-null, so an empty description still counts as present.
     */
    public final boolean hasDescription() {
        return description != null;
    }

    /**
     * True for any non-null contentSpan, including an empty one.
     */
    public final boolean hasRichContent() {
        return contentSpan != null;
    }

    public final boolean hasRichTitle() {
        return richTitle != null;
    }

    /**
     * Reads video, not the hasVideo field that isHasVideo and getAltTime use.
     */
    public final boolean hasVideo() {
        return video;
    }

    public final boolean isAnonymous() {
        return anonymous;
    }

    public final boolean isDeletable() {
        return deletable;
    }

    public final boolean isDeleteAllowed() {
        return deleteAllowed;
    }

    public final boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    public final boolean isDeleteVisible() {
        return deleteVisible;
    }

    public final boolean isFromSelf() {
        return fromSelf;
    }

    public final boolean isNewRecommend() {
        return newRecommend;
    }

    public final boolean isOwnFeed() {
        return isOwnFeed;
    }

    public final boolean isOwner() {
        return isOwner;
    }

    public final boolean isPlugged() {
        return plugged;
    }

    public final boolean isRead() {
        return read;
    }

    public final boolean isRecommended() {
        return recommended;
    }

    public final boolean isRichTextEnabled() {
        return richTextEnabled;
    }

    public final boolean isSelfFeed() {
        return selfFeed;
    }

    public final boolean isShareFlag() {
        return shareFlag;
    }

    public final boolean isShortVideo() {
        return shortVideo;
    }

    public final boolean isTitleCheckNeeded() {
        return titleCheckNeeded;
    }

    /**
     * A method and a public field share the name canDelete. Java keeps them apart, and this method
     * returns the field.
     */
    public final boolean canDelete() {
        return canDelete;
    }

    /** Click statistics and logs are sent for the items whose flag_set asks for them. */
    public final boolean needsClickStatistics() {
        return flagSet;
    }

    /**
     * Reads flagSet, so it always matches needsClickStatistics.
     */
    public final boolean needsClickLog() {
        return flagSet;
    }

    /**
     * Adds the delta with no floor: shareCount 4 with count -1 gives 3. The int sum wraps past
     * Integer.MAX_VALUE.
     */
    public final void addShareCount(int count) {
        shareCount += count;
    }

    /**
     * Does nothing when music is null, unlike addMusicPlayCount, which requires it to be set.
     */
    public final void addVoicePlayCount(int count) {
        if (music != null) {
            music.addPlayCount(count);
        }
    }

    /** The voice length travels in the voice model, like the other voice getters. */
    public final int getVoiceLength() {
        return music == null ? 0 : music.getVoiceLength();
    }

    /**
     * Delegates to getVoiceLength, so it returns 0 when there is no music.
     */
    public final int getVoiceLen() {
        return getVoiceLength();
    }

    public final int getVoiceDuration() {
        return getVoiceLength();
    }

    /**
     * Returns the play count through getVoicePlayCount, not the length.
     */
    public final int getVoiceCount() {
        return getVoicePlayCount();
    }

    // The like state lives in likeData (parsed from the feed's "like" object); these read it.
    public final boolean isLiked() {
        return likeData != null && likeData.isLiked();
    }

    public final boolean isLike() {
        return isLiked();
    }

    /**
     * 0 when likeData is missing. Otherwise it is whatever count likeData holds, which is not
     * derived from its user list.
     */
    public final int getLikeCount() {
        return likeData == null ? 0 : likeData.getLikeCount();
    }

    public final int getLikeTotal() {
        return getLikeCount();
    }

    public final int getLikeCountValue() {
        return getLikeCount();
    }

    public final int getLikeUserCount() {
        // Counts the LikeUser entries held, which need not equal getLikeCount. Either a missing
        // likeData or a missing list gives 0.
        return likeData == null || likeData.getUserList() == null ? 0 : likeData.getUserList().size();
    }

    /**
     * The like target id taken from likeData, or null when there is none. getLikeGid returns the
     * same value.
     */
    public final String getLikeKey() {
        return likeData == null ? null : likeData.getTargetId();
    }

    public final String getLikeGid() {
        return getLikeKey();
    }

    private List<LikeUser> likeUsers() {
        // Substitutes a new empty list when either likeData or its list is null, so the array
        // builders below return zero-length arrays instead of failing.
        List<LikeUser> users = likeData == null ? null : likeData.getUserList();
        return users == null ? new ArrayList<LikeUser>() : users;
    }

    /**
     * Builds a fresh array on each call, so editing it does not touch likeData. With two like
     * users it returns their two uids in list order.
     */
    public final long[] getLikeIds() {
        List<LikeUser> users = likeUsers();
        long[] ids = new long[users.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = users.get(i).uid;
        }
        return ids;
    }

    public final long[] getLikeUids() {
        return getLikeIds();
    }

    public final long[] getLikeUserIds() {
        return getLikeIds();
    }

    /**
     * Fresh array of each like user's name, in the same order as getLikeIds.
     */
    public final String[] getLikeNames() {
        List<LikeUser> users = likeUsers();
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).name;
        }
        return names;
    }

    public final String[] getLikeUserNames() {
        return getLikeNames();
    }

    /**
     * Fresh array of each like user's headUrl, index-aligned with getLikeIds and getLikeNames.
     */
    public final String[] getLikeHeadUrls() {
        List<LikeUser> users = likeUsers();
        String[] urls = new String[users.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = users.get(i).headUrl;
        }
        return urls;
    }

    public final String[] getLikeUserHeadUrls() {
        return getLikeHeadUrls();
    }

    public final String[] getLikeAvatars() {
        return getLikeHeadUrls();
    }

    public final String[] getLikeUrls() {
        return getLikeHeadUrls();
    }

    /** shortVideoId holds the server's video_id text; 0 when it is missing or not a number. */
    public final long getShortVideoId() {
        try {
            // " 42 " gives 42 after trimming. "4.2", "12a" or a number beyond long range throw
            // NumberFormatException and give 0, and null gives 0.
            return shortVideoId == null ? 0L : Long.parseLong(shortVideoId.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Shared by setFromType. Null, malformed or out-of-range text gives 0, and surrounding spaces
     * are trimmed first.
     */
    private static long parseLongOrZero(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Reads flagSet, so statistics logging follows the same flag as needsClickStatistics and
     * needsClickLog.
     */
    public final boolean shouldLogStatistics() {
        return flagSet;
    }
}
