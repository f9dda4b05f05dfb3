/*
 * Runs on the UI thread after a successful tag response. It replaces tagItems with the defaults
 * followed by the parsed server tags, then rebuilds the pager and the tab strip.
 */
package com.meltavex.mini.android.live.fragment;

import com.meltavex.mini.android.live.tag.LiveTagItem;

import java.util.ArrayList;

class LiveContainerFragment$7$1 implements Runnable {
    private LiveContainerFragment$7 response;
    private ArrayList<LiveTagItem> parsedTags;

    LiveContainerFragment$7$1(LiveContainerFragment$7 response, ArrayList<LiveTagItem> parsedTags) {
        this.response = response;
        this.parsedTags = parsedTags;
    }

    @Override
    public void run() {
        // Stores the server tags and rebuilds the tabs on the UI thread.
        this.response.fragment.tagItems.clear();
        // The defaults are added first, so they always take indices 0 and 1 ahead of the server
        // tags.
        this.response.fragment.addDefaultTags();
        this.response.fragment.tagItems.addAll(this.parsedTags);
        LiveContainerFragment.populateTabsFor(this.response.fragment);
    }
}
