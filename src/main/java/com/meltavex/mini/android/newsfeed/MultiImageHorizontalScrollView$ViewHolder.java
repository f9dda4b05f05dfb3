/*
 * Wraps one inflated item layout and keeps its IconImageView, found by resource id; the
 * three-argument constructor forwards to the private one and ignores its extra byte.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.view.IconImageView;

class MultiImageHorizontalScrollView$ViewHolder {
    private MultiImageHorizontalScrollView scrollView;
    IconImageView imageView;

    private MultiImageHorizontalScrollView$ViewHolder(final MultiImageHorizontalScrollView multiImageHorizontalScrollView, final View view) {
        this.imageView = (IconImageView)view.findViewById(2131298195);
    }

    MultiImageHorizontalScrollView$ViewHolder(final MultiImageHorizontalScrollView multiImageHorizontalScrollView, final View view, final byte b) {
        this(multiImageHorizontalScrollView, view);
    }
}
