/*
 * Keeps the dialog's mForbiddenLine in step with the user's radio choice, using the id of the
 * checked view.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.widget.RadioGroup;

class ForbiddenLineCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private LiveRecorderConnectSetDialog dialog;

    ForbiddenLineCheckedListener(LiveRecorderConnectSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only these two ids change the field; any other checked id leaves it as it was.
        if (checkedId == 2131625723) {
            this.dialog.mForbiddenLine = false;
        } else if (checkedId == 2131625722) {
            this.dialog.mForbiddenLine = true;
        }
    }
}
