/*
 * Button listener for the error-message dialog; it dismisses whatever dialog messageDialog holds
 * at click time.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

final class LiveRecorderConnectUtil$2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        LiveRecorderConnectUtil.messageDialog.dismiss();
    }
}
