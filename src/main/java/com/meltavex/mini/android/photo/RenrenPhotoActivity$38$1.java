/*
 * UI-thread runnable that reads a comment response for the RenrenPhotoActivity$38 that created it.
 * Error codes -99 and -97 share one toast, and 200 gets another; both bypass Methods.noError. A
 * response that passes noError with result 1 raises a comment count, shows the success toast and
 * deletes the draft at the response's stored position. Any other result shows the failed toast.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$38$1 implements Runnable {
    private INetRequest request;
    private JsonValue jsonValue;
    private RenrenPhotoActivity$38 response;

    RenrenPhotoActivity$38$1(RenrenPhotoActivity$38 response, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = response;
        this.jsonValue = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        if (this.jsonValue != null && (this.jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) this.jsonValue;
            int errorCode = (int) jsonObject.getNum("error_code");
            if (errorCode == -99 || errorCode == -97) {
                Methods.showToast(this.response.activity.getResources().getString(R.string.photo_comment_too_fast), false);
            } else if (errorCode == 200) {
                Methods.showToast(this.response.activity.getResources().getString(R.string.photo_show_tag_bad_name_error_message), false);
            } else if (Methods.noError(this.request, jsonObject)) {
                int j = (int) jsonObject.getNum("result");
                if (j == 1) {
                    // size() is never negative, so only a null commentCounts list skips the count
                    // update.
                    if (this.response.activity.dataHolder.commentCounts != null && this.response.activity.dataHolder.commentCounts.size() >= 0) {
                        // The position is read again here rather than taken from the stored one,
                        // so the count that changes belongs to the page shown when the response
                        // arrives. Shared photos raise shareCommentCount instead.
                        if (this.response.activity.isSharedPhoto(this.response.activity.getCurrentPosition())) {
                            RenrenPhotoActivity renrenPhotoActivity = this.response.activity;
                            renrenPhotoActivity.shareCommentCount++;
                        } else {
                            // Replaces the boxed count with count + 1; for example, 4 becomes 5 at
                            // the current position.
                            this.response.activity.dataHolder.commentCounts.set(this.response.activity.getCurrentPosition(), this.response.activity.dataHolder.commentCounts.get(this.response.activity.getCurrentPosition()).intValue() + 1);
                        }
                    }
                    Methods.showToast(this.response.activity.getResources().getString(R.string.photo_comment_success), true);
                    // The draft is removed at the position captured when the comment was sent,
                    // which can differ from the current position used above.
                    this.response.activity.deleteDraftAt(this.response.position);
                    return;
                }
                Methods.showToast(this.response.activity.getResources().getString(R.string.photo_comment_failed), true);
            }
        }
    }
}
