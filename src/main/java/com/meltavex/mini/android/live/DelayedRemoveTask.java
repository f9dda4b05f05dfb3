/*
 * Removes the toast's text view from the window root after a delay, then nulls rootLayout so
 * isShowing turns false and a second run does nothing.
 */
package com.meltavex.mini.android.live;

final class DelayedRemoveTask implements Runnable {
    private TopToast toast;

    DelayedRemoveTask(TopToast toast) {
        this.toast = toast;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.toast.rootLayout == null || this.toast.mTextView == null) {
            return;
        }
        this.toast.rootLayout.removeView(this.toast.mTextView);
        this.toast.rootLayout = null;
    }
}
