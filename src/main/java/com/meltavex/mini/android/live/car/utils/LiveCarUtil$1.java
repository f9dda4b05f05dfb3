/*
 * Receives the result of a by-type car lookup and, when a view was supplied, posts LiveCarUtil$1$1
 * to that view so the dialog is shown on the UI thread. A null view or a failed lookup shows
 * nothing.
 */
package com.meltavex.mini.android.live.car.utils;

import android.view.View;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener;

final class LiveCarUtil$1 implements OnGetCarInfoListener {
    final View view;

    LiveCarUtil$1(View view) {
        this.view = view;
    }

    @Override // com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener
    public final void onCarInfo(LiveCarInfo liveCarInfo) {
        if (this.view != null) {
            this.view.post(new LiveCarUtil$1$1(this, liveCarInfo));
        }
    }

    @Override // com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener
    public final void onFailure() {
    }
}
