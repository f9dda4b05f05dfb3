/*
 * Posted when the comment-count request reports an error; its run body is empty.
 */
package com.meltavex.mini.android.blog;

class BlogContentFragment$34$2 implements Runnable {
    private BlogContentFragment$34 owner;

    BlogContentFragment$34$2(BlogContentFragment$34 o) {
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
