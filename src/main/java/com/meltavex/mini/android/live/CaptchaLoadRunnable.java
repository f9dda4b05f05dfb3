/*
 * Runnable that starts the captcha download on the held dialog once the dialog posts it to its
 * image view.
 */
package com.meltavex.mini.android.live;

final class CaptchaLoadRunnable implements Runnable {
    private StarDustVerifyDialog dialog;

    CaptchaLoadRunnable(StarDustVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialog.loadCaptcha();
    }
}
