package com.meltavex.mini.android.newsfeed;

/**
 * Handed to the pager adapters that host feed pages, so a page can report back to the fragment
 * that shows it.
 */
public interface NewsfeedContentFragment$NewsFeedFragmentListener {
}
