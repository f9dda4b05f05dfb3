/*
 * Turns feed notifications carried in Message nodes into broadcasts with the
 * update_news_feed_count action. handle drops messages whose sender id equals the current user's
 * id. It then tests the feed item's type code against fixed comma-separated lists in order, and
 * the first list that contains the code picks the tab named in the broadcast's "from" extra. A
 * type found in none of the lists leads to a broadcast only when the feed item's id equals
 * WORLD_SOURCE_ID and the type equals one of the world constants. Every broadcast uses the same
 * action, so receivers tell them apart by "from".
 */
package com.meltavex.mini.android.talk;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Feed;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

public class NotifyFeedAction extends Action {
    /**
     * Log tag for every Methods.logInfo call in this class.
     */
    private static String TAG = "NewsFeedActionLog";

    /**
     * Type codes compared with feedItem.type only after the type has missed every tab list and the
     * item id equals WORLD_SOURCE_ID.
     */
    private static final String WORLD_NEWS_TYPE_601 = "601";
    private static final String WORLD_NEWS_TYPE_110 = "110";
    private static final String WORLD_NEWS_TYPE_709 = "709";
    private static final String GUIDE_TO_HTML_TYPE = "11112";
    private static final String WORLD_ACCOUNT_NOTIFY_TYPE = "11111";
    /**
     * Compared with feedItem.id, not with the type.
     */
    private static final String WORLD_SOURCE_ID = "64002";

    /**
     * Chooses the "from" extra in sendFeedTabBroadcast, one value per constant.
     */
    public enum FeedTabType {
        ALL,
        PHOTO,
        OTHER,
        SHARE
    }

    /**
     * Runs the same steps as handle for a given message.
     */
    private void processFeedMessage(Message message) {
        new StringBuilder("Recv notify: ").append(message.toString());
        if (isSelfUser(message.from)) {
            return;
        }
        if (!TextUtils.isEmpty(message.feedItem.type)) {
            String type = message.feedItem.type;
            String sourceId = message.feedItem.id;
            if (listContains(type, "501,701,709,2063,2062,3912,708,1113,1411")) {
                sendFeedTabBroadcast(message, FeedTabType.PHOTO);
            } else if (listContains(type, "102,103,104,107,110,117,150,2003,2004,2005,2006,2009,2032,2035,2036,2055,2056,2057,2058,8025")) {
                sendFeedTabBroadcast(message, FeedTabType.SHARE);
            } else if (listContains(type, "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117")) {
                sendFeedTabBroadcast(message, FeedTabType.OTHER);
            } else if (listContains(type, "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411")) {
                sendFeedTabBroadcast(message, FeedTabType.ALL);
            } else if (!TextUtils.isEmpty(sourceId) && sourceId.equals(WORLD_SOURCE_ID)) {
                if (type.equals(WORLD_NEWS_TYPE_601) || type.equals(WORLD_NEWS_TYPE_110) || type.equals(WORLD_NEWS_TYPE_709)) {
                    Methods.logInfo(TAG, "看世界订阅号推送");
                    Methods.logInfo(TAG, "  >>updateWorldNewsCount() >>");
                    Intent intent = new Intent();
                    intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
                    intent.putExtra("from", "notify_new_feed_world");
                    RenrenApplication.getContext().sendBroadcast(intent);
                } else if (type.equals(WORLD_ACCOUNT_NOTIFY_TYPE)) {
                    Methods.logInfo(TAG, "  >>updateWorldAccountNotify() >>");
                    Intent intent2 = new Intent();
                    intent2.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
                    intent2.putExtra("from", "notify_new_account_world");
                    RenrenApplication.getContext().sendBroadcast(intent2);
                } else if (type.equals(GUIDE_TO_HTML_TYPE)) {
                    Methods.logInfo(TAG, "  >>guideToHtml() >>");
                    Intent intent3 = new Intent();
                    intent3.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
                    intent3.putExtra("from", "notify_see_world_H5");
                    RenrenApplication.getContext().sendBroadcast(intent3);
                }
            }
        }
    }

