/*
 * Handles screen capture results: success shows a top toast saying the picture was saved to the
 * album, while failure and a capture already in progress are silently ignored.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.TopToast;
import com.meltavex.mini.android.utils.ScreenCapUtil$ScreenCapCallback;

class LiveRecorderActivity$56 implements ScreenCapUtil$ScreenCapCallback {
	private LiveRecorderActivity activity;

	LiveRecorderActivity$56(LiveRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		TopToast.createDefault(this.activity, "已生成你的最美瞬间，并保存在相册了哦~").show();
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onAlreadyCapturing() {
	}
}
