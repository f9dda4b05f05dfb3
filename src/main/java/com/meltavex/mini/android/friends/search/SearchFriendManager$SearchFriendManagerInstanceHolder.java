/*
 * Holds the single manager, which is built when this holder class is first initialised.
 */
package com.meltavex.mini.android.friends.search;

class SearchFriendManager$SearchFriendManagerInstanceHolder {
    public static SearchFriendManager INSTANCE = new SearchFriendManager((byte) 0);

    private SearchFriendManager$SearchFriendManagerInstanceHolder() {
    }
}
