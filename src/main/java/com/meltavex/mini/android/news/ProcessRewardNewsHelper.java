package com.meltavex.mini.android.news;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.TemporaryRewardNewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns reward news pages from the server into changes to the reward news table, and counts
 * pending temporary reward news. The one instance comes from ProcessRewardNewsHelper$Singleton.
 * processRewardNews locks on it, so only one page is parsed at a time.
 */
public class ProcessRewardNewsHelper {
    private String TAG;
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Joins every id into a comma-separated list, so [5, 7, 9] becomes "5,7,9", deletes the
     * temporary rows it names and returns how many were deleted. Long.parseLong throws on a non-numeric entry, and that
     * exception is not caught here. Returns 0 if the DAO lookup throws NotFoundDAOException.
     */
    private static int countToDelete(JsonArray jsonArray) {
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
        // The set is non-empty exactly when at least one id was appended, so only an existing
        // trailing comma is removed. Duplicate ids still appear twice in the text.
        if (hashSet.size() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        int count;
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.TEMPORARY_REWARD_NEWS);
            count = TemporaryRewardNewsDAO.deleteByIds(stringBuffer.toString(), RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            count = 0;
        }
        Methods.logDebugMessage(null, "RewardNews", "toDelCount = " + count);
        return count;
    }

    public static ProcessRewardNewsHelper getInstance() {
        return ProcessRewardNewsHelper$Singleton.INSTANCE;
    }

    /**
     * Returns the number of rows queryNewsItems gives for str. Returns 0 when the result is null or
     * empty, or when the DAO lookup fails.
     */
    public static int countTemporaryNews(String str) {
        int i = 0;
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.TEMPORARY_REWARD_NEWS);
            // String concatenation passes a null str on as the text "null".
            Vector<NewsItem> newsItems = TemporaryRewardNewsDAO.queryNewsItems("" + str, RenrenApplication.getContext());
            if (newsItems != null && newsItems.size() > 0) {
                i = newsItems.size();
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        Methods.logDebugMessage(null, "rewardNews", "count = " + i);
        return i;
    }

