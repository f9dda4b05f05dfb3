/*
 * Runs on the UI thread to pass a failed share-detail JSON object to the fragment's handleError.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.utils.json.JsonObject;

class ShareBlogCommentFragment$2$1$1 implements Runnable {
    private ShareBlogCommentFragment$2$1 owner;

    ShareBlogCommentFragment$2$1$1(ShareBlogCommentFragment$2$1 owner, JsonObject object) {
        this.owner = owner;
        this.json = object;
    }


    @Override
    public void run() {
        this.owner.callback.fragment.handleError(this.json);
    }

    private JsonObject json;
}
