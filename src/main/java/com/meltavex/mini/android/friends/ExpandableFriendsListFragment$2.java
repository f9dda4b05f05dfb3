/*
 * Group-expand listener that nudges the list by one pixel, with zero duration, each time a group
 * opens.
 */
package com.meltavex.mini.android.friends;

import android.widget.ExpandableListView;

class ExpandableFriendsListFragment$2 implements ExpandableListView.OnGroupExpandListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$2(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
        fragment.listView.smoothScrollBy(1, 0);
    }
}
