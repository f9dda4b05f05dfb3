/*
 * Runnable that calls onCommentSuccess; BaseCommentFragment$28 posts it to the UI thread after a
 * reply passes the check.
 */
package com.meltavex.mini.android.comment;

class BaseCommentFragment$28$1 implements Runnable {
    private BaseCommentFragment$28 response;

    BaseCommentFragment$28$1(BaseCommentFragment$28 baseCommentFragment$28) {
        this.response = baseCommentFragment$28;
    }

    @Override
    public void run() {
        this.response.fragment.onCommentSuccess();
    }
}
