/*
 * A Handler that keeps a back-reference to the NativeView that created it. It dispatches on
 * msg.what, and only what 115 is matched, where it reads msg.obj.
 */
package com.obvadex.donewssdk.view;

import android.os.Handler;
import android.os.Message;

class NativeViewHandler extends Handler {
    private NativeView nativeView;
    NativeViewHandler(NativeView nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 115:
                Object obj = msg.obj;
                break;
        }
    }
}
