/*
 * On the UI thread, checks exactly one of the first two children of the dialog's forbidden-line
 * radio group, chosen by the server's result flag.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.widget.RadioButton;

class FetchForbiddenLineRunnable implements Runnable {
    private boolean checked;
    private FetchForbiddenLineCallback outer;

    FetchForbiddenLineRunnable(FetchForbiddenLineCallback o, boolean checked) {
        this.outer = o;
        this.checked = checked;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RadioButton forbidButton = (RadioButton) this.outer.dialog.mForbiddenLineRadioGroup.getChildAt(0);
        RadioButton allowButton = (RadioButton) this.outer.dialog.mForbiddenLineRadioGroup.getChildAt(1);
        // A true flag checks child 1 and unchecks child 0. A false flag, which left mForbiddenLine
        // true, does the reverse.
        if (this.checked) {
            forbidButton.setChecked(false);
            allowButton.setChecked(true);
            return;
        }
        forbidButton.setChecked(true);
        allowButton.setChecked(false);
    }
}
