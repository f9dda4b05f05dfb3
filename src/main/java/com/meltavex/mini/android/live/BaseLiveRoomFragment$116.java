package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.ScreenCapUtil$ScreenCapCallback;

/**
 * Screen capture callback of a viewer's room, as on the anchor's screen: only success shows a
 * toast.
 */
class BaseLiveRoomFragment$116 implements ScreenCapUtil$ScreenCapCallback {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$116(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (this.fragment.liveActivity != null) {
            TopToast.createDefault(this.fragment.liveActivity, "已生成你的最美瞬间，并保存在相册了哦~").show();
        }
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onAlreadyCapturing() {
    }
}
