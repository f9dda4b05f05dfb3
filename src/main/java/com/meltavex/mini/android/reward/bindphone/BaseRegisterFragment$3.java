/*
 * Runnable that shows the fragment's progress dialog; BaseRegisterFragment posts it through
 * runOnUiThread.
 */
package com.meltavex.mini.android.reward.bindphone;

class BaseRegisterFragment$3 implements Runnable {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$3(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressDialog.show();
    }
}
