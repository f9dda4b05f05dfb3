package com.meltavex.mini.android.loginfree.register;

/**
 * Must run on the UI thread. The isShowing check makes repeated hide calls harmless.
 */
class BaseRegisterFragment$4 implements Runnable {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$4(BaseRegisterFragment baseRegisterFragment) {
        this.fragment = baseRegisterFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
    }
}
