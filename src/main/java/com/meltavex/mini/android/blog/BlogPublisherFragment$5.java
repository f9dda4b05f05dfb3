/*
 * Focus listener that calls hideSoftInput on every focus change, whether the view gained or lost
 * focus, and ignores the result.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$5 implements View.OnFocusChangeListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$5(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.fragment.hideSoftInput();
    }
}
