/*
 * Runnable that shows the profile list footer when built with true and hides it when built with
 * false; BaseProfileFragment passes it to runOnUiThread.
 */
package com.meltavex.mini.android.profile;

class BaseProfileFragment$3 implements Runnable {
    private BaseProfileFragment fragment;
    private boolean showFooter;

    BaseProfileFragment$3(BaseProfileFragment baseProfileFragment, boolean showFooter2) {
        this.fragment = baseProfileFragment;
        this.showFooter = showFooter2;
    }

    @Override
    public void run() {
        if (this.showFooter) {
            fragment.listView.setShowFooter();
        } else {
            fragment.listView.setHideFooter();
        }
    }
}
