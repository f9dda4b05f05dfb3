/*
 * Turns a news push broadcast into navigation. onReceive parses the JSON text in the "data" extra,
 * turns off the message view through SettingManager, and hands the parsed object and the "from"
 * extra to dispatchNewsPush. That method sends users with no session to the welcome screen.
 * Otherwise it reads the ids from one of two payload shapes and records the item in
 * LocalNewsHelper. It then picks a destination by the numeric type: usually a comment fragment
 * opened through DesktopActivityManager.openSecondFragment with a Bundle of owner, source and
 * title, or else an activity, a toast or nothing.
 */
package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShareLiveVideoCommentFragment;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.friends.NewFriendsFragment;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.shareContent.ShareNameCardCommentFragment;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.StatusCommentFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

/**
 * Has no instance fields; everything it reads or changes lives in singletons and static fields of
 * other classes, so each broadcast is handled on its own.
 */
public class NewsPushReceiver extends BroadcastReceiver {
    private static final String TAG = "NewsPushReceiverLog";

    @Override
    public void onReceive(Context context, Intent intent) {

        String newsJsonStr = intent.getStringExtra("data");
        // A missing "from" extra gives 0, which selects the numeric payload shape in
        // dispatchNewsPush; any other value selects the all-string shape.
        int pushFrom = intent.getIntExtra("from", 0);
        // The payload root must be a JSON object, otherwise this cast throws ClassCastException
        // before any navigation happens.
        JsonObject newsItem = (JsonObject) JsonParser.parseString(newsJsonStr);

        new StringBuilder("onReceive newsItem = ").append(newsItem.toJsonString());

        // Runs before dispatch, so the message view is turned off even when the user is not logged
        // in and dispatch returns early.
        SettingManager.getInstance().setShowMessageView(false);
        Methods.logInfo(TAG, ">> setShowMessageView(false)");

        dispatchNewsPush(context, newsItem, pushFrom);
    }

