/*
 * Posted when the room-creation request reaches status 3 or 5. It removes the loading overlay and
 * shows a toast from a fixed string resource.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class FeedShareDialog$5$1 implements Runnable {
    private FeedShareDialog$5 parent;

    FeedShareDialog$5$1(FeedShareDialog$5 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.hideLoading();
        Methods.showToast(2131755829, true);
    }
}
