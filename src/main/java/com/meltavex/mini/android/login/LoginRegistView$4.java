/*
 * Item click handler for the account dropdown: picking a suggested address moves focus to the
 * password field.
 */
package com.meltavex.mini.android.login;

import android.view.View;
import android.widget.AdapterView;

class LoginRegistView$4 implements AdapterView.OnItemClickListener {
    private LoginRegistView host;

    LoginRegistView$4(LoginRegistView view) {
        host = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.passwordInput.requestFocus();
    }
}
