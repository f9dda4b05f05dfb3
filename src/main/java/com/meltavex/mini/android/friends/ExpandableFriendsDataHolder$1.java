/*
 * Orders FriendItem objects for Collections.sort by passing each pair to PinyinSearch.compare. The
 * raw Object arguments are cast, so any element that is not a FriendItem raises
 * ClassCastException.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.utils.PinyinSearch;

import java.util.Comparator;

class ExpandableFriendsDataHolder$1
implements Comparator
{
    private ExpandableFriendsDataHolder holder;

    ExpandableFriendsDataHolder$1(ExpandableFriendsDataHolder dataHolder)
    {
    }

    private static int compareItems(FriendItem item, FriendItem other) {
        return PinyinSearch.compare(item, other);
    }

    @Override
    public int compare(Object first, Object second) {
        return PinyinSearch.compare((FriendItem)first, (FriendItem)second);
    }
}
