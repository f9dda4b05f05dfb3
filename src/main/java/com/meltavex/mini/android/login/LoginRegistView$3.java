/*
 * Click handler for the password eye icon that flips the host's passwordVisible flag and swaps
 * both the icon image and the password field's transformation method.
 */
package com.meltavex.mini.android.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.meltavex.mini.android.R;

class LoginRegistView$3 implements View.OnClickListener {
    private LoginRegistView host;

    LoginRegistView$3(LoginRegistView view) {
        host = view;
    }

    @Override
    public void onClick(View v) {
        // When the flag is true, this click reveals the text and clears the flag; when it is
        // false, the click masks the text and sets the flag. After any click, the flag is
        // therefore true exactly when the field is masked.
        if (host.passwordVisible) {
            host.passwordEyeIcon.setImageResource(R.drawable.password_yulan);
            host.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            host.passwordVisible = false;
        } else {
            host.passwordVisible = true;
            host.passwordEyeIcon.setImageResource(R.drawable.password_no);
            host.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 设置光标永远处于文本末尾
        host.passwordInput.setSelection(host.passwordInput.getText().length());
    }
}
