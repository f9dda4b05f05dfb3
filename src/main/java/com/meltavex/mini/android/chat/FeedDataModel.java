/*
 * Turns one chat message's history record into flat display fields for a feed-style card. The
 * constructor switches on the record's type and passes the matching payload node to one handler,
 * which fills headline, content, title, picture URLs, ids and flags. Gaps are filled with
 * formatted strings from the application context. App messages of the feed-to-talk kind go to the
 * same handler as direct feed-to-talk records. Numeric ids arrive as text and go through local
 * parse helpers that turn null, empty or malformed input into 0, and fields a given type never
 * touches stay null, 0 or at their initial values.
 */
package com.meltavex.mini.android.chat;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.CommonChatItemType;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.orm.Feed2TalkType;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeedComment;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photo;

import java.util.ArrayList;

public class FeedDataModel {
    public String cardEmail;
    public String cardPhone;
    /**
     * Holds the vote id for group votes, but the feed-to-talk and group-feed handlers store their
     * feed id here too; group feed comments leave it at 0.
     */
    public long groupVoteId;
    public String headline;
    public String mAuthor;
    /**
     * Parsed from the payload's type text, so a missing or non-numeric type becomes 0.
     */
    public int feedType;
    /**
     * Left at 0 when the handler for this record type does not set it, or when the text is null,
     * empty or not a number.
     */
    public long replyToId = 0;
    public long ownerId = 0;
    public String footer;
    public String subtitle;
    private String extraId;
    private String sourceId;
    private long albumId;
    private String coverUrl;
    private String thumbUrl;
    private String mContent;
    private String mTitle;
    private String picUrl;
    /**
     * Starts true and is cleared only by the branches that assign it, so the default case and
     * feed-to-talk live, video, link and name-card records keep true.
     */
    private boolean isOriginal = true;// 是否原创卡片
    /**
     * Set to true only by the app-message branches; every other record type leaves it false.
     */
    private boolean hasSummary = false;// 是否有简介
    /**
     * Only created for group feed types 1620-adjacent 1621 and 1622; otherwise it stays null.
     */
    private ArrayList<String> photoUrls;
    private String nickname;
    private String mPackageName;
    private String mAlbumName;

    /**
     * Set only when the record is a group vote, keeping the whole vote node alongside the
     * extracted fields.
     */
    public GroupVote groupVote;
    public ChatMessageModel chatMessage;

    /**
     * Reads the history type once per branch and delegates to a handler; an unrecognized type
     * leaves every content field at its default. The source message is kept in every case, after
     * the switch.
     */
    public FeedDataModel(ChatMessageModel messageMode) {
        switch (messageMode.getMessageHistory().type) {
            case GROUP_VOTE:
                handleGroupVote(messageMode.getMessageHistory().groupVote);
                break;
            case GROUP_FEED:
                handleGroupFeed(messageMode.getMessageHistory().groupFeed);
                break;
            case GROUP_FEED_COMMENT:
                handleGroupFeedComment(messageMode.getMessageHistory().groupFeedComment);
                break;
            case FEED_TO_TALK:
                handleFeedTalk(messageMode.getMessageHistory().feedTalk);
                break;
            case APPMSG:
                handleAppMsg(messageMode.getMessageHistory().appMsg);
                // App messages additionally carry two raw data values, copied here as source and
                // extra ids without parsing.
                this.sourceId = messageMode.getMessageHistory().data1;
                this.extraId = messageMode.getMessageHistory().data2;
                break;
            default:
                break;
        }

        this.chatMessage = messageMode;
    }

