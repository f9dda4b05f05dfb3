/*
 * Turns server feed JSON into NewsfeedItem models, plus NewsfeedAdsItem for ads, so the feed can
 * show them. parseNewsfeed is the general path. It fills the shared fields first, then runs a
 * chain of separate if-blocks keyed on the raw "type" number, so a later block can overwrite what
 * an earlier one set (large URLs, share owner, title, click URL). The other parsers each handle
 * one source shape: shared or collected entries, blogs, whispers, status updates, live rooms and
 * short videos. Each sets a fixed local type code and fills only the fields that shape carries. No
 * parser reads or writes static fields, so calls do not depend on each other.
 */
package com.meltavex.mini.android.newsfeed;

import android.text.TextUtils;

import com.meltavex.mini.android.gift.model.GiftChampionInfo;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.insert.model.AccountData;
import com.meltavex.mini.android.newsfeed.insert.model.ActivityData;
import com.meltavex.mini.android.newsfeed.insert.model.AppData;
import com.meltavex.mini.android.newsfeed.insert.model.BrandAdData;
import com.meltavex.mini.android.newsfeed.insert.model.CampusData;
import com.meltavex.mini.android.newsfeed.insert.model.PersonData;
import com.meltavex.mini.android.newsfeed.insert.model.RecAccount;
import com.meltavex.mini.android.newsfeed.insert.model.RecBlog;
import com.meltavex.mini.android.newsfeed.insert.model.RecPhoto;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedAdsItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedFriendData;
import com.meltavex.mini.android.newsfeed.model.NewsfeedLiveVideoItem;
import com.meltavex.mini.android.newsfeed.model.NewsfeedMerchantData;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A static-only holder: every member is static, and each parse call builds and returns a fresh
 * item without keeping it.
 */
public class NewsfeedFactory {
    private static long lastFeedId = -1L;
    /** The feed types that NewsfeedEventWrapper.createEvent builds an event for, in order. */
    private static final int[] SUPPORTED_TYPES = {
            102, 103, 104, 107, 110, 117, 126, 150, 157, 501, 502, 601, 701, 708, 709, 1011, 1101,
            1104, 1113, 1222, 1411, 2003, 2004, 2005, 2006, 2008, 2009, 2012, 2013, 2015, 2032, 2035,
            2036, 2038, 2055, 2056, 2057, 2058, 2060, 2061, 2062, 2063, 3901, 3902, 3904, 3905, 3906,
            3909, 3912, 4001, 4002, 4003, 4004, 4005, 6002, 8024, 8025, 8026, 8030, 8031, 8120, 8201,
            9000, 9001, 9002, 9003, 9004, 9005, 9006, 9007, 9008, 9009, 9011, 32100000, 32300000,
            34000000, 34200000, 34400000, 34600000, 34800000, 37200000, 41100000, 55500000};

    /**
     * Arrays.binarySearch is only correct on an ascending array, so a new code must be added to
     * SUPPORTED_TYPES in numeric order. For example, 150 is found and returns true, while 151
     * yields a negative insertion point and returns false.
     */
    public static boolean isSupportedType(int type) {
        return Arrays.binarySearch(SUPPORTED_TYPES, type) >= 0;
    }

    /** Other parts' names for the parsers below. */
    public static NewsfeedItem createItem(JsonObject jsonObject) {
        return parseNewsfeed(jsonObject);
    }

    public static NewsfeedItem parseFeed(JsonObject jsonObject) {
        return parseNewsfeed(jsonObject);
    }

    /**
     * collectType picks the title prefix in parseFeedItem: 1 and 2 each select a fixed prefix
     * string, and any other value gives an empty prefix. authorId is handed on to the like parser.
     */
    public static NewsfeedItem parseShare(JsonObject jsonObject, int collectType, long authorId) {
        return parseFeedItem(jsonObject, collectType, authorId);
    }

    public static NewsfeedItem parseBlog(JsonObject jsonObject, long authorId) {
        return parseBlogFeed(jsonObject, authorId);
    }

    public static NewsfeedItem parseGossip(JsonObject jsonObject) {
        return parseWhisperFeed(jsonObject);
    }

    public static NewsfeedItem parseStatus(JsonObject jsonObject) {
        return parseStatusFeed(jsonObject);
    }

    public static NewsfeedItem parseLiveVideo(JsonObject jsonObject) {
        return parseLiveFeed(jsonObject);
    }

