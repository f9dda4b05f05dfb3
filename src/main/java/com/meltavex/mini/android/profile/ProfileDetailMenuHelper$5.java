/*
 * Runnable whose run method does nothing.
 */
package com.meltavex.mini.android.profile;

class ProfileDetailMenuHelper$5 implements Runnable {
    ProfileDetailMenuHelper$5() {
    }

    @Override
    public void run() {
    }
}
