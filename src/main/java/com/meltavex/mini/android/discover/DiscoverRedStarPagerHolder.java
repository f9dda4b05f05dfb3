/*
 * Groups the state of one pager page: its index, list view and content view, the recommended
 * friends behind an adapter, a pending flag and an error view. It has no methods of its own.
 */
package com.meltavex.mini.android.discover;

import android.widget.FrameLayout;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRedStarPagerHolder {
    private int pageIndex;
    private ScrollOverListView listView;
    private List<RecommendFriend> friends = new ArrayList<RecommendFriend>();
    private RecommendFriendsAdapter friendsAdapter;
    private boolean pending;
    public FrameLayout contentView;
    private EmptyErrorView errorView;

}
