/*
 * UI-thread task that, when actionType equals the share label, sets the share count to the
 * publisher's count plus one and writes it back to the publisher, so 7 becomes 8. Any other action
 * label changes nothing.
 */
package com.meltavex.mini.android.blog;

class BlogContentFragment$16$1$1 implements Runnable {
    private BlogContentFragment$16$1 callback;

    BlogContentFragment$16$1$1(BlogContentFragment$16$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new StringBuilder("shareCunt before: ").append(this.callback.handler.fragment.publisherMode.getShareCount());
        if ("分享".equals(this.callback.handler.fragment.actionType)) {
            this.callback.handler.fragment.shareCount = this.callback.handler.fragment.publisherMode.getShareCount() + 1;
            this.callback.handler.fragment.publisherMode.setShareCount(this.callback.handler.fragment.shareCount);
        }
    }
}
