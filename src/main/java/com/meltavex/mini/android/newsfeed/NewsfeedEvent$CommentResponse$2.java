/*
 * Runs on the event's handler when a comment reply did not match a success marker, and shows the
 * reply's error_msg as a toast. For the values 1620, 1621 and 1622, a fixed failure toast is shown
 * first, so those values produce two toasts.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class NewsfeedEvent$CommentResponse$2 implements Runnable {
    private int errorCode;
    private JsonObject responseObject;
    private NewsfeedEvent$CommentResponse response;

    NewsfeedEvent$CommentResponse$2(NewsfeedEvent$CommentResponse commentResponse, int errorCode, JsonObject jsonObject) {
        this.errorCode = errorCode;
        this.responseObject = jsonObject;
    }

    @Override
    public void run() {
        boolean isBlocked = this.errorCode == 1622;
        if (isBlocked | (this.errorCode == 1621) | (this.errorCode == 1620)) {
            Methods.showToast("评论失败", false);
        }
        if (this.errorCode != 1101 && this.errorCode != 502 && this.errorCode != 2008
                && this.errorCode != 1104 && this.errorCode != 9002) {
            int i = this.errorCode;
        }
        // Shown in every case, even after the fixed toast.
        Methods.showToast(this.responseObject.getString("error_msg"), false);
    }
}
