/*
 * Orders friend items for sorting by passing each pair to PinyinSearch.compareFriends; the casts
 * in compare mean the sorted list must hold only FriendItem objects.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.utils.PinyinSearch;

import java.util.Comparator;

class MyFriendsDataManager$1 implements Comparator {
	private MyFriendsDataManager manager;

	MyFriendsDataManager$1(MyFriendsDataManager manager) {
	}

	private static int compareItems(FriendItem item, FriendItem other) {
		return PinyinSearch.compareFriends(item, other);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return PinyinSearch.compareFriends((FriendItem) o1, (FriendItem) o2);
	}
}
