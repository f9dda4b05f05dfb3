/*
 * Toggles the overflow topic rows open or closed and flips the arrow icon to match.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

class SingleImageViewBinder$6
        implements View.OnClickListener {
    private ArrayList topicList;
    private SingleImageViewBinder binder;

    SingleImageViewBinder$6(SingleImageViewBinder binder, ArrayList topicItems) {
        this.binder = binder;
        this.topicList = topicItems;
    }

    public void onClick(View view) {
        // The visibility of the overflow layout is what counts as its open state.
        if (binder.topicMoreLayout.getVisibility() == View.VISIBLE) {
            binder.topicMoreLayout.setVisibility(View.GONE);
            binder.topicMoreArrow
                    .setImageResource(R.drawable.feed_image_arrow_down);
            binder.topicMoreLayout.setTag((Object) null);
        } else {
            binder.topicMoreLayout.setVisibility(View.VISIBLE);
            binder.topicMoreArrow
                    .setImageResource(R.drawable.feed_image_arrow_up);
            // setTopicList compares the list stored here by identity, so the rows stay expanded
            // when the same list is bound again. Clearing the tag marks the rows collapsed.
            binder.topicMoreLayout.setTag(topicList);
        }

    }
}
