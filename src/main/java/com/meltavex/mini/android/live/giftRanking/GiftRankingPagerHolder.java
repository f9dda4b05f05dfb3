/*
 * Holds one ranking page's state: the container the pager adapter attaches, its list view, empty
 * view and row adapter, plus the loaded rows, a hasLoaded flag and a pageIndex.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.widget.FrameLayout;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingPagerHolder {
    public FrameLayout container;
    public EmptyErrorView emptyView;
    public boolean hasLoaded = false;
    public ScrollOverListView listView;
    public GiftRankingPersonListAdapter personAdapter;
    public List<GiftRankingPersonInfo> personInfos = new ArrayList();
    public int pageIndex = 0;
}
