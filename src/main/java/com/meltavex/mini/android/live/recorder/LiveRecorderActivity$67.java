/*
 * Screen capture callback that reacts only to success, by showing a top toast on the activity.
 * Failure and an already-running capture do nothing.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.TopToast;
import com.meltavex.mini.android.utils.ScreenCapUtil$ScreenCapCallback;

class LiveRecorderActivity$67 implements ScreenCapUtil$ScreenCapCallback {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$67(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // com.meltavex.mini.android.utils.ScreenCapUtil$ScreenCapCallback
    public final void onFailure() {
    }

    @Override // com.meltavex.mini.android.utils.ScreenCapUtil$ScreenCapCallback
    public final void onAlreadyCapturing() {
    }

    @Override // com.meltavex.mini.android.utils.ScreenCapUtil$ScreenCapCallback
    public final void onSuccess() {
        // The toast text is fixed and is shown through TopToast.createDefault with the activity as
        // its context.
        TopToast.createDefault(this.activity, "已生成你的最美瞬间，并保存在相册了哦~").show();
    }
}
