package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Intent;

/**
 * The answer to the screen-capture permission (request code 3423): once granted, the projection is
 * kept and the capture starts.
 */
class BaseLiveRoomFragment$115 implements LiveVideoActivity$ActivityResultCallBack {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$115(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 3423 || resultCode != Activity.RESULT_OK || data == null
                || this.fragment.screenCapUtil == null) {
            return;
        }
        this.fragment.screenCapUtil.initMediaProjection(data);
        this.fragment.startScreenCapture();
    }
}
