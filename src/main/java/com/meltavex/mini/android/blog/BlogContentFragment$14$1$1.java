/*
 * UI-thread task that marks the input publisher to close itself after a comment is sent
 * successfully.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

class BlogContentFragment$14$1$1 implements Runnable {
    private BlogContentFragment$14$1 response;

    BlogContentFragment$14$1$1(BlogContentFragment$14$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        InputPublisherFragment.markFinishMySelf();
    }
}
