/*
 * Runnable that hands a failed share-detail reply to the fragment's handleError;
 * SharePhotoCommentFragment$2$1 posts it with runOnUiThread when the reply carries an error.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.utils.json.JsonObject;

class SharePhotoCommentFragment$2$1$1 implements Runnable {
    private SharePhotoCommentFragment$2$1 outerTask;
    private JsonObject object;

    SharePhotoCommentFragment$2$1$1(SharePhotoCommentFragment$2$1 outerTask, JsonObject object) {
        this.outerTask = outerTask;
        this.object = object;
    }

    @Override
    public void run() {
        this.outerTask.outerResponse.fragment.handleError(object);
    }
}
