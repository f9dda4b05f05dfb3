/*
 * Rebuilds the publisher mode from the fragment's current comment and share counts, which $34 may
 * just have refreshed, stores it on the fragment and applies it.
 */
package com.meltavex.mini.android.blog;

class BlogContentFragment$34$1 implements Runnable {
    private BlogContentFragment$34 owner;

    BlogContentFragment$34$1(BlogContentFragment$34 o) {
        owner = o;
    }

    @Override // java.lang.Runnable
    public void run() {
        owner.fragment.publisherMode = owner.fragment.createPublisherMode(owner.fragment.commentCount, owner.fragment.shareCount);
        owner.fragment.setPublisherMode(owner.fragment.publisherMode);
    }
}
