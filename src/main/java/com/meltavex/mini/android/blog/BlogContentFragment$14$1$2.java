/*
 * UI-thread task run after a successful comment that adds one to the fragment's comment counter,
 * so 4 becomes 5.
 */
package com.meltavex.mini.android.blog;

class BlogContentFragment$14$1$2 implements Runnable {
    private BlogContentFragment$14$1 response;

    BlogContentFragment$14$1$2(BlogContentFragment$14$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        BlogContentFragment blogContentFragment = this.response.handler.fragment;
        blogContentFragment.commentCount = blogContentFragment.commentCount + 1;
    }
}
