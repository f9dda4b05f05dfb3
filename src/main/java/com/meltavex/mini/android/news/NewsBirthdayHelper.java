/*
 * Keeps a singleton cache of birthday reminders, which is backed by the NEWS_BIRTHDAY DAO.
 * processBirthdayList turns a server JSON response into items and carries over each stored row's
 * blessed flag. It then inserts the items, deletes stored users the response no longer holds, and
 * broadcasts "action_update_news_birthday_list". loadBirthdayList and isEmpty refill the cache
 * from the database, and buildNotifyText and getBirthdayItem read that cache to build the
 * message-list cell. Unread state and request times live in SettingManager.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsBirthdayDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Vector;

public class NewsBirthdayHelper {

    private static final String TAG = "NewsBirthdayHelper";

    private static NewsBirthdayHelper instance;

    /**
     * Built lazily; synchronized so concurrent first calls share one instance.
     */
    public static synchronized NewsBirthdayHelper getInstance() {
        if (instance == null) {
            instance = new NewsBirthdayHelper();
        }
        return instance;
    }

    /**
     * loadBirthdayList clears whichever vector was last handed out before replacing it, so callers
     * that keep the contents must copy them.
     */
    private Vector<NewsBirthdayItem> birthdayList = new Vector<NewsBirthdayItem>();

    private static String actionUpdateList = "action_update_news_birthday_list";

    private static int defaultResId = R.drawable.common_head;

    public NewsBirthdayHelper() {
    }

    public static void clearNewCount() {
        SettingManager.getInstance().setBirthdayUnreadCount(0);
    }

    /**
     * Names the last one or two cached entries. For example, [A, B, C] gives "C,B要过生日啦!", [A]
     * gives "A要过生日啦!", and an empty list gives "".
     */
    public final String buildNotifyText() {
        String tempText = "";

        if (birthdayList != null && birthdayList.size() > 0) {
            tempText = birthdayList.get(birthdayList.size() - 1).getUserName() + "要过生日啦!";
            if (birthdayList.size() > 1) {
                tempText = birthdayList.get(birthdayList.size() - 1).getUserName() + ","
                        + birthdayList.get(birthdayList.size() - 2).getUserName()
                        + "要过生日啦!";
            }
        }
        return tempText;
    }

    private void saveToDatabase(Vector<NewsBirthdayItem> mList) {
        try {
            NewsBirthdayDAO dao = (NewsBirthdayDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_BIRTHDAY);
            // The DAO returns how many rows it inserted. A positive count, say 3, marks birthdays
            // unread with an unread count of 3; a count of zero leaves the settings untouched.
            int i = dao
                    .insertNewsBirthday(mList, RenrenApplication.getContext());
            Methods.logInfo(TAG, "insertNum = " + i);
            if (i > 0) {
                SettingManager.getInstance().setBirthdayRead(false);
                SettingManager.getInstance().setBirthdayUnreadCount(i);
            }

        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }


    }

    public final void processBirthdayList(final INetRequest req, final JsonValue jsonValue) {
        Methods.logInfo(TAG, ">> processBirdayList()");
        if ((jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            JsonArray jsonArray;
            if (this.birthdayList != null) {
                this.birthdayList.clear();
            }
            // Holds the rows stored before this response. It is used both to carry over blessed
            // flags and to find users to delete.
            Vector<NewsBirthdayItem> tmpList = loadBirthdayList();
            Vector<NewsBirthdayItem> metadta = new Vector<NewsBirthdayItem>();
            // The request time is recorded on every error-free response, but the update time only
            // when the response holds at least one birthday.
            if (Methods.noError(req, jsonObject)) {
                SettingManager.getInstance().setBirthdayRequestTime(System.currentTimeMillis());
                if (jsonObject != null) {
                    jsonArray = jsonObject.getJsonArray("birthday_list");
                    int count = 0;
                    if (jsonArray != null) {
                        count = jsonArray.size();
                    }
                    if (count > 0) {
                        SettingManager.getInstance().setBirthdayUpdateTime(System.currentTimeMillis());
                    }

                    // Walks the array backwards, so metadta holds the server's order reversed: [A,
                    // B, C] becomes [C, B, A].
                    for (int i = count - 1; i >= 0; i--) {
                        NewsBirthdayItem item = new NewsBirthdayItem();
                        JsonObject birthdayObj = (JsonObject) jsonArray.get(i);
                        item.setUserId(birthdayObj.getLong("user_id"));
                        item.setUserName(birthdayObj.getString("user_name"));
                        item.setBirthday(birthdayObj.getString("birthday"));
                        item.setHeadUrl(birthdayObj.getString("head_url"));
                        // A user already stored keeps their blessed flag; a new user keeps the
                        // default 0.
                        if (tmpList != null && tmpList.size() > 0) {
                            for (NewsBirthdayItem mItem : tmpList) {
                                if (mItem.getUserId() == item.getUserId()) {
                                    item.setBlessed(mItem.blessed);
                                }
                            }
                        }
                        Methods.logInfo(TAG, "userId = " + item.getUserId() + " userName = " + item.getUserName());
                        metadta.add(item);
                    }
                    saveToDatabase(metadta);
                }
                // Sync runs before the broadcast; its deletions run on their own threads and
                // broadcast again when each one finishes.
                syncBirthdayList(metadta, tmpList);
                sendUpdateBroadcast();

            }
        }
    }

    /**
     * If the DAO lookup fails, the cache stays cleared and an empty vector is returned.
     */
    public final Vector<NewsBirthdayItem> loadBirthdayList() {
        if (this.birthdayList != null) {
            this.birthdayList.clear();
        } else {
            this.birthdayList = new Vector<NewsBirthdayItem>();
        }
        try {
            NewsBirthdayDAO dao = (NewsBirthdayDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_BIRTHDAY);
            this.birthdayList = dao.getNewsBirthdayList(RenrenApplication
                    .getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        return this.birthdayList;
    }


    public final void clearAll() {
        // Deletes on a new thread and broadcasts an update once done, so a load right after this
        // may still see the old rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NewsBirthdayDAO dao = (NewsBirthdayDAO) DAOFactory
                            .getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_BIRTHDAY);
                    dao
                            .deleteAllNewsBirthday(RenrenApplication.getContext());
                    sendUpdateBroadcast();
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Each call starts its own thread, and each thread broadcasts after deleting.
     */
    private void deleteBirthday(final long id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NewsBirthdayDAO dao = (NewsBirthdayDAO) DAOFactory
                            .getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_BIRTHDAY);
                    dao
                            .deleteNewsBirthday(id, RenrenApplication.getContext());
                    sendUpdateBroadcast();

                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The birthday cell (type -1001) of the message list, titled with buildNotifyText; unread
     * while the birthday count is above 0. Returns null when no birthday is stored.
     */
    public final NewsItem getBirthdayItem() {
        // isEmpty reloads the cache from the DAO, so buildNotifyText reads the current rows.
        if (isEmpty()) {
            return null;
        }
        NewsItem item = new NewsItem();
        item.setType(-1001);
        item.title = buildNotifyText();
        item.setContent(item.title);
        item.setReadState(SettingManager.getInstance().getBirthdayNewsCount() > 0 ? 1 : 0);
        item.setTime(System.currentTimeMillis());
        return item;
    }

    /**
     * Queries the database on every call and replaces the cache as a side effect.
     */
    public final boolean isEmpty() {
        boolean ret = true;
        birthdayList = loadBirthdayList();
        if (birthdayList == null) {
            ret = true;
        } else if (birthdayList.size() > 0) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Carries only the action and no extras; the contexts calling it run on worker threads as well
     * as the caller's thread.
     */
    private static void sendUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction(actionUpdateList);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Sets the same two settings as the positive-count branch of saveToDatabase.
     */
    private static void setUnreadCount(int unreadCount) {
        SettingManager.getInstance().setBirthdayRead(false);
        SettingManager.getInstance().setBirthdayUnreadCount(unreadCount);
    }

    /**
     * An empty response wipes every stored row. Otherwise, each stored user absent from the
     * response is deleted by id; for example, stored [1, 2, 3] against a response of [2, 3]
     * deletes 1.
     */
    private void syncBirthdayList(Vector<NewsBirthdayItem> metadata, Vector<NewsBirthdayItem> tmpList) {
        if (metadata.size() == 0) {
            clearAll();
        } else {
            // With nothing stored there is nothing to delete.
            if (tmpList == null || tmpList.size() <= 0) {
                return;
            }
            for (int i = 0; i < tmpList.size(); i++) {
                NewsBirthdayItem temp = tmpList.get(i);
                Long tempId = temp.getUserId();
                boolean shouldDel = true;
                for (int j = 0; j < metadata.size(); j++) {
                    if (metadata.get(j).getUserId() == tempId) {
                        shouldDel = false;
                    }
                }
                if (shouldDel) {
                    deleteBirthday(tempId);
                }
            }

        }
    }
}
