/*
 * Runnable posted after a pop that has no explicit result. The request code is fixed when it is
 * built, while the target fragment, result code and data are read from the manager when it runs.
 */
package com.meltavex.mini.android.ui.base.fragment;

class FragmentManager$2 implements Runnable {
    private FragmentManager manager;

    private int requestCode;

    FragmentManager$2(FragmentManager fragmentManager, int requestCode) {
        this.manager = fragmentManager;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        this.manager.mCurrentFragment.onActivityResult(this.requestCode, this.manager.mResultCode, this.manager.mResultData);
    }
}
