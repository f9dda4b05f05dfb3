/*
 * Runnable that LiveCarUtil$1 posts to the clicked view. On the UI thread it builds and shows the
 * car dialog over the top activity, and its listener and carInfo fields are what that dialog
 * reads.
 */
package com.meltavex.mini.android.live.car.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.utils.Variables;

class LiveCarUtil$1$1 implements Runnable {
    final LiveCarUtil$1 listener;
    final LiveCarInfo carInfo;

    LiveCarUtil$1$1(LiveCarUtil$1 carInfoListener, LiveCarInfo carInfo) {
        this.listener = carInfoListener;
        this.carInfo = carInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        new LiveCarUtil$1$1$1(this, Variables.getTopActivity(), R.style.my_system_dialog).show();
    }
}
