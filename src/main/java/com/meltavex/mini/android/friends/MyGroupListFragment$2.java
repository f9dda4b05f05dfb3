/*
 * Group-expand listener set by setupListView. Every expand scrolls the list by one pixel with zero
 * duration, whatever groupPosition is.
 */
package com.meltavex.mini.android.friends;

import android.widget.ExpandableListView;

class MyGroupListFragment$2 implements ExpandableListView.OnGroupExpandListener {
    private MyGroupListFragment fragment;

    MyGroupListFragment$2(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.ExpandableListView.OnGroupExpandListener
    public void onGroupExpand(int groupPosition) {
        this.fragment.listView.smoothScrollBy(1, 0);
    }
}
