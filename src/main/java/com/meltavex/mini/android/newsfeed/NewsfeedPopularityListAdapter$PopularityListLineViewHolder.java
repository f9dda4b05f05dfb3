/*
 * Holds one list row's views: a controller for each of the two entry slots, and the right
 * container that the adapter hides when a row has a single entry.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.ViewGroup;

public class NewsfeedPopularityListAdapter$PopularityListLineViewHolder {
    private NewsfeedPopularityListAdapter owner;

    public ViewGroup leftContainer;
    public ViewGroup rightContainer;

    public NewsfeedListPopStarViewCtrl leftPopStarView;
    public NewsfeedListPopStarViewCtrl rightPopStarView;

    public NewsfeedPopularityListAdapter$PopularityListLineViewHolder(NewsfeedPopularityListAdapter adapter) {
    }

}
