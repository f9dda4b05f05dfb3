/*
 * Click handler on the refresh text that asks the dialog for a new captcha image through
 * loadCaptcha.
 */
package com.meltavex.mini.android.live;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private StarDustVerifyDialog dialog;

    RefreshClickListener(StarDustVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.loadCaptcha();
    }
}
