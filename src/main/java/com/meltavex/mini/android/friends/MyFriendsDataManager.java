/*
 * Keeps the in-memory friend list, its alphabetical section index and the database copy in step,
 * and queues callers that wait for a server fetch. Data arrives from the local table through
 * loadFriendsFromDb or from the network through fetchFriendListFromNet and its response handler;
 * both paths run parseFriends and then setFriends. setFriends sorts, keeps an unfiltered copy in
 * allFriends and builds friendItems with header rows inserted. Callers queued by requestFriendList
 * wait in pendingRequests until a reply drains them through notifyLoaded, notifyFailed or
 * notifyError, and the loading flag stops a second fetch from starting while one runs.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class MyFriendsDataManager {

    private static final String TAG = "MyFriendsDataManager";

    private static int requestTimeout = 7000;
    /**
     * Size of the last list passed to setFriends, counted before nameless friends are dropped.
     */
    private int friendCount;
    /**
     * Display list built by setFriends: named friends in sorted order with header rows (listType
     * 1) inserted; package-visible so the request and response classes read it directly.
     */
    ArrayList<FriendItem> friendItems = new ArrayList<FriendItem>();
    /**
     * Sorted copy of every friend, nameless ones included and without header rows, returned by
     * getFriendItems.
     */
    private ArrayList<FriendItem> allFriends = new ArrayList<FriendItem>();
    /**
     * Indices of the header rows in friendItems, as decimal strings; sectionLetters holds the
     * matching upper-case letter at the same list position.
     */
    private List<String> sectionPositions = new ArrayList<String>();
    private List<String> sectionLetters = new ArrayList<String>();
    /**
     * TreeMaps keep both key levels, header position and row index, in ascending order.
     */
    private Map<Integer, Map<Integer, String>> sectionIndex =
            new TreeMap<Integer, Map<Integer, String>>();
    /**
     * Working map for the section buildIndex is currently walking; it is copied into sectionIndex
     * when a new header starts, and stored as-is for the last section.
     */
    private Map<Integer, String> currentSection = new TreeMap<Integer, String>();

    private FriendsDAO mFriendsDAO;

    /**
     * Callers waiting for the next network result; each notify method drains the whole queue, so a
     * queued caller is answered once per fetch.
     */
    BlockingQueue<MyFriendsDataManager$ILoadFriendListRequest> pendingRequests = new LinkedBlockingDeque<MyFriendsDataManager$ILoadFriendListRequest>();

    /**
     * Set by fetchFriendListFromNet and cleared at the end of the response handler; while it is
     * true, requestFriendList only queues the caller.
     */
    boolean loading = false;

    private Context mContext = RenrenApplication.getContext();

    /**
     * The DAO is looked up once and cached; a NotFoundDAOException from the lookup propagates and
     * leaves the cache null, so the next call tries again.
     */
    final FriendsDAO getFriendsDAO() throws NotFoundDAOException {
        if (mFriendsDAO == null) {
            mFriendsDAO = (FriendsDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.FRIENDS);
        }

        return mFriendsDAO;
    }

    /**
     * Package-private so instances come from the holder class through getInstance.
     */
    MyFriendsDataManager() {

    }

    public static MyFriendsDataManager getInstance() {
        return MyFriendsDataManager$FriendsDataManagerInstanceHolder.instance;
    }

    private void clearRequests() {
        if (pendingRequests != null) {
            pendingRequests.clear();
        }
    }

    /**
     * Polls until the queue is empty, handing each waiting caller the current friendItems;
     * notifyFailed and notifyError drain the queue the same way.
     */
    void notifyLoaded() {
        while (pendingRequests != null && pendingRequests.size() > 0) {
            MyFriendsDataManager$ILoadFriendListRequest request = pendingRequests.poll();
            if (request != null) {
                request.onLoaded(friendItems);
            }
        }
    }

    void notifyFailed() {
        while (pendingRequests != null && pendingRequests.size() > 0) {
            MyFriendsDataManager$ILoadFriendListRequest request = pendingRequests.poll();
            if (request != null) {
                request.onFailed();
            }
        }
    }

    void notifyError(JsonObject jsonObj) {
        while (pendingRequests != null && pendingRequests.size() > 0) {
            MyFriendsDataManager$ILoadFriendListRequest request = pendingRequests.poll();
            if (request != null) {
                request.onError(jsonObj);
            }
        }
    }

    /**
     * Sorts in place, so the list passed to setFriends is itself reordered.
     */
    private void sortFriends(List<FriendItem> friendList) {
        if (friendList.size() == 0) {
            return;
        }
        Collections.sort(friendList, new MyFriendsDataManager$1(this));
    }

    /**
     * The save runs as a database request through DBEvent; the list is copied only inside that
     * request, not here.
     */
    void saveFriendsToDb(final List<FriendItem> friendItemList) {
        DBEvent.sendDbRequest(new MyFriendsDataManager$4(this, friendItemList));
    }

    private void addRequest(final MyFriendsDataManager$ILoadFriendListRequest request) {
        if (request != null) {
            pendingRequests.offer(request);
        }
    }

    /**
     * The index steps back after each removal so the element shifted into slot i is checked too;
     * for [null, null, "a"], i goes 0, back to -1, 0 again, back to -1, then finds "a" at 0,
     * leaving ["a"].
     */
    private static void removeNameless(ArrayList<FriendItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name == null) {
                list.remove(i);
                i--;
            }
        }
    }

    /**
     * Returns the first character of the trimmed name as a one-character string, or null for a
     * blank name; the name must not be null, which removeNameless ensures for buildIndex input.
     */
    private static String firstNameChar(FriendItem item) {
        String name = item.name.trim();
        return name.length() == 0 ? null : name.charAt(0) + "";
    }

    /**
     * Rewrites the list in place. A header is inserted before the first entry and before each
     * change of lowercase initial. Example: initials a, a, b become [H(A), a, a, H(B), b], with
     * positions "0","3" and letters "A","B". sectionIndex maps a header index to row index → first
     * name character, keeping the first row per character. A name that is blank after trim adds
     * no character.
     */
    private void buildIndex(ArrayList<FriendItem> mFriendItems) {
        // All four index structures are cleared first, so an empty list leaves them empty rather
        // than holding the previous build.
        currentSection.clear();
        sectionIndex.clear();
        sectionPositions.clear();
        sectionLetters.clear();
        if (mFriendItems.size() == 0) {
            return;
        }

        Methods.logInfo("", "--mFriendItems.size begin"+mFriendItems.size());
        // Worked case: names Ann, Amy, Bob with initials a, a, b give rows [H(A), Ann, Amy, H(B),
        // Bob] and sectionIndex {0: {1: "A"}, 3: {4: "B"}}; Amy adds nothing because "A" is
        // already in its section.
        for (int i = 0; i < mFriendItems.size(); i++) {
            // The first row always opens a section, whatever its initial.
            if (i == 0) {
                FriendItem sectionItem = new FriendItem();
                sectionItem.listType = 1;
                sectionItem.initial =
                        ('a' <= mFriendItems.get(i).initial
                                && mFriendItems.get(i).initial <= 'z' ? Character
                                        .toUpperCase(mFriendItems.get(i).initial)
                                        : '#');
                sectionItem.initial =
                        Character.toUpperCase(mFriendItems.get(i).initial);
                // A first row whose searchText is "@" still gets a header row but no entry in
                // sectionPositions or sectionLetters.
                if (!"@".equals(mFriendItems.get(i).searchText)) {
                    sectionPositions.add((i) + "");
                    sectionLetters.add((Character
                            .toUpperCase(sectionItem.initial))
                            + "");
                }

                // After each insertion the index is bumped so it points again at the friend pushed
                // one slot right; the loop's own increment then moves past that friend.
                mFriendItems.add(i, sectionItem);

                i++;
                if (!"@".equals(mFriendItems.get(i).searchText)) {
                    String groupName = firstNameChar(mFriendItems.get(i));

                    if (groupName != null && !currentSection.containsValue(groupName)) {
                        currentSection.put(i, groupName);
                    }
                }
                continue;

            }

            if ('a' <= mFriendItems.get(i).initial
                    && mFriendItems.get(i).initial <= 'z') { //字母起始的

                // The previous row here is always a friend, not a header, because every header
                // insertion is followed by a skip past the friend behind it.
                if (mFriendItems.get(i).initial == mFriendItems.get(i - 1).initial) {

                    /*跟上面一个字母是一样的话，就归纳进去*/
                    String groupName= firstNameChar(mFriendItems.get(i));
                    if (groupName != null && !currentSection.containsValue(groupName)) {
                        currentSection.put(i,groupName);
                    }

                } else {
                    //不一样，说明是新的一段，需要在最前面插入一条字母示意的
                    FriendItem sectionItem = new FriendItem();
                    sectionItem
                            .initial =
                            Character.toUpperCase(mFriendItems.get(i).initial);

                    sectionItem.listType = 1;

                    // The finished section's map is copied before currentSection is cleared for
                    // reuse, and filed under the previous header's position.
                    Map<Integer, String> tmpSection =
                            new TreeMap<Integer, String>(currentSection);

                    //放到上一个分组中
                    sectionIndex
                            .put(
                                    Integer
                                            .parseInt(sectionPositions
                                                    .get(sectionPositions
                                                            .size() - 1)),
                                    tmpSection);

                    currentSection.clear();
                    sectionPositions.add((i) + "");
                    sectionLetters.add(sectionItem.initial + "");

                    //插入分组首部
                    mFriendItems.add(i, sectionItem);
                    i++;

                    String groupName= firstNameChar(mFriendItems.get(i));
                    if (groupName != null && !currentSection.containsValue(groupName)) {
                        currentSection.put(i,groupName);
                    }
                }
            } else if ('a' <= mFriendItems.get(i - 1).initial
                    && mFriendItems.get(i - 1).initial <= 'z') {
                /*新一段，需要在最前面插入一条*/
                FriendItem sectionItem = new FriendItem();
                // Reached only when this row's initial is outside a-z and the previous row's is
                // inside it; later rows outside a-z match neither branch and join this '#' section
                // without touching currentSection.
                sectionItem.initial = '#';
                sectionItem.listType = 1;

                Map<Integer, String> tmpSection =
                        new TreeMap<Integer, String>(currentSection);

                //放到上一个分组中
                sectionIndex
                        .put(
                                Integer
                                        .parseInt(sectionPositions
                                                .get(sectionPositions.size() - 1)),
                                tmpSection);

                currentSection.clear();

                sectionPositions.add((i) + "");
                sectionLetters.add((Character
                        .toUpperCase(sectionItem.initial))
                        + "");

                mFriendItems.add(i, sectionItem);
                i++;
            }
        }

        // 最后一个分组没有后续分组头，在这里补全其索引
        int beforeTailIndex =
                Integer
                        .parseInt(sectionPositions
                                .get(sectionPositions.size() - 1));
        // The last section has no following header to trigger its save, so its rows are scanned
        // here from just past its header, including rows the loop left out of currentSection.
        for (int i = beforeTailIndex + 1; i < mFriendItems.size(); i++) {
            String groupName= firstNameChar(mFriendItems.get(i));
            if (groupName != null && !currentSection.containsValue(groupName)) {
                currentSection.put(i, groupName);
            }
        }
        // The live currentSection map is stored here, not a copy, so reset and the next buildIndex
        // clear this entry for anyone still holding it.
        sectionIndex.put(beforeTailIndex, currentSection);

        Methods.logInfo("", "--mFriendItems.size end"+mFriendItems.size());
    }

    /**
     * Returns the current allFriends object; setFriends replaces it with a new list, while reset
     * clears it in place.
     */
    public final List<FriendItem> getFriendItems() {
        return allFriends;
    }

    /**
     * Counts nameless friends too, so it can differ from the number of non-header rows in
     * friendItems.
     */
    public final int getFriendCount() {
        return friendCount;
    }

    /**
     * Locks on the manager, the same lock setFriends uses; queued callers are dropped without any
     * callback.
     */
    public final void reset() {

        synchronized (this) {
            if (friendItems != null) {
                friendItems.clear();
            }
            if (allFriends != null) {
                allFriends.clear();
            }
            friendCount = 0;
            if (sectionPositions != null) {
                sectionPositions.clear();
            }

            if (sectionLetters != null) {
                sectionLetters.clear();
            }

            if (currentSection != null) {
                currentSection.clear();
            }

            if (sectionIndex != null) {
                sectionIndex.clear();
            }

            if (pendingRequests != null) {
                pendingRequests.clear();
            }
        }
    }

    public final Map<Integer, Map<Integer, String>> getSectionIndex() {

        // The lock covers only the return; callers receive the live collection, which buildIndex
        // and reset rewrite in place.
        synchronized (sectionIndex) {
            return sectionIndex;
        }
    }

    public final List<String> getSectionPositions() {

        synchronized (sectionPositions) {
            return sectionPositions;
        }
    }

    public final List<String> getSectionLetters() {
        synchronized (sectionLetters) {
            return sectionLetters;
        }
    }

    /**
     * Reads the database each time, and when rows exist loadFriendsFromDb has already installed
     * them through setFriends.
     */
    public final boolean hasFriends() {
        List<FriendItem> friendsList = loadFriendsFromDb();
        return friendsList.size() > 0;
    }

    /**
     * Rows come back ordered by nameindex, then username; a DAO lookup failure or an empty table
     * returns an empty list and leaves the in-memory state as it was.
     */
    public final List<FriendItem> loadFriendsFromDb() {
        JsonArray arr = null;

        List<FriendItem> friendList = new ArrayList<FriendItem>();
        try {
            arr =
                    getFriendsDAO().getFriends(getContext(),
                            "nameindex, username ASC", false);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (arr != null && arr.size() > 0) {
            friendList = parseFriends(arr);
            if (friendList != null && friendList.size() > 0) {
                setFriends(friendList);
            }
        }
        return friendList;
    }

    /**
     * The caller's list is sorted in place before both copies are made, so allFriends and
     * friendItems share one order; nameless items are removed before buildIndex because
     * firstNameChar trims each name.
     */
    public final void setFriends(List<FriendItem> friendItemList) {
        synchronized (this) {
            friendCount = friendItemList.size();
            sortFriends(friendItemList);
            allFriends = new ArrayList<FriendItem>(friendItemList);
            ArrayList<FriendItem> lists = new ArrayList<FriendItem>(friendItemList);
            removeNameless(lists);
            buildIndex(lists);
            friendItems = new ArrayList<FriendItem>(lists);
            lists.clear();
        }
    }

    /**
     * The caller is queued first; a fetch starts only when none is running, so joining a running
     * fetch returns null and the caller is answered by that fetch's reply.
     */
    public final INetRequest requestFriendList(
            final MyFriendsDataManager$ILoadFriendListRequest request, boolean isBatchRun) {

        if (request != null) {
            pendingRequests.offer(request);
        }

        INetRequest netRequest = null;
        if (!loading) {
            netRequest = fetchFriendListFromNet(false);
        }
        return netRequest;
    }

    /**
     * Answers at once from memory when friendItems has rows; otherwise the database check and
     * possible network fallback run as a database request.
     */
    public final void getFriendListAsync(final MyFriendsDataManager$ILoadFriendListRequest request) {
        /*优先读取缓存*/

        if (friendItems != null && friendItems.size() > 0) {
            request.onLoaded(friendItems);
        } else {
            DBEvent.sendDbRequest(new MyFriendsDataManager$2(this, request));
        }
    }

    /**
     * loading is set before the request is sent and cleared by the response handler when the reply
     * has been handled.
     */
    public final INetRequest fetchFriendListFromNet(boolean isBatchRun) {
        new StringBuilder("getFriendListFromNet isBatchRun = ").append(
                isBatchRun);
        loading = true;

        MyFriendsDataManager$3 response = new MyFriendsDataManager$3(this);
        return ServiceProvider.getFriendList(Variables.user_id, response,
                1, 7000, isBatchRun);
    }

    /**
     * 检查本地数据库情况
     * 1. 本地有数据优先通知request获取
     * 2. 本地无数据则通知request失败
     * 
     * @param request
     */
    public final void loadFriendList(final MyFriendsDataManager$ILoadFriendListRequest request) {
        //优先确认本地管理类的缓存
        if ((friendItems != null && friendItems.size() > 0) || hasFriends()) {
            // When only the database has rows, hasFriends has just run setFriends, so friendItems
            // here is the freshly loaded list.
            request.onLoaded(friendItems);
        } else {
            request.onFailed();
        }
    }

    /**
     * A null array installs an empty friend list and returns null. Otherwise every element is
     * parsed as a friend, the caller's array is emptied, and each friend's initial is taken from
     * its searchText after buildPinyin has run; a friend whose first character is not a letter
     * gets initial '#' and searchText "~".
     */
    public final List<FriendItem> parseFriends(JsonArray jsonArray) {
        if (jsonArray == null) {
            setFriends(new LinkedList<FriendItem>());
            return null;
        }
        final int size = jsonArray.size();

        List<FriendItem> friendItemList = new LinkedList<FriendItem>();
        for (int i = 0; i < size; i++) {
            friendItemList.add(FriendFactory
                    .parseFriendByType((JsonObject) jsonArray.get(i),
                            0));
        }
        jsonArray.clear();
        FriendItem friendItem;
        for (int i = 0; i < size; i++) {
            friendItem = friendItemList.get(i);
            PinyinUtils.buildPinyin(friendItem, friendItem.searchText,
                    friendItem.namePinyin);
            friendItem.initial =
                    PinyinUtils.getFirstLetter(friendItem.searchText);
            if (!PinyinUtils.isLetter(friendItem.initial)) {
                friendItem.initial = '#';
                friendItem.searchText = "~";
            }
        }
        return friendItemList;
    }

    /**
     * Checks memory only, never the database.
     */
    public final boolean hasCachedFriends(MyFriendsDataManager$ILoadFriendListRequest request) {
        if (MyFriendsDataManager.this.friendItems != null
                && MyFriendsDataManager.this.friendItems.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Always reads the database, even when friendItems already has rows, unlike loadFriendList.
     */
    public final void loadFriendListIfAvailable(MyFriendsDataManager$ILoadFriendListRequest request) {
        //先从数据库加载，确认是否有数据
        if (MyFriendsDataManager.this.hasFriends()) {
            request.onLoaded(MyFriendsDataManager.this.friendItems);
        } else {
            //本地未发现有效缓存，没有数据
            request.onFailed();
        }
    }

    /**
     * Refills the context from the application if the field is null.
     */
    final Context getContext() {
        if (mContext == null) {
            mContext = RenrenApplication.getContext();
        }
        return mContext;
    }

}
