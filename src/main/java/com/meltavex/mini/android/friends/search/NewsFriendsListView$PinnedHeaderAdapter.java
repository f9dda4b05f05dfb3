package com.meltavex.mini.android.friends.search;

import android.view.View;

/**
 * Supplies the pinned header state for a list position and fills the header view.
 */
public interface NewsFriendsListView$PinnedHeaderAdapter {

    public static int TYPE_NORMAL = 0;
    public static int TYPE_PINNED_TOP = 1;
    public static int TYPE_PINNED_SCROLLING = 2;

    public int getPinnedHeaderType(int position);
    public void configurePinnedHeader(View v,int position);
}
