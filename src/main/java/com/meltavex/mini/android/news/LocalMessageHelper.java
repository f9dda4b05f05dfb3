/*
 * Keeps a process-wide in-memory cache of news items, loaded through the news DAO, and keeps that
 * cache, the database and the server in step when items are read, deleted or trimmed. Callers fill
 * the cache by calling loadNewsFromDb and then refreshNewsList. After that, the static getters
 * return filtered snapshots that split items into normal ones (type below 300000 and not 1032 or
 * 541) and special ones (type above 300000, or exactly 1032 or 541). The mutating methods change
 * the shared newsList while holding its own monitor, send a request through ServiceProvider,
 * mostly write the database on a new thread, and then call the single static RefreshListener.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class LocalMessageHelper {

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain the instance.
     */
    private static LocalMessageHelper instance = null;
    /**
     * Shared cache of news items in list order. Readers and writers lock on this Vector itself, so
     * methods that lock it again while already holding it rely on Java monitors being reentrant.
     */
    protected static volatile Vector newsList = new Vector(50);
    /**
     * Ids of the cached items; it is rebuilt together with newsList in refreshNewsList and loses
     * entries in trimNewsList.
     */
    protected static volatile HashSet newsIdSet = new HashSet(50);
    /**
     * Staging list that loadNewsFromDb fills and refreshNewsList copies into the static cache; it
     * belongs to the single instance.
     */
    private Vector dbNewsList = new Vector();
    /**
     * Only one listener is kept, so setting a new one replaces the previous one. It is called on
     * whichever thread made the change.
     */
    private static LocalMessageHelper$RefreshListener refreshListener;

    /**
     * Application context taken once, when the singleton is built; it is used for broadcasts and
     * DAO calls.
     */
    Context mContext = RenrenApplication.getContext();

    private LocalMessageHelper() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized LocalMessageHelper getInstance() {
        if (instance == null)
            instance = new LocalMessageHelper();
        return instance;
    }

    public static void setRefreshListener(LocalMessageHelper$RefreshListener listener) {
        refreshListener = listener;
    }

    public static void clearRefreshListener() {
        refreshListener = null;
    }

    /**
     * The size check outside the lock skips locking an empty list. The size read inside the lock
     * is the value returned, and 0 is returned when the list is empty.
     */
    public static int getNewsCount() {
        int num = 0;
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                num = newsList.size();
            }
        }
        return num;
    }

    /**
     * Finds the first cached item whose id equals the id of news. Without isDelete it marks that
     * cached object read and reports it; with isDelete it removes it and reports it. In both cases
     * onNewsListChanged fires afterwards, even when no id matched. The item changed is the cached
     * object, not the argument.
     */
    final void updateNewsInList(final NewsItem news, boolean isDelete) {

        final long sourceId = news.getId();
        if (newsList != null) {
            synchronized (newsList) {
                // size is read only once, which holds up because the loop breaks right after its
                // only removal.
                for (int i = 0, size = newsList.size(); i < size; i++) {
                    if (((NewsItem) newsList.get(i)).getId() == sourceId) {
                        if (!isDelete) {
                            final NewsItem currentNews = (NewsItem) newsList
                                    .get(i);

                            currentNews.markAsRead();
                            newsList.set(i, currentNews);
                            Methods.log("LocalMessageHelper",
                                    "----updateOneNews() onUpdateNewsItem");
                            if (refreshListener != null)
                                refreshListener.onNewsStateChanged(currentNews, isDelete);
                        } else {
                            final NewsItem currentNews = (NewsItem) newsList
                                    .get(i);
                            newsList.remove(i);
                            if (refreshListener != null)
                                refreshListener.onNewsStateChanged(currentNews, isDelete);
                        }
                        break;
                    }
                }
            }
            if (refreshListener != null)
                refreshListener.onNewsListChanged();
        } else {
            // clearUnreadSpecial returns right after its cancel broadcast when newsList is null,
            // so this path only clears the notification.
            clearUnreadSpecial();
        }

    }

    /**
     * Tells the listener that items were added to the cached list.
     */
    public final void notifyNewsChanged() {
        if (refreshListener != null)
            refreshListener.onNewsListChanged();
    }

    /**
     * Replaces dbNewsList with the DAO result. If any exception is thrown, dbNewsList stays the
     * cleared, empty list, so a following refreshNewsList takes its empty path. Call this before
     * refreshNewsList so that call sees current data.
     */
    public final void loadNewsFromDb() {
        if (dbNewsList != null) {
            dbNewsList.clear();
        }
        try {
            NewsDAO dao = (NewsDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.NEWS);
            dbNewsList = dao.getNews(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cached news list and id set from the news loaded from the database.
     */
    public final void refreshNewsList() {
        // An empty database result leaves the cache untouched and only broadcasts both
        // notification cancels.
        if (dbNewsList == null || (dbNewsList != null && dbNewsList.size() == 0)) {
            cancelCommonNewsNotification();
            cancelNotifyNotification();
            return;
        }
        // Both collections are cleared before they are refilled, so items no longer in the
        // database drop out of the cache.
        if (newsIdSet != null) {
            newsIdSet.clear();
        }
        if (newsList != null) {
            newsList.clear();
        }
        Iterator iterator = dbNewsList.iterator();
        while (iterator.hasNext()) {
            NewsItem news = (NewsItem) iterator.next();
            // If either collection is ever null, it is recreated here with the same initial
            // capacity of 50.
            if (newsIdSet == null) {
                newsIdSet = new HashSet(50);
            }
            newsIdSet.add(news.getId());
            if (newsList == null) {
                newsList = new Vector(50);
            }
            synchronized (newsList) {
                newsList.add(news);
            }
        }
    }

    /**
     * Replaces the items of the given list with the cached items that have the same id.
     */
    public static Vector syncWithCache(Vector dbResultList) {
        // With an empty cache the argument is returned as is, including null. Otherwise the same
        // Vector is changed in place and returned. The inner loop has no break, so when two cached
        // items share an id the later one wins. Example: db [id 7, id 9] with a cache holding id 9
        // gives [db item 7, cached item 9].
        if (newsList == null
                || (newsList != null && newsList.size() == 0)) {
            return dbResultList;
        }
        synchronized (newsList) {
            int dbSize = 0;
            int cacheSize = 0;
            if (dbResultList != null && dbResultList.size() > 0) {
                dbSize = dbResultList.size();
            }
            if (newsList != null && newsList.size() > 0) {
                cacheSize = newsList.size();
            }
            for (int i = 0; i < dbSize; i++) {
                for (int j = 0; j < cacheSize; j++) {
                    if (((NewsItem) dbResultList.get(i)).getId() == ((NewsItem) newsList
                            .get(j)).getId()) {
                        dbResultList.set(i, newsList.get(j));
                    }
                }
            }
        }
        return dbResultList;
    }

    /**
     * Returns a new Vector, but its elements are the cached objects themselves, so changing one
     * (for example marking it read) changes the cache. Unread means read state 1. A type of
     * exactly 300000 counts as neither normal nor special.
     */
    public static Vector getUnreadNormalNews() {
        Vector unreadNormalNewsArrayList = new Vector();
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                for (NewsItem news : (Vector<NewsItem>) newsList) {
                    int state = news.getReadState();
                    if (state == 1
                            && news.getType() < 300000
                            && news.getType() != 1032
                            && news.getType() != 541) {
                        unreadNormalNewsArrayList.add(news);
                    }
                }
            }
        }
        return unreadNormalNewsArrayList;
    }

    /**
     * Same filter as getUnreadNormalNews but for read state 0; items with any other read state
     * appear in neither list.
     */
    public static Vector getReadNormalNews() {
        Vector readNormalNewsArrayList = new Vector();
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                for (NewsItem news : (Vector<NewsItem>) newsList) {
                    int state = news.getReadState();
                    if (state == 0
                            && news.getType() < 300000
                            && news.getType() != 1032
                            && news.getType() != 541) {
                        readNormalNewsArrayList.add(news);
                    }
                }
            }
        }
        return readNormalNewsArrayList;
    }

    /**
     * Special items regardless of read state. This matches getNormalNews with the opposite result,
     * except that type 300000 falls in neither.
     */
    public static Vector getSpecialNews() {
        Vector specialNewsArrayList = new Vector();
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                for (NewsItem news : (Vector<NewsItem>) newsList) {
                    if (news.getType() > 300000
                            || news.getType() == 1032
                            || news.getType() == 541) {
                        specialNewsArrayList.add(news);
                    }
                }
            }
        }
        return specialNewsArrayList;
    }

    /**
     * Special items with read state 1, in cache order; clearUnreadSpecial and getLatestNewsSummary
     * both build on this list.
     */
    public static Vector getUnreadSpecialNews() {
        Vector unreadSpecialNewsArrayList = new Vector();
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                for (NewsItem news : (Vector<NewsItem>) newsList) {
                    int state = news.getReadState();
                    if (state == 1
                            && (news.getType() > 300000
                            || news.getType() == 1032
                            || news.getType() == 541)) {
                        unreadSpecialNewsArrayList.add(news);
                    }
                }
            }
        }
        return unreadSpecialNewsArrayList;
    }

    /**
     * Special items with read state 0; only getLatestNewsSummary uses it.
     */
    private static Vector getReadSpecialNews() {
        Vector readSpecialNewsArrayList = new Vector();
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                for (NewsItem news : (Vector<NewsItem>) newsList) {
                    int state = news.getReadState();
                    if (state == 0
                            && (news.getType() > 300000
                            || news.getType() == 1032
                            || news.getType() == 541)) {
                        readSpecialNewsArrayList.add(news);
                    }
                }
            }
        }
        return readSpecialNewsArrayList;
    }

    /**
     * Normal items of any read state; trimNewsList uses the count to decide whether to drop one.
     */
    private static Vector getNormalNews() {
        Vector normalNewsArrayList = new Vector();
        if (newsList != null && newsList.size() > 0) {
            synchronized (newsList) {
                for (NewsItem news : (Vector<NewsItem>) newsList) {
                    if (news.getType() < 300000
                            && news.getType() != 1032
                            && news.getType() != 541) {
                        normalNewsArrayList.add(news);
                    }
                }
            }
        }
        return normalNewsArrayList;
    }

    /**
     * Broadcasts both cancels. For every cached item with read state 1, it asks the server to mark
     * the item's source read and marks the cached item read. It then sets the whole database to
     * read on a new thread and tells the listener once more. With an empty cache it hands over to
     * clearUnreadSpecial instead.
     */
    public final void clearUnreadNews(boolean isOpenNotify) {
        cancelCommonNewsNotification();
        cancelNotifyNotification();
        if (newsList == null
                || (newsList != null && newsList.size() == 0)) {
            clearUnreadSpecial();
            return;
        }
        synchronized (newsList) {
            // This loop removes nothing, so walking the live list by index stays stable.
            for (int i = 0; i < newsList.size(); i++) {
                final NewsItem theNews = (NewsItem) newsList.get(i);
                final int state = theNews.getReadState();
                switch (state) {
                    case 0:
                        break;
                    case 1:
                        // With false, removeNewsItem sends requestNewsAction with the item's
                        // source id and type, not its own id.
                        removeNewsItem(theNews, false);
                        // updateNewsInList locks newsList again, which the reentrant monitor
                        // allows. It also fires onNewsStateChanged and onNewsListChanged for each
                        // unread item.
                        updateNewsInList(theNews, false);
                        break;
                    default:
                        break;
                }
            }
        }
        // The database write runs on a new thread, so it may finish after this method returns and
        // after the listener has been called.
        new Thread(new Runnable() {
            public void run() {
                try {
                    NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                            .getDAO(DAOFactory$DAOTYPE.NEWS);
                    dao.setHasReadAllNews(RenrenApplication.getContext());
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        if (refreshListener != null)
            refreshListener.onNewsListChanged();
    }

    /**
     * With isOpenNotify true, the item is removed on the server by id, dropped from the cache and
     * deleted from the database. With false, the server is asked to mark its source read, and
     * every unread database item with the same source id and type is marked read in both the cache
     * and the database.
     */
    public final void deleteNews(NewsItem news, boolean isOpenNotify) {
        removeNewsItem(news, isOpenNotify);
        handleNewsItem(news, isOpenNotify, true);
        if (refreshListener != null)
            refreshListener.onNewsChanged(news);
    }

    /**
     * With isOpenNotify true, the item is removed on the server by id, in the cache and in the
     * database. With false, the server is asked to mark only this item's id read, and the item is
     * marked read in the cache and the database.
     */
    public final void cancelNews(NewsItem news, boolean isOpenNotify) {
        cancelNewsOnServer(news, isOpenNotify);
        handleNewsItem(news, isOpenNotify, false);
        if (refreshListener != null)
            refreshListener.onNewsChanged(news);
    }

    /**
     * isOpenNotify becomes the isDelete flag of updateNewsInList, so true means remove rather than
     * mark read. This method's own isDelete matters only when isOpenNotify is false, where it
     * chooses between marking by source id and type and marking by news id.
     */
    private void handleNewsItem(final NewsItem news, boolean isOpenNotify,
                                final boolean isDelete) {
        if (isOpenNotify) {
            updateNewsInList(news, isOpenNotify);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                                .getDAO(DAOFactory$DAOTYPE.NEWS);
                        dao.deleteNewsById(mContext, Long.toString(news
                                .getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            if (isDelete) {
                NewsDAO dao;
                Vector result = null;
                try {
                    // This lookup runs on the calling thread, unlike the write below. If it fails,
                    // result stays null and no cached item changes, but the background write still
                    // starts.
                    dao = (NewsDAO) DAOFactory.getInstance().getDAO(
                            DAOFactory$DAOTYPE.NEWS);
                    // unread news of the same source are marked as read as well
                    result = dao.getUnreadNewsBySourceId(mContext,
                            news.getSourceId(), news.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        NewsItem resultNews = (NewsItem) result.get(i);
                        // isOpenNotify is false here, so each match is marked read in the cache
                        // rather than removed; only items already in the cache are affected.
                        updateNewsInList(resultNews, isOpenNotify);
                    }
                }
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                                    .getDAO(DAOFactory$DAOTYPE.NEWS);
                            dao.setHasReadBySourceId(mContext,
                                    news.getSourceId(), news.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                updateNewsInList(news, isOpenNotify);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                                    .getDAO(DAOFactory$DAOTYPE.NEWS);
                            dao.setHasReadByNewsId(mContext, news.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * true removes the item on the server by its own id; false asks the server to mark it read by
     * source id and type.
     */
    private void removeNewsItem(NewsItem news, boolean isOpenNotify) {
        if (isOpenNotify) {
            removeNewsOnServer(news.getId());
        } else {
            long id = news.getSourceId();
            int type = news.getType();
            requestNewsAction(id, type);
        }
    }

    /**
     * Works on a snapshot from getSpecialNews, so removing items from newsList during the loop
     * does not shift the loop's indexes. Every special item is removed on the server by id,
     * removed from the cache and deleted from the database, whatever its read state.
     * onSpecialNewsCleared fires once at the end, while the lock is still held.
     */
    public final void deleteSpecialNews() {
        Vector specialNewsArrayList = getSpecialNews();
        cancelNotifyNotification();
        if (specialNewsArrayList == null
                || newsList == null
                || (newsList != null && newsList.size() == 0)) {
            return;
        }
        synchronized (newsList) {
            for (int i = 0; i < specialNewsArrayList.size(); i++) {
                final NewsItem theNews = (NewsItem) specialNewsArrayList.get(i);
                cancelNewsOnServer(theNews, true);
                handleNewsItem(theNews, true, false);
            }
            if (refreshListener != null)
                refreshListener.onSpecialNewsCleared();
        }
    }

    /**
     * Removes every cached news item, on the server, in the cache and in the database.
     */
    public final void clearAll() {
        cancelCommonNewsNotification();
        cancelNotifyNotification();
        if (newsList == null) {
            return;
        }
        // Copying first keeps the loop's indexes stable while handleNewsItem removes items from
        // newsList. Every item takes the same path as in deleteSpecialNews, so one database delete
        // thread starts per item.
        Vector allNews = new Vector(newsList);
        for (int i = 0; i < allNews.size(); i++) {
            final NewsItem theNews = (NewsItem) allNews.get(i);
            cancelNewsOnServer(theNews, true);
            handleNewsItem(theNews, true, false);
        }
    }

    /**
     * Marks all unread special news as read, locally and on the server.
     */
    public final void clearUnreadSpecial() {
        // Unlike deleteSpecialNews, this keeps the items and only marks them read. With a null or
        // empty cache it returns after the cancel broadcast and does not call the listener.
        Vector unreadSpecialNewsArrayList = getUnreadSpecialNews();
        cancelNotifyNotification();
        if (unreadSpecialNewsArrayList == null
                || newsList == null
                || (newsList != null && newsList.size() == 0)) {
            return;
        }
        synchronized (newsList) {
            for (int i = 0, size = unreadSpecialNewsArrayList.size(); i < size; i++) {
                final NewsItem theNews = (NewsItem) unreadSpecialNewsArrayList.get(i);
                // Server update by source id and type, the same request clearUnreadNews sends for
                // normal items.
                removeNewsItem(theNews, false);
                theNews.markAsRead();
                // indexOf matches by NewsItem.equals. The snapshot holds the cached objects, so
                // markAsRead above has already changed the cached item, and set only puts the same
                // object back.
                int index = newsList.indexOf(theNews);
                if (index >= 0) {
                    newsList.set(index, theNews);
                }
            }
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                            .getDAO(DAOFactory$DAOTYPE.NEWS);
                    // Runs on a new thread, so the database may still show these items as unread
                    // when the listener below is called.
                    dao.setHasReadAllNotify(RenrenApplication.getContext());
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        if (refreshListener != null)
            refreshListener.onSpecialNewsCleared();
    }

    /**
     * true asks the server to remove the item by id; false asks it to mark this item read by id.
     * Neither branch changes the cache or the database.
     */
    private void cancelNewsOnServer(NewsItem news, boolean isOpenNotify) {
        if (isOpenNotify) {
            removeNewsOnServer(news.getId());
        } else {
            final long id = news.getId();
            INetResponse UpdateNewsResponse = new INetResponse() {
                public final void onResponse(INetRequest request, JsonValue jsonValue) {
                    if (jsonValue instanceof JsonObject) {
                        JsonObject jsonObj = (JsonObject) jsonValue;
                        jsonObj.getLong("error_code");
                    }
                }
            };
            ServiceProvider.readNewsById(UpdateNewsResponse, id);
        }
    }

    /**
     * Sends the remove request for this news id only; the caller handles the cache and the
     * database.
     */
    private void removeNewsOnServer(long id) {
        new StringBuilder("removeNewsBySourceId id = ").append(id);
        INetResponse removeNewsResponse = new INetResponse() {
            public final void onResponse(INetRequest request, JsonValue jsonValue) {

                if (jsonValue instanceof JsonObject) {
                    new StringBuilder("removeNewsResponse obj = ").append(jsonValue.toJsonString());
                    JsonObject jsonObj = (JsonObject) jsonValue;
                    jsonObj.getLong("error_code");
                }
            }
        };

        ServiceProvider.removeNewsById(removeNewsResponse, id);

    }

    /**
     * Broadcasts the newspush action with from set to notify_message_all_cancel.
     * cancelCommonNewsNotification sends the same action with a different from value, so receivers
     * tell the two apart by that extra.
     */
    public final void cancelNotifyNotification() {
        Intent intent = new Intent();
        intent.putExtra("from",
                "notify_message_all_cancel");
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        mContext.sendBroadcast(intent);
    }

    public final void cancelCommonNewsNotification() {
        Intent intent = new Intent();
        intent.putExtra("from",
                "common_news_all_cancel");
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        mContext.sendBroadcast(intent);
    }

    /**
     * Builds a summary item of the special news, or returns null when there is none.
     */
    public final NewsItem getLatestNewsSummary() {
        final NewsItem notify = new NewsItem();
        Vector specialNews = getSpecialNews();
        if (specialNews == null ||
                (specialNews != null && specialNews.size() == 0)) {
            return null;
        }
        // The built item gets the fixed type -1000, which is set only on this summary.
        notify.setType(-1000);
        Vector unreadSpecialNewsArrayList = getUnreadSpecialNews();
        Vector readSpecialNewsArrayList = getReadSpecialNews();
        NewsItem aLastNews;
        // Unread items take priority: read state 1, with content and time from the last unread
        // special item in cache order; otherwise read state 0, with the last read one. Example:
        // special items [A unread, B read, C unread] give read state 1 with C's content and time.
        // If no special item has read state 0 or 1, neither branch runs and only the type is set.
        if (unreadSpecialNewsArrayList != null
                && unreadSpecialNewsArrayList.size() > 0) {
            notify.setReadState(1);
            aLastNews = getLastNews(unreadSpecialNewsArrayList);
            notify.setContent(getNewsContent(aLastNews));
            notify.setTime(aLastNews.getTime());
        } else if (readSpecialNewsArrayList != null
                && readSpecialNewsArrayList.size() > 0) {
            notify.setReadState(0);
            aLastNews = getLastNews(readSpecialNewsArrayList);
            notify.setContent(getNewsContent(aLastNews));
            notify.setTime(aLastNews.getTime());
        }
        return notify;
    }


    /**
     * Returns a new empty NewsItem for a null or empty vector. Otherwise it returns the last
     * element, which is last in cache order and not necessarily the newest by time.
     */
    private static NewsItem getLastNews(Vector newsArray) {
        NewsItem news = new NewsItem();
        if (newsArray != null && newsArray.size() > 0) {
            news = (NewsItem) newsArray.get(newsArray.size() - 1);
        }
        return news;
    }

    /**
     * Turns a null summary, or the literal text null after trimming, into a single space, so the
     * returned content is never null.
     */
    private static String getNewsContent(NewsItem news) {
        String content = NewsConstant.getFriendNamesSummary(news);
        if (content == null
                || (content != null && content.trim().equals("null"))) {
            content = " ";
        }
        return content;
    }

    /**
     * Removes at most one normal item and one special item per call, and only when that kind has
     * more than 100 items. The removed item is the first of its kind in cache order; for example,
     * 103 normal items become 102. The item also leaves newsIdSet, the listener is told, and its
     * database row is deleted on the calling thread while the lock is held.
     */
    public final void trimNewsList() {
        if (newsList == null
                || (newsList != null && newsList.size() == 0)) {
            return;
        }
        synchronized (newsList) {
            // drop one normal news once there are more than 100 of them
            LocalMessageHelper notifyItem = LocalMessageHelper.getInstance();
            Vector normalNews = notifyItem
                    .getNormalNews();
            if (normalNews != null
                    && normalNews.size() > 100) {
                // The break right after removeElementAt keeps the removal from shifting items the
                // loop would visit next.
                for (int i = 0; i < newsList.size(); i++) {
                    final NewsItem theNews = (NewsItem) newsList.get(i);
                    if (theNews.getType() < 300000
                            && theNews.getType() != 1032
                            && theNews.getType() != 541) {
                        final long theNewsId = theNews.getId();
                        newsIdSet.remove(theNewsId);
                        newsList.removeElementAt(i);
                        if (refreshListener != null)
                            refreshListener.onNewsStateChanged(theNews, true);
                        try {
                            NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                                    .getDAO(DAOFactory$DAOTYPE.NEWS);
                            dao.deleteNewsById(mContext, String.valueOf(theNewsId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            // drop one special news once there are more than 100 of them
            notifyItem = LocalMessageHelper.getInstance();
            Vector specialNews = notifyItem
                    .getSpecialNews();
            if (specialNews != null
                    && specialNews.size() > 100) {
                for (int i = 0; i < newsList.size(); i++) {
                    final NewsItem theNews = (NewsItem) newsList.get(i);
                    if (theNews.getType() > 300000
                            || theNews.getType() == 1032
                            || theNews.getType() == 541) {
                        final long theNewsId = theNews.getId();
                        newsIdSet.remove(theNewsId);
                        newsList.removeElementAt(i);
                        if (refreshListener != null)
                            refreshListener.onNewsStateChanged(theNews, true);
                        try {
                            NewsDAO dao = (NewsDAO) DAOFactory.getInstance()
                                    .getDAO(DAOFactory$DAOTYPE.NEWS);
                            dao.deleteNewsById(mContext, String.valueOf(theNewsId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Static, so it can be called without the instance; it asks the server to mark news read by
     * source id and type.
     */
    public static void requestNewsAction(long newsid, int sourceType) {
        INetResponse dLikeRespone = null;
        dLikeRespone = new INetResponse() {
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObj = (JsonObject) jsonValue;
                    jsonObj.getLong("error_code");
                }
            }
        };
        // types above 300000 are sent to the server as type 635
        if (sourceType > 300000) {
            // For example, type 300001 is sent as 635, while 1032 or 541 go through the else
            // branch unchanged.
            ServiceProvider.readNewsBySourceId(dLikeRespone, newsid,
                    635);
        } else {
            ServiceProvider
                    .readNewsBySourceId(dLikeRespone, newsid, sourceType);

        }
    }

}
