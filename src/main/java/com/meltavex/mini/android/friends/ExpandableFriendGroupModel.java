/*
 * Holds one group of the expandable friend list: a type code, an owned list of FriendItem entries
 * and a separately set count. mCount changes only through setCount, so getCount can differ from
 * getChildCount, which is the real list size. toString prints both values.
 */
package com.meltavex.mini.android.friends;

import java.util.ArrayList;
import java.util.List;

/**
 * 每组数据模型
 * 
 */
public class ExpandableFriendGroupModel {
    // Constants
    private static int TYPE_NONE = 0;
    /**
     * These codes are the values that getTypeSymbol switches on, with TYPE_NONE as 0.
     */
    private static int TYPE_TITLE = 1;
    private static int TYPE_FRIEND = 2;
    private static int TYPE_HIDDEN = 3;

    private ArrayList<FriendItem> friends = new ArrayList<FriendItem>();
    /**
     * This default is overwritten by the constructor, which accepts any int.
     */
    private int mType = TYPE_FRIEND;
    private int mCount;

    public ExpandableFriendGroupModel(int type) {
        mType = type;
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes this group.
     */
    public final ArrayList<FriendItem> getFriends() {
        return friends;
    }

    /**
     * Maps type 0 to '@', 1 to '$', 2 to ' ' and 3 to '&'; any other value also gives ' '.
     */
    public final char getTypeSymbol() {
        switch (mType) {
            case 0: {
                return '@';
            }
            case 1: {
                return '$';
            }
            case 2: {
                return ' ';
            }
            case 3: {
                return '&';
            }
        }
        return ' ';
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach this group. A null
     * list throws NullPointerException after the old entries have been cleared.
     */
    public final void setFriends(List<FriendItem> friendItems) {
        this.friends.clear();
        this.friends.addAll(friendItems);
    }

    public final FriendItem getFriend(int index) {
        return this.friends.get(index);
    }

    public final int getChildCount() {
        return friends.size();
    }

    public final int getCount() {
        return mCount;
    }

    public final int getType() {
        return mType;
    }

    public final void setCount(int count) {
        mCount = count;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // For example, type 2 and count 10 with three friends gives "type = 2 count = 10 realCount
        // = 3".
        sb.append("type = " + mType).append(" count = " + mCount).append(" realCount = " + friends.size());
        return sb.toString();
    }

}
