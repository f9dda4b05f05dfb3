/*
 * Group-collapse listener that the fragment registers on its friends list view, and it does
 * nothing when a group collapses.
 */
package com.meltavex.mini.android.friends;

import android.widget.ExpandableListView;

class ExpandableFriendsListFragment$1
        implements ExpandableListView.OnGroupCollapseListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$1(ExpandableFriendsListFragment owner)
    {
    }

    @Override
    public void onGroupCollapse(int groupPosition)
    {
    }
}