    /**
     * Walks news_list from the last entry to the first and handles only gift-type entries. The
     * last entry's last id becomes the stored reward nid. If z is false and that id differs from
     * the old value, the worker clears the reward table before inserting. Ids after index 0 in
     * each entry are collected for deletion. Database writes run on one background thread in the
     * order the pages arrive, so this method returns before they finish.
     */
    public final void processRewardNews(JsonObject jsonObject, Context context, boolean z) {
        synchronized (this) {
            // An empty object changes nothing, not even hasData.
            if (jsonObject.size() > 0) {
                // This runs only when z is true. A page without news_list, or with an empty one,
                // marks the fragment as having no data.
                if (z && !jsonObject.containsKey("news_list")) {
                    RewardNewsFragment.hasMore = false;
                }
                JsonArray newsListArray = jsonObject.getJsonArray("news_list");
                if (newsListArray != null && newsListArray.size() > 0) {
                    int size = newsListArray.size();
                    ArrayList arrayList = new ArrayList();
                    StringBuffer stringBuffer = new StringBuffer("");
                    Set hashSet = new HashSet();
                    JsonArray jsonArray3 = ((JsonObject) newsListArray.get(0)).getJsonArray("id");
                    // If the first entry's first id equals the stored nid, this page was already
                    // applied. Nothing is written and hasData becomes false.
                    if (jsonArray3 != null && jsonArray3.size() > 0 && Long.parseLong(((JsonNum) jsonArray3.get(0)).toString()) == SettingManager.getInstance().getRewardNewsNid()) {
                        Methods.logInfo("ProcessRewardNewsHelper", "start_nid已更新,此数据可抛弃");
                        RewardNewsFragment.hasMore = false;
                    } else {
                        boolean z2 = false;
                        // i stays at the last index while i2 counts down. The last entry is
                        // therefore handled first, and it sets the nid before the check below that
                        // filters entries.
                        int i = size - 1;
                        int i2 = size - 1;
                        while (i2 >= 0) {
                            JsonObject jsonObject3 = (JsonObject) newsListArray.get(i2);
                            if (NewsConstant.isGiftType((int) jsonObject3.getNum("type"))) {
                                // The nid changes only when the last entry is itself a gift type.
                                if (i2 == i) {
                                    JsonArray jsonArray = jsonObject3.getJsonArray("id");
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        long parseLong = Long.parseLong(((JsonNum) jsonArray.get(jsonArray.size() - 1)).getValue());
                                        // If z is false and the id is new, the id is stored and a
                                        // full clear is requested. If z is true, the id is stored
                                        // without a clear.
                                        if (!z && parseLong != SettingManager.getInstance().getRewardNewsNid()) {
                                            Methods.logInfo("ProcessRewardNewsHelper", "needClearDAO = true   SettingManager.getInstance().getCommonNewsNid() = " + SettingManager.getInstance().getCommonNewsNid());
                                            SettingManager.getInstance().setRewardNewsNid(parseLong);
                                            z2 = true;
                                        }
                                        if (z) {
                                            SettingManager.getInstance().setRewardNewsNid(parseLong);
                                        }
                                    }
                                }
                                JsonArray idArray = jsonObject3.getJsonArray("id");
                                // Index 0 is skipped. For example, id [30, 12, 14] adds "12,14,"
                                // to the delete list.
                                if (idArray.size() > 1) {
                                    for (int i3 = 1; i3 < idArray.size(); i3++) {
                                        long parseLong2 = Long.parseLong(idArray.get(i3).toString());
                                        stringBuffer.append(parseLong2);
                                        stringBuffer.append(",");
                                        hashSet.add(Long.valueOf(parseLong2));
                                    }
                                }
                                NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject3);
                                // The nid is read again here, after the last entry may have set
                                // it. An entry whose id equals that new value is not inserted.
                                if (newsItem.id != SettingManager.getInstance().getRewardNewsNid()) {
                                    arrayList.add(newsItem);
                                }
                                // Only the entry at index 0 stores the start nid, only when it is
                                // a gift type and only when z is false.
                                if (i2 == 0) {
                                    JsonArray jsonArray = jsonObject3.getJsonArray("id");
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        JsonNum jsonNum = (JsonNum) jsonArray.get(0);
                                        if (!z) {
                                            SettingManager.getInstance().setRewardStartNid(Long.parseLong(jsonNum.getValue()));
                                        }
                                    }
                                }
                                Methods.logDebugMessage(null, "RewardNews", "SettingManager.getInstance().getRewardNewsNid()：" + SettingManager.getInstance().getRewardNewsNid());
                            }
                            i2--;
                        }
                        // Drop the trailing comma once, after all ids have been collected
                        if (hashSet.size() > 0) {
                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        }
                        if (!TextUtils.isEmpty(stringBuffer)) {
                            Methods.logInfo("ProcessRewardNewsHelper", "sb.toString = " + stringBuffer.toString());
                        }
                        Methods.logDebugMessage(null, "RewardNews", "rewardNewsToAdd = " + arrayList.toString());
                        Methods.logDebugMessage(null, "RewardNews", "rewardNewsToAdd.size = " + arrayList.size());
                        // The worker gets the same buffer and list. Neither is used here after the
                        // thread starts.
                        writeExecutor.execute(new ProcessRewardNewsHelper$1(this, stringBuffer, context, z2, arrayList));
                    }
                } else if (z) {
                    RewardNewsFragment.hasMore = false;
                }
            }
        }
    }

    /**
     * Deletes the temporary rows that match the id array before this item is inserted, then inserts
     * it. Returns the insert result minus that count. If the DAO lookup fails, the insert result
     * is taken as 0, so the return value can be negative.
     */
    public final int getRewardNewsCount(JsonObject jsonObject) {
        int insertNewsItem;
        JsonArray jsonArray = jsonObject.getJsonArray("id");
        NewsItem newsItem = NewsFactory.parseNewsItem(jsonObject);
        int deleteCount = countToDelete(jsonArray);
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.TEMPORARY_REWARD_NEWS);
            insertNewsItem = TemporaryRewardNewsDAO.insertNewsItem(newsItem, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            insertNewsItem = 0;
        }
        int i = insertNewsItem - deleteCount;
        Methods.logDebugMessage(null, "RewardNews", "rewardNewsCount = " + i);
        return i;
    }
}
