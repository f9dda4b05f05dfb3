/*
 * Click listener bound to one fragment. It keeps no state besides that reference and passes the
 * reference to the static helper on each click.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$16 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$16(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    /**
     * Delegates to pickGalleryPhotos; this click does nothing else.
     */
    @Override
    public final void onClick(View view) {
        BlogPublisherFragment.pickGalleryPhotos(this.fragment);
    }
}
