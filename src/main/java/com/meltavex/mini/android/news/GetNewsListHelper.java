/*
 * Fetches five kinds of news from the server in one batch and turns each reply into system
 * notifications, desktop broadcasts and category-specific storage. loadNews or loadNewsRequests
 * builds one request per kind, and each request carries a response object that calls back into
 * onNewsResponse with a category number from 1 to 5. onNewsResponse cancels the hourly reload
 * alarm and checks the reply for errors. It then runs processNewsList to decide which items raise
 * a notification, and passes the reply to the processor for its category. scheduleNewsAlarm
 * re-arms the hourly reload, and SettingManager holds the shared state: the last ids per kind,
 * push timestamps and the alarm flag.
 */
package com.meltavex.mini.android.news;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopService;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.NewsTimePickerFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.talk.ThirdPushUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;

public class GetNewsListHelper {
    private static String TAG = "GetNewsListHelper";
    /**
     * Created lazily on first use and shared by every static notification path in this class.
     */
    private static NotificationHelper notificationHelper;
    private static int DEFAULT_PAGE_SIZE = 100;
    private static int SMALL_PAGE_SIZE = 30;
    private static String ACTION_LOAD_NEWS = "com.meltavex.android.LOAD_NEWS";
    /**
     * 3600000 ms is one hour, the same period scheduleNewsAlarm passes as a literal for the
     * repeating reload.
     */
    private static final int REFRESH_INTERVAL_MS = 3600000;
    /**
     * These values match the category numbers that the response classes pass to onNewsResponse and
     * that its switch dispatches on.
     */
    private static int TYPE_UGC_INSTANT = 1;
    private static int TYPE_UGC_NOTIFY = 2;
    private static int TYPE_FRIENDS = 3;
    private static int TYPE_LBS_GROUP = 4;
    private static int TYPE_REWARD = 5;
    /**
     * Set by processNewsList for each item: true only at index 0. It is passed on as the last
     * notification argument.
     */
    private static boolean isFirstItem;
    /**
     * Fetched lazily: onNewsResponse and cancelAlarm create it when null, while scheduleNewsAlarm
     * fetches it again on every scheduling call.
     */
    private AlarmManager mAlarmManager = null;

    /**
     * The instance is built when the holder class is first initialized, which the JVM does once
     * and thread-safely, so every caller shares one helper.
     */
    public static GetNewsListHelper getInstance() {
        return GetNewsListHelperHolder.instance;
    }

    /**
     * Desktop receivers get the whole list as a JSON string, tagged by the "from" extra so they
     * can tell it apart from a count update.
     */
    static void sendNewsPushBroadcast(JsonArray jsonArray) {
        Intent intent = new Intent();
        intent.putExtra("from", "news_push_service");
        intent.putExtra("news_push_list_data", jsonArray.toJsonString());
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Uses the same action as the list broadcast but sends no data, so receivers rely on the
     * "from" value alone.
     */
    private static void sendNewsCountUpdate() {
        Intent intent = new Intent();
        intent.putExtra("from", "update_news_count");
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private static NotificationHelper getNotificationHelper() {
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(RenrenApplication.getContext());
        }
        return notificationHelper;
    }

    /**
     * Works in seconds. Example: the stored time is 1000 and now is 90000, so the difference of
     * 89000 exceeds 86400. The flag becomes true and the stored time moves to 90000. A call one
     * hour later then sets the flag back to false.
     */
    private static void refreshDailyNewsFlag() {
        SettingManager manager = SettingManager.getInstance();
        long lastFlagTime = manager.getLastDailyFlagTime();
        long nowSeconds = new Date().getTime() / 1000;
        boolean isNewDay = nowSeconds - lastFlagTime > 24 * 3600;
        manager.setDailyNewsFlag(isNewDay);
        if (isNewDay) {
            manager.setLastDailyFlagTime(nowSeconds);
        }
    }

    /**
     * Gates a notification on the user's settings and records the outcome in the newsPushed flag.
     * Pushing needs news push enabled, plus either background push allowed or the app in the
     * foreground. Quiet hours block it, and if an interval is set, enough time must have passed
     * since the last push.
     */
    private static void dispatchNewsIfAllowed(JsonObject jsonObject, int i, boolean z) {
        SettingManager manager = SettingManager.getInstance();
        if (manager.isNewsPushEnabled() && (manager.isBackgroundPushEnabled() || Methods.isAppInForeground(RenrenApplication.getContext()))) {
            if (manager.isQuietTimeEnabled() && NewsTimePickerFragment.isTimeInQuietRange(System.currentTimeMillis())) {
                manager.setNewsPushed(false);
            } else if (!manager.isPushIntervalEnabled()) {
                showNewsNotification(jsonObject, i, z);
                manager.setLastPushTime(System.currentTimeMillis() / 1000);
                manager.setNewsPushed(true);
            } else {
                // Example: a 2-hour interval gives 7200 s. With the last push at 10000, a check at
                // 17000 (gap 7000) is suppressed, and a check at 17201 shows the notification.
                long pushIntervalSeconds = (long) (manager.getPushIntervalHours() * 3600);
                long lastPushTime = manager.getLastPushTime();
                long nowSeconds = new Date().getTime() / 1000;
                if (nowSeconds - lastPushTime > pushIntervalSeconds) {
                    showNewsNotification(jsonObject, i, z);
                    manager.setLastPushTime(nowSeconds);
                    manager.setNewsPushed(true);
                } else {
                    manager.setNewsPushed(false);
                    // the stored time lies in the future, so reset it
                    if (nowSeconds < lastPushTime) {
                        // With 0 stored, the next check's gap is the whole current time, which
                        // exceeds any normal interval, so the next item is pushed.
                        manager.setLastPushTime(0);
                    }
                }
            }
        } else {
            manager.setNewsPushed(false);
        }
    }

    /**
     * Returns the object when Methods.noError accepts it, otherwise null, which makes
     * onNewsResponse skip all processing. Error code 102 also logs the user out, restarts, and
     * broadcasts a request to close the desktop activity.
     */
    private static JsonObject checkResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        new StringBuilder("newsPush = ").append(jsonObject.toJsonString());
        if (Methods.noError(iNetRequest, jsonObject)) {
            return jsonObject;
        }
        if (jsonObject.getNum("error_code") == 102) {
            DesktopService.getInstance().logoutAndRestart(null);
            RenrenApplication.getContext().sendBroadcast(new Intent("finish_desktop_activity"));
        }
        return null;
    }

