/*
 * A Runnable whose only step is calling setupVoiceSignature on the fragment.
 */
package com.meltavex.mini.android.profile;

class UserFragment2$26 implements Runnable {
    private UserFragment2 fragment;

    UserFragment2$26(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.setupVoiceSignature();
    }
}
