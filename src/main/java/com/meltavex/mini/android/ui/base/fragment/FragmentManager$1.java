/*
 * Runnable posted after popForResult that calls onActivityResult on the manager's current
 * fragment. It reads the stored request code, result code and data when it runs, not when it is
 * posted.
 */
package com.meltavex.mini.android.ui.base.fragment;

class FragmentManager$1 implements Runnable {
    private FragmentManager manager;

    FragmentManager$1(FragmentManager fragmentManager) {
        this.manager = fragmentManager;
    }

    @Override
    public void run() {
        this.manager.mCurrentFragment.onActivityResult(this.manager.mResultRequestCode, this.manager.mResultCode, this.manager.mResultData);
    }
}
