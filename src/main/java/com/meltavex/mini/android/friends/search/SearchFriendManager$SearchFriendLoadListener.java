/*
 * Callbacks through which the manager and its reply handlers report loads, cleared results,
 * failures and paging.
 */
package com.meltavex.mini.android.friends.search;

public interface SearchFriendManager$SearchFriendLoadListener {
    void onFriendsLoaded();

    void onSearchStarted();

    void onSearchFailed();

    void onLoadCleared();

    /**
     * 有更多的搜索结果
     */
    void onHasMoreChanged(boolean hasMore);
}
