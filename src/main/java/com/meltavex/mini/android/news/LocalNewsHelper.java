/*
 * Keeps locally stored news, notify, reward and greeting items in step with server requests and
 * notification-cancel broadcasts. Most public methods start a new thread running one store task
 * and return at once, so callers get no completion signal and concurrent tasks have no fixed
 * order. markNewsRead and markSourceRead pair a cancel broadcast or server report with a threaded
 * store update. Server replies are either ignored or only checked for error_code. Callers reach
 * the shared instance through getInstance.
 */
package com.meltavex.mini.android.news;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.Vector;

public class LocalNewsHelper {
    private static int ACTION_CANCEL = 2;

    private static int ACTION_READ = 1;

    private static int TYPE_NEWS = 1;

    private static int TYPE_NOTIFY = 2;

    private static int cancelIconRes = 2131300131;

    private static int lastUnreadCount = 0;

    private static NotificationManager mNotificationManager;

    public static NewsItem latestNews;

    private static int notifyIconRes = 2131300130;

    private static int pendingCount = 0;

    static {
        // The notification service is looked up but not kept
        RenrenApplication.getContext().getSystemService("notification");
    }

    /**
     * Appends each item's idsText with no separator of its own, so any delimiter must already be
     * in idsText. A null or empty list gives "", which callers treat as "send nothing". E.g.
     * idsText "5," and "9," join to "5,9,".
     */
    static String joinNewsContents(Vector<NewsItem> news) {
        String news_id = "";

        if (news == null) {
            return news_id;

        }
        for (NewsItem item : news) {
            news_id = news_id + item.idsText;
        }

        return news_id;
    }

    /**
     * Used by syncReadState when read is false: it sends a read-by-id request for the item id, and
     * the reply only has its error_code checked.
     */
    private void markUnreadOnServer(long sourceId) {
        ServiceProvider.requestReadNewsById(new LocalNewsHelper$9(this), sourceId);
    }

    /**
     * Sends a read-by-source report with the type capped as the existing comment says. E.g. 300000
     * is not above the limit and is sent unchanged, while 300001 is sent as 635.
     */
    private static void reportNewsAction(long id, int sourceType) {
        LocalNewsHelper$10 rq = new LocalNewsHelper$10();
        // Source types above 300000 are reported as 635
        if (sourceType > 300000) {
            ServiceProvider.requestReadNewsBySourceId(rq, id, 635);
        } else {
            ServiceProvider.requestReadNewsBySourceId(rq, id, sourceType);
        }
    }

