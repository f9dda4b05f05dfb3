/*
 * Timed removal scheduled by show: detaches the text view and nulls rootLayout, so a later run or
 * isShowing sees it gone.
 */
package com.meltavex.mini.android.live;

final class RemoveViewTask implements Runnable {
    private TopToast toast;

    RemoveViewTask(TopToast toast) {
        this.toast = toast;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.toast.rootLayout != null) {
            this.toast.rootLayout.removeView(this.toast.mTextView);
            this.toast.rootLayout = null;
        }
    }
}