    /**
     * Builds a title and content that depend on the item type and records the id in one of four
     * pending id lists. It then posts a notification under id i whose intent carries the item's
     * JSON to NewsPushReceiver. The default title is fixed text, and the default content is the
     * friend names summary rendered through the rich text parser.
     */
    private static void showNewsNotification(JsonObject jsonObject, int i, boolean z) {
        Context context = RenrenApplication.getContext();
        int type = (int) jsonObject.getNum("type");
        String pushText = NewsConstant.getFriendNamesSummary(NewsFactory.parseNewsItem(jsonObject));
        String content = RichTextParser.getInstance().parseString(RenrenApplication.getContext(), pushText).toString();
        String title = "示例社区";
        jsonObject.toJsonString();
        // These three types go to pendingIdsB; type 581 also swaps its content for a string
        // resource.
        if (type == 256 || type == 581 || type == 1089) {
            NewsConstant.pendingIdsB.add(Integer.valueOf(i));
            if (type == 581) {
                content = RenrenApplication.getContext().getString(2131756417);
            }
        } else if (type == 663 || type == 661) {
            if (Variables.lastChatText == "LBSGroupSysMsgContentFragment") {
                context.sendBroadcast(new Intent("com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment.refresh"));
            }
            NewsConstant.pendingIdsC.add(Integer.valueOf(i));
            // toJsonString returns a JSON string in quoted form, so the quotes are stripped: a
            // value shown as "x" with quotes becomes x.
            title = jsonObject.getJsonArray("user_name").get(0).toJsonString().replace("\"", "");
            content = jsonObject.getString("title");
        } else if (NewsConstant.isGiftType(type)) {
            NewsConstant.pendingIdsD.add(Integer.valueOf(i));
            NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject);
            title = NewsConstant.getUserNamesSummary(newsItem);
            content = NewsConstant.getNewsDescription(newsItem);
        } else {
            // All remaining types go to pendingIdsA, and only types 1107, 1116 and 100033 rewrite
            // the default content.
            NewsConstant.pendingIdsA.add(Integer.valueOf(i));
            NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject);
            if (type == 1107) {
                String rawContent = NewsConstant.getNewsDescription(newsItem);
                String parsedContent = RichTextParser.getInstance().parseString(RenrenApplication.getContext(), rawContent).toString();
                StringBuilder stringBuilder = new StringBuilder();
                content = stringBuilder.append(newsItem.userName).append(":").append(parsedContent).toString();
            } else if (type == 1116) {
                String giftText = "给你的短视频送了一个礼物，";
                // Example: for a description "ab,价值9", lastIndexOf gives 2, so the substring
                // becomes "ab,". When the marker is missing, the fixed gift sentence is used
                // instead.
                int lastIndexOf = NewsConstant.getNewsDescription(newsItem).lastIndexOf(",价值");
                if (lastIndexOf != -1) {
                    // keep the text up to and including the comma
                    giftText = NewsConstant.getNewsDescription(newsItem).substring(0, lastIndexOf + 1);
                }
                StringBuilder append = new StringBuilder().append(newsItem.userName).append(giftText);
                String hint = "快去查看吧~";
                content = append.append(hint).toString();
            } else if (type == 100033) {
                content = newsItem.userName + ":" + NewsConstant.getNewsDescription(newsItem);
            }
        }
        Intent intent = new Intent(context, NewsPushReceiver.class);
        intent.putExtra("data", jsonObject.toJsonString());
        // A timestamp action makes the intents of separate notifications differ under Android's
        // intent matching, which compares actions.
        intent.setAction(new StringBuilder().append(System.currentTimeMillis()).toString());
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(RenrenApplication.getContext());
        }
        notificationHelper.showNotification(i, 2131232976, 2131232975, title, content, content, z, true, intent, 256);
    }

    /**
     * Walks news_list and notifies for each item that is marked latest, whose id differs from both
     * stored last ids, and whose type is not silent or third-party. Notify settings must also be
     * on. Afterwards, when refresh is off, it broadcasts the list to the desktop. A missing
     * news_list key does nothing, while a present key whose array is null sends a count update
     * instead.
     */
    private void processNewsList(JsonObject jsonObject, boolean z) {
        if (jsonObject.containsKey("news_list")) {
            JsonArray newsList = jsonObject.getJsonArray("news_list");
            if (newsList != null) {
                int size = newsList.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // The id and user_id fields arrive as arrays, so the first element of each
                        // is used and parsed through its string form with Long.parseLong.
                        JsonNum idNum = (JsonNum) ((JsonObject) newsList.get(i)).getJsonArray("id").get(0);
                        JsonNum userIdNum = (JsonNum) ((JsonObject) newsList.get(i)).getJsonArray("user_id").get(0);
                        JsonObject newsObject = (JsonObject) newsList.get(i);
                        int type = (int) newsObject.getNum("type");
                        newsObject.getNum("new");
                        int latest = (int) newsObject.getNum("latest");
                        if (i != 0) {
                            isFirstItem = false;
                        } else {
                            isFirstItem = true;
                        }
                        SettingManager manager = SettingManager.getInstance();
                        // only the latest news that was not pushed before and whose type may be pushed
                        if (latest != 0 && Long.parseLong(idNum.toString()) != manager.getLastInstantNewsId()
                                && Long.parseLong(idNum.toString()) != manager.getLastNotifyNewsId()
                                && !NewsConstant.isSilentType(type) && manager.isNewsNotifyEnabled()
                                && !ThirdPushUtil.isThirdPartyPushType(type)) {
                            // Type 256 is posted under the sender's user id, while every other
                            // type below uses the news id as the notification id.
                            if (type == 256) {
                                showNewsNotification((JsonObject) newsList.get(i), (int) Long.parseLong(userIdNum.toString()), isFirstItem);
                            } else if (type == 1088) {
                                // Type 1088 raises no notification; it only refreshes the daily
                                // flag, and only when it is the first item.
                                if (i == 0) {
                                    refreshDailyNewsFlag();
                                }
                            } else if (type == 1089) {
                                // Type 1089 goes through the settings gate instead of being shown
                                // directly.
                                dispatchNewsIfAllowed((JsonObject) newsList.get(i), (int) Long.parseLong(idNum.toString()), isFirstItem);
                            } else if (type != 581 && (NewsConstant.isListedNewsType(type) || NewsConstant.isGiftType(type))
                                    && !NewsConstant.isNotifyType(type) && type != 1052) {
                                if (NewsConstant.isGiftType(type)) {
                                    Methods.logDebugMessage(null, "RewardNews", "显示打赏push");
                                    ProcessRewardNewsHelper.getInstance();
                                    Methods.logDebugMessage(null, "rewardNews", "getCheckCount = " + ProcessRewardNewsHelper.countTemporaryNews(idNum.toString()));
                                    ProcessRewardNewsHelper.getInstance();
                                    if (ProcessRewardNewsHelper.countTemporaryNews(idNum.toString()) <= 0) {
                                        showNewsNotification((JsonObject) newsList.get(i), (int) Long.parseLong(idNum.toString()), isFirstItem);
                                    }
                                } else if (type != 24 && type != 25) {
                                    showNewsNotification((JsonObject) newsList.get(i), (int) Long.parseLong(idNum.toString()), isFirstItem);
                                }
                            }
                        }
                    }
                }
                // Both paths return, so the count update below runs only when the news_list key is
                // present but its array is null; an empty list still gets a list broadcast.
                if (!z) {
                    Intent intent = new Intent();
                    intent.putExtra("from", "news_push_service");
                    intent.putExtra("news_push_list_data", newsList.toJsonString());
                    intent.setAction("com.meltavex.mini.android.desktop.newspush");
                    RenrenApplication.getContext().sendBroadcast(intent);
                    return;
                }
                return;
            }
            Intent updateIntent = new Intent();
            updateIntent.putExtra("from", "update_news_count");
            updateIntent.setAction("com.meltavex.mini.android.desktop.newspush");
            RenrenApplication.getContext().sendBroadcast(updateIntent);
        }
    }

    /**
     * Asks for the listed instant news types newer than the stored last instant id, 100 per page.
     * The reply returns through NewsListResponse as category 1.
     */
    private INetRequest buildNewsRequest(boolean z, int i) {
        return ServiceProvider.getNewsList(new NewsListResponse(this, false), "16,17,18,19,27,28,1054,1055,1056,1057,1058,1059,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,170,171,172,173,175,196,197,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020,142,635,1050,1052,100501,100502,100503,100504,100505,543,100032,1106,1107,100033,1109,1110,1111,1116", SettingManager.getInstance().getLastInstantNewsId(), false, 100, true);
    }

    /**
     * Notify types come from NotifyNewsFragment and start after the stored last notify id; the
     * reply returns as category 2.
     */
    private INetRequest buildNotifyRequest(boolean z, int i) {
        return ServiceProvider.getNewsList(new NotifyNewsResponse(this, false), NotifyNewsFragment.getTypeIds(), SettingManager.getInstance().getLastNotifyNewsId(), false, 100, true);
    }

    private INetRequest buildFriendsRequest() {
        // Type 581 is requested only when status news is enabled; the page size is read from
        // Variables when each request is built.
        return ServiceProvider.getNewsListByCategory(new FriendsNewsResponse(this), SettingManager.getInstance().isStatusNewsEnabled() ? "256,581,1088,1089" : "256,1088,1089", 4, SettingManager.getInstance().getLastFriendsNewsId(), Variables.friendsNewsPageSize, true);
    }

    private INetRequest buildLbsGroupRequest() {
        return ServiceProvider.getNewsListByCategory(new LbsGroupNewsResponse(this), "661, 663", 0, SettingManager.getInstance().getLastLbsGroupNewsId(), Variables.lbsGroupNewsPageSize, true);
    }

    /**
     * Both reward builders send the same request and differ only in their response object: the Alt
     * version also marks the locally stored latest news item as read.
     */
    private INetRequest buildRewardRequest(boolean z, int i) {
        RewardNewsResponse rewardNewsResponse = new RewardNewsResponse(this);
        long startId = SettingManager.getInstance().getLastRewardNewsId();
        Methods.logDebugMessage(null, "RewardNews", "getNewsList2 ：type = 1099,1100,1102,1103,1108; starId = " + startId);
        return ServiceProvider.getNewsList(rewardNewsResponse, "1099,1100,1102,1103,1108", startId, false, 100, true);
    }

    private INetRequest buildRewardRequestAlt(boolean z, int i) {
        RewardNewsLocalResponse rewardNewsLocalResponse = new RewardNewsLocalResponse(this);
        long startId = SettingManager.getInstance().getLastRewardNewsId();
        Methods.logDebugMessage(null, "RewardNews", "getNewsList2 ：type = 1099,1100,1102,1103,1108; starId = " + startId);
        return ServiceProvider.getNewsList(rewardNewsLocalResponse, "1099,1100,1102,1103,1108", startId, false, 100, true);
    }

    /**
     * Synchronized because batch replies can arrive together, and they share the static
     * isFirstItem flag and the settings. The first step cancels the reload alarm and clears its
     * flag, so the next scheduleNewsAlarm call re-arms it. The cancel matches the scheduled alarm
     * because the PendingIntent uses the same action and request code 0.
     */
    public final synchronized void onNewsResponse(INetRequest iNetRequest, JsonValue jsonValue, int i, boolean z) {
        Methods.logDebugMessage(null, "commonMessage", "obj = " + jsonValue.toJsonString());
        if (this.mAlarmManager == null) {
            this.mAlarmManager = (AlarmManager) RenrenApplication.getContext().getSystemService("alarm");
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_LOAD_NEWS);
        PendingIntent broadcast = PendingIntent.getBroadcast(RenrenApplication.getContext(), 0, intent, 0);
        this.mAlarmManager.cancel(broadcast);
        SettingManager.getInstance().setNewsAlarmScheduled(false);
        // A non-object reply, or one that checkResponse rejects, stops here after the alarm is
        // cancelled.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = checkResponse(iNetRequest, (JsonObject) jsonValue);
            if (jsonObject != null) {
                // processNewsList runs first for every category, and then the reply is stored by
                // the processor for category i.
                processNewsList(jsonObject, z);
                switch (i) {
                    case 1:
                        ProcessUGCNewsHelper.getInstance().processUGCNews(jsonObject, RenrenApplication.getContext(), z);
                        return;
                    case 2:
                        ProcessUGCNewsHelper.getInstance().processNotifyNews(jsonObject, RenrenApplication.getContext(), z);
                        return;
                    case 3:
                        ProcessFriendsNewsDataHelper.getInstance().insertNewsFriendList(jsonObject);
                        return;
                    case 4:
                        ProcessLbsGroupNewsDataHelper.getInstance().insertLbsGroupNews(jsonObject);
                        return;
                    case 5:
                        ProcessRewardNewsHelper.getInstance().processRewardNews(jsonObject, RenrenApplication.getContext(), z);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * The reloaded mark is checked before the loaded flag is set, so the first call never marks a
     * reload and every later call does. All five requests go out in one batch.
     */
    public final void loadNews() {
        Methods.logInfo("GetNewsListHelper", "loadNews ");
        if (NewsPushService.newsListLoaded) {
            SettingManager.getInstance().setNewsReloaded(true);
        }
        ServiceProvider.sendBatchRequest(new INetRequest[]{buildNewsRequest(false, DEFAULT_PAGE_SIZE), buildNotifyRequest(false, DEFAULT_PAGE_SIZE), buildFriendsRequest(), buildLbsGroupRequest(), buildRewardRequest(false, DEFAULT_PAGE_SIZE)});
        if (!NewsPushService.newsListLoaded) {
            NewsPushService.newsListLoaded = true;
        }
    }

    /**
     * Does nothing while the scheduled flag is set. Alarm type 2 is ELAPSED_REALTIME_WAKEUP.
     * Example: at elapsedRealtime 5000000, the first fire is at 8600000, and the alarm repeats
     * every hour after that.
     */
    public final void scheduleNewsAlarm() {
        if (!SettingManager.getInstance().isNewsAlarmScheduled()) {
            Intent intent = new Intent();
            intent.setAction(ACTION_LOAD_NEWS);
            PendingIntent broadcast = PendingIntent.getBroadcast(RenrenApplication.getContext(), 0, intent, 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.mAlarmManager = (AlarmManager) RenrenApplication.getContext().getSystemService("alarm");
            this.mAlarmManager.setRepeating(2, elapsedRealtime + 3600000, 3600000, broadcast);
            SettingManager.getInstance().setNewsAlarmScheduled(true);
        }
    }

    /**
     * Performs the same cancellation as onNewsResponse, matching the scheduled alarm by action and
     * request code 0.
     */
    private void cancelAlarm() {
        if (this.mAlarmManager == null) {
            this.mAlarmManager = (AlarmManager) RenrenApplication.getContext().getSystemService("alarm");
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_LOAD_NEWS);
        this.mAlarmManager.cancel(PendingIntent.getBroadcast(RenrenApplication.getContext(), 0, intent, 0));
        SettingManager.getInstance().setNewsAlarmScheduled(false);
    }

    /**
     * Builds the same five requests as loadNews, except that the reward request uses the
     * local-marking response. The requests are sent only when z is true; the array is returned so
     * the caller can send them itself.
     */
    public final INetRequest[] loadNewsRequests(boolean z) {
        Methods.logInfo("GetNewsListHelper", "loadNews ");
        if (NewsPushService.newsListLoaded) {
            SettingManager.getInstance().setNewsReloaded(true);
        }
        INetRequest[] iNetRequestArr = new INetRequest[]{buildNewsRequest(false, DEFAULT_PAGE_SIZE), buildNotifyRequest(false, DEFAULT_PAGE_SIZE), buildFriendsRequest(), buildLbsGroupRequest(), buildRewardRequestAlt(false, DEFAULT_PAGE_SIZE)};
        if (z) {
            ServiceProvider.sendBatchRequest(iNetRequestArr);
        }
        if (!NewsPushService.newsListLoaded) {
            NewsPushService.newsListLoaded = true;
        }
        return iNetRequestArr;
    }
}
