/*
 * Callback run by SearchFriendAnimationUtil$4 when the animation it listens to ends.
 */
package com.meltavex.mini.android.friends.search;

public interface SearchFriendAnimationUtil$ISearchAnimationEnd {
    void onSearchEnd();
}
