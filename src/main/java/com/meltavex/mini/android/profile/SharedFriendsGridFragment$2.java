/*
 * Shows or hides the list footer, posted by setFooterVisible so the view change runs on the UI
 * thread.
 */
package com.meltavex.mini.android.profile;

class SharedFriendsGridFragment$2 implements Runnable {
    private SharedFriendsGridFragment fragment;
    private boolean showFooter;

    SharedFriendsGridFragment$2(SharedFriendsGridFragment fragment, boolean showFooter) {
        this.fragment = fragment;
        this.showFooter = showFooter;
    }

    @Override
    public void run() {
        if (showFooter) {
            fragment.listView.setShowFooter();
        } else {
            fragment.listView.setHideFooter();
        }
    }
}