    /**
     * Builds one broadcast per call; the tab decides "from", and the feed item's focus flag is
     * added as a boolean extra.
     */
    private static void sendFeedTabBroadcast(Message message, FeedTabType feedTabType) {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
        switch (feedTabType) {
            case ALL:
                intent.putExtra("from", "notify_new_feed_all");
                break;
            case PHOTO:
                intent.putExtra("from", "notify_new_feed_photo");
                break;
            case SHARE:
                intent.putExtra("from", "notify_new_feed_share");
                break;
            case OTHER:
                intent.putExtra("from", "notify_new_feed_other");
                break;
            default:
                break;
        }
        // isFocus is true only for the exact text "true"; null, empty or "TRUE" give false.
        intent.putExtra("isFocus", !TextUtils.isEmpty(message.feedItem.isFocus) && message.feedItem.isFocus.equals("true"));
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Matches whole items exactly, with no trimming: listContains("709", "501,701,709") is true on
     * the third item, while "709 " or "70" match nothing. An empty list returns false.
     */
    private static boolean listContains(String str, String list) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        String[] split = list.split(",");
        if (split.length > 0) {
            for (String item : split) {
                if (str.equals(item)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private static boolean checkFeedMessage(Message message) {
        if (message.type.equals("normal") && message.feed.equals("true")) {
            Feed feed = message.feedItem;
            return false;
        }
        return false;
    }

    /**
     * handle and matches cast the node to Message, relying on this class argument.
     */
    public NotifyFeedAction() {
        super(Message.class);
    }

    /**
     * Builds the same broadcast as the inline world-news branch of handle; the next two helpers
     * differ from it only in the "from" value.
     */
    private static void updateWorldNewsCount2() {
        Methods.logInfo(TAG, "  >>updateWorldNewsCount() >>");
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
        intent.putExtra("from", "notify_new_feed_world");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private static void updateWorldAccountNotify2() {
        Methods.logInfo(TAG, "  >>updateWorldAccountNotify() >>");
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
        intent.putExtra("from", "notify_new_account_world");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private static void guideToHtml2() {
        Methods.logInfo(TAG, "  >>guideToHtml() >>");
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
        intent.putExtra("from", "notify_see_world_H5");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Example: "12345" equals the current user only when Variables.user_id is 12345. Empty text,
     * or text that does not parse as a long such as "abc", counts as another sender.
     */
    private static boolean isSelfUser(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Long.parseLong(str) == Variables.user_id;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public final void handle(XMPPNode node) {
        Message message = (Message) node;
        new StringBuilder("Recv notify: ").append(message.toString());
        // Self-sent messages produce no broadcast.
        if (isSelfUser(message.from)) {
            return;
        }
        // An empty or null type also ends handling without a broadcast.
        if (!TextUtils.isEmpty(message.feedItem.type)) {
            String type = message.feedItem.type;
            String sourceId = message.feedItem.id;
            // Lists are tried in order and the first hit wins. "110" appears in the SHARE, OTHER
            // and ALL lists but is sent as SHARE because that test comes first, and "501" goes to
            // PHOTO.
            if (listContains(type, "501,701,709,2063,2062,3912,708,1113,1411")) {
                sendFeedTabBroadcast(message, FeedTabType.PHOTO);
            } else if (listContains(type, "102,103,104,107,110,117,150,2003,2004,2005,2006,2009,2032,2035,2036,2055,2056,2057,2058,8025")) {
                sendFeedTabBroadcast(message, FeedTabType.SHARE);
            } else if (listContains(type, "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117")) {
                sendFeedTabBroadcast(message, FeedTabType.OTHER);
            } else if (listContains(type, "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411")) {
                sendFeedTabBroadcast(message, FeedTabType.ALL);
            } else if (!TextUtils.isEmpty(sourceId) && sourceId.equals(WORLD_SOURCE_ID)) {
                // A type that passes the id test but matches none of the three checks below sends
                // nothing.
                if (type.equals(WORLD_NEWS_TYPE_601) || type.equals(WORLD_NEWS_TYPE_110) || type.equals(WORLD_NEWS_TYPE_709)) {
                    Methods.logInfo(TAG, "看世界订阅号推送");
                    Methods.logInfo(TAG, "  >>updateWorldNewsCount() >>");
                    Intent intent = new Intent();
                    intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
                    intent.putExtra("from", "notify_new_feed_world");
                    RenrenApplication.getContext().sendBroadcast(intent);
                } else if (type.equals(WORLD_ACCOUNT_NOTIFY_TYPE)) {
                    Methods.logInfo(TAG, "  >>updateWorldAccountNotify() >>");
                    Intent intent2 = new Intent();
                    intent2.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
                    intent2.putExtra("from", "notify_new_account_world");
                    RenrenApplication.getContext().sendBroadcast(intent2);
                } else if (type.equals(GUIDE_TO_HTML_TYPE)) {
                    Methods.logInfo(TAG, "  >>guideToHtml() >>");
                    Intent intent3 = new Intent();
                    intent3.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
                    intent3.putExtra("from", "notify_see_world_H5");
                    RenrenApplication.getContext().sendBroadcast(intent3);
                }
            }
        }
    }

    @Override
    public final boolean matches(XMPPNode node) {
        Message message = (Message) node;
        if (message.type.equals("normal") && message.feed.equals("true")) {
            Feed feed = message.feedItem;
            return false;
        }
        return false;
    }
}
