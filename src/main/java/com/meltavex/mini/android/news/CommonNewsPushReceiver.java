/*
 * Turns server push payloads, each a JSON string tagged with an integer model type, into either a
 * system notification or an immediate broadcast, and later turns that notification tap or
 * broadcast into an in-app screen. dispatchNotification picks a push* builder by model type. Each
 * builder parses the JSON, packs the fields it needs into an Intent carrying a "model_type" extra,
 * and then either hands that Intent to NotificationHelper or broadcasts it through
 * sendCommonBroadcast. When the Intent comes back to this receiver, onReceive switches on the same
 * model type and opens the matching fragment or activity through DesktopActivityManager. Payloads
 * queued in Variables.pushNewsHolder go through the same path via sendPendingNotifications, so a
 * new push kind needs matching case numbers in both dispatchNotification and onReceive.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.chat.view.MessageNotifyReceiver;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.desktop.PushTempActivity;
import com.meltavex.mini.android.friends.AddFriendFragment;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.neargroup.LbsGroupNearGroupFragment;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveAggregatePageFragment;
import com.meltavex.mini.android.newsfeed.NewsFeedMainFragment;
import com.meltavex.mini.android.newuser.view.NewUserSignInActivity;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.privatechat.PrivateChatLiveActivity;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.reward.MyWalletFragment;
import com.meltavex.mini.android.reward.rewardHistory.RewardHistoryFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.ui.StatusCommentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.android.video.tag.ShortVideoTagFragment;
import com.meltavex.mini.android.videochat.FlashChatActivity;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.GiftTicketWebViewFragment;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

/**
 * Static builders and the instance method onReceive share only the static constants and
 * mNotificationManager. The single instance field, activityNames, is read by
 * isTopActivityInStampList, which is why that helper is not static.
 */
public class CommonNewsPushReceiver extends BroadcastReceiver {
    /**
     * Serves as both the model type and the notification id for the new-user benefit push;
     * onReceive routes it through case 1112 to RewardHistoryFragment with type 0.
     */
    private static int accompany = 1112;
    /**
     * The fields ending in NotifyId (1991 to 2000) are notification ids, a separate number space
     * from the model types. Several builders pass the literal number instead of the field (for
     * example pushAddFriend passes 1996), so editing a field here changes only the builders that
     * reference it by name.
     */
    private static final int addFriendNotifyId = 1996;
    /**
     * sendCommonBroadcast sets this action on the non-notification path, replacing any timestamp
     * action a builder set earlier.
     */
    private static String COMMON_NEWS_PUSH_ACTION = "com.meltavex.android.COMMON_NEWS_PUSH";
    /**
     * The feature-named ints from here on are model types. The same number goes into the
     * "model_type" extra, appears as a case label in dispatchNotification and again as a case
     * label in onReceive; both switches use literals, so a change here must be mirrored in both.
     */
    private static int addFriend = 60006;
    private static int friendDynamic = 60005;
    private static int friendNewBlog = 60001;
    private static int friendrecommend = 60004;
    private static final int friendRecommendNotifyId = 1993;
    private static int giftTicket = 40003;
    private static int hotSpot = 64003;
    private static final int hotSpotNotifyId = 2000;
    /**
     * Android resource ids passed as the large and small icon to the showNotification calls. They
     * must match the app's generated resource table, or the lookup fails at runtime.
     */
    private static int largeIcon = 2131232975;
    private static int lbsCreate = 63002;
    private static final int lbsCreateNotifyId = 1998;
    private static int lbsGroup = 63003;
    private static final int lbsGroupNotifyId = 1999;
    private static int lbsNear = 63001;
    private static final int lbsNearNotifyId = 1997;
    private static int liveAggregateType = 20004;
    private static int liveVideoType = 20005;
    private static int loginGate = 64004;
    /**
     * Used by pushMessageNotify as both its model-type key and its notification id.
     */
    private static int messageNotify = 1109;
    private static int messageNotifyCopy = 1109;
    /**
     * Created lazily by pushNewsFeed from the application context and overwritten by
     * sendPendingNotifications with the caller's context; both look up the service by the string
     * "notification", which is the value of Context.NOTIFICATION_SERVICE.
     */
    private static NotificationManager mNotificationManager = null;
    private static int myWallet = 40002;
    /**
     * Implicit action broadcast by pushPlayerLive when the desktop is already up, so that any
     * receiver registered for it can show the live item in place instead of through a
     * notification.
     */
    private static String NEWS_FEED_SHOW_LIVE_VIDEO_ACTION = "com.meltavex.android.NEWS_FEED_SHOW_LIVE_VIDEO";
    private static final int newsFeedNotifyId = 1991;
    private static int newUserSignIn = 68001;
    private static int normalFeed = 72002;
    private static int operationWeb = 60003;
    private static final int operationWebNotifyId = 1995;
    private static final int pageFeedNotifyId = 1994;
    private static int photoStamp = 72001;
    private static int photoTagType = 20003;
    /**
     * Also passed as the notification id by pushPlayerLive.
     */
    private static int playerLiveType = 20007;
    private static int playerProfile = 69001;
    private static int privateChat = 9101;
    private static int reserved_1110 = 1110;
    private static int reserved_1111 = 1111;
    private static int redPacketGroup = 71003;
    private static int rewardHistoryType = 20006;
    /**
     * Model type and notification id for gift pushes; onReceive case 73001 rebuilds a
     * SendGiftToUserModel from the string extras.
     */
    private static int SEND_GIFT_TYPE = 73001;
    private static int smallIcon = 2131232976;
    private static int specialAttention = 60002;
    private static final int specialAttentionNotifyId = 1992;
    private static int stampTopic = 1091;
    /**
     * Model type 20002 for tag-stamp pushes. The number is also the notification id used by
     * pushTagStamp and pushPlayerProfile, and pushPhotoTag passes the same literal 20002, so these
     * three builders post under one id.
     */
    private static int tagStampType = 20002;
    private static int tokenRecharge = 40001;
    private static int videoCommentType = 72008;
    private static int videoLikeType = 72006;
    private static int xiaomiFriendType = 20000;
    /**
     * Simple class names compared with exact equals against Methods.getTopActivityName; in
     * onReceive case 20003, if any one of them is on top, the photo-tag push does nothing.
     */
    private final String[] activityNames = {"CameraActivity", "PhotoEditActivity", "PhotoTagActivity", "PhotoAddTagActivity", "InputPublisherActivity", "StampLibActivity", "GalleryActivity"};

    /**
     * Intents built with new Intent(context, CommonNewsPushReceiver.class) keep their explicit
     * component, so this broadcast is delivered straight to this class's onReceive; only the
     * action is replaced.
     */
    private static void sendCommonBroadcast(Context context, Intent mintent) {
        mintent.setAction(COMMON_NEWS_PUSH_ACTION);
        context.sendBroadcast(mintent);
    }

