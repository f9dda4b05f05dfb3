/*
 * Holds paging state for a discover star list: a list of records, a page index, flags for more
 * pages, first load and refreshing, and a type.
 */
package com.meltavex.mini.android.discover;

import java.util.ArrayList;
import java.util.List;

public class DiscoverOnlineStarPageData {
    private boolean hasMore;
    private boolean isFirstLoad;
    private int pageIndex;
    private boolean refreshing;
    private List<DiscoverOnlineStarInfo> starList;
    private int type;

    public DiscoverOnlineStarPageData() {
        new ArrayList<>();
    }
}
