/*
 * Runnable posted by onLoginStart that makes the progress overlay visible, doing nothing when
 * overlayView is null.
 */
package com.meltavex.mini.android.login;

import android.view.View;

class LoginRegistView$6 implements Runnable {
    private LoginRegistView host;

    LoginRegistView$6(LoginRegistView view) {
        host = view;
    }

    @Override
    public void run() {
        if (host.overlayView != null) {
            host.overlayView.setVisibility(View.VISIBLE);
        }
    }
}
