/*
 * Touch listener for the login progress overlay that consumes every touch by returning true.
 */
package com.meltavex.mini.android.login;

import android.view.MotionEvent;
import android.view.View;

class LoginRegistView$1 implements View.OnTouchListener {
    private LoginRegistView host;

    LoginRegistView$1(LoginRegistView view) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
