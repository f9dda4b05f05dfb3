/*
 * Shared instance that keeps the user's friends in memory and runs friend searches, both locally
 * and on the server. Local search matches cached friends by pinyin and by network name into
 * searchResults. Server search goes through searchFromNet, which clears displayedResults and then
 * dispatches on mMode. A mode leads either to a single request or, in the aggregated modes, to a
 * location check followed by a batch of up to five requests. Reply handlers write back into the
 * package-private fields here and drop replies whose key differs from currentSearchKey, so that
 * key must be set before requests go out.
 */
package com.meltavex.mini.android.friends.search;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.ExpandableFriendsDataHolder;
import com.meltavex.mini.android.friends.ExpandableFriendsDataHolder$DisGroupMemberItem;
import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendManager {
    /**
     * This is 300000 ms; a stored fix younger than this is reused instead of locating again.
     */
    private static final long LOCATION_CACHE_MS = 5 * 60 * 1000; // 5 min

    /**
     * Cached friend list. The loaders fill it only while it is empty, and setAllFriends replaces
     * it.
     */
    ArrayList<FriendItem> allFriends = new ArrayList<FriendItem>();
    /**
     * Local search matches, rebuilt by searchLocalFriends.
     */
    private ArrayList<FriendItem> searchResults = new ArrayList<FriendItem>();
    /**
     * Server search results shown to the user, shared with the reply handlers that fill it.
     */
    ArrayList<FriendItem> displayedResults = new ArrayList<FriendItem>();
    /**
     * Exact-id match, written by the exact-id reply handler and read by the friend reply handler.
     */
    FriendItem specificFriend = null;
    private BDMapLocationImpl locationService;
    /**
     * Starts in friend-search mode; setMode changes it, and searchFromNet dispatches on it.
     */
    int mMode = SearchFriendManager$SearchMode.MODE_FRIENDS;
    /**
     * Key of the newest server search; reply handlers discard replies whose key differs.
     */
    String currentSearchKey;
    /**
     * Uid for MODE_FOCUS_ME_ALT; zero means the logged-in user is used on first use.
     */
    private long searchUid = 0;

    /**
     * 255000000 is the starting value and the value clear() restores. The location checks reuse a
     * fix only when at least one coordinate differs from it.
     */
    double mLatitude = 255000000;
    double mLongitude = 255000000;

    /**
     * Running count of rows shown across pages in the paged modes; replies compare their server
     * total against this count plus 20.
     */
    int resultCount;

    boolean hasMoreResults;
    private boolean pendingFlagA, pendingFlagB, pendingFlagC;
    private int pendingCountA, pendingCountB, pendingCountC, pendingCountD;
    /**
     * Time of the last stored fix, in milliseconds since the epoch.
     */
    long lastLocateTime;

    /**
     * All five flags start true, so isAllSearchDone holds before any aggregated search.
     * locateAndSearchFriends and locateAndSearchFocusMe set them false, and each current reply
     * sets its own flag back.
     */
    boolean friendSearchDone = true;
    boolean pageSearchDone = true;
    boolean lbsSearchDone = true;
    boolean accountSearchDone = true;
    boolean specificIdSearchDone = true;
    private ExpandableFriendsDataHolder friendsDataHolder;
    private String searchHintText;

    /**
     * Optional; each use first checks it for null.
     */
    SearchFriendManager$SearchFriendLoadListener loadListener;

    private SearchFriendManager() {
    }

    /**
     * Package-visible twin of the private constructor, so that the holder class can create the
     * instance.
     */
    SearchFriendManager(byte ignored) {
        this();
    }

    /**
     * The holder's field is set when the holder class is first initialised, which this call
     * triggers.
     */
    public static SearchFriendManager getInstance() {
        return SearchFriendManager$SearchFriendManagerInstanceHolder.INSTANCE;
    }

    private void loadFriendsInBackground() {
        // The runnable reads the table, falls back to the network when the list is still empty,
        // and reports through loadListener.
        Thread thread = new Thread(new SearchFriendManager$1(this));
        thread.start();
    }

    /**
     * Fills allFriends only while it is empty, so repeated calls do not add the same rows again.
     */
    private void loadFriendsFromDb() {
        try {
            FriendsDAO friendsDao = (FriendsDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.FRIENDS);

            List<FriendItem> friendList = SearchFriendManager.parseFriendItemsWithPinyin(
                    friendsDao.getFriends(RenrenApplication.getContext(),
                            "nameindex, username ASC", false));
            if (friendList != null) {
                synchronized (this) {
                    if (allFriends.isEmpty()) {
                        allFriends.addAll(friendList);
                    }
                }

                if (loadListener != null) {
                    // Notifies even when nothing was added because the list was already filled.
                    loadListener.onFriendsLoaded();
                }
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private void loadMyFriendsFromNet() {
        // The reply handler stores the list in memory and rewrites the local table on a background
        // thread.
        ServiceProvider.getOnlineFriends(0L, new SearchFriendManager$2(this), 1, 7000, false);
    }

    /**
     * Returns null for a null or empty array, and otherwise a new list. Each element is cast to
     * JsonObject, so a non-object element throws ClassCastException.
     */
    public static List<FriendItem> parseFriendItems(JsonArray jsonArray, int type) {
        List<FriendItem> friendItems = null;
        if (jsonArray != null && jsonArray.size() > 0) {
            friendItems = new ArrayList<FriendItem>();
            FriendItem friendItem = null;
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                friendItem = FriendFactory.parseItemByType((JsonObject) jsonArray.get(i), type);
                // account results keep only service types 3 and 1
                if (type == 22) {
                    // The two checks cannot both pass for one item, so no item is added twice; for
                    // example, service types 1, 2, 3, 3 keep three items.
                    if (friendItem.serviceType == 3) {
                        friendItems.add(friendItem);
                    }

                    if (friendItem.serviceType == 1) {
                        friendItems.add(friendItem);
                    }
                } else {
                    friendItems.add(friendItem);
                }
            }
        }
        return friendItems;
    }

    /**
     * Empties the three lists but leaves specificFriend, the key and the location as they are.
     */
    private void clearData() {
        allFriends.clear();
        searchResults.clear();
        displayedResults.clear();
    }

    /**
     * The reply handler receives the caller's page as its searchType before the aggregated modes
     * override it.
     */
    private INetRequest requestSearchPage(String currentSearchKey, int page, boolean clearSi) {
        INetResponse searchPageResponse = new SearchFriendManager$SearchPageResponse(this, currentSearchKey, page);
        int count = 20;
        // Aggregated modes ask for page 1 with 3 rows as a compact preview. Other modes ask for
        // the given page with 20 rows, matching the +20 in the reply's paging check.
        if (mMode == SearchFriendManager$SearchMode.MODE_NEARBY || mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                || mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
            page = 1;
            count = 3;
        }
        return ServiceProvider.searchPages(currentSearchKey, searchPageResponse, page, count, clearSi);
    }

    private INetRequest requestSearchFriends(String currentSearchKey, int page, boolean clearSi) {
        INetResponse searchFriendsResponse = new SearchFriendManager$SearchFriendResponse(this, currentSearchKey, page);
        int count = 20;
        // Same paging rule as the page search: page 1 with 3 rows in the aggregated modes, and
        // otherwise 20 rows of the given page.
        if (mMode == SearchFriendManager$SearchMode.MODE_NEARBY || mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                || mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
            page = 1;
            count = 3;
        }
        return ServiceProvider.searchFriends(currentSearchKey,
                searchFriendsResponse, page, count, clearSi);
    }

    private INetRequest requestSearchAccounts(String currentSearchKey, int page, boolean clearSi) {
        INetResponse searchAccountsResponse = new SearchFriendManager$SearchAccountsResponse(this, currentSearchKey, page);

        int count = 20;
        // Same compact paging as the other sources.
        if (mMode == SearchFriendManager$SearchMode.MODE_NEARBY || mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                || mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
            page = 1;
            count = 3;
        }
        return ServiceProvider.searchAccounts(currentSearchKey,
                searchAccountsResponse, page, count, clearSi, "1,2");
    }

    /**
     * Package-visible because the group location callback calls it directly after a fix.
     */
    final INetRequest requestSearchLbsGroup(String currentSearchKey,
                                            int page, boolean clearSi) {
        SearchFriendManager$SearchLBSGroupResponse searchLBSGroupResponse = new SearchFriendManager$SearchLBSGroupResponse(this,
                currentSearchKey, page);
        // Coordinates are sent as Java's double text; for example, 31.5 gives "31.5" and the
        // starting 255000000 gives "2.55E8".
        String latitudeStr = "" + mLatitude;
        String longitudeStr = "" + mLongitude;
        int count = 20;
        // This service counts pages from zero. Aggregated modes use page 0 with 3 rows, and other
        // modes shift the page down by one, so page 2 becomes 1.
        if (mMode == SearchFriendManager$SearchMode.MODE_NEARBY || mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                || mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
            page = 0;
            count = 3;
        } else {
            page -= 1;
        }
        return ServiceProvider.searchLbsGroups(searchLBSGroupResponse,
                currentSearchKey, latitudeStr, longitudeStr, page, count, clearSi);
    }

    /**
     * Adds each cached friend whose network text contains s to searchResults, skipping friends
     * already there. When the text has a comma, it is split and each piece is checked, so "g,S"
     * matches nothing in "Beijing,Shanghai" while "jing" does.
     */
    private void filterSearchResults(String s) {
        // search all friends by their networks
        for (FriendItem fi : allFriends) {
            boolean found = false;
            if (fi.network != null) {
                if (fi.network.contains(",")) {
                    String[] nw = fi.network.split(",");
                    for (int i = 0; i < nw.length; i++) {
                        if (nw[i].contains(s)) {
                            found = true;
                        }
                    }
                } else {
                    if (fi.network.contains(s)) {
                        found = true;
                    }
                }
            }
            // then add to the result list
            if (found) {
                if (!searchResults.contains(fi)) {
                    searchResults.add(fi);
                }
            }
        }
    }

    /*****
     * 同步数据
     */
    public final synchronized List<FriendItem> getSearchResults() {
        // Returns the list object itself, not a copy, so callers see later changes.
        // searchLocalFriends may swap in the list that PinyinSearch.search returns.
        return searchResults;
    }

    public final synchronized void sortSearchResults() {
        // Sorting is skipped for an empty list.
        if (searchResults != null && searchResults.size() > 0) {
            PinyinSearch.sort(searchResults);
        }
    }

    public final synchronized List<FriendItem> getDisplayedResults() {
        // Returns the live list that reply handlers add to and clear.
        return displayedResults;
    }

    private void clearDisplayedResults() {
        displayedResults.clear();
    }

    public final void clearLoadListener() {
        this.loadListener = null;
    }

    public final boolean isAllSearchDone() {
        // True when all five flags are set: before any aggregated search, or once each source of
        // the current one has replied. The group source also counts as done when it was left out
        // of the batch.
        return friendSearchDone && pageSearchDone && lbsSearchDone && accountSearchDone && specificIdSearchDone;
    }

    public final String getSearchHintText() {
        // A hint set by setSearchHintText wins; otherwise a string resource is returned.
        if (!TextUtils.isEmpty(this.searchHintText)) {
            new StringBuilder("getSearchHintText return mSearchEditTextHint = ")
                    .append(this.searchHintText);
            return this.searchHintText;
        }
        return RenrenApplication.getContext().getResources()
                .getString(2131757358);
    }

    public final double getLongitude() {
        return mLongitude;
    }

    public final boolean isFriendsEmpty() {
        return allFriends.size() == 0;
    }

    public final synchronized void resetDisplayedResults() {
        // Unlike clearDisplayedResults, this also zeroes resultCount, so paging starts from
        // scratch.
        resultCount = 0;
        displayedResults.clear();
    }

    public final boolean ensureFriendsLoaded() {
        // Returns false when a background load had to start, and the caller learns of completion
        // through onFriendsLoaded. Each call made while the list is still empty starts another
        // loader; the empty-list check under the lock keeps rows from doubling.
        if (!isFriendsEmpty()) {
            return true;
        } else {
            loadFriendsInBackground();
            return false;
        }
    }

    /**
     * @return the mMode
     */
    public final int getMode() {
        return mMode;
    }

    /**
     * @return the current search key
     */
    public final String getCurrentSearchKey() {
        return currentSearchKey;
    }

    public final void setFriendsDataHolder(ExpandableFriendsDataHolder holder) {
        this.friendsDataHolder = holder;
    }

    public final void setLoadListener(SearchFriendManager$SearchFriendLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public final void setLocationService(BDMapLocationImpl bdMapLocationImpl) {
        this.locationService = bdMapLocationImpl;
    }

    public final void setAllFriends(List<FriendItem> allFriends) {
        // clearData also empties searchResults and displayedResults, and a null argument makes
        // addAll throw.
        clearData();

        this.allFriends.addAll(allFriends);
    }

    public final void clear() {
        // Resets the coordinates to the starting value, which makes the next aggregated search
        // locate again even within the five-minute window. The mode, key and uid are kept.
        clearData();
        searchHintText = null;
        mLatitude = 255000000;
        mLongitude = 255000000;
        loadListener = null;
        friendsDataHolder = null;
    }

    public final void setLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        // Stamping the time lets searches in the next five minutes reuse this fix without
        // locating.
        lastLocateTime = System.currentTimeMillis();
    }

    public final synchronized void searchFromNet(final CharSequence s, final int page) {
        new StringBuilder("SearchFriendManager searchFromNet key = ").append(s).append(" page = ").append(page);
        // An empty key keeps the previous currentSearchKey, so the last search can be rerun, for
        // example for another page.
        if (!TextUtils.isEmpty(s)) {
            currentSearchKey = s.toString();
            new StringBuilder("SearchFriendManager searchFromNet mCurrentSearchKey = ")
                    .append(currentSearchKey);
        }

        // Clears the display before any reply can arrive; resultCount is left alone for paging.
        clearDisplayedResults();

        if (loadListener != null) {
            loadListener.onLoadCleared();
        }

        switch (mMode) {
            case SearchFriendManager$SearchMode.MODE_DEFAULT:
            // Default and nearby run the location check, then the batch of exact-id, friend,
            // account, page and group searches.
            case SearchFriendManager$SearchMode.MODE_NEARBY: {
                locateAndSearchFriends(currentSearchKey, page);
                break;
            }
            // Runs the same five-source batch, through locateAndSearchFocusMe and
            // requestAllSourcesWithLbs.
            case SearchFriendManager$SearchMode.MODE_NEARBY_ALT: {
                locateAndSearchFocusMe(currentSearchKey, page);
                break;
            }
            case SearchFriendManager$SearchMode.MODE_PAGE_ALT:
            case SearchFriendManager$SearchMode.MODE_PAGE: {
                requestSearchPage(currentSearchKey, page, false);
                break;
            }
            case SearchFriendManager$SearchMode.MODE_FRIENDS_ALT:
            case SearchFriendManager$SearchMode.MODE_FRIENDS: {
                requestSearchFriends(currentSearchKey, page, false);
                break;
            }
            // Group mode locates if needed and then sends only the group request.
            case SearchFriendManager$SearchMode.MODE_LBS_GROUP: {
                locateAndSearchLbs(currentSearchKey, page);
                break;
            }
            case SearchFriendManager$SearchMode.MODE_ACCOUNTS: {
                requestSearchAccounts(currentSearchKey, page, false);
                break;
            }
            case SearchFriendManager$SearchMode.MODE_FOCUS_PERSONAL: {
                requestFocusPersonal(currentSearchKey, false);
                break;
            }
            case SearchFriendManager$SearchMode.MODE_FOCUS_ME: {
                requestFocusMe(currentSearchKey, false);
                break;
            }
            // Searches the subscriber list of searchUid instead of the logged-in user's.
            case SearchFriendManager$SearchMode.MODE_FOCUS_ME_ALT: {
                requestFocusMeByUid(currentSearchKey, false);
                break;
            }
            // Unknown modes only clear the display.
            default:
                break;
        }
    }

    private INetRequest requestFocusPersonal(String key, boolean clearSi) {
        INetResponse focusPersonalResponse = new SearchFriendManager$SearchFocusPersonalResponse(this, key);
        // Queries on behalf of the logged-in user id held in Variables.
        return ServiceProvider.searchFocusPersonal(key,
                focusPersonalResponse, Variables.user_id, false);
    }

    private INetRequest requestFocusMe(String key, boolean clearSi) {
        INetResponse focusMeResponse = new SearchFriendManager$SearchFocusMeResponse(this, key);
        return ServiceProvider.searchFocusMe(key,
                focusMeResponse, Variables.user_id, false);
    }

    private INetRequest requestFocusMeByUid(String key, boolean clearSi) {
        INetResponse focusMeByUidResponse = new SearchFriendManager$SearchFocusMeResponse(this, key);
        // Falls back to the logged-in user on first use; setUid overrides this.
        if (searchUid == 0) {
            searchUid = Variables.user_id;
        }
        return ServiceProvider.searchFocusMe(key,
                focusMeByUidResponse, searchUid, false);
    }

    public final void setSearchHintText(String hintText) {
        this.searchHintText = hintText;
    }

    public final ExpandableFriendsDataHolder$DisGroupMemberItem getDisGroupMember(String key) {
        // Null when no holder is set, including after clear().
        if (friendsDataHolder != null) {
            return friendsDataHolder.getDisGroupMember(key);
        } else {
            return null;
        }
    }

    public final void setMode(int searchMode) {
        mMode = searchMode;
    }

    public final double getLatitude() {
        return mLatitude;
    }

    private void locateAndSearchFriends(final String currentSearchKey, final int page) {
        // All five flags drop to false, so isAllSearchDone waits for this batch's replies.
        specificIdSearchDone = friendSearchDone = pageSearchDone = lbsSearchDone = accountSearchDone = false;

        long timeInterval = System.currentTimeMillis() - lastLocateTime;

        // Example: a fix taken 200000 ms ago at latitude 31.5 is reused. After clear() both
        // coordinates are 255000000, so a new fix is requested.
        if (timeInterval < LOCATION_CACHE_MS &&
                (mLatitude != 255000000 || mLongitude != 255000000)) {
            requestAllSources(page, true);
        } else {
            if (locationService != null) {
                // The callback sends the batch after a fix, or sends it without the group request
                // if locating fails.
                locationService.startLocate(new SearchFriendManager$3(this, currentSearchKey, page));
            }
        }
    }

    /**
     * Package-visible so that the location callback can send the batch. It uses currentSearchKey,
     * not the key captured at locate time.
     */
    void requestAllSources(int page, boolean includeLbs) {

        INetRequest[] requestBatch;

        if (includeLbs) {
            // Array order is exact id, friends, accounts, pages, then groups, and all requests
            // pass clearSi true.
            requestBatch = new INetRequest[] {requestSpecificId(currentSearchKey, true), requestSearchFriends(currentSearchKey, page, true),
                    requestSearchAccounts(currentSearchKey, page, true), requestSearchPage(currentSearchKey, page, true),
                    requestSearchLbsGroup(currentSearchKey, page, true)};
        } else {
            // No group request is sent, so its flag is set now; otherwise isAllSearchDone could
            // not become true.
            lbsSearchDone = true;
            requestBatch = new INetRequest[] {requestSpecificId(currentSearchKey, true), requestSearchFriends(currentSearchKey, page, true),
                    requestSearchAccounts(currentSearchKey, page, true), requestSearchPage(currentSearchKey, page, true)};
        }

        ServiceProvider.runBatch(requestBatch);
    }

    /**
     * Works like locateAndSearchFriends, but leaves the done flags as they are and goes through
     * requestAllSourcesWithLbs.
     */
    private void locateAndSearchAll(final String key, final int page) {
        if (System.currentTimeMillis() - this.lastLocateTime < LOCATION_CACHE_MS
                && (this.mLatitude != 255000000 || this.mLongitude != 255000000)) {
            this.requestAllSourcesWithLbs(page, true);
        } else {
            if (this.locationService == null) {
                return;
            } else {
                this.locationService
                        .startLocate(new SearchFriendManager$4(this, key, page));
                return;
            }
        }
    }

    void requestAllSourcesWithLbs(int page, boolean includeLbs) {
        new StringBuilder(" ").append(includeLbs);
        INetRequest request;
        INetRequest requestBatch[];
        // Builds the same array as requestAllSources slot by slot: exact id, friends, accounts,
        // pages, then groups.
        if (includeLbs) {
            requestBatch = new INetRequest[5];
            request = this.requestSpecificId(this.currentSearchKey, true);
            requestBatch[0] = request;
            request = this.requestSearchFriends(this.currentSearchKey, page, true);
            requestBatch[1] = request;
            request = this.requestSearchAccounts(this.currentSearchKey, page, true);
            requestBatch[2] = request;
            request = requestSearchPage(this.currentSearchKey, page, true);
            requestBatch[3] = request;
            request = this.requestSearchLbsGroup(this.currentSearchKey, page, true);
            requestBatch[4] = request;
        } else {
            // Marked done because no group reply will come.
            this.lbsSearchDone = true;
            requestBatch = new INetRequest[4];
            request = this.requestSpecificId(this.currentSearchKey, true);
            requestBatch[0] = request;
            request = this.requestSearchFriends(this.currentSearchKey, page, true);
            requestBatch[1] = request;
            request = this.requestSearchAccounts(this.currentSearchKey, page, true);
            requestBatch[2] = request;
            request = requestSearchPage(this.currentSearchKey, page, true);
            requestBatch[3] = request;
        }
        ServiceProvider.runBatch(requestBatch);
        return;
    }

    private void locateAndSearchLbs(final String key, final int page) {
        // Within the five-minute window and with a stored fix, this sends one group request
        // directly, outside any batch.
        if (System.currentTimeMillis() - lastLocateTime < LOCATION_CACHE_MS
                && (mLatitude != 255000000 || mLongitude != 255000000)) {
            requestSearchLbsGroup(key, page, false);
        } else {
            // Without a location service, nothing is sent.
            if (locationService == null) {
                return;
            } else {
                locationService
                        .startLocate(new SearchFriendManager$5(this, key, page));
                return;
            }
        }
    }

    private void locateAndSearchFocusMe(final String currentSearchKey, final int page) {
        // Resets the done flags as locateAndSearchFriends does, then uses the batch path of the
        // alternate nearby mode.
        specificIdSearchDone = friendSearchDone = pageSearchDone = lbsSearchDone = accountSearchDone = false;

        if (System.currentTimeMillis() - lastLocateTime < LOCATION_CACHE_MS
                && (mLatitude != 255000000 || mLongitude != 255000000)) {
            requestAllSourcesWithLbs(page, true);
        } else {
            if (locationService == null) {
                return;
            } else {
                locationService
                        .startLocate(new SearchFriendManager$4(this, currentSearchKey, page));
                return;
            }
        }
    }

    /**
     * Uses the same cache test as locateAndSearchFriends but does not reset the done flags.
     */
    private void locateAndSearchSpecificId(final String currentSearchKey, final int page) {
        if (System.currentTimeMillis() - lastLocateTime < LOCATION_CACHE_MS
                && (mLatitude != 255000000 || mLongitude != 255000000)) {
            requestAllSources(page, true);
        } else {
            if (locationService == null) {
                return;
            } else {
                locationService
                        .startLocate(new SearchFriendManager$3(this, currentSearchKey, page));
                return;
            }
        }
    }

    /**
     * Its reply clears specificFriend and stores the new match on success; the friend reply
     * handler reads it.
     */
    private INetRequest requestSpecificId(String key, boolean clearSi) {
        INetResponse specificIdResponse = new SearchFriendManager$SearchSpecificIdResponse(this, key);
        return ServiceProvider.searchSpecificId(key,
                specificIdResponse, true);
    }

    /**
     * Returns null for a null or empty array. Each element is parsed as type 0 and added to the
     * list, then filled in place with pinyin keys and an initial taken from searchText. When that
     * initial is not a letter, it becomes '#' and searchText becomes "~".
     */
    public static List<FriendItem> parseFriendItemsWithPinyin(JsonArray jsonArray) {
        if (jsonArray != null && jsonArray.size() > 0) {
            List<FriendItem> tempFriendItems = new ArrayList<FriendItem>();
            FriendItem tempFriendItem;
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                tempFriendItem = FriendFactory.parseFriendByType((JsonObject) jsonArray.get(i), 0);
                tempFriendItems.add(tempFriendItem);

                PinyinUtils.fillPinyin(tempFriendItem, tempFriendItem.searchText,
                        tempFriendItem.namePinyin);
                tempFriendItem.initial = PinyinUtils.getFirstLetter(tempFriendItem.searchText);
                if (!PinyinUtils.isLetter(tempFriendItem.initial)) {
                    tempFriendItem.initial = '#';
                    tempFriendItem.searchText = "~";
                }
            }
            // The pinyin cache is cleared once the whole array is done.
            PinyinUtils.clearCache();
            return tempFriendItems;
        } else {
            return null;
        }
    }

    public final synchronized void searchLocalFriends(CharSequence searchKey) {
        // An empty key empties the results and skips both matching passes.
        if (TextUtils.isEmpty(searchKey)) {
            searchResults.clear();
            return;
        }

        // searchResults is replaced by the returned list, which may be a different object from the
        // one passed in.
        searchResults = PinyinSearch.search(searchKey.toString(),
                allFriends, searchResults);

        String str = searchKey.toString();

        // search all friends by their networks
        for (FriendItem fi : allFriends) {
            // Same network matching as filterSearchResults; friends already found by pinyin are
            // not added a second time.
            boolean found = false;
            if (fi.network != null) {
                if (fi.network.contains(",")) {
                    String[] nw = fi.network.split(",");
                    for (int i = 0; i < nw.length; i++) {
                        if (nw[i].contains(str)) {
                            found = true;
                        }
                    }
                } else {
                    if (fi.network.contains(str)) {
                        found = true;
                    }
                }
            }
            // then add to the result list
            if (found) {
                if (!searchResults.contains(fi)) {
                    searchResults.add(fi);
                }
            }
        }
    }

    public final void setUid(long uid) {
        // Sets the uid used by MODE_FOCUS_ME_ALT; zero makes the next such search fall back to the
        // logged-in user.
        this.searchUid = uid;
    }
}
