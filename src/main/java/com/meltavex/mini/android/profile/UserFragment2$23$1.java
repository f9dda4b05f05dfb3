/*
 * Runs on the UI thread after a recording finishes, refreshing the signature text first and then
 * the voice signature views.
 */
package com.meltavex.mini.android.profile;

class UserFragment2$23$1 implements Runnable {
    private UserFragment2$23 listener;

    UserFragment2$23$1(UserFragment2$23 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.updateSignature();
        this.listener.fragment.setupVoiceSignature();
    }
}
