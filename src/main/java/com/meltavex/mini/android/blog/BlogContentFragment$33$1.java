/*
 * Runs on the UI thread after a comment is accepted: it raises the fragment's comment count by one
 * (5 becomes 6), then rebuilds and applies the publisher mode from the new count and the share
 * count.
 */
package com.meltavex.mini.android.blog;

class BlogContentFragment$33$1 implements Runnable {
    private BlogContentFragment$33 owner;

    BlogContentFragment$33$1(BlogContentFragment$33 o) {
        owner = o;
    }

    @Override // java.lang.Runnable
    public void run() {
        owner.fragment.commentCount++;
        owner.fragment.publisherMode = owner.fragment.createPublisherMode(owner.fragment.commentCount, owner.fragment.shareCount);
        owner.fragment.setPublisherMode(owner.fragment.publisherMode);
    }
}
