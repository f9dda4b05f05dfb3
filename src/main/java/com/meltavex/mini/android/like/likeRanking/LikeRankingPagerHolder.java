/*
 * Holds the state of one ranking page: its root view, empty-state view, list view and adapter,
 * plus the people loaded for it, a loaded flag starting false and an int page starting at 0.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.widget.FrameLayout;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class LikeRankingPagerHolder
{
    public FrameLayout contentView;
    public EmptyErrorView emptyView;
    public boolean loaded = false;
    public LikeRankingPersonListAdapter adapter;
    public ScrollOverListView listView;
    public List<LikeRankingPersonInfo> personList = new ArrayList();
    public int page = 0;
}
