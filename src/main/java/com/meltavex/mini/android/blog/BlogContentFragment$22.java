/*
 * Click listener that sends a relation request for the blog owner's uid with a fixed source tag
 * string; the fragment's relationCallback receives the result.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class BlogContentFragment$22 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$22(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        RelationUtils.requestRelation(this.fragment.getBaseActivity(), this.fragment.uid, true, this.fragment.relationCallback, "3G_ANDROID_DISCCONTENT_TERMINALMENU");
    }
}