    /**
     * Sends a newspush broadcast whose from extra depends on type: 0, 1 and 2 each pick their own
     * tag. Any other type still broadcasts, but with no from extra.
     */
    public static void cancelNotificationsByType(final int type) {
        Intent intent = new Intent();
        String tag;
        if(type==0){
            tag= "common_news_all_cancel";
            intent.putExtra("from", tag);
        }else if(type==1){
            tag= "notify_message_all_cancel";
            intent.putExtra("from", tag);
        }
        else if(type==2){
            tag= "reward_message_all_cancel";
            intent.putExtra("from", tag);
        }
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * First cancels the notification for notifyId. For any type other than 256 or 581 it also
     * cancels the notification of each unread general news item matched by sourceId and type, then
     * calls markSourceRead. The unread lookup runs on the calling thread. If it throws, the cancel
     * loop is skipped but markSourceRead still runs.
     */
    public static void markNewsRead(final Context context, final long notifyId, final int type, final long sourceId) {
        LocalNewsHelper.getInstance().sendCancelNotification(context, notifyId, type);
        if (type != 256 && type != 581) {
            Vector<NewsItem> unread_news = null;
            final long read_source_id = sourceId;
            final int read_source_type = type;
            try {
                unread_news = ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                        .getUnreadNewsBySourceId(context,read_source_id, read_source_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unread_news != null && unread_news.size() > 0) {
                for (int i = 0; i < unread_news.size(); ++i) {
                    NewsItem item = unread_news.get(i);
                    long notify_id = item.id;
                    int notify_type = item.type;
                    Methods.logInfo("jing.zhou3", " " + unread_news.size());
                    LocalNewsHelper.getInstance().sendCancelNotification(context, notify_id, notify_type);
                }
            }
            LocalNewsHelper.getInstance().markSourceRead(sourceId, type);
        }
    }

    /**
     * Picks the server call by flag: true sends remove-by-id and false sends read-by-id, both with
     * newsItem.id.
     */
    private void syncReadState(NewsItem newsItem, boolean read) {
        if (read) {
            this.markReadOnServer(newsItem.id);
            return;
        } else {
            this.markUnreadOnServer(newsItem.id);
            return;
        }
    }

    public static LocalNewsHelper getInstance() {
        return LocalNewsHelper$Singleton.INSTANCE;
    }

    /**
     * Used by syncReadState when read is true: it asks the server to remove the item by id and
     * only checks error_code in the reply.
     */
    private void markReadOnServer(long sourceId) {
        ServiceProvider.removeNewsById(new LocalNewsHelper$8(this), sourceId);
    }

    /**
     * Starts the general-news and notify read tasks on separate threads, so either may finish
     * first.
     */
    private void refreshUnreadState() {
        this.markAllNewsRead();
        this.markNotifyRead();
    }

    /**
     * Builds a cancel broadcast for one notification id. The type extra is 17 for types 256 and
     * 581, 18 for 663 and 661, 19 for feed types and 16 otherwise. 663 and 661 are tested before
     * the feed check, so they get 18 even if they are feed types. Types 256 and 581 never reach
     * sendBroadcast, so only 16, 18 or 19 are sent.
     */
    private static void sendCancelNotification(Context context, long id, int type) {
        int fromInt;
        Intent cancelIntent = new Intent();
        cancelIntent.putExtra("cancel_notification_id", id);
        if (type == 256 || type == 581) {
            fromInt = 17;
        } else {
            if (type != 663 && type != 661) {
                if (NewsConstant.isFeedNewsType(type)) {
                    fromInt = 19;
                } else fromInt = 16;
            } else fromInt = 18;
        }
        cancelIntent.putExtra("type", fromInt);
        cancelIntent.putExtra("isDelete", false);
        cancelIntent.putExtra("from", "news_notification_cancel");
        cancelIntent.setAction("com.meltavex.mini.android.desktop.newspush");
        if (type != 256 && type != 581) {
            context.sendBroadcast(cancelIntent);
        }
    }

    private void markSourceReadAsync(final long sourceId, final int sourceType) {
        new Thread(new LocalNewsHelper$13(this, sourceId, sourceType)).start();
    }

    /**
     * Picks the local task by flag: true starts the row-delete task, false starts the set-has-read
     * task. The method returns as soon as the thread starts.
     */
    private void updateNewsLocally(NewsItem newsItem, boolean read) {
        Thread insertToDbThread;
        if (read) {
            insertToDbThread = new Thread(new LocalNewsHelper$11(this, newsItem));
        } else insertToDbThread = new Thread(new LocalNewsHelper$12(this, newsItem));
        insertToDbThread.start();
    }

    /**
     * Sends the server request first, then starts the threaded local update. Neither step waits
     * for the other or reports an outcome.
     */
    public final void setNewsRead(NewsItem newsItem, boolean read) {
        this.syncReadState(newsItem, read);
        this.updateNewsLocally(newsItem, read);
    }

    public final void markAllNewsRead() {
        new Thread(new LocalNewsHelper$1(this)).start();
    }

    public final void markNotifyRead() {
        new Thread(new LocalNewsHelper$2(this)).start();
    }

    public final void markRewardRead() {
        new Thread(new LocalNewsHelper$3(this)).start();
    }

    public final void clearRewards() {
        new Thread(new LocalNewsHelper$4(this)).start();
    }

    /**
     * Starts the general-news and notify clear threads, clears birthday data, and zeroes the
     * unread count in memory and in settings. It then starts the greeting clear thread. Because
     * the threads run on their own, the count reads zero before the stores finish emptying.
     */
    public final void clearAllNotifications() {
        this.clearNews();
        new Thread(new LocalNewsHelper$5(this)).start();
        NewsBirthdayHelper.getInstance().clearAll();
        Variables.unreadNewsCount=0;
        SettingManager.getInstance().setUnreadNewsCount(0);
        new Thread(new LocalNewsHelper$6(this)).start();
    }

    /**
     * Zeroes the in-memory and stored unread count and starts the greeting clear thread, leaving
     * the news, notify and reward stores untouched.
     */
    final void resetUnreadCount() {
        Variables.unreadNewsCount=0;
        SettingManager.getInstance().setUnreadNewsCount(0);
        new Thread(new LocalNewsHelper$6(this)).start();
    }

    public final void clearNews() {
        new Thread(new LocalNewsHelper$7(this)).start();
    }

    /**
     * Reports the source to the server (types above 300000 go as 635), then starts the threaded
     * store update for the same id and the original type.
     */
    public final void markSourceRead(long sourceId, int sourceType) {
        this.reportNewsAction(sourceId, sourceType);
        this.markSourceReadAsync(sourceId, sourceType);
    }
}
