/*
 * Click handler on the submit button that hands the typed captcha to submitCode, which checks for
 * empty input.
 */
package com.meltavex.mini.android.live;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    private StarDustVerifyDialog dialog;

    SubmitClickListener(StarDustVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.submitCode();
    }
}
