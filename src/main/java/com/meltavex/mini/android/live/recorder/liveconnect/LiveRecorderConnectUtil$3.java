/*
 * Button listener for the busy dialog; it dismisses the instance busyDialog holds at click time.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

final class LiveRecorderConnectUtil$3 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        LiveRecorderConnectUtil.busyDialog.dismiss();
    }
}
