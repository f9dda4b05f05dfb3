/*
 * Merges the news_list of a server response into the in-memory new-friends lists and the local
 * database. insertNewsFriendList walks the entries from last to first. Type 1088 entries become
 * greeting NewsItems. Every other entry is built by createNewsFriendItem and either replaces the
 * item in the static NewFriendsFragment.newsFriendList that has the same user id and type, or is
 * put at the front of that list. After the loop, new items are batch-inserted, replaced items are
 * updated one by one, and greetings are inserted with a change broadcast. computeUnreadDelta
 * separately rewrites one friend's unread record and returns the net change in unread count.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.dao.UnReadNewsFriendDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.NewFriendsFragment;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class ProcessFriendsNewsDataHelper {
    private static final String TAG = "ProcessFriendsNewsDataHelper";

    /**
     * Returns the instance held by the holder class, which the JVM creates once, on first use of
     * the holder.
     */
    public static ProcessFriendsNewsDataHelper getInstance() {
        return ProcessFriendsNewsDataHelper$Singleton.instance;
    }

    /**
     * 将获取到新的新朋友列表插入到数据库和listview里面
     */
    public final void insertNewsFriendList(JsonObject jsonObject) {
        // Locks the singleton, so two calls through getInstance never interleave their reads and
        // writes of the shared lists.
        synchronized (this) {
            // An empty object, a missing or null news_list, or an empty array returns before
            // anything is changed, including the stored news id.
            if (jsonObject.size() <= 0) {
                return;
            }
            if (!jsonObject.containsKey("news_list")) {
                return;
            }
            JsonArray newsListArray = jsonObject.getJsonArray("news_list");
            Methods.logInfo("greetqbb", "insert db data:" + (newsListArray == null ? null : newsListArray.toJsonString()));
            if (newsListArray == null || newsListArray.size() <= 0) {
                return;
            }
            int arraySize = newsListArray.size();
            // hashMap2 holds the entries at the same indexes as newsListArray; non-greeting
            // entries are read from it, greetings from the array itself.
            JsonObject hashMap2[] = new JsonObject[arraySize];
            newsListArray.copyTo(hashMap2);
            // tempAdd collects items new to newsFriendList for a batch insert, tempUpdate collects
            // items that replaced an existing one, and tempGreetItem collects the type 1088
            // greetings.
            ArrayList<NewsFriendItem> tempAdd = new ArrayList<NewsFriendItem>();
            ArrayList<NewsFriendItem> tempUpdate = new ArrayList<NewsFriendItem>();
            ArrayList<NewsItem> tempGreetItem = new ArrayList<NewsItem>();
            ArrayList<NewsItem> watchedList = new ArrayList<NewsItem>();
            Methods.logInfo("watchqbb", "NewFriendsFragment.newsFriendList before: " + NewFriendsFragment.newsFriendList.toString());
            // Going from the last index down and inserting each new item at index 0 keeps the
            // response's order at the front: for entries [A, B, C], C is put first, then B before
            // it, then A, giving [A, B, C, ...older items].
            for (int loop = arraySize - 1; loop >= 0; --loop) {
                boolean needAdd = true;
                JsonObject jsonNewsObject = (JsonObject) newsListArray.get(loop);
                // 每一次批量插入时候，需要写入一次最新的news_id
                if (loop == 0) {
                    // Only entry 0, which is handled last, sets the stored friend news id, from
                    // the first number of its id array; a value Long.parseLong can't read throws
                    // out of the method before any database write.
                    JsonArray jsonNewsId = jsonNewsObject.getJsonArray("id");
                    if (jsonNewsId != null && jsonNewsId.size() > 0) {
                        JsonNum jsonNum = (JsonNum) jsonNewsId.get(0);
                        SettingManager.getInstance().setFriendNewsId(Long.parseLong(jsonNum.toString()));
                    }
                }
                Methods.logInfo("greetqbb", "insert db data type:" + jsonNewsObject.getNum("type"));
                long type = jsonNewsObject.getNum("type");
                if (type == 1088) {
                    NewsItem itemGreet = NewsFactory.parseNewsItem(jsonNewsObject);
                    tempGreetItem.add(itemGreet);
                } else {
                    JsonObject jsonObject2 = hashMap2[loop];
                    // Only types 256, 581 and 1089 get user fields filled; any other type comes
                    // back with just its title set.
                    NewsFriendItem item = createNewsFriendItem(jsonObject2);
                    // Type 581 items are appended to friendRecommendList whether or not they duplicate
                    // an existing entry.
                    if (item.getType() == 581) {
                        NewFriendsFragment.friendRecommendList.add(item);
                    }
                    // Each type 256 entry sends the request_received broadcast before merging,
                    // even when a matching item is already in the list.
                    if (item.getType() == 256) {
                        long uid = item.getUserId();
                        String name = item.getUserName();
                        String headUrl = item.getHeadUrl();
                        sendFriendRequestBroadcast(uid, name, headUrl);
                    }
                    // An existing item matches only when both user id and type are equal; it is
                    // replaced in place and queued for update. For example, with (uid 5, type 256)
                    // listed, a new (5, 256) replaces it while a new (5, 1089) is added at the
                    // front.
                    for (int i = 0; i < NewFriendsFragment.newsFriendList.size(); i++) {
                        NewsFriendItem itemTemp = NewFriendsFragment.newsFriendList.get(i);
                        if (item.getUserId().equals(itemTemp.getUserId())) {
                            if (item.getType() == itemTemp.getType()) {
                                needAdd = false;
                                tempUpdate.add(item);
                                NewFriendsFragment.newsFriendList.set(i, item);
                                break;
                            }
                        }
                    }
                    if (needAdd) {
                        NewFriendsFragment.newsFriendList.add(0, item);
                        tempAdd.add(item);
                    }
                }
            }
            Methods.logInfo("watchqbb", "NewFriendsFragment.newsFriendList after: " + NewFriendsFragment.newsFriendList.toString());
            Methods.logInfo("watchqbb", "tempAdd: " + tempAdd.toString());
            Methods.logInfo("watchqbb", "tempUpdate: " + tempUpdate.toString());
            // 将增量新增的数据加入到数据库
            if (tempAdd.size() > 0) {
                try {
                    NewsFriendDAO newsFriendDAO = (NewsFriendDAO) DAOFactory.getInstance().getDAO(
                            DAOFactory$DAOTYPE.NEWS_FRIEND);
                    newsFriendDAO.insertNewsFriends(tempAdd, RenrenApplication.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (tempUpdate.size() > 0) {
                for (NewsFriendItem item : tempUpdate) {
                    NewsFriendDAO newsFriendDAO;
                    try {
                        newsFriendDAO = (NewsFriendDAO) DAOFactory.getInstance().getDAO(
                                DAOFactory$DAOTYPE.NEWS_FRIEND);
                        newsFriendDAO.updateStatusById(RenrenApplication.getContext(), item);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The com.meltavex.greet.dao.change broadcast, carrying the affected row count as
            // rows, goes out only when the insert returns without an exception.
            if (tempGreetItem.size() > 0) {
                Methods.logInfo("greetqbb", "insert db greetList.size():" + tempGreetItem.size());
                try {
                    DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.GREET);
                    int rows = GreetDAO.insertNewsItems(tempGreetItem,
                            RenrenApplication.getContext());
                    Intent intent = new Intent("com.meltavex.greet.dao.change");
                    intent.putExtra("rows", rows);
                    RenrenApplication.getContext().sendBroadcast(intent);
                    Methods.logInfo("greetqbb", "insert db affectRows:" + rows);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            if (watchedList.size() > 0) {
                Methods.logInfo("watchqbb", "insert db watchedList.size():" + watchedList.size());
                try {
                    NewsDAO newsFriendDAO = (NewsDAO) DAOFactory.getInstance().getDAO(
                            DAOFactory$DAOTYPE.NEWS);
                    newsFriendDAO.insertNews(watchedList,
                            RenrenApplication.getContext());
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a NewsFriendItem from one news entry. Types 256 and 1089 take user data from
     * FriendFactory.parseUserItem and differ only in relation status, APPLY_WATCHED or
     * SINGLE_WATCHED. Type 581 reads the first element of its user_id, user_name and head_url
     * arrays and uses title as content.
     */
    private static NewsFriendItem createNewsFriendItem(JsonObject jsonObject) {

        NewsFriendItem item = new NewsFriendItem();
        FriendItem friendItem;
        int type = (int) jsonObject.getNum("type");
        long newsId = NewsFactory.parseNewsId(jsonObject);
        long time = jsonObject.getNum("time");
        if (type == 256) {
            friendItem = FriendFactory.parseUserItem(jsonObject);
            item.setNewsId(newsId);
            item.setMode(0);
            item.setContent(friendItem.desc);
            item.setSourceId(friendItem.friendCount);
            item.setUserId(friendItem.uid);
            item.setUserName(friendItem.name);
            item.setHeadUrl(friendItem.headUrl);
            item.setType(type);
            item.relationStatus = RelationStatus.APPLY_WATCHED;
            item.setTime(time);
            item.setVipInfo(friendItem.isStar ? "1" : "0");
            if (friendItem.isRedHost) {
                item.position = 6;
            } else {
                item.position = 0;
            }
        } else if (type == 581) {
            item.setNewsId(newsId);
            item.setMode(0);
            item.setContent(
                    jsonObject.getString("title") == null ? "" : jsonObject
                            .getString("title"));
            item.setSourceId(0L);
            // A first user_id string that Long.parseLong can't read throws NumberFormatException.
            item.setUserId(Long.parseLong(NewsFactory.getFirstString(jsonObject
                            .getJsonArray("user_id"))));
            item.setUserName(NewsFactory.getFirstString(jsonObject
                            .getJsonArray("user_name")));
            // 用户名为空时使用默认名称
            if (TextUtils.isEmpty(item.getUserName())) {
                item.setUserName(RenrenApplication.getContext().getResources().getString(
                        2131755140
                ));
            }
            item.setHeadUrl(NewsFactory.getFirstString(jsonObject
                            .getJsonArray("head_url")));
            item.setType(type);
            item.relationStatus = RelationStatus.NO_WATCH;
            item.setTime(time);
        } else if (type == 1089) {
            friendItem = FriendFactory.parseUserItem(jsonObject);
            item.setNewsId(newsId);
            item.setMode(0);
            item.setContent(friendItem.desc);
            item.setVipInfo(friendItem.isStar ? "1" : "0");
            if (friendItem.isRedHost) {
                item.position = 6;
            } else {
                item.position = 0;
            }
            item.setSourceId(friendItem.friendCount);
            item.setUserId(friendItem.uid);
            item.setUserName(friendItem.name);
            item.setHeadUrl(friendItem.headUrl);
            item.setType(type);
            item.relationStatus = RelationStatus.SINGLE_WATCHED;
            item.setTime(time);
        }
        // Every call, whatever the type, raises Variables.lastSyncTimeA to the newest time seen:
        // with it at 100, a time of 120 sets 120 and a time of 90 leaves 100.
        if (Variables.lastSyncTimeA < time) {
            Variables.lastSyncTimeA = time;
        }
        item.setTitle("新的朋友");
        return item;
    }

    /**
     * 重新写入该好友的未读记录，返回未读数的增减量
     */
    public static int computeUnreadDelta(JsonObject jsonObject) {
        int toAddCount = 0;
        int delCount = 0;
        FriendItem friend = FriendFactory.parseUserItem(jsonObject);
        // A NotFoundDAOException is printed and the count gathered so far is returned, which is 0
        // if the DAO lookup itself fails.
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.UNREAD_NEWS_FRIEND);
            delCount = UnReadNewsFriendDAO.deleteUnread(
                    RenrenApplication.getContext(), friend.uid, friend.type);
            // Only positive results change the total, so a zero or negative return from either
            // call counts as nothing.
            if (delCount > 0) {
                toAddCount -= delCount;
            }
            Methods.logInfo(TAG, "delCount = " + delCount);
            delCount = UnReadNewsFriendDAO.insertUnread(RenrenApplication.getContext(),
                    friend.uid, friend.type);
            if (delCount > 0) {
                toAddCount += delCount;
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        Methods.logInfo(TAG, "toAddCount = " + toAddCount);
        return toAddCount;
    }

    /**
     * Sends the request_received notice on the face2face action; the uid travels as a String
     * extra, so receivers read it as a string.
     */
    private static void sendFriendRequestBroadcast(long uid, String name, String headUrl) {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.addfriends.face2face");
        intent.putExtra("tag_notify_type", "request_received");
        intent.putExtra("uid", String.valueOf(uid));
        intent.putExtra("name", name);
        intent.putExtra("status", RelationStatus.APPLY_WATCHED);
        intent.putExtra("headUrl", headUrl);
        RenrenApplication.getContext().sendBroadcast(intent);
    }
}