    /**
     * Works only through side effects: it updates LocalNewsHelper and opens a screen, starts an
     * activity or shows a toast; newsItem must be non-null.
     */
    private static void dispatchNewsPush(Context context, JsonObject newsItem, int pushFrom) {
        // These defaults of 0 and null stay in place for any field the string-shaped payload
        // leaves empty.
        long newsId = 0;
        long ownerId = 0;
        long sourceId = 0;
        int type = 0;
        String title = null;
        String ownername = null;
        long photoId = 0;
        // With an empty or null session key, only the welcome screen is launched; nothing is
        // marked read and no type-specific screen opens.
        if (TextUtils.isEmpty(ServiceProvider.sessionKey) /* 用户没有登陆 */) {
            DesktopActivityManager.getInstance().launchWelcomeIfNotReady(context);
            return;
        }

        // In the numeric shape "id" is an array and only its first element is used, e.g. "id":
        // [12, 15] gives newsId 12.
        if (pushFrom == 0) {
            JsonArray a = newsItem.getJsonArray("id");
            Methods.logInfo(TAG, "newsIdList : " + a.toJsonString());
            // The number's text form must be a plain integer, otherwise Long.parseLong throws
            // NumberFormatException.
            newsId = Long.parseLong(((JsonNum) a.get(0)).toString());
            ownerId = newsItem.getNum("owner_id");
            sourceId = newsItem.getNum("source_id");
            // The type is narrowed to int for the switch below.
            type = (int) newsItem.getNum("type");
        } else {
            // In the string shape an empty or null value gives 0, e.g. "id": "" gives 0 and "id":
            // "42" gives 42; non-numeric text throws NumberFormatException.
            newsId = !TextUtils.isEmpty(newsItem.getString("id")) ? Long.parseLong(newsItem
                    .getString("id")) : 0;
            ownerId = !TextUtils.isEmpty(newsItem.getString("owner_id")) ? Long
                    .parseLong(newsItem.getString("owner_id")) : 0;
            sourceId = !TextUtils.isEmpty(newsItem.getString("source_id")) ? Long
                    .parseLong(newsItem.getString("source_id")) : 0;
            type = !TextUtils.isEmpty(newsItem.getString("type")) ? Integer.parseInt(newsItem
                    .getString("type")) : 0;
        }
        // Title and owner name are read the same way for both shapes and may be null, which a
        // Bundle accepts as a value.
        title = newsItem.getString("title");
        ownername = newsItem.getString("owner_name");
        newsItem.getNum("floor");
        // When "photo_id" is present, its string form must parse as a long, so a present but empty
        // value throws; photoId is only used by type 543.
        photoId = newsItem.containsKey("photo_id") ? Long.parseLong(newsItem.getString("photo_id"))
                : 0;
        if (newsItem.containsKey("share_id")) {
            newsItem.getNum("share_id");
        }
        if (newsItem.containsKey("source_owner_id")) {
            newsItem.getNum("source_owner_id");
        }
        if (newsItem.containsKey("share_time")) {
            newsItem.getNum("share_time");
        }
        if (newsItem.containsKey("share_name")) {
            newsItem.getString("share_name");
        }
        if (newsItem.containsKey("share_img")) {
            newsItem.getString("share_img");
        }
        if (newsItem.containsKey("source_type")) {
            newsItem.getString("source_type");
        }
        if (newsItem.containsKey("album_id")) {
            newsItem.getNum("album_id");
        }
        if (newsItem.containsKey("group_id")) {
            newsItem.getNum("group_id");
        }

        // A numeric push is marked read at once. A string push instead replaces latestNews with a
        // NewsItem holding only id, type and sourceId.
        if (pushFrom == 0) {
            LocalNewsHelper.getInstance().markNewsRead(context, newsId, type, sourceId);
        } else {
            NewsItem item = new NewsItem();
            item.id = newsId;
            item.type = type;
            item.sourceId = sourceId;
            LocalNewsHelper.getInstance().latestNews = item;
        }

        // Types with no case fall to default and do nothing beyond the read bookkeeping above.
        switch (type) {
        // 状态评论
        case 16:
        case 142:
        case 173:
        case 175:
        case 196:
        case 300006:
        case 400701: {
            Bundle b = new Bundle();
            b.putString("user_name", ownername);
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            b.putString("title", title);
            // Only the status group passes "with_status".
            b.putInt("with_status", 1);
            b.putInt("fromType", BaseCommentFragment.FROM_TYPE_NEWS);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    StatusCommentFragment.class, b, null);
            break;
        }
        // Type 17 falls through into the blog group after filling an empty owner name with the
        // current user's name; the other blog types pass ownername unchanged, even when empty.
        case 17:
            // 没有名字时用自己的名字
            if (TextUtils.isEmpty(ownername)) {
                ownername = Variables.user_name;
            }
            // fall through
        // 日志评论
        case 27:
        case 172:
        case 1054:
        case 1055:
        case 300003: {
            Bundle b = new Bundle();
            b.putString("user_name", ownername);
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            b.putString("title", title);
            b.putInt("fromType", BaseCommentFragment.FROM_TYPE_NEWS);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    BlogCommentFragment.class, b, null);
            break;
        }
        // 照片评论
        case 18:
        case 28:
        case 170:
        case 197:
        case 1058:
        case 1059:
        case 300002: {
            // Unlike the status and blog groups, the photo group passes no title or fromType.
            Bundle b = new Bundle();
            b.putString("user_name", ownername);
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    PhotoCommentFragment.class, b, null);
            break;
        }
        // 相册评论
        case 19:
        case 171:
        case 1056:
        case 1057:
        case 300001: {
            Bundle b = new Bundle();
            b.putString("user_name", ownername);
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            // The album group passes the title under "album_name" and marks the screen as opened
            // from a message.
            b.putString("album_name", title);
            b.putBoolean("from_message", true);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    AlbumCommentFragment.class, b, null);
            break;
        }
        case 58:
        case 59:
        case 95:
        case 167:
        case 168:
        case 169:
        case 1099:
        case 1100:
        case 1102:
        case 1103:
        case 1108:
        case 1109:
        case 1110:
        case 1111: {
            // These types open no fragment here and pass no context or ids; the call only receives
            // true.
            DesktopActivityManager.getInstance().openFromPush(true);
            break;
        }
        case 1107:
        case 100033: {
            // Owner and source come from the payload, and the last argument is fixed at 0.
            ShareLiveVideoCommentFragment.startShareFromUser(
                    context, ownerId, ownername, sourceId, 0);
            break;
        }
        // 分享的日志评论
        case 100001:
        case 100006:
        case 100011:
        case 100016:
        case 100501:
        case 400001:
        case 400020: {
            Bundle b = new Bundle();
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            b.putString("title", title);
            b.putString("user_name", ownername);
            b.putInt("fromType", BaseCommentFragment.FROM_TYPE_NEWS);
            // All share groups pass type 0, and the real owner and source ids go in "uid" and
            // "source_id".
            b.putInt("type", 0);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    ShareBlogCommentFragment.class, b, null);
            break;
        }
        // 分享的相册评论
        case 100002:
        case 100007:
        case 100012:
        case 100017:
        case 100503:
        case 400008:
        case 400136: {
            Bundle b = new Bundle();
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            b.putString("album_name", title);
            b.putString("user_name", ownername);
            // The extra "owner_id" and "album_id" keys are always 0 here, not the ids read from
            // the payload.
            b.putLong("owner_id", 0L);
            b.putLong("album_id", 0L);
            b.putInt("type", 0);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    ShareAlbumCommentFragment.class, b, null);
            break;
        }
        // 分享的照片评论
        case 100003:
        case 100008:
        case 100013:
        case 100018:
        case 100502:
        case 400002:
        case 400022:
        case 400151: {
            Bundle b = new Bundle();
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            b.putString("user_name", ownername);
            b.putLong("owner_id", 0L);
            // As with albums, "owner_id" and "photo_id" are sent as 0; photoId is not used in this
            // group.
            b.putLong("photo_id", 0L);
            b.putInt("type", 0);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    SharePhotoCommentFragment.class, b, null);
            break;
        }
        // 分享的链接评论
        case 100004:
        case 100009:
        case 100014:
        case 100019:
        case 100505:
        case 400006:
        case 400021: {
            Bundle b = new Bundle();
            b.putLong("uid", ownerId);
            b.putLong("source_id", sourceId);
            b.putString("title", title);
            b.putString("user_name", ownername);
            b.putInt("type", 0);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    ShareLinkCommentFragment.class, b, null);
            break;
        }
        // 分享的视频评论
        case 100005:
        case 100010:
        case 100015:
        case 100020:
        case 100504:
        case 300004:
        case 400010:
        case 400023: {
            Bundle b = new Bundle();
            b.putLong("source_id", sourceId);
            b.putLong("uid", ownerId);
            b.putString("user_name", ownername);
            b.putBoolean("from_message", true);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    VideoShareCommentFragment.class, b, null);
            break;
        }
        // 当前版本不支持的消息
        case 100027:
        case 100028:
        case 100100:
        case 100101:
        case 100506:
        case 100507:
        case 400155:
        case 400156: {
            // For these types only a toast appears, with the second argument false, and nothing is
            // opened.
            Methods.showToast("\u6b64\u7248\u672c\u4e0d\u652f\u6301\u6b64\u6d88\u606f", false);
            break;
        }
        case 100032: {
            // These keys are spelled sourceId, ownerId and ownerName, unlike the snake_case keys
            // of the other cases; renaming them changes what the fragment is given.
            Bundle b = new Bundle();
            b.putLong("sourceId", sourceId);
            b.putLong("ownerId", ownerId);
            b.putString("ownerName", ownername);
            DesktopActivityManager.getInstance().openSecondFragment(context,
                null,
                ShareNameCardCommentFragment.class,
                b,
               null);
            break;
        }
        case 256:
        case 581:
        case 1089: {
            Bundle b = new Bundle();
            // Opens the new-friends screen with tab index 1 selected.
            b.putInt("the_selected_tab", 1);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    NewFriendsFragment.class, b, null);
            break;
        }
        case 543: {
            Bundle b = new Bundle();
            b.putString("user_name", ownername);
            b.putLong("uid", ownerId);
            // Reuses the photo comment fragment but passes photoId, read from "photo_id", as
            // source_id; it is 0 when that key is absent.
            b.putLong("source_id", photoId);
            DesktopActivityManager.getInstance().openSecondFragment(context, null,
                    PhotoCommentFragment.class, b, null);
            break;
        }
        case 661:
        case 663: {
            // Opens the location message screen with no ids from the payload.
            DesktopActivityManager.getInstance().openLbsMessage(context);
            break;
        }
        case 1050:
        case 1052:
        case 1116:
        case 300066: {
            Bundle bundle = new Bundle();
            // The video id comes from sourceId and the user id from ownerId.
            bundle.putInt("value_used_for", 0);
            bundle.putLong("value_video_id", sourceId);
            bundle.putLong("value_user_id", ownerId);
            DesktopActivityManager.getInstance().openSecondFragment(
                    context, null, ShortVideoPlayTerminalFragment.class, bundle, null);
            break;
        }
        case 1092:
        case 1094:
        case 1096: {
            // NotifyNewsFragment is started as an activity via an Intent. FLAG_ACTIVITY_NEW_TASK
            // is required because a receiver's context is not an Activity, and CLEAR_TOP drops
            // activities above an existing instance.
            Intent i = new Intent(context, NotifyNewsFragment.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("from_push", true);
            context.startActivity(i);
            // Logs key "Fa" with type and id as strings, e.g. type 1094 and newsId 42 become
            // "1094" and "42".
            OpLog.forKey("Fa").withType("" + type).withId("" + newsId).commit();
            break;
        }
        default: {
            break;
        }
        }
    }

    private static boolean isUnlistedNewsType(int type) {
        return !(type == 1062 || type == 1063 || type == 1064 || type == 1065 || type == 1066
                || type != 1067 && type != 1068 && type != 1069 && type != 1070 && type != 1071
                && (type == 1072 || type != 1073 && type == 1080));
    }

}
