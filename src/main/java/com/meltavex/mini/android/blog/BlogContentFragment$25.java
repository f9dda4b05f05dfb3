/*
 * Click listener that opens the reward list for a resource id fixed at construction, with the
 * constant 2 as the third argument.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.reward.RewardListFragment;

class BlogContentFragment$25 implements View.OnClickListener {
    /**
     * The id is captured when the listener is built, so later changes to the fragment do not
     * affect which list opens.
     */
    private long sourceId;
    private BlogContentFragment fragment;

    BlogContentFragment$25(BlogContentFragment blogContentFragment, long sourceId) {
        this.fragment = blogContentFragment;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        RewardListFragment.startForResource(this.fragment.getBaseActivity(), this.sourceId, 2);
    }
}
