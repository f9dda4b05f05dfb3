/*
 * Button listener for the muted dialog; it dismisses the instance mutedDialog holds at click time.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

final class LiveRecorderConnectUtil$4 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        LiveRecorderConnectUtil.mutedDialog.dismiss();
    }
}