    // Maps a shared or collected feed's original type onto the local display types.
    public static NewsfeedItem parseFeedItem(JsonObject jsonObject, int collectType, long authorId) {
        // The raw type is read once here and only chooses a switch branch. Each branch then writes
        // its own display type with setType, so the stored type can differ from this value.
        int type = (int) jsonObject.getNum("type");
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        String prefix = "";
        // Only collectType 1 or 2 produces a non-empty prefix. Branches that call
        // setPrefix(prefix) pass on the empty string for other values, and case 157 never sets a
        // prefix at all.
        switch (collectType) {
            case 1:
                prefix = "分享";
                break;
            case 2:
                prefix = "收藏";
                break;
            default:
                break;
        }
        // These fields are filled before the switch for every input, including types that fall to
        // default. So even an unknown type returns an item with forward comment, counts, sizes and
        // collect type set.
        newsfeedItem.setForwardComment(jsonObject.getString("forward_comment"));
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
        newsfeedItem.setShareCount((int) jsonObject.getNum("share_count"));
        newsfeedItem.setBigWidth((int) jsonObject.optNum("big_width", 0));
        newsfeedItem.setBigHeight((int) jsonObject.optNum("big_height", 0));
        newsfeedItem.setCollectType(collectType);
        newsfeedItem.collectType = collectType;
        newsfeedItem.setPhotoCount((int) jsonObject.optNum("photo_count", 0));
        // A missing flag_set defaults to 1, so the flag is true unless the JSON explicitly holds
        // some other number.
        newsfeedItem.setFlagSet(jsonObject.optNum("flag_set", 1) == 1);
        // Maps the raw type onto a local display type. 1, 20 and 9004 become 9004. 2, 22 and 9005
        // become 9005. 23, 9006, 10 and 100001 become 9006. 6, 21 and 9007 become 9007. 8, 136 and
        // 9003 become 9003. 157 stays 157, and 158 becomes 117.
        switch (type) {
            case 1:
            case 20:
            case 9004: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                // feedId and sourceId both take the entry's own id. The shared object's id goes to
                // shareSourceId instead.
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setPrefix(prefix);
                newsfeedItem.setType(9004);
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setDescription(jsonObject.getString("description"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                // An empty or absent photo leaves the large URLs untouched rather than storing a
                // one-element array holding an empty string.
                String photo = jsonObject.getString("photo");
                if (!TextUtils.isEmpty(photo)) {
                    newsfeedItem.setLargeUrls(new String[]{photo});
                }
                break;
            }
            case 2:
            case 22:
            case 9005: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setPrefix(prefix);
                // Single-slot arrays give this photo entry the same array shape that parseNewsfeed
                // builds from attachment lists: one media id and one GIF flag at index 0.
                long[] mediaIds = new long[1];
                int[] gifFlags = new int[1];
                mediaIds[0] = jsonObject.getNum("source_id");
                // is_gif defaults to 0 when absent, so the photo is treated as a still image
                // unless the flag is present.
                gifFlags[0] = (int) jsonObject.optNum("is_gif", 0);
                newsfeedItem.setMediaIds(mediaIds);
                newsfeedItem.setGifFlags(gifFlags);
                newsfeedItem.setType(9005);
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                // When album_info is absent, the title becomes "" and the share source id becomes
                // 0. So album-less shares still get non-null values here.
                JsonObject albumInfo = jsonObject.getJsonObject("album_info");
                newsfeedItem.setTitle(albumInfo != null ? albumInfo.getString("title") : "");
                newsfeedItem.setShareSourceId(albumInfo != null ? albumInfo.getNum("id") : 0L);
                newsfeedItem.setDigests(new String[]{jsonObject.getString("description")});
                newsfeedItem.setUrls(new String[]{jsonObject.getString("photo")});
                newsfeedItem.setAttachmentTypes(new String[]{"photo"});
                JsonObject voiceObject = jsonObject.getJsonObject("voice");
                // A voice object counts only when it exists and has at least one key. An empty {}
                // attaches no audio.
                if (voiceObject != null && voiceObject.size() > 0) {
                    long voiceId = voiceObject.getNum("voice_id");
                    String voiceUrl = voiceObject.getString("voice_url");
                    int voiceLength = (int) voiceObject.getNum("voice_length");
                    int voiceSize = (int) voiceObject.getNum("voice_size");
                    int voiceRate = (int) voiceObject.getNum("voice_rate");
                    int voiceCount = (int) voiceObject.getNum("voice_count");
                    // getId() is read here, after the id setters above have run. The trailing 0L
                    // and false are the values this parser always passes for a feed-level voice,
                    // as opposed to a comment voice.
                    newsfeedItem.setAudioModel(new AudioModel(newsfeedItem.getId(), voiceUrl, voiceId, voiceLength,
                            voiceSize, voiceRate, voiceCount, 0L, false));
                }
                break;
            }
            case 23:
            // Shared videos keep the page URL in shareUrl and the playable address in videoUrl.
            // video_support and user_name are copied as given.
            case 9006: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setType(9006);
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setPrefix(prefix);
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                newsfeedItem.setUrls(new String[]{jsonObject.getString("photo")});
                newsfeedItem.setAttachmentTypes(new String[]{"photo"});
                newsfeedItem.setShareUrl(jsonObject.getString("url"));
                newsfeedItem.setVideoUrl(jsonObject.getString("video_url"));
                newsfeedItem.setVideoSupport((int) jsonObject.getNum("video_support"));
                newsfeedItem.setUserName(jsonObject.getString("user_name"));
                break;
            }
            case 10: {
                // Type 10 splits on is_shortvideo. Any value other than 1 takes this long-video
                // path and breaks early. A value of 1 falls through to the short-video fill below,
                // which sets no video URL.
                if ((int) jsonObject.getNum("is_shortvideo") != 1) {
                    newsfeedItem.setTime(jsonObject.getNum("time"));
                    newsfeedItem.setType(9006);
                    newsfeedItem.setFeedId(jsonObject.getNum("id"));
                    newsfeedItem.setSourceId(jsonObject.getNum("id"));
                    newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                    newsfeedItem.setPrefix(prefix);
                    newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                    newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                    newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                    newsfeedItem.setTitle(jsonObject.getString("title"));
                    newsfeedItem.setUrls(new String[]{jsonObject.getString("photo")});
                    newsfeedItem.setAttachmentTypes(new String[]{"photo"});
                    newsfeedItem.setShareUrl(jsonObject.getString("url"));
                    newsfeedItem.setVideoUrl(jsonObject.getString("video_url"));
                    newsfeedItem.setVideoSupport((int) jsonObject.getNum("video_support"));
                    newsfeedItem.setUserName(jsonObject.getString("user_name"));
                    break;
                }
                // Short-video path: the one photo URL array is passed to urls, mainUrls and
                // largeUrls, so all three refer to the same array instance.
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setType(9006);
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setPrefix(prefix);
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                String[] photos = new String[]{jsonObject.getString("photo")};
                newsfeedItem.setUrls(photos);
                newsfeedItem.setMainUrls(photos);
                newsfeedItem.setLargeUrls(photos);
                // The short-video flag is what separates this 9006 item from the long-video 9006
                // built just above, since both carry the same type code.
                newsfeedItem.setShortVideo(true);
                break;
            }
            // 100001 is handled exactly like the short-video half of case 10: display type 9006,
            // one shared photo array, and the short-video flag set.
            case 100001: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setType(9006);
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setPrefix(prefix);
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                String[] photos = new String[]{jsonObject.getString("photo")};
                newsfeedItem.setUrls(photos);
                newsfeedItem.setMainUrls(photos);
                newsfeedItem.setLargeUrls(photos);
                newsfeedItem.setShortVideo(true);
                break;
            }
            case 6:
            case 21:
            case 9007: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                // Shared links keep the target URL in shareUrl and the description text from the
                // JSON. The single photo becomes the thumbnail attachment.
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setType(9007);
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                newsfeedItem.setPrefix(prefix);
                newsfeedItem.setShareUrl(jsonObject.getString("url"));
                newsfeedItem.setDescription(jsonObject.getString("description"));
                newsfeedItem.setUrls(new String[]{jsonObject.getString("photo")});
                newsfeedItem.setAttachmentTypes(new String[]{"photo"});
                break;
            }
            case 8:
            case 136:
            case 9003: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setPrefix(prefix);
                newsfeedItem.setType(9003);
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                newsfeedItem.setUrls(new String[]{jsonObject.getString("photo")});
                // photo_list drives two outputs. The first entry's album_id becomes resourceId,
                // and every entry's id goes into mediaIds in list order. With an empty list,
                // mediaIds becomes a zero-length array and resourceId is not set here. With no
                // list, neither is touched.
                JsonObject[] photoList = JsonParser.getObjectArray(jsonObject, "photo_list");
                if (photoList != null && photoList.length > 0) {
                    newsfeedItem.setResourceId(photoList[0].getNum("album_id"));
                }
                if (photoList != null) {
                    long[] photoIds = new long[photoList.length];
                    // For example, a list of three photos with ids 11, 12 and 13 yields mediaIds
                    // [11, 12, 13]. The resourceId comes from the album_id of the photo with id
                    // 11.
                    for (int index = 0; index < photoList.length; index++) {
                        photoIds[index] = photoList[index].getNum("id");
                    }
                    newsfeedItem.setMediaIds(photoIds);
                }
                newsfeedItem.setAttachmentTypes(new String[]{"photo"});
                break;
            }
            // Card shares keep the raw type 157 instead of mapping it to a local code. They read
            // the card owner from source_owner_* and do not use the prefix.
            case 157: {
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setType((int) jsonObject.getNum("type"));
                newsfeedItem.setCardUserName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setCardUserId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareUrl(jsonObject.getString("url"));
                newsfeedItem.setUserId(jsonObject.getNum("user_id"));
                newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
                newsfeedItem.setShareCount((int) jsonObject.getNum("share_count"));
                newsfeedItem.setShareComment(jsonObject.getString("comment"));
                newsfeedItem.setForwardComment(jsonObject.getString("forward_comment"));
                newsfeedItem.setFlagSet(jsonObject.optNum("flag_set", 1) == 1);
                // person_card fields override only when they carry a value. A zero
                // resource_user_id keeps the card user id taken from source_owner_id, and each
                // null string leaves the field at whatever it held before.
                JsonObject personCard = jsonObject.getJsonObject("person_card");
                if (personCard != null) {
                    long resourceUserId = personCard.getNum("resource_user_id");
                    String thumbUrl = personCard.getString("thumb_url");
                    String schoolName = personCard.getString("school_name");
                    String companyName = personCard.getString("company_name");
                    String province = personCard.getString("province");
                    String city = personCard.getString("city");
                    String popularTag = personCard.getString("popular_tag");
                    String gender = personCard.getString("gender");
                    if (resourceUserId != 0) {
                        newsfeedItem.setCardUserId(resourceUserId);
                    }
                    if (thumbUrl != null) {
                        newsfeedItem.setCardHeadUrl(thumbUrl);
                    }
                    if (companyName != null) {
                        newsfeedItem.setCompanyName(companyName);
                    }
                    if (schoolName != null) {
                        newsfeedItem.setSchoolName(schoolName);
                    }
                    if (province != null) {
                        newsfeedItem.setProvince(province);
                    }
                    if (city != null) {
                        newsfeedItem.setCity(city);
                    }
                    if (popularTag != null) {
                        newsfeedItem.setPopularTag(popularTag);
                    }
                    if (gender != null) {
                        newsfeedItem.setGender(gender);
                    }
                }
                // The title becomes the forward comment unless that comment is null or, once
                // trimmed, equals the fixed default card text. For example, "  分享名片 " gives a null
                // title, while "nice" gives "nice". getString is called three times, so all three
                // reads must agree.
                newsfeedItem.setTitle(jsonObject.getString("forward_comment") != null
                        && !jsonObject.getString("forward_comment").trim().equals("分享名片")
                        ? jsonObject.getString("forward_comment") : null);
                break;
            }
            case 158: {
                newsfeedItem.setLargeUrls(new String[]{jsonObject.getString("photo")});
                newsfeedItem.setTime(jsonObject.getNum("time"));
                newsfeedItem.setFeedId(jsonObject.getNum("id"));
                newsfeedItem.setSourceId(jsonObject.getNum("id"));
                newsfeedItem.setPrefix(prefix);
                // A shared live video (158) is stored under display type 117. That is the same
                // type that parseNewsfeed gives live-video details to from a share object.
                newsfeedItem.setType(117);
                newsfeedItem.setShareSourceId(jsonObject.getNum("source_id"));
                newsfeedItem.setShareOwnerId(jsonObject.getNum("source_owner_id"));
                newsfeedItem.setShareOwnerName(jsonObject.getString("source_owner_name"));
                newsfeedItem.setTitle(jsonObject.getString("title"));
                newsfeedItem.setUrls(new String[]{jsonObject.getString("photo")});
                NewsfeedLiveVideoItem newsfeedLiveVideoItem = new NewsfeedLiveVideoItem();
                // Without live_video, no live item is attached even though the type is 117. Code
                // that reads getLiveVideoItem for these items must allow for null.
                JsonObject liveVideo = jsonObject.getJsonObject("live_video");
                if (liveVideo != null) {
                    newsfeedLiveVideoItem.duration = liveVideo.getNum("duration");
                    newsfeedLiveVideoItem.likeCount = (int) liveVideo.getNum("totalLikeCount");
                    newsfeedLiveVideoItem.viewerCount = (int) liveVideo.getNum("viewerCount");
                    // A missing videoState becomes -1. The room and player ids come from the outer
                    // source_id and source_owner_id, not from live_video.
                    newsfeedLiveVideoItem.videoState = (int) liveVideo.optNum("videoState", -1);
                    newsfeedLiveVideoItem.roomId = jsonObject.getNum("source_id");
                    newsfeedLiveVideoItem.playerId = jsonObject.getNum("source_owner_id");
                    newsfeedItem.setLiveVideoItem(newsfeedLiveVideoItem);
                }
                break;
            }
            // Unknown types keep only the common fields set before the switch. Their type, time,
            // feedId and sourceId are never set here.
            default:
                break;
        }
        // Like data is parsed after the switch for every type, including the default branch, using
        // the caller's authorId.
        JsonObject likeObject = jsonObject.getJsonObject("like");
        if (likeObject != null) {
            newsfeedItem.setLikeData(LikeJsonParser.parseLikeData(likeObject, authorId));
        }
        // A share object's source_id overwrites any resourceId set inside the switch. In case 8,
        // for example, an album_id from photo_list is replaced when "share" is present.
        if (jsonObject.getJsonObject("share") != null) {
            newsfeedItem.setResourceId(jsonObject.getJsonObject("share").getNum("source_id"));
        }
        return newsfeedItem;
    }

    /**
     * Fills the same fields, from the same keys, as the type-1411 block inside parseNewsfeed, and
     * forces the type to 1411 whatever the JSON says.
     */
    private static void fillVideoFeed(JsonObject jsonObject, NewsfeedItem newsfeedItem) {
        newsfeedItem.setType(1411);
        newsfeedItem.setUserId(jsonObject.getNum("user_id"));
        newsfeedItem.setUserName(jsonObject.getString("user_name"));
        newsfeedItem.setTitle(jsonObject.getString("title"));
        newsfeedItem.setSourceId(jsonObject.getNum("source_id"));
        newsfeedItem.videoMainUrl = jsonObject.getString("main_url");
        newsfeedItem.videoFlag = (int) jsonObject.getNum("video_flag");
        newsfeedItem.setVideoUrl(jsonObject.getString("url"));
        newsfeedItem.videoWidth = (int) jsonObject.getNum("video_width");
        newsfeedItem.videoHeight = (int) jsonObject.getNum("video_height");
    }

    /**
     * The local like parser used by parseNewsfeed. It returns null for a null object, which lets
     * the caller pass getJsonObject("like") straight through without a null check. Every other
     * parser calls LikeJsonParser instead.
     */
    private static LikeDataImpl parseLikeData(JsonObject jsonObject, long authorId) {
        if (jsonObject == null) {
            return null;
        }
        LikeDataImpl likeDataImpl = new LikeDataImpl();
        // A non-positive authorId leaves the author unset on the like data rather than storing 0
        // or a negative value.
        if (authorId > 0) {
            likeDataImpl.setAuthorId(authorId);
        }
        likeDataImpl.setTargetId(jsonObject.getString("gid"));
        // Any non-zero is_like counts as liked. For example, both 1 and 2 give true.
        likeDataImpl.setLiked2(jsonObject.getNum("is_like") != 0);
        likeDataImpl.setLikeCount((int) jsonObject.getNum("like_count"));
        likeDataImpl.setDisplayCount((int) jsonObject.getNum("total_count"));
        // Counts are copied under keys whose names differ from the setters: host_like_count goes
        // to setReplyCount and host_like_type goes to setShareCount. Changing only one side
        // changes which number ends up where.
        likeDataImpl.setReplyCount((int) jsonObject.getNum("host_like_count"));
        likeDataImpl.setShareCount((int) jsonObject.getNum("host_like_type"));
        JsonArray likeUsers = jsonObject.getJsonArray("like_user");
        // Liker entries are copied into a fixed array sized from the JSON array, then turned into
        // LikeUser objects in order. Without a non-empty like_user array, the user list is never
        // set.
        if (likeUsers != null && likeUsers.size() > 0) {
            int size = likeUsers.size();
            JsonObject[] jsonObjectArr = new JsonObject[size];
            likeUsers.copyTo(jsonObjectArr);
            List<LikeUser> arrayList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                LikeUser likeUser = new LikeUser();
                likeUser.name = jsonObjectArr[i].getString("name");
                likeUser.uid = jsonObjectArr[i].getNum("uid");
                likeUser.headUrl = jsonObjectArr[i].getString("head_url");
                likeUser.likeCount = (int) jsonObjectArr[i].getNum("like_count");
                likeUser.level = (int) jsonObjectArr[i].getNum("like_type");
                likeUser.badgeUrl = jsonObjectArr[i].getString("like_type_url");
                // The star and red-host flags default to 0 when userRedAndVipInfo exists but lacks
                // them. Without that object, both stay at their LikeUser defaults.
                if (jsonObjectArr[i].containsKey("userRedAndVipInfo")) {
                    likeUser.styleFlag = jsonObjectArr[i].getJsonObject("userRedAndVipInfo").optNum("star_icon_flag", 0);
                    likeUser.markFlag = jsonObjectArr[i].getJsonObject("userRedAndVipInfo").optNum("red_host_flag", 0);
                }
                arrayList.add(likeUser);
            }
            likeDataImpl.setUserList(arrayList);
        }
        return likeDataImpl;
    }

    /**
     * Fills chart data from a single chartList object and a photo object, matching the type-3912
     * block in parseNewsfeed. The result is a one-item topic list plus the photo URL and size.
     */
    private static void fillChartAndPhoto(JsonObject jsonObject, NewsfeedItem newsfeedItem) {
        JsonObject chartObject = jsonObject.getJsonObject("chartList");
        if (chartObject != null) {
            ChartTopicItem chartTopicItem = new ChartTopicItem();
            chartTopicItem.id = (int) chartObject.getNum("normal_id");
            chartTopicItem.name = chartObject.getString("name");
            chartTopicItem.type = (int) chartObject.getNum("type");
            ArrayList<ChartTopicItem> arrayList = new ArrayList<>();
            arrayList.add(chartTopicItem);
            newsfeedItem.setChartTopicList(arrayList);
        }
        JsonObject photoObject = jsonObject.getJsonObject("photo");
        if (photoObject != null) {
            newsfeedItem.setChartPhotoUrl(photoObject.getString("large_url"));
            newsfeedItem.setChartPhotoWidth((int) photoObject.getNum("big_width"));
            newsfeedItem.setChartPhotoHeight((int) photoObject.getNum("big_height"));
        }
        newsfeedItem.setBarTitle(jsonObject.getString("barTitle"));
        newsfeedItem.setLink(jsonObject.getString("link"));
    }

    /**
     * Copies person details from "meta", each only when non-null, so missing keys leave existing
     * values alone. It uses the same keys and rules as the type-150 block in parseNewsfeed.
     */
    private static void fillPersonMeta(JsonObject jsonObject, NewsfeedItem newsfeedItem) {
        JsonObject metaObject = jsonObject.getJsonObject("meta");
        if (metaObject != null) {
            String string = metaObject.getString("companyName");
            String string2 = metaObject.getString("schoolName");
            String string3 = metaObject.getString("userGender");
            String string4 = metaObject.getString("province");
            String string5 = metaObject.getString("city");
            String string6 = metaObject.getString("tag");
            if (string != null) {
                newsfeedItem.setCompanyName(string);
            }
            if (string2 != null) {
                newsfeedItem.setSchoolName(string2);
            }
            if (string3 != null) {
                newsfeedItem.setGender(string3);
            }
            if (string4 != null) {
                newsfeedItem.setProvince(string4);
            }
            if (string5 != null) {
                newsfeedItem.setCity(string5);
            }
            if (string6 != null) {
                newsfeedItem.setPopularTag(string6);
            }
        }
    }

    /**
     * The general feed parser. The common header fields come first, then media, comments, share,
     * status-forward, place and voice data. After that, a series of type checks on the raw JSON
     * type adds type-specific lists. Because the steps run in a fixed order, a later step
     * overwrites an earlier setter: large URLs, share owner, click URL and title can each be set
     * more than once.
     */
    public static NewsfeedItem parseNewsfeed(JsonObject jsonObject) {
        if (jsonObject != null) {
            jsonObject.toJsonString();
        }
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setFeedTag((int) jsonObject.getNum("feed_tag"));
        // feedReserved is read only when the key exists. Its "explaination" key is spelled that
        // way in the JSON and must stay so to match.
        if (jsonObject.containsKey("feedReserved")) {
            JsonObject reservedObject = jsonObject.getJsonObject("feedReserved");
            newsfeedItem.setReservedIconUrl(reservedObject.getString("iconUrl"));
            newsfeedItem.setReservedTitle(reservedObject.getString("title"));
            newsfeedItem.setReservedExplanation(reservedObject.getString("explaination"));
            newsfeedItem.setReservedButtonTag(reservedObject.getString("buttonTag"));
        }
        newsfeedItem.setFeedId(jsonObject.getNum("id"));
        newsfeedItem.setType((int) jsonObject.getNum("type"));
        newsfeedItem.setSourceId(jsonObject.getNum("source_id"));
        newsfeedItem.setUserId(jsonObject.getNum("user_id"));
        newsfeedItem.setUserName(jsonObject.getString("user_name"));
        // For a plain feed the owner is the posting user. Share and status-forward data fill
        // separate share-owner fields below and leave these unchanged.
        newsfeedItem.setOwnerId(newsfeedItem.getUserId());
        newsfeedItem.setOwnerName(newsfeedItem.getUserName());
        // This head URL can be replaced further down by user_urls.head_url when that object is
        // present.
        newsfeedItem.setHeadUrl(jsonObject.getString("head_url"));
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        newsfeedItem.setPrefix(jsonObject.getString("prefix"));
        // The star mark requires star_icon_flag to be exactly 1, and the live icon requires
        // zhibo_icon_flag to be exactly 6. Any other value, such as 2 or 5, gives false.
        newsfeedItem.setStar(jsonObject.getNum("star_icon_flag") == 1);
        newsfeedItem.setLiveIcon(jsonObject.getNum("zhibo_icon_flag") == 6);
        newsfeedItem.setNickName(jsonObject.getString("nickName"));
        String string = jsonObject.getString("title");
        String string2 = jsonObject.getString("big_emoticon");
        newsfeedItem.setTitle(string);
        newsfeedItem.setBigEmoticon(string2);
        // When the server filled in the text itself (is_auto_add_content == 1), the title is
        // cleared to "" but the big emoticon set above is kept.
        if (((int) jsonObject.getNum("is_auto_add_content")) == 1) {
            newsfeedItem.setTitle("");
        }
        newsfeedItem.setSummary(jsonObject.getString("summary"));
        newsfeedItem.setDescription(jsonObject.getString("description"));
        newsfeedItem.setTime(jsonObject.getNum("time"));
        newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
        newsfeedItem.setShareCount((int) jsonObject.getNum("share_count"));
        newsfeedItem.setOriginTitle(jsonObject.getString("origin_title"));
        newsfeedItem.setOriginPageId(jsonObject.getNum("origin_page_id"));
        newsfeedItem.setOriginUrl(jsonObject.getString("origin_url"));
        jsonObject.getNum("page_checked");
        // Nobility data is read only when the key exists and resolves to an object. isNobility is
        // true only for nobilityType 1.
        if (jsonObject.containsKey("commonNobilityAndSaleBean")) {
            JsonObject nobilityObject = jsonObject.getJsonObject("commonNobilityAndSaleBean");
            if (nobilityObject != null) {
                newsfeedItem.nobilityLogo = nobilityObject.getString("logo");
                newsfeedItem.isNobility = nobilityObject.getNum("nobilityType") == 1;
                newsfeedItem.nobilityLogoUrl = nobilityObject.getString("logoUrl");
            }
        }
        jsonObject.getNum("vip_level");
        newsfeedItem.setVip_icon_url(jsonObject.getString("vip_icon_url_new"));
        newsfeedItem.setVipHeadIconUrl(jsonObject.getString("vip_head_icon_url"));
        newsfeedItem.setPhotoCount((int) jsonObject.getNum("photo_count"));
        newsfeedItem.setAlbumCount((int) jsonObject.getNum("album_count"));
        // sourceControl is set only when the key is present. Otherwise the item keeps its default,
        // unlike parseStatusFeed, which always reads it.
        if (jsonObject.containsKey("sourceControl")) {
            newsfeedItem.setSourceControl((int) jsonObject.getNum("sourceControl"));
        }
        JsonObject userUrls = jsonObject.getJsonObject("user_urls");
        if (userUrls != null) {
            newsfeedItem.setHeadUrl(userUrls.getString("head_url"));
        }
        // Photo tags: at-tags are copied in array order, and comment tags go through
        // parseCommentTags, which caps them at 20. When present, the tag item always gets a list
        // (possibly empty) for both kinds, never null.
        JsonObject tagInfo = jsonObject.getJsonObject("photoAtAndTagInfo");
        if (tagInfo != null) {
            PhotoTagItem photoTagItem = new PhotoTagItem();
            photoTagItem.tagCount = (int) tagInfo.getNum("common_tag_count");
            ArrayList<AtTag> arrayList = new ArrayList<>();
            JsonArray atTagArray = tagInfo.getJsonArray("at_tag_info_list");
            if (atTagArray != null && atTagArray.size() > 0) {
                int size = atTagArray.size();
                JsonObject[] jsonObjectArr = new JsonObject[size];
                atTagArray.copyTo(jsonObjectArr);
                for (int i = 0; i < size; i++) {
                    AtTag atTag = new AtTag();
                    atTag.targetId = jsonObjectArr[i].getNum("target_id");
                    atTag.targetName = jsonObjectArr[i].getString("target_name");
                    atTag.centerLeftToPhoto = (int) jsonObjectArr[i].getNum("center_left_to_photo");
                    atTag.centerTopToPhoto = (int) jsonObjectArr[i].getNum("center_top_to_photo");
                    atTag.tagDirections = (int) jsonObjectArr[i].getNum("tagDirections");
                    arrayList.add(atTag);
                }
            }
            photoTagItem.atTags = arrayList;
            photoTagItem.commentTags = parseCommentTags(tagInfo);
            newsfeedItem.setPhotoTagItem(photoTagItem);
        }
        // The user_id is passed as the like author, so the like data is attached to the poster. A
        // missing "like" object yields null through the local parser.
        newsfeedItem.setLikeData(parseLikeData(jsonObject.getJsonObject("like"), jsonObject.getNum("user_id")));
        // Who may see (and so share) the item, as a blog feed reads it.
        newsfeedItem.setPrivacyLevel((int) jsonObject.getNum("visible"));
        // The key is spelled "attachement_list" in the JSON. All eleven arrays share one index, so
        // slot i of urls, types, mediaIds, sizes and the others describes the same attachment.
        // Callers must index them together.
        JsonArray attachmentArray = jsonObject.getJsonArray("attachement_list");
        if (attachmentArray != null && attachmentArray.size() > 0) {
            int size2 = attachmentArray.size();
            JsonObject[] jsonObjectArr2 = new JsonObject[size2];
            attachmentArray.copyTo(jsonObjectArr2);
            String[] urls = new String[size2];
            String[] mainUrls = new String[size2];
            String[] largeUrls = new String[size2];
            String[] types = new String[size2];
            String[] srcs = new String[size2];
            String[] digests = new String[size2];
            long[] mediaIds = new long[size2];
            long[] ownerIds = new long[size2];
            int[] gifFlags = new int[size2];
            int[] bigWidths = new int[size2];
            int[] bigHeights = new int[size2];
            for (int i2 = 0; i2 < size2; i2++) {
                urls[i2] = jsonObjectArr2[i2].getString("url");
                mainUrls[i2] = jsonObjectArr2[i2].getString("main_url");
                largeUrls[i2] = jsonObjectArr2[i2].getString("large_url");
                types[i2] = jsonObjectArr2[i2].getString("type");
                digests[i2] = jsonObjectArr2[i2].getString("digest");
                srcs[i2] = jsonObjectArr2[i2].getString("src");
                mediaIds[i2] = jsonObjectArr2[i2].getNum("media_id");
                ownerIds[i2] = jsonObjectArr2[i2].getNum("owner_id");
                // is_gif defaults to 0, while the per-attachment width and height use getNum
                // without a default.
                gifFlags[i2] = (int) jsonObjectArr2[i2].optNum("is_gif", 0);
                bigWidths[i2] = (int) jsonObjectArr2[i2].getNum("big_width");
                bigHeights[i2] = (int) jsonObjectArr2[i2].getNum("big_height");
                // Only the first attachment sets the item-wide width, height and compress URL,
                // with width and height defaulting to 0. For example, with attachments of 800x600
                // and 400x300, the item records 800x600.
                if (i2 == 0) {
                    newsfeedItem.setBigWidth((int) jsonObjectArr2[0].optNum("big_width", 0));
                    newsfeedItem.setBigHeight((int) jsonObjectArr2[0].optNum("big_height", 0));
                    newsfeedItem.setCompressUrl(jsonObjectArr2[0].getString("compress_url"));
                }
            }
            newsfeedItem.setBigWidths(bigWidths);
            newsfeedItem.setBigHeights(bigHeights);
            newsfeedItem.setUrls(urls);
            newsfeedItem.setMainUrls(mainUrls);
            newsfeedItem.setLargeUrls(largeUrls);
            newsfeedItem.setAttachmentTypes(types);
            newsfeedItem.setDigests(digests);
            newsfeedItem.setMediaIds(mediaIds);
            newsfeedItem.setGifFlags(gifFlags);
            newsfeedItem.setMediaOwnerIds(ownerIds);
        }
        String blogOriginUrl = jsonObject.getString("blog_origin_url");
        String thumbFullUrl = jsonObject.getString("thumbFullUrl");
        // The largest image is replaced in priority order. blog_origin_url wins, then
        // thumbFullUrl. Each replaces the attachment large URLs with a one-element array, and if
        // both are empty the attachment URLs stay.
        if (!TextUtils.isEmpty(blogOriginUrl)) {
            newsfeedItem.setLargeUrls(new String[]{blogOriginUrl});
        } else if (!TextUtils.isEmpty(thumbFullUrl)) {
            newsfeedItem.setLargeUrls(new String[]{thumbFullUrl});
        }
        // Live-room feeds (1113) get a live item built from camelCase keys on the feed itself.
        // parseLiveFeed reads snake_case keys for the same data.
        if (newsfeedItem.getType() == 1113) {
            NewsfeedLiveVideoItem newsfeedLiveVideoItem = new NewsfeedLiveVideoItem();
            newsfeedLiveVideoItem.liveStatus = (int) jsonObject.getNum("liveState");
            jsonObject.getNum("starCount");
            newsfeedLiveVideoItem.transcode = (int) jsonObject.getNum("transcode");
            newsfeedLiveVideoItem.duration = jsonObject.getNum("duration");
            newsfeedLiveVideoItem.likeCount = (int) jsonObject.getNum("totalLikeCount");
            newsfeedLiveVideoItem.viewerCount = (int) jsonObject.getNum("viewerCount");
            newsfeedLiveVideoItem.tagId = (int) jsonObject.getNum("tagId");
            newsfeedLiveVideoItem.roomId = jsonObject.getNum("source_id");
            newsfeedLiveVideoItem.playerId = jsonObject.getNum("user_id");
            newsfeedLiveVideoItem.channelType = (int) jsonObject.getNum("channelType");
            StringBuilder sb = new StringBuilder("liveRoomId ");
            sb.append(newsfeedLiveVideoItem.roomId);
            sb.append(" playerId ");
            sb.append(newsfeedLiveVideoItem.playerId);
            // tagState is set only when present, so otherwise it keeps the live item's default.
            if (jsonObject.containsKey("tagState")) {
                newsfeedLiveVideoItem.tagState = (int) jsonObject.getNum("tagState");
            }
            newsfeedLiveVideoItem.tagName = jsonObject.getString("tagName");
            newsfeedItem.setLiveVideoItem(newsfeedLiveVideoItem);
            // coverUrl is applied last for 1113 and beats both the attachment URLs and the
            // blog/thumb override above.
            newsfeedItem.setLargeUrls(new String[]{jsonObject.getString("coverUrl")});
        }
        JsonArray commentArray = jsonObject.getJsonArray("comment_list");
        // Comments are skipped for live rooms. The check uses the raw JSON type, not the stored
        // item type, though the two are the same at this point.
        if (jsonObject.getNum("type") != 1113 && commentArray != null && commentArray.size() > 0) {
            int size3 = commentArray.size();
            JsonObject[] commentObjects = new JsonObject[size3];
            commentArray.copyTo(commentObjects);
            long[] commentIds = new long[size3];
            long[] commentUserIds = new long[size3];
            String[] commentUserNames = new String[size3];
            String[] commentContents = new String[size3];
            long[] commentTimes = new long[size3];
            // A comment without a voice, or with an empty voice object, leaves a null slot. The
            // voice array therefore always has the same length as the other comment arrays.
            AudioModel[] commentVoices = new AudioModel[size3];
            for (int i5 = 0; i5 < size3; i5++) {
                commentIds[i5] = commentObjects[i5].getNum("id");
                commentUserIds[i5] = commentObjects[i5].getNum("user_id");
                commentUserNames[i5] = commentObjects[i5].getString("user_name");
                commentContents[i5] = commentObjects[i5].getString("content");
                commentTimes[i5] = commentObjects[i5].getNum("time");
                JsonObject voiceObject = commentObjects[i5].getJsonObject("voice");
                if (voiceObject != null && voiceObject.size() > 0) {
                    long voiceId = voiceObject.getNum("voice_id");
                    String voiceUrl = voiceObject.getString("voice_url");
                    int voiceLength = (int) voiceObject.getNum("voice_length");
                    int voiceSize = (int) voiceObject.getNum("voice_size");
                    int voiceRate = (int) voiceObject.getNum("voice_rate");
                    int voiceCount = (int) voiceObject.getNum("voice_count");
                    // Comment voices pass 0 as the first id, pass the comment's own id, and pass
                    // true for the last flag. A feed-level voice instead passes the item id, 0 and
                    // false.
                    commentVoices[i5] = new AudioModel(0L, voiceUrl, voiceId, voiceLength, voiceSize, voiceRate,
                            voiceCount, commentIds[i5], true);
                }
            }
            newsfeedItem.setCommentUserIds(commentUserIds);
            newsfeedItem.setCommentUserNames(commentUserNames);
            newsfeedItem.setCommentContents(commentContents);
            newsfeedItem.setCommentTimes(commentTimes);
            newsfeedItem.setCommentVoices(commentVoices);
        }
        // A non-empty share object sets shareSourceId and resourceId to the same source_id. It
        // also replaces the share URL, video fields, short-video flag and flag set with the shared
        // content's values.
        JsonObject shareObject = jsonObject.getJsonObject("share");
        if (shareObject != null && shareObject.size() > 0) {
            newsfeedItem.setShareSourceId(shareObject.getNum("source_id"));
            newsfeedItem.setResourceId(shareObject.getNum("source_id"));
            newsfeedItem.setShareOwnerId(shareObject.getNum("owner_id"));
            newsfeedItem.setShareOwnerName(shareObject.getString("owner_name"));
            newsfeedItem.setShareComment(shareObject.getString("comment"));
            newsfeedItem.setForwardComment(shareObject.getString("forward_comment"));
            newsfeedItem.setShareUrl(shareObject.getString("url"));
            newsfeedItem.setVideoUrl(shareObject.getString("video_url"));
            newsfeedItem.setVideoSupport((int) shareObject.getNum("video_support"));
            // The short-video flag is true only when is_shortvideo is exactly 1.
            newsfeedItem.setShortVideo(shareObject.getNum("is_shortvideo") == 1);
            newsfeedItem.setFlagSet(shareObject.optNum("flag_set", 1) == 1);
            // Card shares (150) take the card user from the share object, each field only when
            // present. A zero resourceUserId keeps any card user id already set.
            if (newsfeedItem.getType() == 150) {
                if (shareObject.getString("resourceUserName") != null) {
                    newsfeedItem.setCardUserName(shareObject.getString("resourceUserName"));
                }
                if (shareObject.getNum("resourceUserId") != 0) {
                    newsfeedItem.setCardUserId(shareObject.getNum("resourceUserId"));
                }
                if (shareObject.getString("thumbFullUrl") != null) {
                    newsfeedItem.setCardHeadUrl(shareObject.getString("thumbFullUrl"));
                }
                // The title rule matches case 157 in parseFeedItem: the forward comment is used
                // unless it is null or, once trimmed, equals the default card text, in which case
                // the title is null.
                newsfeedItem.setTitle(shareObject.getString("forward_comment") != null
                        && !shareObject.getString("forward_comment").trim().equals("分享名片")
                        ? shareObject.getString("forward_comment") : null);
            } else if (newsfeedItem.getType() == 117) {
                // Live shares (117) build their live item from the share object. The one exception
                // is transcode, which is read from the outer feed object.
                NewsfeedLiveVideoItem newsfeedLiveVideoItem2 = new NewsfeedLiveVideoItem();
                newsfeedLiveVideoItem2.liveStatus = (int) shareObject.getNum("liveState");
                newsfeedLiveVideoItem2.transcode = (int) jsonObject.getNum("transcode");
                newsfeedLiveVideoItem2.duration = shareObject.getNum("duration");
                newsfeedLiveVideoItem2.likeCount = (int) shareObject.getNum("totalLikeCount");
                newsfeedLiveVideoItem2.viewerCount = (int) shareObject.getNum("viewerCount");
                newsfeedLiveVideoItem2.videoState = (int) shareObject.optNum("videoState", -1);
                newsfeedLiveVideoItem2.roomId = shareObject.getNum("source_id");
                newsfeedLiveVideoItem2.playerId = shareObject.getNum("owner_id");
                newsfeedLiveVideoItem2.channelType = (int) shareObject.getNum("channelType");
                newsfeedItem.setLiveVideoItem(newsfeedLiveVideoItem2);
                // The share's image replaces any large URL chosen earlier, including
                // blog_origin_url or thumbFullUrl.
                newsfeedItem.setLargeUrls(new String[]{shareObject.getString("image")});
            }
        }
        // A forwarded status also writes shareOwnerId and shareOwnerName. Because it runs after
        // the share block, it wins when both objects are present.
        JsonObject statusForward = jsonObject.getJsonObject("status_forward");
        if (statusForward != null && statusForward.size() > 0) {
            String status = statusForward.getString("status");
            String bigEmoticon = statusForward.getString("big_emoticon");
            newsfeedItem.setOriginStatus(status);
            newsfeedItem.setOriginBigEmoticon(bigEmoticon);
            // As with the feed title, an auto-added origin status is cleared to "" while its
            // emoticon is kept.
            if (((int) statusForward.getNum("is_auto_add_content")) == 1) {
                newsfeedItem.setOriginStatus("");
            }
            newsfeedItem.setShareOwnerId(statusForward.getNum("owner_id"));
            newsfeedItem.setShareOwnerName(statusForward.getString("owner_name"));
            newsfeedItem.setOriginStatusId(statusForward.getNum("id"));
        }
        JsonObject placeObject = jsonObject.getJsonObject("place");
        // Place data is copied only from a non-empty object, so an empty {} leaves location fields
        // unset.
        if (placeObject != null && placeObject.size() > 0) {
            newsfeedItem.setPlaceId(placeObject.getNum("id"));
            newsfeedItem.setPid(placeObject.getString("pid"));
            newsfeedItem.setPlaceName(placeObject.getString("pname"));
            newsfeedItem.setPlaceAddress(placeObject.getString("address"));
            newsfeedItem.setPlaceComment(placeObject.getString("comment"));
            placeObject.getString("url");
            newsfeedItem.setLongitude(placeObject.getNum("longitude"));
            newsfeedItem.setLatitude(placeObject.getNum("latitude"));
        }
        JsonObject voiceObject = jsonObject.getJsonObject("voice");
        // The feed-level voice follows the same rules as in parseFeedItem: it needs a non-empty
        // object and is built with the current getId().
        if (voiceObject != null && voiceObject.size() > 0) {
            long voiceId = voiceObject.getNum("voice_id");
            String voiceUrl = voiceObject.getString("voice_url");
            int voiceLength = (int) voiceObject.getNum("voice_length");
            int voiceSize = (int) voiceObject.getNum("voice_size");
            int voiceRate = (int) voiceObject.getNum("voice_rate");
            int voiceCount = (int) voiceObject.getNum("voice_count");
            newsfeedItem.setAudioModel(new AudioModel(newsfeedItem.getId(), voiceUrl, voiceId, voiceLength, voiceSize,
                    voiceRate, voiceCount, 0L, false));
        }
        // group_id and album_id fall back to -1 when absent, so a real id of 0 can be told apart
        // from a missing one.
        newsfeedItem.setGroupId(jsonObject.optNum("group_id", -1));
        newsfeedItem.setAlbumId(jsonObject.optNum("album_id", -1));
        newsfeedItem.setThumbFullUrl(jsonObject.getString("thumbFullUrl"));
        // App feeds (8201) reuse the forward comment, share owner name and description fields for
        // the app's title, name and description.
        if (jsonObject.getNum("type") == 8201) {
            newsfeedItem.setForwardComment(jsonObject.getString("appTitle"));
            newsfeedItem.setShareOwnerName(jsonObject.getString("app_name"));
            newsfeedItem.setDescription(jsonObject.getString("appDescription"));
            NewsfeedAppItem newsfeedAppItem = new NewsfeedAppItem();
            // The same keys NewsfeedDAO writes back from the item's getters.
            newsfeedAppItem.setAppId(jsonObject.getNum("app_id"));
            newsfeedAppItem.setAppName(jsonObject.getString("app_name"));
            // Each app setter takes a key whose name differs from the setter: install time from
            // appPlayerCount, download URL from appSubtitle, description from appImage, and so on.
            // Keep the pairs together when editing.
            newsfeedAppItem.setInstallTime(jsonObject.getNum("appPlayerCount"));
            newsfeedAppItem.setIconUrl(jsonObject.getString("appAppUrl"));
            newsfeedAppItem.setDownloadUrl(jsonObject.getString("appSubtitle"));
            newsfeedAppItem.setDescription(jsonObject.getString("appImage"));
            newsfeedAppItem.setCategory(jsonObject.getString("appDescription"));
            newsfeedAppItem.setVersion(jsonObject.getString("appActionName"));
            newsfeedAppItem.setDeveloper(jsonObject.getString("appTitle"));
            newsfeedAppItem.setScreenshot(jsonObject.getString("appActionLink"));
            newsfeedAppItem.setRating(jsonObject.getString("appMessage"));
            newsfeedAppItem.setSummary(jsonObject.getString("appUrl"));
            newsfeedAppItem.setDownloadCount(jsonObject.getNum("appRecCount"));
            newsfeedAppItem.setPackageName(jsonObject.getString("packageName"));
            newsfeedAppItem.setTag(jsonObject.getString("schemeUrl"));
            // The installed flag is true only when "flag" is exactly 1.
            newsfeedAppItem.setInstalled(jsonObject.getNum("flag") == 1);
            newsfeedItem.setAppItem(newsfeedAppItem);
        }
        // Ad-related strings are copied for every type. Types 8024 to 8026 later overwrite the
        // spread click URL from ss_click_url.
        newsfeedItem.setAdGroupId(jsonObject.getString("adgroupId"));
        newsfeedItem.setSpreadClickUrl(jsonObject.getString("spreadClickUrl"));
        newsfeedItem.setAppAndroidUrl(jsonObject.getString("appAndroidUrl"));
        newsfeedItem.setTitleKeywords(jsonObject.getString("titleKeywords"));
        // Activity feeds (3901) store subType and, when present, a list of activities built in
        // array order.
        if (jsonObject.getNum("type") == 3901) {
            newsfeedItem.setSubType(jsonObject.getNum("subType"));
            JsonArray activityArray = jsonObject.getJsonArray("activityList");
            if (activityArray != null && activityArray.size() > 0) {
                ArrayList<ActivityData> activityList = new ArrayList<>();
                JsonObject[] activityObjects = new JsonObject[activityArray.size()];
                activityArray.copyTo(activityObjects);
                for (int i6 = 0; i6 < activityArray.size(); i6++) {
                    ActivityData activityData = new ActivityData();
                    activityData.title = activityObjects[i6].getString("title");
                    activityData.description = activityObjects[i6].getString("description");
                    // Activity fields take keys whose names differ from the field names: startTime
                    // from imgSrc, endTime from androidClickUrl, location from date, category from
                    // snsDepict, imageUrl from androidAddressUrl. Keep each pair as written.
                    activityData.startTime = activityObjects[i6].getString("imgSrc");
                    activityData.endTime = activityObjects[i6].getString("androidClickUrl");
                    activityData.location = activityObjects[i6].getString("date");
                    activityData.category = activityObjects[i6].getString("snsDepict");
                    activityData.id = activityObjects[i6].getString("id");
                    activityData.address = activityObjects[i6].getString("address");
                    activityData.imageUrl = activityObjects[i6].getString("androidAddressUrl");
                    activityData.activityId = activityObjects[i6].getNum("activityType");
                    activityList.add(activityData);
                }
                newsfeedItem.setActivityList(activityList);
            }
        }
        // Recommendation feeds 3902 and 3906 branch on subType. 1, 2 and 3 read rec_list as
        // photos. 4 reads blogList, 5 reads accountList and 6 reads campusList. Any other subType
        // stores only the subType.
        if (jsonObject.getNum("type") == 3902 || jsonObject.getNum("type") == 3906) {
            long subType = jsonObject.getNum("subType");
            newsfeedItem.setSubType(subType);
            if (subType != 1 && subType != 2 && subType != 3) {
                if (subType == 4) {
                    JsonArray blogArray = jsonObject.getJsonArray("blogList");
                    if (blogArray != null && blogArray.size() > 0) {
                        ArrayList<RecBlog> blogList = new ArrayList<>();
                        JsonObject[] blogObjects = new JsonObject[blogArray.size()];
                        blogArray.copyTo(blogObjects);
                        // The loop calls blogArray.size() on each pass, which must equal the
                        // length of the array filled by copyTo.
                        for (int i8 = 0; i8 < blogArray.size(); i8++) {
                            RecBlog recBlog = new RecBlog();
                            recBlog.userId = blogObjects[i8].getNum("user_id");
                            recBlog.userName = blogObjects[i8].getString("user_name");
                            recBlog.avatarUrl = blogObjects[i8].getString("img_thumb");
                            recBlog.title = blogObjects[i8].getString("title");
                            recBlog.blogId = blogObjects[i8].getNum("blog_id");
                            recBlog.description = blogObjects[i8].getString("description");
                            blogList.add(recBlog);
                        }
                        newsfeedItem.setRecBlogList(blogList);
                    }
                } else if (subType == 5) {
                    JsonArray accountArray = jsonObject.getJsonArray("accountList");
                    if (accountArray != null && accountArray.size() > 0) {
                        ArrayList<RecAccount> accountList = new ArrayList<>();
                        JsonObject[] accountObjects = new JsonObject[accountArray.size()];
                        accountArray.copyTo(accountObjects);
                        for (int i9 = 0; i9 < accountArray.size(); i9++) {
                            RecAccount recAccount = new RecAccount();
                            recAccount.userId = accountObjects[i9].getNum("user_id");
                            recAccount.userName = accountObjects[i9].getString("user_name");
                            recAccount.avatarUrl = accountObjects[i9].getString("img_thumb");
                            recAccount.title = accountObjects[i9].getString("title");
                            // serviceType is read without being stored, and each account keeps
                            // blog_id as its blogId.
                            accountObjects[i9].getNum("serviceType");
                            recAccount.description = accountObjects[i9].getString("description");
                            recAccount.blogId = accountObjects[i9].getNum("blog_id");
                            accountList.add(recAccount);
                        }
                        newsfeedItem.setRecAccountList(accountList);
                    }
                } else if (subType == 6) {
                    JsonArray campusArray = jsonObject.getJsonArray("campusList");
                    if (campusArray != null && campusArray.size() > 0) {
                        ArrayList<CampusData> campusList = new ArrayList<>();
                        JsonObject[] campusObjects = new JsonObject[campusArray.size()];
                        campusArray.copyTo(campusObjects);
                        for (int i10 = 0; i10 < campusArray.size(); i10++) {
                            // Each campus entry keeps only postType, stored in endTime. The other
                            // keys are read but left out of CampusData.
                            CampusData campusData = new CampusData();
                            campusObjects[i10].getNum("id");
                            campusObjects[i10].getNum("ownerId");
                            campusObjects[i10].getString("title");
                            campusObjects[i10].getString("description");
                            campusObjects[i10].getString("imgUrl");
                            campusObjects[i10].getNum("campusId");
                            campusObjects[i10].getNum("moduleId");
                            campusData.endTime = campusObjects[i10].getNum("postType");
                            campusObjects[i10].getString("campusName");
                            campusList.add(campusData);
                        }
                        newsfeedItem.setCampusList(campusList);
                    }
                }
            } else {
                // Photo recommendations require a non-empty rec_list. When it is absent or empty,
                // no photo list is set at all.
                JsonArray recArray = jsonObject.getJsonArray("rec_list");
                if (recArray != null && recArray.size() > 0) {
                    ArrayList<RecPhoto> photoList = new ArrayList<>();
                    JsonObject[] recObjects = new JsonObject[recArray.size()];
                    recArray.copyTo(recObjects);
                    for (int i7 = 0; i7 < recArray.size(); i7++) {
                        RecPhoto recPhoto = new RecPhoto();
                        recPhoto.userId = recObjects[i7].getNum("user_id");
                        recPhoto.userName = recObjects[i7].getString("user_name");
                        recPhoto.albumId = recObjects[i7].getNum("photo_id");
                        JsonObject photoVoice = recObjects[i7].getJsonObject("voice");
                        // A voice is attached only when voice_id is non-zero. This is a different
                        // test from the other voice blocks, which only check that the object is
                        // non-empty.
                        if (photoVoice != null && photoVoice.getNum("voice_id") != 0) {
                            long voiceId = photoVoice.getNum("voice_id");
                            String voiceUrl = photoVoice.getString("voice_url");
                            int voiceLength = (int) photoVoice.getNum("voice_length");
                            int voiceSize = (int) photoVoice.getNum("voice_size");
                            int voiceRate = (int) photoVoice.getNum("voice_rate");
                            int voiceCount = (int) photoVoice.getNum("voice_count");
                            recPhoto.music = new AudioModel(newsfeedItem.getId(), voiceUrl, voiceId, voiceLength,
                                    voiceSize, voiceRate, voiceCount, 0L, false);
                        }
                        // RecPhoto fields take keys whose names differ from the field names:
                        // photoId from album_id, albumId from photo_id, imageUrl from album_name,
                        // description from large_url, tag from photo_description and thumbUrl from
                        // album_description.
                        recPhoto.photoId = recObjects[i7].getNum("album_id");
                        recPhoto.imageUrl = recObjects[i7].getString("album_name");
                        recPhoto.description = recObjects[i7].getString("large_url");
                        recObjects[i7].getNum("l_width");
                        recObjects[i7].getNum("l_height");
                        recPhoto.tag = recObjects[i7].getString("photo_description");
                        recObjects[i7].getNum("img_count");
                        recObjects[i7].getString("album_url");
                        recPhoto.thumbUrl = recObjects[i7].getString("album_description");
                        recObjects[i7].getString("title");
                        photoList.add(recPhoto);
                    }
                    newsfeedItem.setRecPhotoList(photoList);
                }
            }
        }
        // People recommendations (3904) always get a person list. It is empty rather than null
        // when rec_list is absent or empty.
        if (jsonObject.getNum("type") == 3904) {
            newsfeedItem.setSubType(jsonObject.getNum("subType"));
            ArrayList<PersonData> personList = new ArrayList<>();
            JsonArray recArray = jsonObject.getJsonArray("rec_list");
            if (recArray != null) {
                JsonObject[] recObjects = new JsonObject[recArray.size()];
                recArray.copyTo(recObjects);
                for (int i11 = 0; i11 < recArray.size(); i11++) {
                    PersonData personData = new PersonData();
                    personData.userId = recObjects[i11].getNum("user_id");
                    personData.userName = recObjects[i11].getString("user_name");
                    personData.avatarUrl = recObjects[i11].getString("tiny_url");
                    // PersonData fields take keys whose names differ from the field names:
                    // friendCount from gender, createTime from status, age from
                    // mutualFriendsCount, sign from grade and city from hometown. distance is read
                    // as a double into score.
                    personData.friendCount = recObjects[i11].getNum("gender");
                    personData.createTime = recObjects[i11].getNum("status");
                    personData.score = recObjects[i11].getDouble("distance");
                    recObjects[i11].getNum("ts");
                    personData.age = recObjects[i11].getNum("mutualFriendsCount");
                    personData.sign = recObjects[i11].getString("grade");
                    personData.school = recObjects[i11].getString("school");
                    personData.city = recObjects[i11].getString("hometown");
                    JsonArray tagArray = recObjects[i11].getJsonArray("tags");
                    // Tag objects are reduced to their "text" strings in order, and tags stays
                    // unset when the array is missing or empty.
                    if (tagArray != null && tagArray.size() > 0) {
                        JsonObject[] tagObjects = new JsonObject[tagArray.size()];
                        tagArray.copyTo(tagObjects);
                        String[] tags = new String[tagArray.size()];
                        for (int i12 = 0; i12 < tagArray.size(); i12++) {
                            tags[i12] = tagObjects[i12].getString("text");
                        }
                        personData.tags = tags;
                    }
                    personList.add(personData);
                }
            }
            newsfeedItem.setPersonList(personList);
        }
        // Brand ad feeds (3905) store the creative id and subType, then one BrandAdData per
        // brandMedia entry.
        if (jsonObject.getNum("type") == 3905) {
            newsfeedItem.setSubType(jsonObject.getNum("subType"));
            newsfeedItem.setCreativeId(jsonObject.getString("creative_id"));
            JsonArray brandArray = jsonObject.getJsonArray("brandMedia");
            if (brandArray != null && brandArray.size() > 0) {
                ArrayList<BrandAdData> brandList = new ArrayList<>();
                JsonObject[] brandObjects = new JsonObject[brandArray.size()];
                brandArray.copyTo(brandObjects);
                for (int i13 = 0; i13 < brandArray.size(); i13++) {
                    BrandAdData brandAdData = new BrandAdData();
                    brandAdData.subtitle = brandObjects[i13].getString("iconSrc");
                    brandAdData.buttonText = brandObjects[i13].getString("description");
                    brandAdData.imageUrl = brandObjects[i13].getString("brandName");
                    brandAdData.advertiser = brandObjects[i13].getString("androidBrandClickUrl");
                    brandAdData.adTag = brandObjects[i13].getString("androidContentClickUrl");
                    brandAdData.linkUrl = brandObjects[i13].getString("imgSrc");
                    // hasPage defaults to 0. Image size falls back to 310 by 190 when iWidth or
                    // iHeight is missing.
                    brandAdData.clickCount = brandObjects[i13].optNum("hasPage", 0);
                    brandAdData.startTime = brandObjects[i13].getNum("pageId");
                    brandAdData.title = brandObjects[i13].getString("pageName");
                    brandAdData.imageWidth = brandObjects[i13].optNum("iWidth", 310);
                    brandAdData.imageHeight = brandObjects[i13].optNum("iHeight", 190);
                    brandList.add(brandAdData);
                }
                newsfeedItem.setBrandAdList(brandList);
            }
        }
        // App ad feeds (8030) build app entries from appDataList. The download URL is kept in
        // fileSize.
        if (jsonObject.getNum("type") == 8030) {
            newsfeedItem.setCreativeId(jsonObject.getString("creative_id"));
            JsonArray appArray = jsonObject.getJsonArray("appDataList");
            if (appArray != null && appArray.size() > 0) {
                ArrayList<AppData> appList = new ArrayList<>();
                JsonObject[] appObjects = new JsonObject[appArray.size()];
                appArray.copyTo(appObjects);
                for (int i14 = 0; i14 < appArray.size(); i14++) {
                    AppData appData = new AppData();
                    appData.appName = appObjects[i14].getString("appIdStr");
                    appData.iconUrl = appObjects[i14].getString("appImage");
                    appData.version = appObjects[i14].getString("appDescription");
                    appData.downloadUrl = appObjects[i14].getString("appTitle");
                    appData.appId = appObjects[i14].getString("appAndroidUrl");
                    appData.fileSize = appObjects[i14].getString("appAndroidDownloadUrl");
                    // An entry with an empty download URL is dropped. So three entries with one
                    // blank URL give a list of two, and if every URL is blank the list is set
                    // empty rather than skipped.
                    if (!TextUtils.isEmpty(appData.fileSize)) {
                        appData.sizeBytes = appObjects[i14].getNum("appDownloadCount");
                        appList.add(appData);
                    }
                }
                newsfeedItem.setAppDataList(appList);
            }
        }
        // Phone brand feeds (3909) reuse BrandAdData, pairing each brand* key with a field as
        // written. No subType or creative id is stored.
        if (jsonObject.getNum("type") == 3909) {
            JsonArray brandArray = jsonObject.getJsonArray("phoneBrandList");
            if (brandArray != null && brandArray.size() > 0) {
                ArrayList<BrandAdData> brandList = new ArrayList<>();
                JsonObject[] brandObjects = new JsonObject[brandArray.size()];
                brandArray.copyTo(brandObjects);
                for (int i15 = 0; i15 < brandArray.size(); i15++) {
                    BrandAdData brandAdData2 = new BrandAdData();
                    brandAdData2.subtitle = brandObjects[i15].getString("brandLogoImage");
                    brandAdData2.buttonText = brandObjects[i15].getString("brandDescription");
                    brandAdData2.imageUrl = brandObjects[i15].getString("brandTitle");
                    brandAdData2.adTag = brandObjects[i15].getString("brandAndroidClickUrl");
                    brandAdData2.linkUrl = brandObjects[i15].getString("brandImage");
                    brandAdData2.actionUrl = brandObjects[i15].getString("brandPhoneNum");
                    brandAdData2.videoUrl = brandObjects[i15].getString("brandIdStr");
                    brandList.add(brandAdData2);
                }
                newsfeedItem.setBrandAdList(brandList);
            }
        }
        // Type 8120 works like 8030, but also stores subType and copies appBigImage into md5 for
        // each kept entry. Entries are filtered on the same empty-download-URL rule.
        if (jsonObject.getNum("type") == 8120) {
            newsfeedItem.setCreativeId(jsonObject.getString("creative_id"));
            newsfeedItem.setSubType(jsonObject.getNum("subType"));
            JsonArray appArray = jsonObject.getJsonArray("appDataList");
            if (appArray != null && appArray.size() > 0) {
                ArrayList<AppData> appList = new ArrayList<>();
                JsonObject[] appObjects = new JsonObject[appArray.size()];
                appArray.copyTo(appObjects);
                for (int i16 = 0; i16 < appArray.size(); i16++) {
                    AppData appData2 = new AppData();
                    appData2.appName = appObjects[i16].getString("appIdStr");
                    appData2.iconUrl = appObjects[i16].getString("appImage");
                    appData2.version = appObjects[i16].getString("appDescription");
                    appData2.downloadUrl = appObjects[i16].getString("appTitle");
                    appData2.appId = appObjects[i16].getString("appAndroidUrl");
                    appData2.fileSize = appObjects[i16].getString("appAndroidDownloadUrl");
                    if (!TextUtils.isEmpty(appData2.fileSize)) {
                        appData2.sizeBytes = appObjects[i16].getNum("appDownloadCount");
                        appData2.md5 = appObjects[i16].getString("appBigImage");
                        appList.add(appData2);
                    }
                }
                newsfeedItem.setAppDataList(appList);
            }
        }
        // Account recommendations (8031): followCount goes into timestamp and serviceType into
        // level. The list is set only when rec_list is non-empty.
        if (jsonObject.getNum("type") == 8031) {
            JsonArray recArray = jsonObject.getJsonArray("rec_list");
            if (recArray != null && recArray.size() > 0) {
                ArrayList<AccountData> accountList = new ArrayList<>();
                JsonObject[] recObjects = new JsonObject[recArray.size()];
                recArray.copyTo(recObjects);
                for (int i17 = 0; i17 < recArray.size(); i17++) {
                    AccountData accountData = new AccountData();
                    accountData.userId = recObjects[i17].getNum("user_id");
                    accountData.userName = recObjects[i17].getString("user_name");
                    accountData.avatarUrl = recObjects[i17].getString("tiny_url");
                    accountData.sign = recObjects[i17].getString("explain");
                    accountData.timestamp = recObjects[i17].getNum("followCount");
                    accountData.level = (int) recObjects[i17].getNum("serviceType");
                    accountList.add(accountData);
                }
                newsfeedItem.setAccountList(accountList);
            }
        }
        // Merchant feeds 8024 to 8026 overwrite the spread click URL set earlier from
        // spreadClickUrl with ss_click_url, then add proposal, check-in, creative and order
        // fields.
        if (jsonObject.getNum("type") == 8024 || jsonObject.getNum("type") == 8025
                || jsonObject.getNum("type") == 8026) {
            jsonObject.getString("checkInClickUrl");
            newsfeedItem.setUserUrl(jsonObject.getString("user_url"));
            newsfeedItem.setSpreadClickUrl(jsonObject.getString("ss_click_url"));
            newsfeedItem.setProposal(jsonObject.getString("proposal"));
            newsfeedItem.setCheckinContent(jsonObject.getString("checkinContent"));
            newsfeedItem.setCreativeId(jsonObject.getString("creative_id"));
            newsfeedItem.setOrderType(jsonObject.getNum("orderType"));
            JsonObject merchantObject = jsonObject.getJsonObject("merchant");
            // The merchant object is copied only when non-empty. Each field takes the key written
            // beside it, for example merchantId from actionType.
            if (merchantObject != null && merchantObject.size() > 0) {
                NewsfeedMerchantData merchantData = new NewsfeedMerchantData();
                merchantData.shopAddress = merchantObject.getString("logo");
                merchantData.logoUrl = merchantObject.getString("logoUrl");
                merchantData.name = merchantObject.getString("name");
                merchantData.description = merchantObject.getString("description");
                merchantObject.getString("nameUrl");
                merchantData.website = merchantObject.getString("promotionType");
                merchantData.branchName = merchantObject.getString("promotionUrl3G");
                merchantData.openHours = merchantObject.getString("grouponUrl3G");
                merchantData.coverUrl = merchantObject.getString("orderNum3G");
                merchantData.merchantId = merchantObject.getNum("actionType");
                merchantData.merchantCategory = merchantObject.getString("promotionDesc");
                newsfeedItem.setMerchantData(merchantData);
            }
        }
        // Short videos (1011) take the video id and URL from the feed. A missing status defaults
        // to 1.
        if (jsonObject.getNum("type") == 1011) {
            newsfeedItem.shortVideoId = jsonObject.getString("video_id");
            newsfeedItem.shortVideoUrl = jsonObject.getString("url");
            newsfeedItem.videoStatus = (int) jsonObject.optNum("status", 1);
        }
        // Video feeds (1411) get the same fields as fillVideoFeed. The user, title and source id
        // set earlier are written again from the same keys.
        if (jsonObject.getNum("type") == 1411) {
            newsfeedItem.setType(1411);
            newsfeedItem.setUserId(jsonObject.getNum("user_id"));
            newsfeedItem.setUserName(jsonObject.getString("user_name"));
            newsfeedItem.setTitle(jsonObject.getString("title"));
            newsfeedItem.setSourceId(jsonObject.getNum("source_id"));
            newsfeedItem.videoMainUrl = jsonObject.getString("main_url");
            newsfeedItem.videoFlag = (int) jsonObject.getNum("video_flag");
            newsfeedItem.setVideoUrl(jsonObject.getString("url"));
            newsfeedItem.videoWidth = (int) jsonObject.getNum("video_width");
            newsfeedItem.videoHeight = (int) jsonObject.getNum("video_height");
        }
        if (jsonObject.getNum("type") == 1705 || jsonObject.getNum("type") == 1703
                || jsonObject.getNum("type") == 1704) {
            jsonObject.getNum("module_id");
            jsonObject.getString("module_name");
            jsonObject.getNum("school_id");
        }
        // Type 6002 stores the app fields the same way 8201 does.
        if (jsonObject.getNum("type") == 6002) {
            // The app fields are copied exactly as in the 8201 block, so a change to one key
            // mapping must be made in both places.
            newsfeedItem.setForwardComment(jsonObject.getString("appTitle"));
            newsfeedItem.setShareOwnerName(jsonObject.getString("app_name"));
            newsfeedItem.setDescription(jsonObject.getString("appDescription"));
            NewsfeedAppItem newsfeedAppItem2 = new NewsfeedAppItem();
            newsfeedAppItem2.setAppId(jsonObject.getNum("app_id"));
            newsfeedAppItem2.setAppName(jsonObject.getString("app_name"));
            newsfeedAppItem2.setInstallTime(jsonObject.getNum("appPlayerCount"));
            newsfeedAppItem2.setIconUrl(jsonObject.getString("appAppUrl"));
            newsfeedAppItem2.setDownloadUrl(jsonObject.getString("appSubtitle"));
            newsfeedAppItem2.setDescription(jsonObject.getString("appImage"));
            newsfeedAppItem2.setCategory(jsonObject.getString("appDescription"));
            newsfeedAppItem2.setVersion(jsonObject.getString("appActionName"));
            newsfeedAppItem2.setDeveloper(jsonObject.getString("appTitle"));
            newsfeedAppItem2.setScreenshot(jsonObject.getString("appActionLink"));
            newsfeedAppItem2.setRating(jsonObject.getString("appMessage"));
            newsfeedAppItem2.setSummary(jsonObject.getString("appUrl"));
            jsonObject.getString("originNewUrl");
            newsfeedAppItem2.setDownloadCount(jsonObject.getNum("appRecCount"));
            newsfeedAppItem2.setPackageName(jsonObject.getString("packageName"));
            newsfeedAppItem2.setTag(jsonObject.getString("schemeUrl"));
            newsfeedAppItem2.setInstalled(jsonObject.getNum("flag") == 1);
            newsfeedItem.setAppItem(newsfeedAppItem2);
            TextUtils.isEmpty(jsonObject.getString("appSize"));
        }
        // Card feeds (150) copy person details from "meta", each only when non-null, so fields set
        // earlier from the share object stay when meta lacks them.
        if (jsonObject.getNum("type") == 150) {
            JsonObject metaObject = jsonObject.getJsonObject("meta");
            if (metaObject != null) {
                String companyName = metaObject.getString("companyName");
                String schoolName = metaObject.getString("schoolName");
                String userGender = metaObject.getString("userGender");
                String province = metaObject.getString("province");
                String city = metaObject.getString("city");
                String tag = metaObject.getString("tag");
                if (companyName != null) {
                    newsfeedItem.setCompanyName(companyName);
                }
                if (schoolName != null) {
                    newsfeedItem.setSchoolName(schoolName);
                }
                if (userGender != null) {
                    newsfeedItem.setGender(userGender);
                }
                if (province != null) {
                    newsfeedItem.setProvince(province);
                }
                if (city != null) {
                    newsfeedItem.setCity(city);
                }
                if (tag != null) {
                    newsfeedItem.setPopularTag(tag);
                }
            }
        }
        // Only 3912 reads "chartList" as a single object, together with a chart photo. Every other
        // type reads chartList and filterList as arrays through fillChartList, which may set the
        // topic list to null.
        if (jsonObject.getNum("type") == 3912) {
            JsonObject chartObject = jsonObject.getJsonObject("chartList");
            if (chartObject != null) {
                ChartTopicItem chartTopicItem = new ChartTopicItem();
                chartTopicItem.id = (int) chartObject.getNum("normal_id");
                chartTopicItem.name = chartObject.getString("name");
                chartTopicItem.type = (int) chartObject.getNum("type");
                ArrayList<ChartTopicItem> chartList = new ArrayList<>();
                chartList.add(chartTopicItem);
                newsfeedItem.setChartTopicList(chartList);
            }
            JsonObject photoObject = jsonObject.getJsonObject("photo");
            if (photoObject != null) {
                newsfeedItem.setChartPhotoUrl(photoObject.getString("large_url"));
                newsfeedItem.setChartPhotoWidth((int) photoObject.getNum("big_width"));
                newsfeedItem.setChartPhotoHeight((int) photoObject.getNum("big_height"));
            }
            newsfeedItem.setBarTitle(jsonObject.getString("barTitle"));
            newsfeedItem.setLink(jsonObject.getString("link"));
        } else {
            fillChartList(jsonObject, newsfeedItem);
        }
        // Gift champions are parsed only when the key exists, and GiftChampionInfo.parseList is
        // given the whole feed object.
        if (jsonObject.containsKey("feedGiftChampionInfoBean")) {
            newsfeedItem.setGiftChampionInfoList(GiftChampionInfo.parseList(jsonObject));
        }
        return newsfeedItem;
    }

    /**
     * Builds up to 20 comment tags from photo_comment_tag_info_list. It always returns a list,
     * empty when the array is missing or empty, so the caller can assign it without a null check.
     */
    private static ArrayList<CommentTag> parseCommentTags(JsonObject jsonObject) {
        JsonArray tagArray = jsonObject.getJsonArray("photo_comment_tag_info_list");
        ArrayList<CommentTag> arrayList = new ArrayList<>();
        if (tagArray != null && tagArray.size() > 0) {
            // The array handed to copyTo is sized to the cap, and the loop stops there. For
            // example, 35 tags in the JSON yield 20 CommentTag objects and 5 yield 5.
            int min = Math.min(tagArray.size(), 20);
            JsonObject[] jsonObjectArr = new JsonObject[min];
            tagArray.copyTo(jsonObjectArr);
            for (int i = 0; i < min; i++) {
                CommentTag commentTag = new CommentTag();
                jsonObjectArr[i].getNum("id");
                commentTag.leftToPhoto = (int) jsonObjectArr[i].getNum("left_to_photo");
                commentTag.topToPhoto = (int) jsonObjectArr[i].getNum("top_to_photo");
                commentTag.commentId = jsonObjectArr[i].getNum("comment_id");
                commentTag.content = jsonObjectArr[i].getString("comment_content");
                commentTag.userId = jsonObjectArr[i].getNum("user_id");
                commentTag.ownerId = jsonObjectArr[i].getNum("owner_id");
                jsonObjectArr[i].getString("user_tiny_url");
                arrayList.add(commentTag);
            }
        }
        return arrayList;
    }

    /**
     * Builds a whisper entry with the fixed type 9008. The content goes into the description, and
     * feedId and sourceId both take the id.
     */
    public static NewsfeedItem parseWhisperFeed(JsonObject jsonObject) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setType(9008);
        newsfeedItem.setUserName(jsonObject.getString("user_name"));
        newsfeedItem.setUserId(jsonObject.getNum("user_id"));
        newsfeedItem.setFeedId(jsonObject.getNum("id"));
        newsfeedItem.setSourceId(jsonObject.getNum("id"));
        newsfeedItem.setDescription(jsonObject.getString("content"));
        newsfeedItem.setHeadUrl(jsonObject.getString("head_url"));
        jsonObject.getNum("whisper");
        newsfeedItem.setTime(jsonObject.getNum("time"));
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        JsonObject likeObject = jsonObject.getJsonObject("like");
        if (likeObject != null) {
            // Whisper likes are parsed with an author id of 0, unlike status and video likes,
            // which pass the poster's id.
            newsfeedItem.setLikeData(LikeJsonParser.parseLikeData(likeObject, 0L));
        }
        return newsfeedItem;
    }

    /**
     * Builds a live-room entry with type 1113 from snake_case keys. live_room_id serves as both
     * feed id and source id, and play_id serves as the user.
     */
    public static NewsfeedItem parseLiveFeed(JsonObject jsonObject) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setUserId(jsonObject.getNum("play_id"));
        newsfeedItem.setTime(jsonObject.getNum("start_time"));
        newsfeedItem.setUserName(jsonObject.getString("name"));
        newsfeedItem.setTitle(jsonObject.getString("title"));
        newsfeedItem.setType(1113);
        newsfeedItem.setSourceId(jsonObject.getNum("live_room_id"));
        newsfeedItem.setFeedId(jsonObject.getNum("live_room_id"));
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        newsfeedItem.setShareCount((int) jsonObject.getNum("share_count"));
        newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
        // The cover image is the only large URL, stored as a one-element array.
        newsfeedItem.setLargeUrls(new String[]{jsonObject.getString("cover_img_url")});
        NewsfeedLiveVideoItem newsfeedLiveVideoItem = new NewsfeedLiveVideoItem();
        newsfeedLiveVideoItem.viewerCount = (int) jsonObject.getNum("viewer_count");
        newsfeedLiveVideoItem.liveStatus = (int) jsonObject.getNum("live_state");
        newsfeedLiveVideoItem.transcode = (int) jsonObject.getNum("transcode_status");
        newsfeedLiveVideoItem.likeCount = (int) jsonObject.getNum("like_total_count");
        newsfeedLiveVideoItem.duration = jsonObject.getNum("duration");
        newsfeedLiveVideoItem.tagId = (int) jsonObject.getNum("tagId");
        newsfeedLiveVideoItem.tagName = jsonObject.getString("tagName");
        // roomId and playerId are read back from the item after the setters above have run, so
        // those setters must stay before this point.
        newsfeedLiveVideoItem.roomId = newsfeedItem.getId();
        newsfeedLiveVideoItem.playerId = newsfeedItem.getUserId();
        newsfeedLiveVideoItem.channelType = (int) jsonObject.getNum("channelType");
        StringBuilder stringBuilder = new StringBuilder("liveRoomId ");
        stringBuilder.append(newsfeedItem.getId());
        stringBuilder.append(" playerId ");
        stringBuilder.append(newsfeedItem.getUserId());
        // tagState is set only when present, as in the 1113 branch of parseNewsfeed.
        if (jsonObject.containsKey("tagState")) {
            newsfeedLiveVideoItem.tagState = (int) jsonObject.getNum("tagState");
        }
        newsfeedItem.setLiveVideoItem(newsfeedLiveVideoItem);
        JsonObject likeObject = jsonObject.getJsonObject("like");
        if (likeObject != null) {
            // The like author is play_id, the same value stored as the user id.
            newsfeedItem.setLikeData(LikeJsonParser.parseLikeData(likeObject, jsonObject.getNum("play_id")));
        }
        JsonObject lbsObject = jsonObject.getJsonObject("lbs_json");
        // Location comes from lbs_json here, while parseStatusFeed reads lbs_data and
        // parseNewsfeed reads place.
        if (lbsObject != null) {
            newsfeedItem.setPlaceName(lbsObject.getString("pname"));
            newsfeedItem.setLongitude(lbsObject.getNum("longitude"));
            newsfeedItem.setLatitude(lbsObject.getNum("latitude"));
            newsfeedItem.setPlaceId(lbsObject.getNum("id"));
            newsfeedItem.setPid(lbsObject.getString("pid"));
        }
        if (jsonObject.containsKey("sourceControl")) {
            newsfeedItem.setSourceControl((int) jsonObject.getNum("sourceControl"));
        }
        return newsfeedItem;
    }

    /**
     * Builds a status entry: the content goes into the title, with an optional forwarded origin
     * and a location. The type is fixed to 9002.
     */
    public static NewsfeedItem parseStatusFeed(JsonObject jsonObject) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setFeedId(jsonObject.getNum("id"));
        newsfeedItem.setSourceId(jsonObject.getNum("id"));
        newsfeedItem.setUserId(jsonObject.getNum("user_id"));
        newsfeedItem.setUserName(jsonObject.getString("user_name"));
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        String string = jsonObject.getString("content");
        String string2 = jsonObject.getString("big_emoticon");
        newsfeedItem.setTitle(string);
        newsfeedItem.setBigEmoticon(string2);
        // When is_auto_add_content is 1, the title is cleared to "" but the big emoticon is kept.
        if (((int) jsonObject.getNum("is_auto_add_content")) == 1) {
            newsfeedItem.setTitle("");
        }
        JsonObject originObject = jsonObject.getJsonObject("origin");
        // A forwarded status stores the origin's id as both shareSourceId and originStatusId. Its
        // auto-added text is cleared the same way as the main title.
        if (originObject != null) {
            newsfeedItem.setShareSourceId(originObject.getNum("id"));
            newsfeedItem.setShareOwnerId(originObject.getNum("user_id"));
            newsfeedItem.setShareOwnerName(originObject.getString("user_name"));
            String originContent = originObject.getString("content");
            String originEmoticon = originObject.getString("big_emoticon");
            newsfeedItem.setOriginStatus(originContent);
            newsfeedItem.setOriginBigEmoticon(originEmoticon);
            newsfeedItem.setOriginStatusId(originObject.getNum("id"));
            if (((int) originObject.getNum("is_auto_add_content")) == 1) {
                newsfeedItem.setOriginStatus("");
            }
        }
        JsonObject lbsObject = jsonObject.getJsonObject("lbs_data");
        if (lbsObject != null) {
            newsfeedItem.setPlaceName(lbsObject.getString("pname"));
            newsfeedItem.setLongitude(lbsObject.getNum("longitude"));
            newsfeedItem.setLatitude(lbsObject.getNum("latitude"));
            newsfeedItem.setPlaceId(lbsObject.getNum("id"));
            newsfeedItem.setPid(lbsObject.getString("pid"));
        }
        // The type is set after the origin and location blocks, and no step in between reads it.
        newsfeedItem.setType(9002);
        newsfeedItem.setTime(jsonObject.getNum("time"));
        newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
        newsfeedItem.setShareCount((int) jsonObject.getNum("share_count"));
        JsonObject likeObject = jsonObject.getJsonObject("like");
        if (likeObject != null) {
            newsfeedItem.setLikeData(LikeJsonParser.parseLikeData(likeObject, 0L));
        }
        // sourceControl is read without the containsKey check that parseNewsfeed, parseLiveFeed
        // and parseVideoFeed use.
        newsfeedItem.setSourceControl((int) jsonObject.getNum("sourceControl"));
        return newsfeedItem;
    }

    /**
     * Maps an ad response onto NewsfeedAdsItem: result, data_type as display type, id, click URL,
     * the data string, and flag as the ad flag.
     */
    public static NewsfeedAdsItem parseAdsItem(JsonObject jsonObject) {
        NewsfeedAdsItem newsfeedAdsItem = new NewsfeedAdsItem();
        newsfeedAdsItem.setResult((int) jsonObject.getNum("result"));
        newsfeedAdsItem.setDisplayType((int) jsonObject.getNum("data_type"));
        newsfeedAdsItem.setId(jsonObject.getNum("id"));
        jsonObject.getString("slot_id");
        jsonObject.getString("request_id");
        jsonObject.getNum("delivered_time");
        newsfeedAdsItem.setAdLink(jsonObject.getString("click_url"));
        jsonObject.getNum("click_url_type");
        newsfeedAdsItem.setData(jsonObject.getString("data"));
        jsonObject.getNum("cookie");
        newsfeedAdsItem.setAdFlag((int) jsonObject.getNum("flag"));
        return newsfeedAdsItem;
    }

    /**
     * Builds a short-video entry with type 1011. It returns null for a null input, and resource_id
     * is used as both feed id and source id.
     */
    public static NewsfeedItem parseVideoFeed(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setUserId(jsonObject.getNum("user_id"));
        newsfeedItem.setNickName(jsonObject.getString("nickName"));
        newsfeedItem.setTime(jsonObject.getNum("time"));
        newsfeedItem.setUserName(jsonObject.getString("user_name"));
        newsfeedItem.setTitle(jsonObject.getString("content"));
        newsfeedItem.setType(1011);
        newsfeedItem.setFeedId(jsonObject.getNum("resource_id"));
        newsfeedItem.setSourceId(jsonObject.getNum("resource_id"));
        newsfeedItem.shortVideoId = jsonObject.getString("video_id");
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
        // A missing status defaults to 1, the same default as the 1011 block in parseNewsfeed.
        newsfeedItem.videoStatus = (int) jsonObject.optNum("status", 1);
        newsfeedItem.setVideoUrl(jsonObject.getString("mp4_url"));
        // The one thumbnail array, from thum_url, is shared by urls, mainUrls and largeUrls, so
        // all three refer to the same instance.
        String[] thumbUrls = {jsonObject.getString("thum_url")};
        newsfeedItem.setUrls(thumbUrls);
        newsfeedItem.setMainUrls(thumbUrls);
        newsfeedItem.setLargeUrls(thumbUrls);
        // Upload progress is fixed at 100 because these items come from the server rather than
        // from a local upload.
        newsfeedItem.uploadProgress = 100;
        JsonObject likeObject = jsonObject.getJsonObject("like");
        if (likeObject != null) {
            newsfeedItem.setLikeData(LikeJsonParser.parseLikeData(likeObject, jsonObject.getNum("user_id")));
        }
        if (jsonObject.containsKey("sourceControl")) {
            newsfeedItem.setSourceControl((int) jsonObject.getNum("sourceControl"));
        }
        // A single champion entry is wrapped in a new one-element list. parseNewsfeed instead
        // parses a whole list through parseList.
        if (jsonObject.containsKey("ugcGiftSendChampionInfo")) {
            JsonObject championObject = jsonObject.getJsonObject("ugcGiftSendChampionInfo");
            List<GiftChampionInfo> arrayList = new ArrayList<>();
            arrayList.add(GiftChampionInfo.parseSimpleInfo(championObject));
            newsfeedItem.setGiftChampionInfoList(arrayList);
        }
        return newsfeedItem;
    }

    /**
     * Builds at-tags from at_tag_info_list in array order, with the same fields as the inline loop
     * in parseNewsfeed. It returns an empty list, never null, when the array is missing or empty.
     */
    private static ArrayList<AtTag> parseAtTags(JsonObject jsonObject) {
        ArrayList<AtTag> arrayList = new ArrayList<>();
        JsonArray tagArray = jsonObject.getJsonArray("at_tag_info_list");
        if (tagArray != null && tagArray.size() > 0) {
            int size = tagArray.size();
            JsonObject[] jsonObjectArr = new JsonObject[size];
            tagArray.copyTo(jsonObjectArr);
            for (int i = 0; i < size; i++) {
                AtTag atTag = new AtTag();
                atTag.targetId = jsonObjectArr[i].getNum("target_id");
                atTag.targetName = jsonObjectArr[i].getString("target_name");
                atTag.centerLeftToPhoto = (int) jsonObjectArr[i].getNum("center_left_to_photo");
                atTag.centerTopToPhoto = (int) jsonObjectArr[i].getNum("center_top_to_photo");
                atTag.tagDirections = (int) jsonObjectArr[i].getNum("tagDirections");
                arrayList.add(atTag);
            }
        }
        return arrayList;
    }

    /**
     * Builds a blog entry with type 9001 and an empty prefix. The content goes into the
     * description and "visible" into the privacy level.
     */
    public static NewsfeedItem parseBlogFeed(JsonObject jsonObject, long authorId) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setType(9001);
        newsfeedItem.setPrefix("");
        newsfeedItem.setFeedId(jsonObject.getNum("id"));
        newsfeedItem.setSourceId(jsonObject.getNum("id"));
        jsonObject.getString("cate");
        newsfeedItem.setTitle(jsonObject.getString("title"));
        newsfeedItem.setDescription(jsonObject.getString("content"));
        newsfeedItem.setTime(jsonObject.getNum("time"));
        newsfeedItem.setPrivacyLevel((int) jsonObject.getNum("visible"));
        if (jsonObject.containsKey("headFrameUrl")) {
            newsfeedItem.setHeadFrameUrl(jsonObject.getString("headFrameUrl"));
        }
        newsfeedItem.setCommentCount((int) jsonObject.getNum("comment_count"));
        newsfeedItem.setShareCount((int) jsonObject.getNum("share_count"));
        JsonObject likeObject = jsonObject.getJsonObject("like");
        if (likeObject != null) {
            newsfeedItem.setLikeData(LikeJsonParser.parseLikeData(likeObject, authorId));
        }
        String blogOriginUrl = jsonObject.getString("blog_origin_url");
        // The large URL is set only from a non-empty blog_origin_url. There is no thumbFullUrl
        // fallback as in parseNewsfeed.
        if (!TextUtils.isEmpty(blogOriginUrl)) {
            newsfeedItem.setLargeUrls(new String[]{blogOriginUrl});
        }
        return newsfeedItem;
    }

    /**
     * Merges chartList entries followed by filterList entries into one topic list. For example,
     * two chart entries and one filter entry give three items in that order. When both arrays are
     * missing or empty, the topic list is set to null, not to an empty list.
     */
    private static void fillChartList(JsonObject jsonObject, NewsfeedItem newsfeedItem) {
        JsonArray chartArray = jsonObject.getJsonArray("chartList");
        JsonArray filterArray = jsonObject.getJsonArray("filterList");
        ArrayList<ChartTopicItem> chartList;
        if (chartArray != null && chartArray.size() > 0) {
            chartList = new ArrayList<>();
            int size = chartArray.size();
            JsonObject[] jsonObjectArr = new JsonObject[size];
            chartArray.copyTo(jsonObjectArr);
            for (int i = 0; i < size; i++) {
                ChartTopicItem chartTopicItem = new ChartTopicItem();
                chartTopicItem.id = (int) jsonObjectArr[i].getNum("normal_id");
                chartTopicItem.name = jsonObjectArr[i].getString("name");
                chartTopicItem.type = (int) jsonObjectArr[i].getNum("type");
                chartList.add(chartTopicItem);
            }
        } else {
            chartList = null;
        }
        if (filterArray != null && filterArray.size() > 0) {
            // The list is created here only when no chart entries came first, so filter entries
            // append to chart entries instead of replacing them.
            if (chartList == null) {
                chartList = new ArrayList<>();
            }
            int size2 = filterArray.size();
            JsonObject[] jsonObjectArr2 = new JsonObject[size2];
            filterArray.copyTo(jsonObjectArr2);
            for (int i = 0; i < size2; i++) {
                ChartTopicItem chartTopicItem2 = new ChartTopicItem();
                chartTopicItem2.id = (int) jsonObjectArr2[i].getNum("normal_id");
                chartTopicItem2.name = jsonObjectArr2[i].getString("name");
                chartTopicItem2.type = (int) jsonObjectArr2[i].getNum("type");
                chartList.add(chartTopicItem2);
            }
        }
        newsfeedItem.setChartTopicList(chartList);
    }

    /**
     * Reads recommended friends and an optional follow threshold pair. The threshold string is
     * split on commas into a two-slot int array.
     */
    private static void fillRecommendFriends(JsonObject jsonObject, NewsfeedItem newsfeedItem) {
        if (jsonObject.containsKey("followThreshold")) {
            newsfeedItem.followThreshold = new int[2];
            // Only the first two parts are parsed. "3,10" gives [3, 10], "5" gives [5, 0] and
            // "1,2,3" gives [1, 2]. Integer.parseInt throws NumberFormatException on a part that
            // is not a number, for example "3, 10" with a space.
            String[] split = jsonObject.getString("followThreshold").split(",");
            for (int i = 0; i < newsfeedItem.followThreshold.length && i < split.length; i++) {
                newsfeedItem.followThreshold[i] = Integer.parseInt(split[i]);
            }
        }
        JsonArray recommendArray = jsonObject.getJsonArray("recommendList");
        if (recommendArray != null && recommendArray.size() > 0) {
            ArrayList<NewsfeedFriendData> arrayList = new ArrayList<>();
            JsonObject[] jsonObjectArr = new JsonObject[recommendArray.size()];
            recommendArray.copyTo(jsonObjectArr);
            // Each friend keeps the recommendList order. The friend list is set only when the
            // array is non-empty.
            for (JsonObject friendObject : jsonObjectArr) {
                StringBuilder stringBuilder = new StringBuilder("parseRecommendFriends : ");
                stringBuilder.append(friendObject.toString());
                NewsfeedFriendData newsfeedFriendData = new NewsfeedFriendData();
                newsfeedFriendData.id = friendObject.getNum("id");
                newsfeedFriendData.name = friendObject.getString("name");
                // Friend fields take keys whose names differ from the field names: mainUrl from
                // explanation, isOnline from isMale == 1, signature from type and location from
                // subType.
                newsfeedFriendData.headUrl = friendObject.getString("mainimg");
                newsfeedFriendData.pictureUrl = friendObject.getString("largeimg");
                newsfeedFriendData.mainUrl = friendObject.getString("explanation");
                newsfeedFriendData.info = friendObject.getString("info");
                newsfeedFriendData.isOnline = friendObject.getNum("isMale") == 1;
                newsfeedFriendData.signature = friendObject.getString("type");
                newsfeedFriendData.location = friendObject.getString("subType");
                arrayList.add(newsfeedFriendData);
            }
            newsfeedItem.setRecommendFriends(arrayList);
        }
    }

    /**
     * Copies person_card details onto the item. Each string is applied only when non-null and the
     * card user id only when non-zero, which matches the person-card handling in case 157 of
     * parseFeedItem.
     */
    private static void fillPersonCard(JsonObject jsonObject, NewsfeedItem newsfeedItem) {
        JsonObject personCard = jsonObject.getJsonObject("person_card");
        if (personCard != null) {
            long ux = personCard.getNum("resource_user_id");
            String string = personCard.getString("thumb_url");
            String string2 = personCard.getString("school_name");
            String string3 = personCard.getString("company_name");
            String string4 = personCard.getString("province");
            String string5 = personCard.getString("city");
            String string6 = personCard.getString("popular_tag");
            String string7 = personCard.getString("gender");
            if (ux != 0) {
                newsfeedItem.setCardUserId(ux);
            }
            if (string != null) {
                newsfeedItem.setCardHeadUrl(string);
            }
            if (string3 != null) {
                newsfeedItem.setCompanyName(string3);
            }
            if (string2 != null) {
                newsfeedItem.setSchoolName(string2);
            }
            if (string4 != null) {
                newsfeedItem.setProvince(string4);
            }
            if (string5 != null) {
                newsfeedItem.setCity(string5);
            }
            if (string6 != null) {
                newsfeedItem.setPopularTag(string6);
            }
            if (string7 != null) {
                newsfeedItem.setGender(string7);
            }
        }
    }
}
