/*
 * Runnable that makes the fragment's action area visible through setActionVisible(true) when run.
 */
package com.meltavex.mini.android.blog;

class BlogContentFragment$26 implements Runnable {
    private BlogContentFragment fragment;

    BlogContentFragment$26(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void run() {
        this.fragment.setActionVisible(true);
    }
}
