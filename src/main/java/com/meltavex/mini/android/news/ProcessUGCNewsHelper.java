/*
 * Turns pages of news JSON into database rows and counts pending push items. processUGCNews and
 * processNotifyNews each check the page's first id against a nid stored in SettingManager, walk
 * news_list from the last entry to the first, keep the entries their type rules accept, and may
 * move the stored nid and start nid. processUGCNews writes the NEWS table on the calling thread
 * while still holding the lock, whereas processNotifyNews passes its list to
 * ProcessUGCNewsHelper$1 on a new thread. Both synchronize on the helper instance, so one instance
 * parses one page at a time. The count methods query NEW_PUSH and fall back to 0 when the DAO
 * cannot be found.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewPushDAO;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.talk.NewsStatusAction;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ProcessUGCNewsHelper {
    private static String testTag = "message_test";
    /**
     * Set to false when a call with z true gets a missing or empty news_list; nothing in this
     * class sets it back to true.
     */
    public static boolean hasData;
    private String TAG;

    public static ProcessUGCNewsHelper getInstance() {
        return ProcessUGCNewsHelper$Singleton.INSTANCE;
    }

    /**
     * Counts NEW_PUSH rows for a single id, passing z to countByIds as 1 or 0. Returns 0 when the
     * DAO lookup throws NotFoundDAOException.
     */
    public static int countNewPushById(long j, boolean z) {
        int i;
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEW_PUSH);
            int i2 = z ? 1 : 0;
            i = NewPushDAO.countByIds("" + j, RenrenApplication.getContext(), i2);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }

    /**
     * Joins the ids into a comma-separated list, so [4, 8] becomes "4,8", and counts the matching
     * NEW_PUSH rows; a null or empty array passes an empty string. Long.parseLong throws on a
     * non-numeric entry, and that exception is not caught here. Returns 0 if the DAO lookup throws
     * NotFoundDAOException.
     */
    private static int countNewPushByIds(JsonArray jsonArray, boolean z) {
        StringBuffer stringBuffer = new StringBuffer("");
        Set hashSet = new HashSet();
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                long parseLong = Long.parseLong(jsonArray.get(i).toString());
                stringBuffer.append(parseLong);
                stringBuffer.append(",");
                hashSet.add(Long.valueOf(parseLong));
            }
        }
        // The set is non-empty exactly when at least one id was appended, so this strips only the
        // trailing comma: "4,8," becomes "4,8".
        if (hashSet.size() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEW_PUSH);
            return NewPushDAO.countByIds(stringBuffer.toString(), RenrenApplication.getContext(), z ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Parses one page of news and writes it to the NEWS table before returning. z changes how the
     * stored common nid and start nid are updated and whether a table clear can be requested.
     */
    public final void processUGCNews(JsonObject jsonObject, Context context, boolean z) {
        synchronized (this) {
            if (jsonObject.size() > 0) {
                // With z true, a response without news_list marks hasData false; an empty
                // news_list does the same in the final else.
                if (z && !jsonObject.containsKey("news_list")) {
                    hasData = false;
                }
                JsonArray jsonArray2 = jsonObject.getJsonArray("news_list");
                // Read once before the loop, so every comparison below uses the value from before
                // this page, even after setCommonNewsNid changes the stored one.
                long commonNewsNid = SettingManager.getInstance().getCommonNewsNid();
                if (jsonArray2 != null && jsonArray2.size() > 0) {
                    int size = jsonArray2.size();
                    ArrayList<NewsItem> arrayList = new ArrayList<>();
                    StringBuffer stringBuffer = new StringBuffer("");
                    Set hashSet = new HashSet();
                    JsonArray jsonArray3 = ((JsonObject) jsonArray2.get(0)).getJsonArray("id");
                    // If the first entry's first id already equals the stored nid, the whole page
                    // is dropped with only a log line, and nothing is written.
                    if (jsonArray3 != null && jsonArray3.size() > 0 && Long.parseLong(((JsonNum) jsonArray3.get(0)).toString()) == commonNewsNid) {
                        Methods.logInfo("ProcessUGCNewsHelper", "start_nid已更新,此数据可抛弃");
                    } else {
                        int i = size - 1;
                        boolean z2 = false;
                        // For a page of three entries the order is 2, 1, 0; the last entry sets
                        // the nid and index 0 sets the start nid.
                        for (int i2 = i; i2 >= 0; i2--) {
                            JsonObject jsonObject2 = (JsonObject) jsonArray2.get(i2);
                            int i3 = (int) jsonObject2.getNum("type");
                            String userIdString = NewsFactory.joinArray(jsonObject2.getJsonArray("user_id"));
                            // Type 543 takes its source key from photo_id; every other type uses
                            // source_id as a string.
                            String value = i3 == 543 ? jsonObject2.getString("photo_id") : String.valueOf(jsonObject2.getNum("source_id"));
                            // Special feed types are skipped entirely: no delete, no nid update
                            // and no insert.
                            if (!NewsConstant.isSpecialFeedType(i3)) {
                                // Types above 300000 are kept only when isListedNewsType accepts
                                // them; the continue skips the rest of this entry.
                                if (i3 > 300000) {
                                    if (!NewsConstant.isListedNewsType(i3)) {
                                        continue;
                                    }
                                    Methods.logInfo("ProcessUGCNewsHelper", "jo = " + jsonObject2.toJsonString());
                                    // Older entries replace any stored news with the same user, source and type
                                    if (!z && i2 != i) {
                                        // A failed delete is printed, and the entry is still
                                        // processed.
                                        try {
                                            ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                                                    .deleteNewsByUIdSourceIdType(context, userIdString, value, String.valueOf(i3));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Types 1031 and 1032 are kept only when source_type passes
                                // isDoingOrPhotoType; every other type that reaches this point is
                                // kept.
                                if ((i3 != 1031 && i3 != 1032) || NewsConstant.isDoingOrPhotoType(jsonObject2.getString("source_type"))) {
                                    if (i2 == i) {
                                        JsonArray jsonArray = jsonObject2.getJsonArray("id");
                                        if (jsonArray != null && jsonArray.size() > 0) {
                                            // The last id of the last entry becomes the new common
                                            // nid; for ids [30, 31, 35] that is 35.
                                            long parseLong = Long.parseLong(((JsonNum) jsonArray.get(jsonArray.size() - 1)).getValue());
                                            // A clear also needs the old nid to differ from
                                            // NewsStatusAction.lastDeleteNewsId.
                                            if (!z && parseLong != commonNewsNid && commonNewsNid != NewsStatusAction.lastDeleteNewsId) {
                                                Methods.logInfo("ProcessUGCNewsHelper", "needClearDAO = true   localNid = " + commonNewsNid + " delete=" + NewsStatusAction.lastDeleteNewsId);
                                                SettingManager.getInstance().setCommonNewsNid(parseLong);
                                                // Later this makes the NEWS table be cleared before
                                                // the insert, and it is published as
                                                // InstantNewsFragment.needClearDAO.
                                                z2 = true;
                                            }
                                            // With z true the nid is stored whether or not it
                                            // changed, and no clear is requested.
                                            if (z) {
                                                SettingManager.getInstance().setCommonNewsNid(parseLong);
                                            }
                                        }
                                    }
                                    JsonArray idArray = jsonObject2.getJsonArray("id");
                                    // Ids after index 0 are collected for deletion, so an entry
                                    // with ids [50, 48, 47] adds "48,47," to the buffer.
                                    if (idArray.size() > 1) {
                                        for (int i4 = 1; i4 < idArray.size(); i4++) {
                                            long parseLong2 = Long.parseLong(idArray.get(i4).toString());
                                            stringBuffer.append(parseLong2);
                                            stringBuffer.append(",");
                                            hashSet.add(Long.valueOf(parseLong2));
                                        }
                                    }
                                    NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject2);
                                    // An item whose id equals the old nid is not inserted again,
                                    // although the delete and nid steps above still ran for it.
                                    if (newsItem.id != commonNewsNid) {
                                        arrayList.add(newsItem);
                                    }
                                    // Only at index 0, and only with z false, does the first id of
                                    // the first entry become the common start nid.
                                    if (i2 == 0) {
                                        JsonArray jsonArray = jsonObject2.getJsonArray("id");
                                        if (jsonArray != null && jsonArray.size() > 0) {
                                            JsonNum jsonNum = (JsonNum) jsonArray.get(0);
                                            if (!z) {
                                                SettingManager.getInstance().setCommonStartNid(Long.parseLong(jsonNum.getValue()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Strips the trailing comma, so "48,47," becomes "48,47".
                        if (hashSet.size() > 0) {
                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        }
                        if (!TextUtils.isEmpty(stringBuffer)) {
                            Methods.logInfo("ProcessUGCNewsHelper", "sb.toString = " + stringBuffer.toString());
                        }
                        // Assigned even when false, so a previous true value is overwritten.
                        InstantNewsFragment.needClearDAO = z2;
                        try {
                            // A full clear removes the listed ids anyway, so only one of the two
                            // steps runs. The insert follows in the same try, so a failed clear or
                            // delete also skips the insert.
                            if (z2) {
                                ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS)).clearAll(RenrenApplication.getContext());
                            } else if (!TextUtils.isEmpty(stringBuffer)) {
                                ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS)).deleteNewsById(context, stringBuffer.toString());
                            }
                            ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS)).insertNews(arrayList, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (z) {
                    // An empty news_list with z true also sets hasData to false.
                    hasData = false;
                }
            }
        }
    }

    /**
     * Subtracts the NEW_PUSH rows matching this item's id array from the count countItems gives
     * for the item. If the DAO lookup fails, the item count is 0, so the result can be negative:
     * with no item rows and 2 id matches it returns -2.
     */
    public final int getNewPushCount(JsonObject jsonObject) {
        int insertNewsItem;
        JsonArray jsonArray = jsonObject.getJsonArray("id");
        NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject);
        // isFeedNewsType chooses the type flag that countByIds receives as 1 or 0.
        int deleteCount = countNewPushByIds(jsonArray, NewsConstant.isFeedNewsType(newsItem.type));
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEW_PUSH);
            insertNewsItem = NewPushDAO.countItems(newsItem, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            insertNewsItem = 0;
        }
        // For 3 item rows and 1 matching id the result is 3 - 1 = 2.
        int i = insertNewsItem - deleteCount;
        Methods.logInfo("ProcessUGCNewsHelper", (NewsConstant.isFeedNewsType(newsItem.type) ? "通知 newNotifyCount = " : "消息中心 newPushCount = ") + i + "  id = " + newsItem.id);
        return i;
    }

    /**
     * Parses one page of notify news and returns before it is written; the clear and insert happen
     * in ProcessUGCNewsHelper$1. Unlike processUGCNews, it keeps only feed-news types, collects no
     * ids for deletion and sets the notify start nid whatever z is.
     */
    public final void processNotifyNews(JsonObject jsonObject, Context context, boolean z) {
        synchronized (this) {
            if (jsonObject.size() > 0) {
                if (z && !jsonObject.containsKey("news_list")) {
                    NotifyNewsFragment.hasData = false;
                }
                JsonArray jsonArray2 = jsonObject.getJsonArray("news_list");
                if (jsonArray2 != null && jsonArray2.size() > 0) {
                    int size = jsonArray2.size();
                    JsonArray jsonArray3 = ((JsonObject) jsonArray2.get(0)).getJsonArray("id");
                    // A page whose first id equals the stored notify nid is dropped with a log
                    // line.
                    if (jsonArray3 != null && jsonArray3.size() > 0 && Long.parseLong(((JsonNum) jsonArray3.get(0)).toString()) == SettingManager.getInstance().getNotifyNewsNid()) {
                        Methods.logInfo("ProcessUGCNewsHelper", "start_nid已更新,此数据可抛弃");
                    } else {
                        ArrayList arrayList = new ArrayList();
                        boolean z2 = false;
                        int i = size - 1;
                        for (int i2 = i; i2 >= 0; i2--) {
                            JsonObject jsonObject2 = (JsonObject) jsonArray2.get(i2);
                            // Other types are skipped without touching the nid or the list.
                            if (NewsConstant.isFeedNewsType((int) jsonObject2.getNum("type"))) {
                                if (i2 == i) {
                                    JsonArray jsonArray = jsonObject2.getJsonArray("id");
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        long parseLong = Long.parseLong(((JsonNum) jsonArray.get(jsonArray.size() - 1)).getValue());
                                        // With z false a changed id moves the nid and requests a
                                        // table clear; with z true the nid is stored without a
                                        // clear.
                                        if (!z && parseLong != SettingManager.getInstance().getNotifyNewsNid()) {
                                            SettingManager.getInstance().setNotifyNewsNid(parseLong);
                                            z2 = true;
                                        }
                                        if (z) {
                                            SettingManager.getInstance().setNotifyNewsNid(parseLong);
                                        }
                                    }
                                }
                                NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject2);
                                // The nid is read again here, so an item whose id equals the value
                                // just stored for the last entry is skipped.
                                if (newsItem.id != SettingManager.getInstance().getNotifyNewsNid()) {
                                    arrayList.add(newsItem);
                                }
                                if (i2 == 0) {
                                    JsonArray jsonArray = jsonObject2.getJsonArray("id");
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        JsonNum jsonNum = (JsonNum) jsonArray.get(0);
                                        // Runs whether z is true or false, unlike the start nid
                                        // update in processUGCNews.
                                        SettingManager.getInstance().setNotifyStartNid(Long.parseLong(jsonNum.getValue()));
                                    }
                                }
                            }
                        }
                        // A new thread is started for each page, so this method returns before the
                        // clear and insert run.
                        new Thread(new ProcessUGCNewsHelper$1(this, z2, arrayList, context)).start();
                    }
                } else if (z) {
                    // An empty news_list with z true also sets NotifyNewsFragment.hasData to
                    // false.
                    NotifyNewsFragment.hasData = false;
                }
            }
        }
    }
}
