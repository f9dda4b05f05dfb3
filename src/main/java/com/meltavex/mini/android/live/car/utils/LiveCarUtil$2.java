/*
 * Receives the result of a per-user car lookup. If a top activity exists and is not finishing, it
 * runs LiveCarUtil$2$1 on that activity's UI thread to show the dialog.
 */
package com.meltavex.mini.android.live.car.utils;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

final class LiveCarUtil$2 implements OnGetCarInfoListener {
    LiveCarUtil$2() {
    }

    @Override // com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener
    public final void onCarInfo(LiveCarInfo liveCarInfo) {
        BaseActivity baseActivity;
        // Any exception while reading the top activity counts as having no activity, so nothing is
        // shown.
        try {
            baseActivity = Variables.getTopActivity();
        } catch (Exception e) {
            e.printStackTrace();
            baseActivity = null;
        }
        if (baseActivity != null) {
            if (baseActivity.isFinishing()) {
                return;
            }
            baseActivity.runOnUiThread(new LiveCarUtil$2$1(this, liveCarInfo));
        }
    }

    @Override // com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener
    public final void onFailure() {
    }
}
