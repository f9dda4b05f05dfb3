/*
 * Holds one room's cached member count and the avatar URLs chosen for it, filled by
 * ExpandableFriendsDataHolder.
 */
package com.meltavex.mini.android.friends;

import java.util.ArrayList;

public class ExpandableFriendsDataHolder$DisGroupMemberItem
{
    public int contactCount;
    public ArrayList<String> avatarUrls;

    public ExpandableFriendsDataHolder$DisGroupMemberItem()
    {
        this.avatarUrls = new ArrayList();
    }
}
