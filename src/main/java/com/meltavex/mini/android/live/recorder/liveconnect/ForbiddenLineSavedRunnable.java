/*
 * On the UI thread, notifies the forbidden-line listener after a save, but only when the server
 * reported success and mForbiddenLine is true.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

class ForbiddenLineSavedRunnable implements Runnable {
    private boolean checked;
    private SaveForbiddenLineCallback outer;

    ForbiddenLineSavedRunnable(SaveForbiddenLineCallback o, boolean checked) {
        this.outer = o;
        this.checked = checked;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.checked && this.outer.dialog.mForbiddenLine) {
            this.outer.dialog.mForbiddenLineListener.onForbiddenLineSet();
        }
    }
}
