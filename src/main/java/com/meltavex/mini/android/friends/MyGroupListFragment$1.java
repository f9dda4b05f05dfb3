/*
 * Group-collapse listener set on the list by setupListView; onGroupCollapse does nothing, so
 * collapsing a group leaves all fragment state unchanged.
 */
package com.meltavex.mini.android.friends;

import android.widget.ExpandableListView;

class MyGroupListFragment$1 implements ExpandableListView.OnGroupCollapseListener {
    private MyGroupListFragment fragment;

    MyGroupListFragment$1(MyGroupListFragment fragment) {
    }

    @Override // android.widget.ExpandableListView.OnGroupCollapseListener
    public void onGroupCollapse(int groupPosition) {
    }
}
