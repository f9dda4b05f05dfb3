/*
 * Runs on the UI thread after a contact upload reply and asks the owning page for fresh
 * recommendations.
 */
package com.meltavex.mini.android.loginB.register.ui;

class ContactUploadRunnable implements Runnable {
    private ContactUploadResponse parent;

    ContactUploadRunnable(ContactUploadResponse parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.requestRecommendFriends();
    }
}