    /**
     * Parses the app message's numeric type with parseInt, so an unreadable type becomes 0 before
     * it is mapped to a chat item type. Most branches follow the same order: headline, content,
     * URLs, nickname default, content default, then nickname truncation.
     */
    private void handleAppMsg(AppMsg appMsg) {
        switch (CommonChatItemType
                .getCommonChatItemType(parseInt(appMsg.type.getValue(), 0))) {
            case ONLY_TEXT:
                isOriginal = false;
                headline = Utils.getNodeValue(appMsg.title);
                // An empty or missing title falls back to a formatted resource string that takes
                // the current user's name.
                headline = TextUtils.isEmpty(headline) == false ? headline
                        : RenrenApplication.getContext().getString(
                                2131755562,
                                Variables.user_name);
                mContent = Utils.getNodeValue(appMsg.content);
                // A missing appInfo block gives a null nickname, which the next check replaces
                // with a resource default.
                nickname = appMsg.appInfo == null ? null
                        : Utils.getNodeValue(appMsg.appInfo.appName);
                if (TextUtils.isEmpty(nickname)) {
                    nickname = RenrenApplication.getContext().getString(
                            2131755557);
                }
                // Must run after the nickname default, because the content fallback is formatted
                // with the nickname; it also uses the untruncated name, since truncation comes
                // afterwards.
                if (TextUtils.isEmpty(mContent)) {
                    mContent = RenrenApplication.getContext().getString(
                            2131755558, nickname);
                }
                // Shortens names longer than 8 characters: a 10-character name such as
                // "ABCDEFGHIJ" becomes "ABCDEFGH...", while an 8-character name is kept as is.
                if (nickname.length() > 8) {
                    nickname = nickname.substring(0, 8) + "...";
                }
                hasSummary = true;
                subtitle = Utils.getNodeValue(appMsg.description);
                if (appMsg.appInfo != null) {
                    footer = Utils.getNodeValue(appMsg.appInfo.footer);
                }
                break;
            case ONLY_PHOTO:
                isOriginal = false;
                headline = Utils.getNodeValue(appMsg.title);
                headline = TextUtils.isEmpty(headline) == false ? headline
                        : RenrenApplication.getContext().getString(
                                2131755561,
                                Variables.user_name);
                // Photo messages keep both the high and the low resolution URL; only this branch
                // fills thumbUrl.
                coverUrl = Utils.getNodeValue(appMsg.resHighUrl);
                thumbUrl = Utils.getNodeValue(appMsg.resLowUrl);
                nickname = appMsg.appInfo == null ? null
                        : Utils.getNodeValue(appMsg.appInfo.appName);
                if (TextUtils.isEmpty(nickname)) {
                    nickname = RenrenApplication.getContext().getString(
                            2131755557);
                }
                // This branch never reads content from the message, so on a freshly built model
                // mContent is null here and always takes the formatted fallback.
                if (TextUtils.isEmpty(mContent)) {
                    mContent = RenrenApplication.getContext().getString(
                            2131755558, nickname);
                }
                if (nickname.length() > 8) {
                    nickname = nickname.substring(0, 8) + "...";
                }
                hasSummary = true;
                if (appMsg.appInfo != null) {
                    footer = Utils.getNodeValue(appMsg.appInfo.footer);
                }
                break;
            case PHOTO_TEXT:
                isOriginal = false;
                headline = Utils.getNodeValue(appMsg.title);
                headline = TextUtils.isEmpty(headline) == false ? headline
                        : RenrenApplication.getContext().getString(
                                2131755562,
                                Variables.user_name);
                mContent = Utils.getNodeValue(appMsg.content);
                coverUrl = Utils.getNodeValue(appMsg.resHighUrl);
                nickname = appMsg.appInfo == null ? null
                        : Utils.getNodeValue(appMsg.appInfo.appName);

                if (TextUtils.isEmpty(nickname)) {
                    nickname = RenrenApplication.getContext().getString(
                            2131755557);
                }
                if (TextUtils.isEmpty(mContent)) {
                    mContent = RenrenApplication.getContext().getString(
                            2131755558, nickname);
                }
                if (nickname.length() > 8) {
                    nickname = nickname.substring(0, 8) + "...";
                }
                hasSummary = true;
                subtitle = Utils.getNodeValue(appMsg.description);
                if (appMsg.appInfo != null) {
                    footer = Utils.getNodeValue(appMsg.appInfo.footer);
                }
                break;
            // All four game types share this branch, which has no headline or content fallback, so
            // both can stay null or empty.
            case APPGAME:
            case NEWAPPGAME:
            case INSETAPPGAME:
            case NEWINSETAPPGAME:
                isOriginal = false;
                headline = Utils.getNodeValue(appMsg.title);
                mContent = Utils.getNodeValue(appMsg.content);
                coverUrl = Utils.getNodeValue(appMsg.resHighUrl);
                nickname = appMsg.appInfo == null ? null
                        : Utils.getNodeValue(appMsg.appInfo.appName);
                if (TextUtils.isEmpty(nickname)) {
                    nickname = RenrenApplication.getContext().getString(
                            2131755557);
                }
                // The extra null check is not needed after the default above, but it keeps the
                // length call guarded.
                if (nickname != null && nickname.length() > 8) {
                    nickname = nickname.substring(0, 8) + "...";
                }
                hasSummary = true;
                subtitle = Utils.getNodeValue(appMsg.description);
                if (appMsg.appInfo != null) {
                    footer = Utils.getNodeValue(appMsg.appInfo.footer);

                    Utils.getNodeValue(appMsg.appInfo.packageName);
                }
                break;
            // Voice messages follow the text layout but with their own headline fallback string,
            // and they keep the high-resolution URL as the cover.
            case VOICE:
                isOriginal = false;
                headline = Utils.getNodeValue(appMsg.title);
                headline = TextUtils.isEmpty(headline) == false ? headline
                        : RenrenApplication.getContext().getString(
                                2131755564,
                                Variables.user_name);
                mContent = Utils.getNodeValue(appMsg.content);
                coverUrl = Utils.getNodeValue(appMsg.resHighUrl);
                nickname = appMsg.appInfo == null ? null
                        : Utils.getNodeValue(appMsg.appInfo.appName);
                if (TextUtils.isEmpty(nickname)) {
                    nickname = RenrenApplication.getContext().getString(
                            2131755557);
                }
                if (TextUtils.isEmpty(mContent)) {
                    mContent = RenrenApplication.getContext().getString(
                            2131755558, nickname);
                }
                if (nickname.length() > 8) {
                    nickname = nickname.substring(0, 8) + "...";
                }
                hasSummary = true;
                subtitle = Utils.getNodeValue(appMsg.description);
                if (appMsg.appInfo != null) {
                    footer = Utils.getNodeValue(appMsg.appInfo.footer);
                }
                break;
            // Video messages get a headline fallback but no content fallback, so mContent can
            // remain empty.
            case VIDEO:
                isOriginal = false;
                headline = Utils.getNodeValue(appMsg.title);
                headline = TextUtils.isEmpty(headline) == false ? headline
                        : RenrenApplication.getContext().getString(
                                2131755563,
                                Variables.user_name);
                mContent = Utils.getNodeValue(appMsg.content);
                coverUrl = Utils.getNodeValue(appMsg.resHighUrl);
                nickname = appMsg.appInfo == null ? null
                        : Utils.getNodeValue(appMsg.appInfo.appName);
                if (TextUtils.isEmpty(nickname)) {
                    nickname = RenrenApplication.getContext().getString(
                            2131755557);
                }
                if (nickname.length() > 8) {
                    nickname = nickname.substring(0, 8) + "...";
                }
                hasSummary = true;
                subtitle = Utils.getNodeValue(appMsg.description);
                if (appMsg.appInfo != null) {
                    footer = Utils.getNodeValue(appMsg.appInfo.footer);
                }
                break;
            case FEEDTOTALK:
                // An app message that wraps a feed-to-talk node reuses the same handler as a
                // direct feed-to-talk record; none of the card fields above are set on this path.
                handleFeedTalk(appMsg.feedToTalk);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the shared ids first, so every feed-to-talk type gets feedType, feed id, reply-to id,
     * owner id and author before its own fields are filled. Headline strings are formatted with
     * the author name, which may be null.
     */
    private void handleFeedTalk(FeedTalk feedTalk) {
        feedType = parseInt(feedTalk.type, 0);
        groupVoteId = parseLong(feedTalk.feedId, 0);
        replyToId = parseLong(feedTalk.replyToId, 0);
        ownerId = parseLong(feedTalk.ownerId, 0);
        mAuthor = feedTalk.userName;

        switch (Feed2TalkType.getFeed2TalkType(feedType)) {
            case STATUS:
                // Only a present value other than "0" counts as original: "1" gives true, while
                // "0" or null gives false.
                isOriginal = feedTalk.original != null
                        && !feedTalk.original.equals("0");
                headline = isOriginal ? RenrenApplication.getContext()
                        .getString(2131755736, mAuthor)
                        : RenrenApplication.getContext().getString(
                                2131755726, mAuthor);
                mContent = feedTalk.content;
                break;
            case BLOG:
                // Falls through into the shared-blog case on purpose, so a plain blog reuses that
                // headline logic with the flag forced false. A shared blog reaches the same code
                // with the flag still at its initial true.
                isOriginal = false;
            case SHARE_BLOG:
                headline = isOriginal ? RenrenApplication.getContext()
                        .getString(2131755737, mAuthor)
                        : RenrenApplication.getContext().getString(
                                2131755733, mAuthor);
                mContent = feedTalk.content;
                mTitle = feedTalk.title;
                break;
            case PHOTO:
                // Same fall-through pattern: plain photos pick the second string, shared photos
                // the first, and both parse the album id with a 0 fallback.
                isOriginal = false;
            case SHARE_PHOTO:
                headline = isOriginal ? RenrenApplication.getContext()
                        .getString(2131755738, mAuthor)
                        : RenrenApplication.getContext().getString(
                                2131755734, mAuthor);
                picUrl = feedTalk.photoUrl;
                albumId = parseLong(feedTalk.albumId, 0);
                break;
            case ALBUM:
                // Albums also fall through, and unlike photos they copy title and content as well
                // as the picture and album id.
                isOriginal = false;
            case SHARE_ALBUM:
                headline = isOriginal ? RenrenApplication.getContext()
                        .getString(2131755739, mAuthor)
                        : RenrenApplication.getContext().getString(
                                2131755735, mAuthor);
                picUrl = feedTalk.photoUrl;
                albumId = parseLong(feedTalk.albumId, 0);
                mTitle = feedTalk.title;
                mContent = feedTalk.content;
                break;
            case LIVE:
                // Live records leave isOriginal untouched, so it stays at its initial value.
                headline = RenrenApplication.getContext().getString(
                        2131755731, mAuthor);
                mContent = feedTalk.content;
                picUrl = feedTalk.photoUrl;
                break;
            case SHARE_LIVE:
                headline = RenrenApplication.getContext().getString(
                        2131755732, mAuthor);
                mContent = feedTalk.content;
                picUrl = feedTalk.photoUrl;
                break;
            case VIDEO:
                // Compares with the literal on the left, so a null source type simply selects the
                // second string.
                headline = "100001".equals(feedTalk.sourceType) ? RenrenApplication
                        .getContext().getString(2131755729,
                                mAuthor) : RenrenApplication.getContext()
                        .getString(2131755740, mAuthor);
                mContent = feedTalk.content;
                picUrl = feedTalk.photoUrl;
                break;
            case LINK:
                // Link and name-card records set mTitle from the activity resources and leave
                // headline null.
                mContent = feedTalk.content;
                picUrl = feedTalk.photoUrl;
                mTitle = VarComponent.getActivityResources().getString(
                        2131755727, mAuthor);
                break;
            case NAME_CARD:
                mContent = feedTalk.content;
                picUrl = feedTalk.photoUrl;
                mTitle = VarComponent.getActivityResources().getString(
                        2131755730, mAuthor);
                // Only name cards fill the public phone and email fields.
                cardPhone = feedTalk.cardPhone;
                cardEmail = feedTalk.cardEmail;
                break;
            case SHORT_VIDEO:
                // Short videos always count as not original and use a single headline string.
                isOriginal = false;
                headline = RenrenApplication.getContext().getString(
                        2131755728, mAuthor);
                mContent = feedTalk.content;
                picUrl = feedTalk.photoUrl;
                break;
            default:
                break;
        }
    }

    /**
     * Stores the news feed id in groupVoteId and the source id in replyToId, forces isOriginal
     * false and gives every group feed the same fixed title. Content is copied only for the three
     * listed feed types.
     */
    private void handleGroupFeed(GroupFeed groupFeed) {
        feedType = parseInt(groupFeed.feedType, 0);
        groupVoteId = parseLong(groupFeed.newsFeedId, 0);
        replyToId = parseLong(groupFeed.newsFeedSourceId, 0);
        ownerId = parseLong(groupFeed.newsFeedUserId, 0);
        mAuthor = groupFeed.newsFeedUserName;

        isOriginal = false;
        mTitle = RenrenApplication.getContext().getString(
                2131755881);

        // 群组事件
        switch (feedType) {
            case 1620:
                mContent = groupFeed.description;
                break;
            case 1621:
                // Collects the main image URL of every photo in order; duplicates are kept as they
                // appear.
                photoUrls = new ArrayList<String>();
                for (Photo photo : groupFeed.album.photos.photos) {
                    photoUrls.add(photo.mainImgUrl);
                }
                // Requires the album to hold at least one photo, since the first entry becomes the
                // card picture.
                picUrl = groupFeed.album.photos.photos.get(0).mainImgUrl;
                mContent = groupFeed.description;
                String title = groupFeed.album.title;
                break;
            case 1622:
                photoUrls = new ArrayList<String>();
                for (Photo photo : groupFeed.album.photos.photos) {
                    photoUrls.add(photo.mainImgUrl);
                }
                picUrl = groupFeed.album.photos.photos.get(0).mainImgUrl;
                mContent = groupFeed.description;
                String postTitle = groupFeed.album.title;
                break;
            default:
                break;
        }
    }

    /**
     * Unlike group feeds, comments do not set groupVoteId, which stays 0, and they copy picture
     * and description for every feed type.
     */
    private void handleGroupFeedComment(GroupFeedComment groupFeedComment) {
        feedType = parseInt(groupFeedComment.feedType, 0);
        replyToId = parseLong(groupFeedComment.newsFeedSourceId, 0);
        ownerId = parseLong(groupFeedComment.newsFeedUserId, 0);
        mAuthor = groupFeedComment.newsFeedUserName;

        isOriginal = false;
        mTitle = RenrenApplication.getContext().getString(
                2131755877);
        picUrl = groupFeedComment.photoUrl;
        mContent = groupFeedComment.description;
    }

    /**
     * The vote id goes to groupVoteId and the group id to replyToId; ownerId is not set and stays
     * 0.
     */
    private void handleGroupVote(GroupVote gv) {
        groupVoteId = parseLong(gv.voteId, 0);
        replyToId = parseLong(gv.groupId, 0);
        mAuthor = gv.creatorName;

        isOriginal = false;
        // The vote's title becomes the card content, while the user's message becomes the card
        // title.
        mContent = gv.title;
        mTitle = gv.userMessage;

        groupVote = gv;
    }

    /**
     * Gets the string value as a <code>long</code>.
     *
     * @param value        the value to convert
     * @param defaultValue ignored
     * @return the value, or 0 if it is null, empty or not a number
     */
    private static long parseLong(String value, long defaultValue) {
        // The default argument is not used: null, empty text, non-numeric text and values outside
        // the long range all give 0, for example "42" gives 42 and "4x" gives 0.
        if (value != null) {
            if ("".equals(value)) {
                return 0;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Gets the string value as an <code>int</code>.
     *
     * @param value        the value to convert
     * @param defaultValue ignored
     * @return the value, or 0 if it is null, empty or not a number
     */
    private static int parseInt(String value, int defaultValue) {
        // Same rules as parseLong but for int, so text beyond the int range, such as "3000000000",
        // fails to parse and also yields 0.
        if (value != null) {
            if ("".equals(value)) {
                return 0;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * @return the isOriginal
     */
    public final boolean isOriginal() {
        // True for unrecognized record types and the feed-to-talk branches that never clear it.
        return isOriginal;
    }

    /**
     * @return the hasSummary
     */
    public final boolean hasSummary() {
        return hasSummary;
    }

    public final long getAlbumId() {
        // Non-zero only for feed-to-talk photo and album records with a parseable album id.
        return albumId;
    }

    /**
     * @return the headline
     */
    public final String getHeadline() {
        return headline;
    }

    public final ArrayList<String> getPhotoUrls() {
        // Returns the field itself, not a copy, and it is null unless the record was a group feed
        // of type 1621 or 1622.
        return photoUrls;
    }

    /**
     * @return the nickname
     */
    public final String getNickname() {
        // For app messages the value may already be cut to 8 characters plus "...".
        return nickname;
    }

    /**
     * @return the footer
     */
    public final String getFooter() {
        return footer;
    }

    /**
     * @return the subtitle
     */
    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * @return the coverUrl
     */
    public final String getCoverUrl() {
        return coverUrl;
    }

    /**
     * @return the sourceId
     */
    public final String getSourceId() {
        // Set only for app messages, taken unchanged from the history record's first data value.
        return sourceId;
    }

    /**
     * @return the thumbUrl
     */
    public final String getThumbUrl() {
        // Only photo app messages fill this; every other type returns null.
        return thumbUrl;
    }

    /**
     * @return the extraId
     */
    public final String getExtraId() {
        return extraId;
    }

    /**
     * @return the author
     */
    public final String getAuthor() {
        // Filled by the feed-to-talk, group feed, group feed comment and group vote handlers; app
        // messages of the text, photo, game, voice and video kinds leave it null.
        return mAuthor;
    }

    /**
     * @return the content
     */
    public final String getContent() {
        return mContent;
    }

    /**
     * @return the picUrl
     */
    public final String getPicUrl() {
        return picUrl;
    }

    /**
     * @return the title
     */
    public final String getTitle() {
        // For group votes this is the user's message, not the vote's title.
        return mTitle;
    }

}
