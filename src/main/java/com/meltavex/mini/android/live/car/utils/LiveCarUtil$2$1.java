/*
 * Runnable that LiveCarUtil$2 runs on the top activity's UI thread; it shows the user car dialog
 * over the current top activity and hands it carInfo.
 */
package com.meltavex.mini.android.live.car.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.utils.Variables;

class LiveCarUtil$2$1 implements Runnable {
    private LiveCarUtil$2 listener;
    final LiveCarInfo carInfo;

    LiveCarUtil$2$1(LiveCarUtil$2 carInfoListener, LiveCarInfo liveCarInfo) {
        this.carInfo = liveCarInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        new LiveCarUtil$2$1$1(this, Variables.getTopActivity(), R.style.my_system_dialog).show();
    }
}
