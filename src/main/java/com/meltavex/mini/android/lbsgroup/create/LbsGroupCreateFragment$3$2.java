/*
 * Runs after every create-group reply, posted by $3 after any success task. It re-enables the
 * confirm button that $2 disabled and dismisses the progress bar when the fragment reports one.
 */
package com.meltavex.mini.android.lbsgroup.create;

class LbsGroupCreateFragment$3$2 implements Runnable {
    private LbsGroupCreateFragment$3 response;

    LbsGroupCreateFragment$3$2(LbsGroupCreateFragment$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.confirmButton.setEnabled(true);
        if (this.response.fragment.hasProgressBar()) {
            this.response.fragment.dismissProgressBar();
        }
    }
}
