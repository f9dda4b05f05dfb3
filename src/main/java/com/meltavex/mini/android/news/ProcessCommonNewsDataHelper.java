/*
 * Merges a server news response into the in-memory LocalMessageHelper.newsList and newsIdSet and
 * into the NEWS table. processNewsList walks "news_list" from its last entry to its first. It
 * skips known ids and filtered types, inserts each accepted item in time order, records the latest
 * time and the first entry's id, and collects extra ids as entries being replaced. After the loop
 * it drops those replaced entries from memory and cancels their notifications, then deletes them
 * from the database and inserts the new batch. Two static helpers insert or delete a single row in
 * the NEW_PUSH table, and getInstance lazily creates one shared helper.
 */
package com.meltavex.mini.android.news;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewPushDAO;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class ProcessCommonNewsDataHelper {

    private static ProcessCommonNewsDataHelper instance;

    /**
     * Parses the JSON into a NewsItem and stores it through NewPushDAO's static insert. If the DAO
     * lookup throws NotFoundDAOException, the insert is skipped and 0 is returned.
     */
    public static int insertNewPush(JsonObject newsJsonObject) {
        int result = 0;
        NewsItem news = NewsFactory.parseNewsItem(newsJsonObject);
        try {
            DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.NEW_PUSH);
            result = NewPushDAO.insertNewsItem(news, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        Methods.log("ProcessNewsList", "newPushCount = " + result);
        return result;
    }

    /**
     * Same pattern as insertNewPush. A missing DAO leaves the count at 0 and deletes nothing.
     */
    public static int deleteNewPushById(long newsId) {
        int result = 0;
        try {
            DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.NEW_PUSH);
            result = NewPushDAO.deleteById(newsId, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        Methods.log("ProcessNewsList", "toDelCount = " + result);
        return result;
    }

    /**
     * Created on the first call. No lock guards this check.
     */
    public static ProcessCommonNewsDataHelper getInstance() {
        if (instance == null) {
            instance = new ProcessCommonNewsDataHelper();
        }
        return instance;
    }

    public final void processNewsList(JsonObject jsonObject, Context context) {
        // Locking the instance serialises concurrent calls on the same helper.
        synchronized (ProcessCommonNewsDataHelper.this) {
            if (jsonObject.size() > 0) {
                JsonArray newsList = jsonObject.getJsonArray("news_list");
                if (newsList != null) {
                    Methods.log("ProcessNewsList", "-----------newsList :  "
                            + newsList.toJsonString());
                } else {
                    Methods.log("ProcessNewsList", "-----------newsList :  {}");
                }
                // A missing or empty "news_list" returns before any memory or database change.
                if (newsList == null || newsList.size() <= 0) {
                    return;
                }
                int size = newsList.size();

                ArrayList<NewsItem> batchList = new ArrayList<NewsItem>();
                StringBuffer ids = new StringBuffer("");
                Set<Long> newsIdSet = new HashSet<Long>();
                // Walking backwards means the entry at index 0 is processed last.
                for (int i = size - 1; i >= 0; --i) {
                    JsonObject object = (JsonObject) newsList.get(i);
                    // The first element of "id" is the dedup key. For ids [105, 98, 97], the entry
                    // is skipped if 105 is already in newsIdSet.
                    Object obj = object.getJsonArray("id").get(0);
                    long newsId = Long.parseLong(String.valueOf(obj));
                    // The shared collections are created on demand, so the code below can assume
                    // they are non-null.
                    if (LocalMessageHelper.newsIdSet == null) {
                        LocalMessageHelper.newsIdSet = new HashSet<Long>();
                    }
                    if (LocalMessageHelper.newsList == null){
                        LocalMessageHelper.newsList = new Vector<NewsItem>();
                    }
                    if (LocalMessageHelper.newsIdSet.contains(newsId)) {
                        continue;
                    }
                    NewsItem news;
                    int newsType =
                            (int) ((JsonObject) newsList.get(i))
                                    .getNum("type");
                    // Accepts types up to 300000, or larger types only if NewsConstant knows them.
                    // Types 1031 and 1032 also need a doing or photo source_type.
                    if (newsType <= 300000 || NewsConstant.isKnownNewsType(newsType)) {
                        if ((newsType == 1031 || newsType == 1032)
                                && !NewsConstant.isDoingOrPhotoType(((JsonObject) newsList
                                        .get(i))
                                        .getString("source_type"))) {
                            continue;
                        }
                        long time =
                                ((JsonObject) newsList.get(i))
                                        .getNum("time");
                        // Keeps the maximum "time" seen across accepted entries.
                        if (Variables.latestNewsTime < time) {
                            Variables.latestNewsTime = time;
                        }
                        // Only the index 0 entry saves its first id as the latest news id in
                        // settings.
                        if (i == 0) {
                            JsonArray idArray =
                                    ((JsonObject) newsList
                                        .get(i))
                                        .getJsonArray("id");
                            if (idArray != null && idArray.size() > 0) {
                                JsonNum jbBum = (JsonNum) idArray.get(0);
                                SettingManager
                                        .getInstance().setLatestNewsId(Long.parseLong(jbBum.getValue()));
                            }
                        }
                        JsonArray idsArray =
                                ((JsonObject) newsList.get(i))
                                        .getJsonArray("id");

                        // ids after the first belong to older entries that this one replaces
                        if (idsArray.size() > 1) {
                            // Each extra id is added to the comma list for the database delete and
                            // to the set for in-memory removal. For ids [105, 98, 97], the list
                            // becomes "98,97," and the set becomes {98, 97}.
                            for (int j = 1; j < idsArray.size(); ++j) {
                                long newsId1 =
                                        Long.parseLong(idsArray
                                                .get(j).toString());
                                ids.append(newsId1).append(",");
                                newsIdSet.add(newsId1);
                            }
                        }
                        news =  NewsFactory.parseNewsItem(((JsonObject) newsList
                                        .get(i)));
                        batchList.add(news);
                        // The list is kept in ascending time order. Scanning from the end, the
                        // item goes right after the last element with a smaller time. For times
                        // [10, 20, 30], a new item with time 25 lands at index 2. Time 5 matches
                        // nothing and falls through to index 0, and so does any item added to an
                        // empty list.
                        synchronized (LocalMessageHelper.newsList) {
                            if (LocalMessageHelper.newsList.size() > 0) {
                                for (int j = LocalMessageHelper.newsList
                                        .size() - 1; j >= 0; --j) {
                                    if (news.getTime() > ((NewsItem) LocalMessageHelper.newsList
                                            .get(j)).getTime()) {
                                        LocalMessageHelper.newsList.add(j + 1,
                                                news);
                                        break;
                                    }
                                }
                            }
                            if (!LocalMessageHelper.newsList.contains(news)) {
                                LocalMessageHelper.newsList.add(0, news);
                            }
                        }

                        synchronized (LocalMessageHelper.newsIdSet) {
                            LocalMessageHelper.newsIdSet.add(news.getId());
                        }
                        // Listeners are notified once per accepted entry, not once per batch.
                        LocalMessageHelper.getInstance().notifyNewsChanged();
                    }
                }
                // The set is non-empty exactly when something was appended, so this trims only a
                // real trailing comma.
                if (newsIdSet.size() > 0) {
                    ids.deleteCharAt(ids.length() - 1);
                }
                if (LocalMessageHelper.newsList.size() > 0) {
                    Iterator<NewsItem> iterator =LocalMessageHelper.newsList.iterator();
                    while (iterator.hasNext()) {
                        NewsItem item =  iterator.next();
                        // A replaced item loses its notification (id cast to int), its place in
                        // the list, its place in the batch and its id in newsIdSet. That keeps it
                        // from being inserted into the database.
                        if (newsIdSet.contains(item.getId())) {
                            MessageFragment.notificationManager
                                    .cancel((int) item.getId());
                            iterator.remove();
                            batchList.remove(item);
                            LocalMessageHelper.newsIdSet.remove(item.getId());
                        }
                    }
                }

                // The delete and the insert share one try block. If the delete throws, the insert
                // is skipped and the exception is only printed, while the in-memory changes above
                // stay as they are.
                try {
                    ((NewsDAO) DAOFactory
                            .getInstance()
                            .getDAO(DAOFactory$DAOTYPE.NEWS))
                            .deleteNewsById(context, ids.toString());
                    ((NewsDAO) DAOFactory
                            .getInstance()
                            .getDAO(DAOFactory$DAOTYPE.NEWS))
                            .insertNews(batchList, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
