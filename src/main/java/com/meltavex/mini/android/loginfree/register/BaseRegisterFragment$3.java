package com.meltavex.mini.android.loginfree.register;

/**
 * Must run on the UI thread; it is posted through showProgress.
 */
class BaseRegisterFragment$3 implements Runnable {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$3(BaseRegisterFragment baseRegisterFragment) {
        this.fragment = baseRegisterFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.progressDialog.show();
    }
}
