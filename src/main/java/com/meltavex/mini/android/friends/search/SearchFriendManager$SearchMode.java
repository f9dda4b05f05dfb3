/*
 * Mode numbers for setMode and searchFromNet. In the default, nearby and alternate nearby modes,
 * replies build compact sections.
 */
package com.meltavex.mini.android.friends.search;

public interface SearchFriendManager$SearchMode {
    int MODE_DEFAULT = 0;
    int MODE_PAGE = 1;
    int MODE_FRIENDS = 2;
    int MODE_PAGE_ALT = 3;
    int MODE_LBS_GROUP = 4;
    int MODE_NEARBY = 5;
    int MODE_ACCOUNTS = 6;
    int MODE_FRIENDS_ALT = 7;
    int MODE_FOCUS_PERSONAL = 8;
    int MODE_FOCUS_ME = 9;
    int MODE_NEARBY_ALT = 11;
    int MODE_FOCUS_ME_ALT = 12;
}
