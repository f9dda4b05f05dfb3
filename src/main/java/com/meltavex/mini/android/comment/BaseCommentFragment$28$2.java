/*
 * Runnable that calls onCommentError; BaseCommentFragment$28 posts it to the UI thread when a
 * reply fails the check.
 */
package com.meltavex.mini.android.comment;

class BaseCommentFragment$28$2 implements Runnable {
    private BaseCommentFragment$28 response;

    BaseCommentFragment$28$2(BaseCommentFragment$28 baseCommentFragment$28) {
        this.response = baseCommentFragment$28;
    }

    @Override
    public void run() {
        this.response.fragment.onCommentError();
    }
}
