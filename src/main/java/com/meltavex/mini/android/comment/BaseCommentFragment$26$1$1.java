/*
 * Runnable that passes a captured head URL to the fragment's setHeadUrl, reaching the fragment
 * through the enclosing handler and its response object.
 */
package com.meltavex.mini.android.comment;

class BaseCommentFragment$26$1$1 implements Runnable {
    private String headUrl;
    private BaseCommentFragment$26$1 handler;

    BaseCommentFragment$26$1$1(BaseCommentFragment$26$1 baseCommentFragment$26$1, String headUrl) {
        this.handler = baseCommentFragment$26$1;
        this.headUrl = headUrl;
    }

    @Override
    public void run() {
        this.handler.response.fragment.setHeadUrl(this.headUrl);
    }
}
