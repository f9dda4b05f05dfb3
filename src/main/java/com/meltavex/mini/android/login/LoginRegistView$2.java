/*
 * Key listener for the progress overlay: a Back press while the overlay is showing hides it
 * through onLoginFinish and is consumed, and every other key passes through unhandled.
 */
package com.meltavex.mini.android.login;

import android.view.KeyEvent;
import android.view.View;

class LoginRegistView$2 implements View.OnKeyListener {
    private LoginRegistView host;

    LoginRegistView$2(LoginRegistView view) {
        host = view;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (host.isOverlayShowing()) {
                host.onLoginFinish();
                return true;
            }
        }
        return false;
    }
}
