/*
 * Turns a captcha answer into a claim request with flag 1, the typed text and TYPE_VERIFY. The
 * dialog's own flag argument is ignored.
 */
package com.meltavex.mini.android.live;

final class VerifyCodeSubmitListener implements StarDustVerifyDialog.OnOkButtonClickListener {
    private VerifyDialogShower outer;

    VerifyCodeSubmitListener(VerifyDialogShower outer) {
        this.outer = outer;
    }

    @Override // com.meltavex.mini.android.live.StarDustVerifyDialog.OnOkButtonClickListener
    public final void onSubmit(int i, String str) {
        this.outer.outer.utils.requestReceive(1, str, StarDustUtils.TYPE_VERIFY);
    }
}
