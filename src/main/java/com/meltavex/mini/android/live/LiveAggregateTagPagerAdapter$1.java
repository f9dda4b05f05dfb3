/*
 * Opens the aggregate screen for one live tag when its grid item is tapped, passing the tag's id,
 * its title and a fixed 1 as the last argument.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.live.model.LiveAggregateTag;

class LiveAggregateTagPagerAdapter$1 implements View.OnClickListener {
    private LiveAggregateTagPagerAdapter adapter;
    private LiveAggregateTag tag;
    LiveAggregateTagPagerAdapter$1(LiveAggregateTagPagerAdapter pagerAdapter, LiveAggregateTag tag) {
        this.adapter = pagerAdapter;
        this.tag = tag;
    }
    @Override
    public void onClick(View view) {
        LiveTagAggreateFragment.start(adapter.activity, tag.tagId, tag.title, 1);
    }
}
