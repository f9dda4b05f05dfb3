/*
 * Opens the captcha dialog for the current codeUrl on the application handler. Submitting sends a
 * new claim request, and dismissing clears isDialogShowing.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.service.VarComponent;

final class VerifyDialogShower implements Runnable {
    final StarReceiveResponse outer;

    VerifyDialogShower(StarReceiveResponse outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // isDialogShowing stops a second code 1 or 2 reply from stacking another dialog while one
        // is open.
        if (this.outer.utils.isDialogShowing) {
            return;
        }
        StarDustVerifyDialog starDustVerifyDialog = new StarDustVerifyDialog(VarComponent.getFallbackActivity(), this.outer.utils.codeUrl);
        starDustVerifyDialog.setOkButtonClickListener(new VerifyCodeSubmitListener(this));
        starDustVerifyDialog.setOnDismissListener(new VerifyDismissListener(this));
        starDustVerifyDialog.show();
        this.outer.utils.isDialogShowing = true;
        if (this.outer.utils.timeDownListener != null) {
            this.outer.utils.timeDownListener.showDialog(this.outer.starAmount);
        }
    }
}