    /**
     * Handles model type 60001. The displayed text is prior_title when non-empty, otherwise title.
     * Example: {"title":"A","prior_title":"B","stype":"1"} shows B, and a tap reaches onReceive
     * case 60001, which opens the second news-feed tab. stype must be numeric text: null or
     * non-digits make Integer.valueOf throw NumberFormatException, which dispatchNotification
     * catches, so nothing is shown or broadcast.
     */
    private static void pushNewsFeed(Context mContext, String content, boolean notificationShow) {
        Methods.log("processNewsFeedData");
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Methods.log("processNewsFeedData object = " + item.toJsonString());
        item.getString("user_name");
        String title = item.getString("title");
        item.getString("head_url");
        String subTitle = item.getString("prior_title");
        int stype = Integer.valueOf(item.getString("stype")).intValue();
        // The manager is only fetched once; later calls reuse the static value until
        // sendPendingNotifications replaces it.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) RenrenApplication.getContext().getSystemService("notification");
        }
        if (!TextUtils.isEmpty(subTitle)) {
            title = subTitle;
        }
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", friendNewBlog);
        mintent.putExtra("stype", stype);
        if (notificationShow) {
            // A fresh timestamp as the action makes this Intent differ from earlier ones under
            // Intent.filterEquals, which compares action but not extras. Without a distinct
            // action, intents that differ only in extras count as equal. The other builders repeat
            // this step on their notification path for the same reason.
            mintent.setAction("" + System.currentTimeMillis());
            // Posts under notification id 1991 and returns, so the broadcast below runs only when
            // notificationShow is false. The same title string is passed in two argument
            // positions.
            new NotificationHelper(mContext).showNotification(1991, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 60002. Payloads whose "type" fails
     * SpecialAttentionFeedPushConstant.isSupportedType are dropped with neither a notification nor
     * a broadcast. type, user_id and source_id must be numeric text, or parsing throws before that
     * check and dispatchNotification swallows the exception.
     */
    private static void pushSpecialAttention(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        int messageType = Integer.valueOf(item.getString("type")).intValue();
        long ownerId = Long.valueOf(item.getString("user_id")).longValue();
        long sourceId = Long.valueOf(item.getString("source_id")).longValue();
        String ownerName = item.getString("user_name");
        String title = item.getString("title");
        item.getString("head_url");
        String subTitle = item.getString("prior_title");
        String mtypeStr = item.getString("mtype");
        // -1 marks a payload with no mtype. Non-numeric mtype text still throws, because only
        // emptiness is checked.
        int mtype = -1;
        if (!TextUtils.isEmpty(mtypeStr)) {
            mtype = Integer.valueOf(mtypeStr).intValue();
        }
        if (SpecialAttentionFeedPushConstant.isSupportedType(messageType)) {
            // The fallback runs in the opposite direction from pushNewsFeed: here prior_title is
            // shown and title is used only when prior_title is empty. Only the raw title goes into
            // the Intent; the shown text does not.
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = title;
            }
            Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
            mintent.putExtra("model_type", specialAttention);
            mintent.putExtra("message_type", messageType);
            mintent.putExtra("ownerId", ownerId);
            mintent.putExtra("sourceId", sourceId);
            mintent.putExtra("ownerName", ownerName);
            mintent.putExtra("title", title);
            mintent.putExtra("mtype", mtype);
            if (notificationShow) {
                mintent.setAction("" + System.currentTimeMillis());
                new NotificationHelper(mContext).showNotification(1992, smallIcon, largeIcon, mContext.getResources().getString(2131757204), subTitle, subTitle, true, true, mintent, 256);
                return;
            }
            sendCommonBroadcast(mContext, mintent);
        }
    }

    /**
     * Handles model type 60003. The url is stored exactly as received; onReceive case 60003 adds
     * the scheme and the sid parameter when the notification is tapped.
     */
    private static void pushOperationWeb(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("title");
        String url = item.getString("url");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", operationWeb);
        mintent.putExtra("url", url);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(mContext).showNotification(1995, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 60004, keyed by the friendrecommend field. user_id must be numeric text,
     * and prior_title, when present, replaces title as the shown text.
     */
    private static void pushUserProfile(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        long ownerId = Long.valueOf(item.getString("user_id")).longValue();
        String userName = item.getString("user_name");
        String newsTitle = item.getString("title");
        String subTitle = item.getString("prior_title");
        if (!TextUtils.isEmpty(subTitle)) {
            newsTitle = subTitle;
        }
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", friendrecommend);
        mintent.putExtra("userId", ownerId);
        mintent.putExtra("userName", userName);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            // This builder and the ones after it create NotificationHelper from the application
            // context rather than the passed context; the resource string is still read from the
            // passed context.
            new NotificationHelper(RenrenApplication.getContext()).showNotification(1993, smallIcon, largeIcon, mContext.getResources().getString(2131757204), newsTitle, newsTitle, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 63003. groupId must be numeric text; onReceive reads it back with
     * getLongExtra, so it is stored as a long here.
     */
    private static void pushLbsGroupFeed(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        long groupId = Long.valueOf(item.getString("groupId")).longValue();
        String title = item.getString("title");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", lbsGroup);
        mintent.putExtra("groupId", groupId);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(lbsGroupNotifyId, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 63002. Only the title is read, and the Intent carries nothing but the
     * model type, because onReceive opens LbsGroupCreateFragment with no arguments.
     */
    private static void pushLbsGroupCreate(Context mContext, String content, boolean notificationShow) {
        String title = ((JsonObject) JsonParser.parseString(content)).getString("title");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", lbsCreate);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(lbsCreateNotifyId, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 63001, which works the same way as 63002 but leads to
     * LbsGroupNearGroupFragment.
     */
    private static void pushLbsNearGroup(Context mContext, String content, boolean notificationShow) {
        String title = ((JsonObject) JsonParser.parseString(content)).getString("title");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", lbsNear);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(lbsNearNotifyId, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 60005, keyed by the friendDynamic field. id must be numeric text, and
     * onReceive passes pageId to LbsGroupFeedFragment through its ParamsBuilder.
     */
    private static void pushPageFeed(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        long pageId = Long.valueOf(item.getString("id")).longValue();
        String pageName = item.getString("page_name");
        item.getString("head_url");
        String newsTitle = item.getString("title");
        String subTitle = item.getString("prior_title");
        if (!TextUtils.isEmpty(subTitle)) {
            newsTitle = subTitle;
        }
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", friendDynamic);
        mintent.putExtra("pageId", pageId);
        mintent.putExtra("pageName", pageName);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(1994, smallIcon, largeIcon, mContext.getResources().getString(2131757204), newsTitle, newsTitle, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 60006 and takes its text from prior_title alone. The timestamp action is
     * set before the branch, and on the broadcast path sendCommonBroadcast replaces it.
     */
    private static void pushAddFriend(Context mContext, String content, boolean notificationShow) {
        String title = ((JsonObject) JsonParser.parseString(content)).getString("prior_title");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", addFriend);
        mintent.setAction("" + System.currentTimeMillis());
        if (notificationShow) {
            new NotificationHelper(RenrenApplication.getContext()).showNotification(1996, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 1091. Every field is copied as a string; onReceive case 1091 reads "jump"
     * to choose between a topic page ("1"), a paster gather page ("2") and a web page ("3").
     */
    private static void pushStampTopic(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", stampTopic);
        mintent.putExtra("url", item.getString("url"));
        mintent.putExtra("jump", item.getString("jump"));
        mintent.putExtra("validity", item.getString("validity"));
        mintent.putExtra("tag", item.getString("tag"));
        mintent.putExtra("pasterId", item.getString("pasterId"));
        mintent.putExtra("pasterType", item.getString("pasterType"));
        mintent.putExtra("pasterName", item.getString("pasterName"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(1996, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 20000. friendID is kept as a string here, but onReceive parses it with
     * Long.parseLong outside any try, so it must be numeric text for a tap to open the profile.
     */
    private static void pushXiaomiFriend(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", xiaomiFriendType);
        mintent.putExtra("friendname", item.getString("friendname"));
        mintent.putExtra("friendID", item.getString("friendID"));
        Methods.logInfo("XiaoMiPullReciver ", " " + mintent.getStringExtra("friendname") + "   " + mintent.getStringExtra("friendID"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(1996, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        Methods.logInfo("XiaoMiPullReciver ", "\u53d1\u5e7f\u64ad\u4e86 ");
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 20002. In onReceive a non-empty url takes priority over the tag fields,
     * and the tag route runs only when tagId, tagType and tagName are all non-empty.
     */
    private static void pushTagStamp(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", tagStampType);
        mintent.putExtra("url", item.getString("url"));
        mintent.putExtra("type", item.getString("type"));
        mintent.putExtra("tagId", item.getString("tagId"));
        mintent.putExtra("tagName", item.getString("tagName"));
        mintent.putExtra("tagType", item.getString("tagType"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String tip = mContext.getResources().getString(2131757204);
            String str = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(tagStampType, smallIcon, largeIcon, tip, title, str, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 20003. tags_id must be integer text, because onReceive parses it with
     * Integer.parseInt without a try. The timestamp action is set before the branch, so the
     * broadcast path overwrites it.
     */
    private static void pushPhotoTag(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", photoTagType);
        mintent.putExtra("type", item.getString("type"));
        mintent.putExtra("tags_id", item.getString("tags_id"));
        mintent.putExtra("tags_name", item.getString("tags_name"));
        mintent.setAction("" + System.currentTimeMillis());
        if (notificationShow) {
            new NotificationHelper(RenrenApplication.getContext()).showNotification(20002, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, item.getString("notify_content"), true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 20004. Only the type string is carried, and onReceive opens
     * LiveAggregatePageFragment without arguments.
     */
    private static void pushLiveAggregate(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", liveAggregateType);
        mintent.putExtra("type", item.getString("type"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(liveAggregateType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 20007 with three outcomes. If notificationShow is true and the desktop is
     * not ready, a notification targets PushTempActivity. If notificationShow is true and the
     * desktop is ready, the implicit live-video broadcast is sent. If notificationShow is false,
     * the common broadcast to this receiver is sent.
     */
    private static void pushPlayerLive(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        if (notificationShow) {
            if (!DesktopActivityManager.getInstance().isDesktopReady()) {
                String title = item.getString("notify_content");
                Intent mintent = new Intent(mContext, PushTempActivity.class);
                mintent.putExtra("model_type", playerLiveType);
                mintent.putExtra("type", item.getString("type"));
                mintent.putExtra("liveRoomId", item.getString("liveRoomId"));
                mintent.putExtra("playerId", item.getString("playerId"));
                mintent.putExtra("playerName", item.getString("playerName"));
                // Both notification-path Intents fill "headUrl" from the payload's borderUrl key,
                // while the common-broadcast path below reads the payload's headUrl key.
                mintent.putExtra("headUrl", item.getString("borderUrl"));
                mintent.setAction("" + System.currentTimeMillis());
                // This call passes 257 as its last argument instead of the 256 that most builders
                // pass, and its Intent names PushTempActivity rather than this receiver.
                new NotificationHelper(RenrenApplication.getContext()).showNotification(playerLiveType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 257);
                return;
            }
            // No component is set, so this broadcast reaches whatever is registered for
            // NEWS_FEED_SHOW_LIVE_VIDEO_ACTION. It also carries the notify text as "title", which
            // the other two paths do not.
            Intent mintent2 = new Intent();
            mintent2.setAction(NEWS_FEED_SHOW_LIVE_VIDEO_ACTION);
            mintent2.putExtra("model_type", playerLiveType);
            mintent2.putExtra("type", item.getString("type"));
            mintent2.putExtra("liveRoomId", item.getString("liveRoomId"));
            mintent2.putExtra("playerId", item.getString("playerId"));
            mintent2.putExtra("playerName", item.getString("playerName"));
            mintent2.putExtra("headUrl", item.getString("borderUrl"));
            mintent2.putExtra("title", item.getString("notify_content"));
            mContext.sendBroadcast(mintent2);
            return;
        }
        Intent mintent3 = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent3.putExtra("model_type", playerLiveType);
        mintent3.putExtra("type", item.getString("type"));
        mintent3.putExtra("liveRoomId", item.getString("liveRoomId"));
        mintent3.putExtra("playerId", item.getString("playerId"));
        mintent3.putExtra("playerName", item.getString("playerName"));
        mintent3.putExtra("headUrl", item.getString("headUrl"));
        sendCommonBroadcast(mContext, mintent3);
    }

    /**
     * Handles model type 20005. The "operation" extra is added only on the notification path;
     * onReceive case 20005 logs that extra before falling through to the 20007 handling.
     */
    private static void pushLiveVideo(Context mContext, String content, boolean notificationShow, int type) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent;
        if (notificationShow) {
            mintent = new Intent(mContext, CommonNewsPushReceiver.class);
            mintent.putExtra("model_type", liveVideoType);
            mintent.putExtra("type", item.getString("type"));
            mintent.putExtra("liveRoomId", item.getString("liveRoomId"));
            mintent.putExtra("playerId", item.getString("playerId"));
            mintent.putExtra("playerName", item.getString("playerName"));
            mintent.putExtra("headUrl", item.getString("headUrl"));
            mintent.putExtra("operation", item.getString("operation"));
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(liveVideoType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", liveVideoType);
        mintent.putExtra("type", item.getString("type"));
        mintent.putExtra("liveRoomId", item.getString("liveRoomId"));
        mintent.putExtra("playerId", item.getString("playerId"));
        mintent.putExtra("playerName", item.getString("playerName"));
        mintent.putExtra("headUrl", item.getString("headUrl"));
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 1109 only when notificationShow is true; with false it parses the payload
     * and does nothing else. The Intent targets MessageNotifyReceiver with from_push=true rather
     * than this receiver, and a missing notify_content gives an empty title.
     */
    private static void pushMessageNotify(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        if (notificationShow) {
            String str;
            Intent mintent = new Intent(mContext, MessageNotifyReceiver.class);
            mintent.putExtra("from_push", true);
            if (item.containsKey("notify_content")) {
                str = item.getString("notify_content");
            } else {
                str = "";
            }
            String tip = mContext.getResources().getString(2131757204);
            String contentTitle = str;
            new NotificationHelper(RenrenApplication.getContext()).showNotification(messageNotify, smallIcon, largeIcon, tip, contentTitle, contentTitle, true, true, mintent, 257);
        }
    }

    /**
     * Handles model type 1112. The title joins a fixed prefix, the payload's benefit text and a
     * fixed suffix, so a benefit of "12.5" appears verbatim between the two fixed parts. A tap
     * leads to RewardHistoryFragment with type 0.
     */
    private static void pushNewUserBenefit(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", accompany);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = "\u65b0\u589e\u793c\u7269\u6536\u76ca" + item.getString("benefit") + "\u5143";
            new NotificationHelper(RenrenApplication.getContext()).showNotification(accompany, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 9101 only while RenrenApplication.isPrivateChatEnabled() returns true;
     * otherwise the payload is not even parsed.
     */
    private static void pushPrivateChat(Context mContext, String content, boolean notificationShow) {
        if (RenrenApplication.isPrivateChatEnabled()) {
            JsonObject item = (JsonObject) JsonParser.parseString(content);
            Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
            mintent.putExtra("model_type", privateChat);
            mintent.putExtra("userId", item.getString("from_id"));
            mintent.putExtra("fromName", item.getString("from_name"));
            if (notificationShow) {
                mintent.setAction("" + System.currentTimeMillis());
                String title = item.getString("notify_content");
                new NotificationHelper(RenrenApplication.getContext()).showNotification(privateChat, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
                return;
            }
            sendCommonBroadcast(mContext, mintent);
        }
    }

    /**
     * Handles model type 64003; a null content produces nothing. A missing target counts as 1, and
     * a non-numeric target makes parseInt throw, which dispatchNotification catches.
     */
    private static void pushHotSpot(Context mContext, String content, boolean notificationShow) {
        if (content != null) {
            JsonObject item = (JsonObject) JsonParser.parseString(content);
            String title = item.getString("title");
            if (TextUtils.isEmpty(title)) {
                title = "\u53bb\u70ed\u95e8\u7cbe\u9009\uff0c\u53d1\u73b0\u66f4\u591a\u7cbe\u5f69";
            }
            String target = item.getString("target");
            int targetValue = 1;
            if (!TextUtils.isEmpty(target)) {
                targetValue = Integer.parseInt(target);
            }
            // page index shown first in the hot spot screen
            int i = 1;
            // Maps target to the first page: 1 gives 5, 2 gives 1 (the initial value), 4 gives 2,
            // 8 gives 8 and 16 gives 10. Any other target, for example 3, falls to the default and
            // gives 5.
            switch (targetValue) {
                case 1:
                    i = 5;
                    break;
                case 2:
                    break;
                case 4:
                    i = 2;
                    break;
                case 8:
                    i = 8;
                    break;
                case 16:
                    i = 10;
                    break;
                default:
                    i = 5;
                    break;
            }
            // An action-only Intent with no component and no model_type extra. On the notification
            // path it keeps the hot-spot action. On the broadcast path sendCommonBroadcast
            // replaces that action with COMMON_NEWS_PUSH_ACTION.
            Intent intent = new Intent("com.meltavex.mini.android.hot_spot_receive_push_message");
            intent.putExtra("fist_page_shown", i);
            if (notificationShow) {
                // 134217728 is the value of PendingIntent.FLAG_UPDATE_CURRENT. The PendingIntent
                // returned here is not passed on; showNotification receives the plain Intent.
                PendingIntent.getBroadcast(mContext, 0, intent, 134217728);
                // Uses the fixed hot-spot id 2000 and a literal heading string in place of the
                // resource string that the other builders pass.
                new NotificationHelper(RenrenApplication.getContext()).showNotification(hotSpotNotifyId, smallIcon, largeIcon, "\u70ed\u95e8\u7cbe\u9009", title, title, true, true, intent, 256);
                return;
            }
            sendCommonBroadcast(mContext, intent);
        }
    }

    /**
     * Handles model type 69001 but posts under notification id 20002. playerId must be numeric
     * text, because onReceive case 69001 parses it with Long.parseLong.
     */
    private static void pushPlayerProfile(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", playerProfile);
        mintent.putExtra("playerId", item.getString("playerId"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(tagStampType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 68001, posting under the same number as its notification id; a tap opens
     * NewUserSignInActivity.
     */
    private static void pushNewUserSignIn(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", newUserSignIn);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(newUserSignIn, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 71003. groupId is kept as a string, and onReceive ignores it when it is
     * empty or parses to 0.
     */
    private static void pushRedPacketGroup(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", redPacketGroup);
        mintent.putExtra("groupId", item.getString("groupId"));
        mintent.putExtra("groupName", item.getString("groupName"));
        mintent.putExtra("notify_content", item.getString("notify_content"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title;
            // An empty notify_content is replaced by a message built from the quoted group name
            // plus fixed text.
            if (TextUtils.isEmpty(item.getString("notify_content"))) {
                title = "\"" + item.getString("groupName") + "\":\u4f60\u6709\u4e00\u4e2a\u7ea2\u5305\u672a\u5f00\u542f\uff0c\u518d\u4e0d\u8fdb\u7fa4\u5c31\u88ab\u62a2\u5149\u4e86\uff01";
            } else {
                title = item.getString("notify_content");
            }
            new NotificationHelper(RenrenApplication.getContext()).showNotification(redPacketGroup, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 72001, keyed by the photoStamp field. onReceive opens the short-video
     * player only when both userId and videoId are non-empty, parsing each as a long after
     * trimming.
     */
    private static void pushShortVideo(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", photoStamp);
        mintent.putExtra("userId", item.getString("userId"));
        mintent.putExtra("videoId", item.getString("videoId"));
        mintent.putExtra("notify_content", item.getString("notify_content"));
        mintent.putExtra("operation", item.getString("operation"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(photoStamp, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 72002, keyed by normalFeed, but posts under notification id 72001, the
     * same id pushShortVideo uses. onReceive needs tagId to be integer text.
     */
    private static void pushVideoTag(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", normalFeed);
        mintent.putExtra("tagId", item.getString("tagId"));
        mintent.putExtra("tagName", item.getString("tagName"));
        mintent.putExtra("notify_content", item.getString("notify_content"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(photoStamp, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 73001. Both branches copy the same ten payload fields; they differ only
     * in the timestamp action and in whether a notification is posted or a broadcast is sent.
     * toUserId must be long text, and align and alignRatio must be integer text, because onReceive
     * parses them without a try.
     */
    private static void pushSendGift(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent;
        String mTitle;
        if (notificationShow) {
            mintent = new Intent(mContext, CommonNewsPushReceiver.class);
            mintent.putExtra("model_type", SEND_GIFT_TYPE);
            mintent.putExtra("type", item.getString("type"));
            mintent.putExtra("liveRoomId", item.getString("liveRoomId"));
            mintent.putExtra("androidGiftUrl", item.getString("androidGiftUrl"));
            mintent.putExtra("toUserName", item.getString("toUserName"));
            mintent.putExtra("fromUserName", item.getString("fromUserName"));
            mintent.putExtra("toheadUrl", item.getString("toheadUrl"));
            mintent.putExtra("toUserId", item.getString("toUserId"));
            mintent.putExtra("align", item.getString("align"));
            mintent.putExtra("alignRatio", item.getString("alignRatio"));
            mintent.setAction("" + System.currentTimeMillis());
            mTitle = mContext.getResources().getString(2131757204);
            new NotificationHelper(RenrenApplication.getContext()).showNotification(SEND_GIFT_TYPE, smallIcon, largeIcon, mTitle, title, title, true, true, mintent, 256);
            return;
        }
        mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", SEND_GIFT_TYPE);
        mintent.putExtra("type", item.getString("type"));
        mintent.putExtra("liveRoomId", item.getString("liveRoomId"));
        mintent.putExtra("androidGiftUrl", item.getString("androidGiftUrl"));
        mintent.putExtra("toUserName", item.getString("toUserName"));
        mintent.putExtra("fromUserName", item.getString("fromUserName"));
        mintent.putExtra("toheadUrl", item.getString("toheadUrl"));
        mintent.putExtra("toUserId", item.getString("toUserId"));
        mintent.putExtra("align", item.getString("align"));
        mintent.putExtra("alignRatio", item.getString("alignRatio"));
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 72006. The payload's owner_id and source_id are renamed to userId and
     * videoId, the names onReceive reads for both 72006 and 72008.
     */
    private static void pushVideoLike(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", videoLikeType);
        mintent.putExtra("userId", item.getString("owner_id"));
        mintent.putExtra("videoId", item.getString("source_id"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(videoLikeType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 72008, carrying the same fields as pushVideoLike; onReceive treats the
     * two types identically.
     */
    private static void pushVideoComment(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", videoCommentType);
        mintent.putExtra("userId", item.getString("owner_id"));
        mintent.putExtra("videoId", item.getString("source_id"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(videoCommentType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 40002. notify_content is read only when a notification is shown, and a
     * tap opens MyWalletFragment without arguments.
     */
    private static void pushMyWallet(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", myWallet);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(myWallet, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 40003. A tap first broadcasts the gift-ticket exchange-success action and
     * then opens GiftTicketWebViewFragment at a fixed URL.
     */
    private static void pushGiftTicket(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", giftTicket);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(giftTicket, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 40001, which leads to TokenMoneyRechargeFragment without arguments.
     */
    private static void pushTokenRecharge(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", tokenRecharge);
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            String title = item.getString("notify_content");
            new NotificationHelper(RenrenApplication.getContext()).showNotification(tokenRecharge, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    /**
     * Handles model type 20006. The payload's type is stored in the Intent, but onReceive case
     * 20006 always opens RewardHistoryFragment with type 1.
     */
    private static void pushRewardHistory(Context mContext, String content, boolean notificationShow) {
        JsonObject item = (JsonObject) JsonParser.parseString(content);
        String title = item.getString("notify_content");
        Intent mintent = new Intent(mContext, CommonNewsPushReceiver.class);
        mintent.putExtra("model_type", rewardHistoryType);
        mintent.putExtra("type", item.getString("type"));
        if (notificationShow) {
            mintent.setAction("" + System.currentTimeMillis());
            new NotificationHelper(RenrenApplication.getContext()).showNotification(rewardHistoryType, smallIcon, largeIcon, mContext.getResources().getString(2131757204), title, title, true, true, mintent, 256);
            return;
        }
        sendCommonBroadcast(mContext, mintent);
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // With no session key, no model type is handled at all: the welcome screen is launched
        // when the desktop is not ready, and the push is dropped.
        if (TextUtils.isEmpty(ServiceProvider.sessionKey)) {
            DesktopActivityManager.getInstance().launchWelcomeIfNotReady(context);
            return;
        }
        // An Intent without the extra yields 0, which matches no case and is ignored.
        int tempModelType = data.getIntExtra("model_type", 0);
        switch (tempModelType) {
            case 20002:
                // Variables.user_id of 0 means no signed-in user. Each case guarded this way
                // returns without opening anything.
                if (Variables.user_id != 0) {
                    SettingManager.getInstance().setShowPushTagBubble(false);
                    SettingManager.getInstance().setPushTagMessage("");
                    // The bubble state is cleared and the hide broadcast is sent before routing,
                    // so both happen even when neither route below applies.
                    sendHideBubbleBroadcast();
                    String url = data.getStringExtra("url");
                    String tagId = data.getStringExtra("tagId");
                    String tagType = data.getStringExtra("tagType");
                    String tagName = data.getStringExtra("tagName");
                    Methods.logDebugMessage((String) null, "pushTag", "\u5904\u7406\u8df3\u8f6c\u903b\u8f91");
                    Bundle b;
                    if (!TextUtils.isEmpty(url)) {
                        OpLog.forKey("Fa").setCategory(tempModelType + "").setAction("-1").submit();
                        b = new Bundle();
                        b.putBoolean("needDecode", false);
                        if (!(url.contains("http://") || url.contains("https://"))) {
                            url = "http://" + url;
                        }
                        b.putString("url", url);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, BaseWebViewFragment.class, b, null);
                        return;
                    } else if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagType) && !TextUtils.isEmpty(tagName)) {
                        OpLog.forKey("Fa").setCategory(tempModelType + "").setAction(tagType).submit();
                        b = new Bundle();
                        // tagId and tagType must be integer text; parseInt throws otherwise, and
                        // nothing in onReceive catches it.
                        b.putInt("normal_id", Integer.parseInt(tagId));
                        b.putString("stamp_name", tagName);
                        b.putInt("stamp_type", Integer.parseInt(tagType));
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, PhotoStampOrTagGatherFragment.class, b, null);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 20003:
                if (Variables.user_id != 0) {
                    // A missing or non-numeric tags_id throws NumberFormatException here, before
                    // the bundle is built.
                    int tagsId = Integer.parseInt(data.getStringExtra("tags_id"));
                    String tagsName = data.getStringExtra("tags_name");
                    Bundle bundle = new Bundle();
                    bundle.putInt("tags_id", tagsId);
                    bundle.putString("tags_name", tagsName);
                    bundle.putBoolean("is_single_photo", true);
                    bundle.putBoolean("show_thumb", false);
                    bundle.putBoolean("need_photo_effect", true);
                    bundle.putBoolean("need_photo_tag", true);
                    bundle.putBoolean("from_push", true);
                    bundle.putInt("camera_filter_type", FilterType.DERMABRASION_SIMPLIFIED.ordinal());
                    bundle.putInt("camera_face_mode_index", 1);
                    // Nothing is opened while one of the activityNames screens is on top.
                    if (!isTopActivityInStampList(context)) {
                        if (Environment.getExternalStorageState().equals("mounted")) {
                            // With external storage mounted, the bundle goes to the desktop
                            // through sendArgsToDesktop. Otherwise the code below opens a desktop
                            // tab with a fixed list and shows a resource-string toast.
                            DesktopActivityManager.getInstance().sendArgsToDesktop(context, bundle, null);
                            return;
                        }
                        DesktopActivityManager desktopManager = DesktopActivityManager.getInstance();
                        desktopManager.openDesktopTab(context, "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411");
                        Methods.showToastWithResStr(2131755790);
                        return;
                    }
                    return;
                }
                return;
            case 20004:
                if (Variables.user_id != 0) {
                    OpLog.forKey("Fa").setCategory(tempModelType + "").submit();
                    DesktopActivityManager.getInstance().openSecondFragment(context, null, LiveAggregatePageFragment.class, null, null);
                    return;
                }
                return;
            case 20005:
                // Case 20005 has no break: after logging "operation" it runs the 20007 code below
                // unchanged.
                OpLog.forKey("Fa").setCategory(tempModelType + "").setAction(data.getStringExtra("operation")).submit();
            case 20007: {
                if (Variables.user_id != 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("model_type", data.getStringExtra("model_type"));
                    mBundle.putString("type", data.getStringExtra("type"));
                    mBundle.putString("liveRoomId", data.getStringExtra("liveRoomId"));
                    mBundle.putString("playerId", data.getStringExtra("playerId"));
                    mBundle.putString("playerName", data.getStringExtra("playerName"));
                    mBundle.putString("headUrl", data.getStringExtra("headUrl"));
                    // liveId stays 0 when liveRoomId is missing or not numeric, because the
                    // exception is swallowed. For example, "abc" leaves 0, which then only matches
                    // a room whose id is 0.
                    long liveId = 0;
                    try {
                        liveId = Long.valueOf(data.getStringExtra("liveRoomId")).longValue();
                    } catch (Exception e) {
                    }
                    // If the desktop is ready and the top fragment is a BaseLiveRoomFragment for
                    // the same room while the app is in the foreground, nothing happens. If the
                    // desktop is ready but the activity stack is empty, nothing is opened either.
                    // Every other case opens PushTempActivity.
                    if (DesktopActivityManager.getInstance().isDesktopReady()) {
                        if (!Variables.activityStack.empty()) {
                            BaseActivity activty = Variables.activityStack.peek();
                            BaseFragment fragment = activty.getCurrentFragment();
                            if ((fragment instanceof BaseLiveRoomFragment) && ((BaseLiveRoomFragment) fragment).roomInfo.id == liveId && isAppInForeground(context)) {
                                return;
                            }
                            DesktopActivityManager.getInstance().openSecondActivity(context, PushTempActivity.class, mBundle, null);
                            return;
                        }
                        return;
                    }
                    DesktopActivityManager.getInstance().openSecondActivity(context, PushTempActivity.class, mBundle, null);
                    return;
                }
                return;
            }
            case 20006:
                if (Variables.user_id != 0) {
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    DesktopActivityManager.getInstance().openSecondFragment(context, null, RewardHistoryFragment.class, b, null);
                    return;
                }
                return;
            case 40001:
                DesktopActivityManager.getInstance().openSecondFragment(context, null, TokenMoneyRechargeFragment.class, null, null);
                return;
            case 40002:
                DesktopActivityManager.getInstance().openSecondFragment(context, null, MyWalletFragment.class, null, null);
                return;
            case 40003: {
                // The exchange-success broadcast is sent before the web fragment opens, so
                // listeners can react first.
                context.sendBroadcast(new Intent(GiftTicketWebViewFragment.GIFT_TICKET_EXCHANGE_SUCCESS));
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://events.example/common/giftTicket/index");
                DesktopActivityManager.getInstance().openSecondFragment(context, null, GiftTicketWebViewFragment.class, bundle2, null);
                return;
            }
            case 60001: {
                // stype 1 opens the second news-feed tab and 0 opens the default tab. Any other
                // value, such as 2, is only logged.
                int stype2 = data.getIntExtra("stype", 0);
                OpLog.forKey("Fa").setCategory(tempModelType + "").setAction(stype2 + "").submit();
                if (stype2 == 1) {
                    DesktopActivityManager.getInstance().openDesktopTab(context, NewsFeedMainFragment.secondTabTitle);
                    return;
                } else if (stype2 == 0) {
                    DesktopActivityManager.getInstance().openDesktopTab(context, NewsFeedMainFragment.defaultTabTitle);
                    return;
                } else {
                    return;
                }
            }
            case 60002: {
                // Routes on message_type, with paired codes sharing one screen: 102/2003 blog
                // share, 103/2004 photo share, 104/2009 album share, 107/2042 link share and
                // 110/2041 video share. 502, 601, 701 and 709 open single screens, while 1101,
                // 1104 and unknown codes do nothing after the log.
                int messageType = data.getIntExtra("message_type", 0);
                long userId = data.getLongExtra("ownerId", 0);
                String newsTitle = data.getStringExtra("title");
                long sourceId = data.getLongExtra("sourceId", 0);
                Methods.logDebugMessage((String) null, "news", "sourceId:" + sourceId);
                new StringBuilder().append(context);
                String ownerName = data.getStringExtra("ownerName");
                OpLog.forKey("Fa").setCategory(tempModelType + "").setAction(messageType + "").submit();
                Bundle b;
                switch (messageType) {
                    case 102:
                    case 2003:
                        b = new Bundle();
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("title", newsTitle);
                        b.putString("user_name", ownerName);
                        b.putInt("fromType", BaseCommentFragment.pushFromType);
                        b.putInt("type", 0);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ShareBlogCommentFragment.class, b, null);
                        return;
                    case 103:
                    case 2004:
                        b = new Bundle();
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("user_name", ownerName);
                        // owner_id and photo_id are fixed at 0; the ids that matter travel as uid
                        // and source_id.
                        b.putLong("owner_id", 0);
                        b.putLong("photo_id", 0);
                        b.putInt("type", 0);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, SharePhotoCommentFragment.class, b, null);
                        return;
                    case 104:
                    case 2009:
                        b = new Bundle();
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("album_name", newsTitle);
                        b.putString("user_name", ownerName);
                        b.putLong("owner_id", 0);
                        b.putLong("album_id", 0);
                        b.putInt("type", 0);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ShareAlbumCommentFragment.class, b, null);
                        return;
                    case 107:
                    case 2042:
                        b = new Bundle();
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("title", newsTitle);
                        b.putString("user_name", ownerName);
                        b.putInt("type", 0);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ShareLinkCommentFragment.class, b, null);
                        return;
                    case 110:
                    case 2041:
                        b = new Bundle();
                        b.putLong("source_id", sourceId);
                        b.putLong("uid", userId);
                        b.putString("user_name", ownerName);
                        b.putBoolean("from_message", true);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, VideoShareCommentFragment.class, b, null);
                        return;
                    case 502:
                        b = new Bundle();
                        b.putString("user_name", ownerName);
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("title", newsTitle);
                        b.putInt("with_status", 1);
                        b.putInt("fromType", BaseCommentFragment.pushFromType);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, StatusCommentFragment.class, b, null);
                        return;
                    case 601:
                        b = new Bundle();
                        b.putString("user_name", ownerName);
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("title", newsTitle);
                        b.putInt("fromType", BaseCommentFragment.pushFromType);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, BlogCommentFragment.class, b, null);
                        return;
                    case 701:
                        b = new Bundle();
                        b.putString("user_name", ownerName);
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, PhotoCommentFragment.class, b, null);
                        return;
                    case 709:
                        b = new Bundle();
                        b.putString("user_name", ownerName);
                        b.putLong("uid", userId);
                        b.putLong("source_id", sourceId);
                        b.putString("album_name", newsTitle);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, AlbumCommentFragment.class, b, null);
                        return;
                    case 1101:
                    case 1104:
                        return;
                    default:
                        return;
                }
            }
            case 60003: {
                String url2 = data.getStringExtra("url");
                Bundle b = new Bundle();
                b.putBoolean("needDecode", false);
                if (!(TextUtils.isEmpty(url2) || url2.contains("http://") || url2.contains("https://"))) {
                    url2 = "http://" + url2;
                }
                if (!(TextUtils.isEmpty(url2) || !url2.contains("="))) {
                    b.putString("url", url2 + "&sid=" + Variables.userToken);
                } else if (!TextUtils.isEmpty(url2) && !url2.contains("=")) {
                    b.putString("url", url2 + "?sid=" + Variables.userToken);
                }
                Methods.logInfo("TestNewsWeb", url2);
                // Adds a fixed middle title for the web page.
                b.putString("titleMiddle", "\u8fd0\u8425\u63a8\u5e7f");
                DesktopActivityManager.getInstance().openSecondFragment(context, null, BaseWebViewFragment.class, b, null);
                return;
            }
            case 60004:
                // Reads "url" as the head URL, an extra that pushUserProfile does not add, so the
                // value passed there may be null.
                UserFragment2.startProfileWithHeadUrl(context, data.getLongExtra("userId", 0), data.getStringExtra("userName"), data.getStringExtra("url"));
                return;
            case 60005: {
                data.getStringExtra("pageName");
                long pageId = data.getLongExtra("pageId", 0);
                // Both 60005 and 63003 open the same group-feed screen, here with the page id and
                // in 63003 with the group id.
                LbsGroupFeedFragment.start(context, new LbsGroupFeedFragment$ParamsBuilder(pageId));
                return;
            }
            case 60006:
                DesktopActivityManager.getInstance().openSecondFragment(context, null, AddFriendFragment.class, null, null);
                // The posted Runnable has an empty body, so after one second it runs and does
                // nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
                return;
            case 63001:
                if (Variables.user_id != 0) {
                    DesktopActivityManager.getInstance().openSecondFragment(context, null, LbsGroupNearGroupFragment.class, null, null);
                    return;
                }
                return;
            case 63002:
                if (Variables.user_id != 0) {
                    DesktopActivityManager.getInstance().openSecondFragment(context, null, LbsGroupCreateFragment.class, null, null);
                    return;
                }
                return;
            case 63003: {
                long lbsGroupId = data.getLongExtra("groupId", 0);
                LbsGroupFeedFragment.start(context, new LbsGroupFeedFragment$ParamsBuilder(lbsGroupId));
                return;
            }
            case 72001:
                // The operation is logged before the user check, so taps by signed-out users are
                // logged too.
                OpLog.forKey("Fa").setCategory(tempModelType + "").setAction(data.getStringExtra("operation")).submit();
                if (Variables.user_id != 0) {
                    String userId2 = data.getStringExtra("userId");
                    String videoId = data.getStringExtra("videoId");
                    if (!TextUtils.isEmpty(userId2) && !TextUtils.isEmpty(videoId)) {
                        Bundle videoPlayBundle = new Bundle();
                        videoPlayBundle.putInt("value_used_for", 1);
                        // Values are trimmed before parsing, so " 123 " becomes 123. Text that is
                        // not numeric after trimming throws NumberFormatException, which is not
                        // caught here.
                        videoPlayBundle.putLong("value_video_id", Long.parseLong(videoId.trim()));
                        videoPlayBundle.putLong("value_user_id", Long.parseLong(userId2.trim()));
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ShortVideoPlayTerminalFragment.class, videoPlayBundle, null);
                    }
                    return;
                }
                return;
            case 72002:
                OpLog.forKey("Fa").setCategory(tempModelType + "").submit();
                if (Variables.user_id != 0) {
                    String tagId = data.getStringExtra("tagId");
                    String tagName = data.getStringExtra("tagName");
                    if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagName)) {
                        Bundle tagBundle = new Bundle();
                        // Integer.valueOf gives a boxed value that is unboxed into putInt;
                        // non-integer tagId text throws.
                        tagBundle.putInt("tag_id", Integer.valueOf(tagId));
                        tagBundle.putString("tag_name", tagName);
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ShortVideoTagFragment.class, tagBundle, null);
                    }
                    return;
                }
                return;
            case 1091:
                if (Variables.user_id != 0) {
                    // Clears the stamp-topic bubble state before routing, whichever jump value
                    // follows.
                    SettingManager.getInstance().setShowStampTopicBubble(false);
                    SettingManager.getInstance().setStampTopicMessage("");
                    String jump = data.getStringExtra("jump");
                    String tag;
                    Bundle bundleStamp;
                    // "1" opens the topic collection for a non-empty tag, "2" opens the paster
                    // gather page, "3" opens a non-empty url in the web view, and any other value,
                    // including null, opens nothing.
                    if (!TextUtils.isEmpty(jump) && jump.equals("1")) {
                        tag = data.getStringExtra("tag");
                        if (!TextUtils.isEmpty(tag)) {
                            bundleStamp = new Bundle();
                            bundleStamp.putString("source", "pushmsg");
                            bundleStamp.putString("topic_hash_tag", tag);
                            DesktopActivityManager.getInstance().openSecondFragment(context, null, TopicCollectionFragment.class, bundleStamp, null);
                            OpLog.forKey("Fa").setCategory(tempModelType + "").setExtra("1").submit();
                            return;
                        }
                        return;
                    } else if (!TextUtils.isEmpty(jump) && jump.equals("2")) {
                        String pasterId = data.getStringExtra("pasterId");
                        String pasterType = data.getStringExtra("pasterType");
                        String pasterName = data.getStringExtra("pasterName");
                        bundleStamp = new Bundle();
                        // pasterId and pasterType are parsed without null or empty checks; either
                        // one missing throws.
                        bundleStamp.putInt("normal_id", Integer.parseInt(pasterId));
                        bundleStamp.putString("stamp_name", pasterName);
                        bundleStamp.putInt("stamp_type", Integer.parseInt(pasterType));
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, PhotoStampOrTagGatherFragment.class, bundleStamp, null);
                        OpLog.forKey("Fa").setCategory(tempModelType + "").setExtra("2").submit();
                        return;
                    } else if (!TextUtils.isEmpty(jump) && jump.equals("3")) {
                        String webUrl = data.getStringExtra("url");
                        if (!TextUtils.isEmpty(webUrl)) {
                            Bundle b = new Bundle();
                            b.putBoolean("needDecode", false);
                            if (!(webUrl.contains("http://") || webUrl.contains("https://"))) {
                                webUrl = "http://" + webUrl;
                            }
                            b.putString("url", webUrl);
                            DesktopActivityManager.getInstance().openSecondFragment(context, null, BaseWebViewFragment.class, b, null);
                            OpLog.forKey("Fa").setCategory(tempModelType + "").setExtra("3").submit();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 1112: {
                Bundle rewardBundle = new Bundle();
                rewardBundle.putInt("type", 0);
                DesktopActivityManager.getInstance().openSecondFragment(context, null, RewardHistoryFragment.class, rewardBundle, null);
                return;
            }
            case 9101:
                if (Variables.user_id != 0) {
                    String from_id = data.getStringExtra("userId");
                    data.getStringExtra("fromName");
                    if (!TextUtils.isEmpty(from_id)) {
                        Bundle linkingBundle = new Bundle();
                        Bundle linkingDataBundle = new Bundle();
                        // The sender id is trimmed and nested as "linking_user_data" inside the
                        // activity bundle.
                        linkingBundle.putString("linking_uid", from_id.trim());
                        linkingDataBundle.putBundle("linking_user_data", linkingBundle);
                        // The chat activity is skipped only when the desktop is ready and
                        // PrivateChatLiveActivity is already on top of the stack. With an empty
                        // stack or a desktop that is not ready, it opens.
                        if (DesktopActivityManager.getInstance().isDesktopReady()) {
                            if (!Variables.activityStack.empty()) {
                                BaseActivity activty2 = Variables.activityStack.peek();
                                if (!(activty2 instanceof PrivateChatLiveActivity)) {
                                    DesktopActivityManager.getInstance().openSecondActivity(context, PrivateChatLiveActivity.class, linkingDataBundle, null);
                                    return;
                                }
                                return;
                            }
                            DesktopActivityManager.getInstance().openSecondActivity(context, PrivateChatLiveActivity.class, linkingDataBundle, null);
                            return;
                        }
                        DesktopActivityManager.getInstance().openSecondActivity(context, PrivateChatLiveActivity.class, linkingDataBundle, null);
                        return;
                    }
                    return;
                }
                return;
            case 20000:
                Methods.logInfo("XiaomiPullReciver ", "Variables.user_id " + Variables.user_id);
                if (Variables.user_id != 0) {
                    String name = data.getStringExtra("friendname");
                    String uid = data.getStringExtra("friendID");
                    Bundle b = new Bundle();
                    b.putString("name", name);
                    // friendID is parsed twice, once here and once for the comparison; non-numeric
                    // or missing text throws.
                    b.putLong("uid", Long.parseLong(uid));
                    // A push about the user's own id goes through
                    // ProfileFragment2016.startProfile, while any other id opens the profile as a
                    // second fragment.
                    if (Long.parseLong(uid) == Variables.user_id) {
                        ProfileFragment2016.startProfile(context, b);
                    } else {
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ProfileFragment2016.class, b, null);
                    }
                    OpLog.forKey("Fa").setCategory(tempModelType + "").submit();
                    return;
                }
                return;
            case 64004:
                // Both branches return, so model type 64004 never opens a screen.
                if (Variables.user_id != 0) {
                    return;
                }
                return;
            case 68001:
                // Opens the sign-in activity with an empty bundle and does not check
                // Variables.user_id.
                DesktopActivityManager.getInstance().openSecondActivity(context, NewUserSignInActivity.class, new Bundle(), null);
                return;
            case 69001:
                if (Variables.user_id != 0) {
                    String playerId = data.getStringExtra("playerId");
                    Bundle b = new Bundle();
                    b.putLong("uid", Long.parseLong(playerId));
                    // The order is the reverse of case 20000: another user's id opens a second
                    // fragment, and the user's own id uses startProfile.
                    if (Long.parseLong(playerId) != Variables.user_id) {
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ProfileFragment2016.class, b, null);
                        return;
                    } else {
                        ProfileFragment2016.startProfile(context, b);
                        return;
                    }
                }
                return;
            case 71003:
                if (Variables.user_id != 0) {
                    String groupId = data.getStringExtra("groupId");
                    String groupName = data.getStringExtra("groupName");
                    data.getStringExtra("notify_content");
                    // An empty groupId or one that parses to 0 opens nothing. Non-numeric text
                    // throws.
                    if (!TextUtils.isEmpty(groupId) && Long.parseLong(groupId) != 0) {
                        Bundle redPacketBundle = new Bundle();
                        redPacketBundle.putLong("toUserId", Long.parseLong(groupId));
                        redPacketBundle.putString("userName", groupName);
                        // The group id is passed as the toUserId of a GROUP-source chat.
                        redPacketBundle.putSerializable("messageSource", MessageSource.GROUP);
                        if (DesktopActivityManager.getInstance().isDesktopReady()) {
                            if (!Variables.activityStack.empty()) {
                                BaseActivity activty3 = Variables.activityStack.peek();
                                // Skips only when FlashChatActivity is already showing this group
                                // with chatType 2. With an empty stack the chat still opens,
                                // unlike cases 20007 and 73001.
                                if ((activty3 instanceof FlashChatActivity) && ((FlashChatActivity) activty3).targetId == Long.parseLong(groupId) && ((FlashChatActivity) activty3).chatType == 2) {
                                    return;
                                }
                            }
                            DesktopActivityManager.getInstance().openSecondActivity(context, FlashChatActivity.class, redPacketBundle, null);
                            return;
                        }
                        DesktopActivityManager.getInstance().openSecondActivity(context, FlashChatActivity.class, redPacketBundle, null);
                        return;
                    }
                    return;
                }
                return;
            case 72006:
            case 72008:
                if (Variables.user_id != 0) {
                    String userIdLike = data.getStringExtra("userId");
                    String videoIdLike = data.getStringExtra("videoId");
                    if (!TextUtils.isEmpty(userIdLike) && !TextUtils.isEmpty(videoIdLike)) {
                        Bundle playBundle = new Bundle();
                        // value_used_for is 0 here, while case 72001 passes 1 for the same player
                        // screen.
                        playBundle.putInt("value_used_for", 0);
                        playBundle.putLong("value_video_id", Long.parseLong(videoIdLike.trim()));
                        playBundle.putLong("value_user_id", Long.parseLong(userIdLike.trim()));
                        DesktopActivityManager.getInstance().openSecondFragment(context, null, ShortVideoPlayTerminalFragment.class, playBundle, null);
                    }
                    return;
                }
                return;
            case 73001:
                if (Variables.user_id != 0) {
                    String toUserName = data.getStringExtra("toUserName");
                    String fromUserName = data.getStringExtra("fromUserName");
                    String toHeadUrl = data.getStringExtra("toheadUrl");
                    String giftUrl = data.getStringExtra("androidGiftUrl");
                    String toUserId = data.getStringExtra("toUserId");
                    String align = data.getStringExtra("align");
                    String alignRatio = data.getStringExtra("alignRatio");
                    SendGiftToUserModel giftModel = new SendGiftToUserModel();
                    giftModel.toUserName = toUserName;
                    giftModel.fromUserName = fromUserName;
                    giftModel.toHeadUrl = toHeadUrl;
                    giftModel.giftImgUrl = giftUrl;
                    // toUserId, align and alignRatio are parsed without checks; a missing value
                    // throws and the gift screen does not open.
                    giftModel.toUserId = Long.parseLong(toUserId);
                    giftModel.align = Integer.parseInt(align);
                    giftModel.alignRatio = Integer.parseInt(alignRatio);
                    Bundle giftBundle = new Bundle();
                    giftBundle.putString("model_type", data.getStringExtra("model_type"));
                    giftBundle.putString("type", data.getStringExtra("type"));
                    giftBundle.putString("liveRoomId", data.getStringExtra("liveRoomId"));
                    giftBundle.putBoolean("showGift", true);
                    giftBundle.putSerializable("sendGiftToUserModel", giftModel);
                    long giftLiveId = 0;
                    try {
                        // A missing or non-numeric room id leaves giftLiveId at 0, just as liveId
                        // in case 20007.
                        giftLiveId = Long.valueOf(data.getStringExtra("liveRoomId")).longValue();
                    } catch (Exception e) {
                    }
                    // Follows the 20007 rules: when the desktop is ready, an empty activity stack
                    // or the same live room already in the foreground means nothing opens. When
                    // the desktop is not ready, PushTempActivity always opens with showGift set.
                    if (DesktopActivityManager.getInstance().isDesktopReady()) {
                        if (!Variables.activityStack.empty()) {
                            BaseFragment giftFragment = Variables.activityStack.peek().getCurrentFragment();
                            if ((giftFragment instanceof BaseLiveRoomFragment) && ((BaseLiveRoomFragment) giftFragment).roomInfo.id == giftLiveId && isAppInForeground(context)) {
                                return;
                            }
                            DesktopActivityManager.getInstance().openSecondActivity(context, PushTempActivity.class, giftBundle, null);
                            return;
                        }
                    } else {
                        DesktopActivityManager.getInstance().openSecondActivity(context, PushTempActivity.class, giftBundle, null);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Performs the same message_type routing as onReceive case 60002, taking the same extras and
     * logging under category "60002". A change to one copy of the mapping has to be mirrored in
     * the other.
     */
    private static void handleCommentRedirect(Context mContext, Intent data) {
        int messageType = data.getIntExtra("message_type", 0);
        long userId = data.getLongExtra("ownerId", 0);
        String title = data.getStringExtra("title");
        long sourceId = data.getLongExtra("sourceId", 0);
        Methods.logDebugMessage((String) null, "news", "sourceId:" + sourceId);
        new StringBuilder().append(mContext);
        String ownerName = data.getStringExtra("ownerName");
        OpLog.forKey("Fa").setCategory("60002").setAction(messageType + "").submit();
        Bundle bundle;
        switch (messageType) {
            case 102:
            case 2003:
                bundle = new Bundle();
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("title", title);
                bundle.putString("user_name", ownerName);
                bundle.putInt("fromType", BaseCommentFragment.pushFromType);
                bundle.putInt("type", 0);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, ShareBlogCommentFragment.class, bundle, null);
                return;
            case 103:
            case 2004:
                bundle = new Bundle();
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("user_name", ownerName);
                bundle.putLong("owner_id", 0);
                bundle.putLong("photo_id", 0);
                bundle.putInt("type", 0);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, SharePhotoCommentFragment.class, bundle, null);
                return;
            case 104:
            case 2009:
                bundle = new Bundle();
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("album_name", title);
                bundle.putString("user_name", ownerName);
                bundle.putLong("owner_id", 0);
                bundle.putLong("album_id", 0);
                bundle.putInt("type", 0);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, ShareAlbumCommentFragment.class, bundle, null);
                return;
            case 107:
            case 2042:
                bundle = new Bundle();
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("title", title);
                bundle.putString("user_name", ownerName);
                bundle.putInt("type", 0);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, ShareLinkCommentFragment.class, bundle, null);
                return;
            case 110:
            case 2041:
                bundle = new Bundle();
                bundle.putLong("source_id", sourceId);
                bundle.putLong("uid", userId);
                bundle.putString("user_name", ownerName);
                bundle.putBoolean("from_message", true);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, VideoShareCommentFragment.class, bundle, null);
                return;
            case 601:
                bundle = new Bundle();
                bundle.putString("user_name", ownerName);
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("title", title);
                bundle.putInt("fromType", BaseCommentFragment.pushFromType);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, BlogCommentFragment.class, bundle, null);
                return;
            case 502:
                bundle = new Bundle();
                bundle.putString("user_name", ownerName);
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("title", title);
                bundle.putInt("with_status", 1);
                bundle.putInt("fromType", BaseCommentFragment.pushFromType);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, StatusCommentFragment.class, bundle, null);
                return;
            case 701:
                bundle = new Bundle();
                bundle.putString("user_name", ownerName);
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, PhotoCommentFragment.class, bundle, null);
                return;
            case 1101:
            case 1104:
                return;
            case 709:
                bundle = new Bundle();
                bundle.putString("user_name", ownerName);
                bundle.putLong("uid", userId);
                bundle.putLong("source_id", sourceId);
                bundle.putString("album_name", title);
                DesktopActivityManager.getInstance().openSecondFragment(mContext, null, AlbumCommentFragment.class, bundle, null);
                return;
            default:
                return;
        }
    }

    /**
     * Looks at the top activity of the first task returned by ActivityManager.getRunningTasks(1)
     * and compares its package with this app's package. An empty task list would make get(0)
     * throw.
     */
    private static boolean isAppInForeground(Context context) {
        String topActivityPackageName = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1).get(0).topActivity.getPackageName();
        return (TextUtils.isEmpty(topActivityPackageName) || !topActivityPackageName.equals(context.getPackageName())) ? false : true;
    }

    /**
     * Returns true only for an exact match against one of the activityNames; an empty or null top
     * name returns false.
     */
    private boolean isTopActivityInStampList(Context context) {
        String activityName = Methods.getTopActivityName(context);
        if (!TextUtils.isEmpty(activityName)) {
            Methods.log("topActivity = " + activityName);
            String[] activityNames = this.activityNames;
            for (String name : activityNames) {
                if (name.equals(activityName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tells listeners on the push_tag action to hide the tag bubble, sending from the application
     * context so that it does not depend on the caller's context.
     */
    private static void sendHideBubbleBroadcast() {
        Methods.logDebugMessage((String) null, "pushTag", "\u53d1\u9001\u9690\u85cf\u7ea2\u6ce1\u7684\u5e7f\u64ad");
        Intent hideBubbleIntent = new Intent();
        hideBubbleIntent.setAction("com.meltavex.mini.android.push_tag");
        hideBubbleIntent.putExtra("pushTagBubbleStatus", "hidden");
        RenrenApplication.getContext().sendBroadcast(hideBubbleIntent);
        Methods.logDebugMessage((String) null, "pushTag", "\u5e7f\u64ad\u53d1\u9001\u5b8c\u6bd5");
    }

    /**
     * Refreshes mNotificationManager and then pops pending models until the holder is empty,
     * showing each one as a notification. Each model goes through dispatchNotification, so one
     * malformed payload is logged and skipped without stopping the loop.
     */
    public static void sendPendingNotifications(Context context) {
        Methods.logDebugMessage((String) null, "push", "begin sendNOtification~~~~~~~~~~");
        mNotificationManager = (NotificationManager) context.getSystemService("notification");
        if (Variables.pushNewsHolder.hasPendingModels()) {
            Methods.logDebugMessage((String) null, "push", "has Notification data~~~~~~~~~");
            while (!Variables.pushNewsHolder.pendingModels.isEmpty()) {
                PushCommonNewsDataHolder$CommonNewsModel newsModel = Variables.pushNewsHolder.pendingModels.pop();
                dispatchNotification(context, newsModel.type, newsModel.data, true);
            }
        }
    }

    /**
     * Always shows a notification; a caller that wants the broadcast path calls
     * dispatchNotification with showNotification set to false.
     */
    public static void sendNotification(Context context, int modelType, String data) {
        dispatchNotification(context, modelType, data, true);
    }

    /**
     * Any exception from a builder, such as a bad number or a missing JSON key, is caught here and
     * only logged. A malformed push therefore produces neither a notification nor a broadcast, and
     * the caller is not told.
     */
    public static void dispatchNotification(Context context, int modelType, String data, boolean showNotification) {
        try {
            switch (modelType) {
                case 60001:
                    pushNewsFeed(context, data, showNotification);
                    return;
                case 60002:
                    pushSpecialAttention(context, data, showNotification);
                    return;
                case 60003:
                    pushOperationWeb(context, data, showNotification);
                    return;
                case 60004:
                    pushUserProfile(context, data, showNotification);
                    return;
                case 60005:
                    pushPageFeed(context, data, showNotification);
                    return;
                case 60006:
                    pushAddFriend(context, data, showNotification);
                    return;
                case 63001:
                    pushLbsNearGroup(context, data, showNotification);
                    return;
                case 63002:
                    pushLbsGroupCreate(context, data, showNotification);
                    return;
                case 63003:
                    pushLbsGroupFeed(context, data, showNotification);
                    return;
                case 64003:
                    pushHotSpot(context, data, showNotification);
                    return;
                case 1091:
                    pushStampTopic(context, data, showNotification);
                    return;
                case 20000:
                    pushXiaomiFriend(context, data, showNotification);
                    return;
                case 20002:
                    pushTagStamp(context, data, showNotification);
                    return;
                case 20003:
                    pushPhotoTag(context, data, showNotification);
                    return;
                case 20004:
                    pushLiveAggregate(context, data, showNotification);
                    return;
                case 20005:
                    // pushLiveVideo is the only builder that also receives the model type.
                    pushLiveVideo(context, data, showNotification, modelType);
                    return;
                case 20006:
                    pushRewardHistory(context, data, showNotification);
                    return;
                case 20007:
                    pushPlayerLive(context, data, showNotification);
                    return;
                case 1109:
                    pushMessageNotify(context, data, showNotification);
                    // a 1109 push is handled on its own
                    return;
                case 1112:
                    pushNewUserBenefit(context, data, showNotification);
                    return;
                case 9101:
                    pushPrivateChat(context, data, showNotification);
                    return;
                case 40001:
                    pushTokenRecharge(context, data, showNotification);
                    return;
                case 40002:
                    pushMyWallet(context, data, showNotification);
                    return;
                case 40003:
                    pushGiftTicket(context, data, showNotification);
                    return;
                case 68001:
                    pushNewUserSignIn(context, data, showNotification);
                    return;
                case 69001:
                    pushPlayerProfile(context, data, showNotification);
                    return;
                case 71003:
                    pushRedPacketGroup(context, data, showNotification);
                    return;
                case 72001:
                    pushShortVideo(context, data, showNotification);
                    return;
                case 72002:
                    pushVideoTag(context, data, showNotification);
                    return;
                case 73001:
                    pushSendGift(context, data, showNotification);
                    return;
                case 72006:
                    pushVideoLike(context, data, showNotification);
                    return;
                case 72008:
                    pushVideoComment(context, data, showNotification);
                    return;
                // Model types outside this list, for example 64004, produce no notification and no
                // broadcast.
                default:
                    return;
            }
        } catch (Exception e) {
            Methods.logDebugMessage((String) null, "push", "Exception");
            e.printStackTrace();
        }
    }
}
