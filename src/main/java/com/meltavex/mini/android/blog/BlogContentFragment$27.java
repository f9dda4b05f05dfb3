/*
 * Relation lookup callback that passes the integer result unchanged to $27$1 on the UI thread,
 * which uses it to pick the label's text and visibility.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.newsfeed.NewsfeedRelationUtil;

class BlogContentFragment$27 implements NewsfeedRelationUtil.onRelationResponse {
    final BlogContentFragment fragment;

    BlogContentFragment$27(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onRelationResult(int i) {
        this.fragment.runOnUiThread(new BlogContentFragment$27$1(this, i));
    }
}
