/*
 * Runnable that dismisses the fragment's progress dialog only if it is showing, so posting it when
 * nothing is shown is harmless.
 */
package com.meltavex.mini.android.reward.bindphone;

class BaseRegisterFragment$4 implements Runnable {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$4(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
