/*
 * Watches the account field to drive email-domain suggestions. Emptying the field also clears the
 * password and closes the dropdown. Text ending in '@' gets a fresh adapter of the typed text
 * joined with each entry of emailSuffixes, which is shown at once.
 */
package com.meltavex.mini.android.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;

class LoginRegistView$5 implements TextWatcher {
    private LoginRegistView host;

    LoginRegistView$5(LoginRegistView view) {
        host = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            host.passwordInput.setText("");
        }

        if (TextUtils.isEmpty(s)) {
            host.accountInput.dismissDropDown();
            return;
        }
        String accountStr = s.toString();
        if (!accountStr.endsWith("@")) {
            if (!accountStr.contains("@")) {
                host.accountInput.dismissDropDown();
            }
            return;
        }

        // 输入以@结尾时提示常用邮箱后缀
        List<String> list = new ArrayList<String>(LoginRegistView.emailSuffixes.length);
        for (String mail : LoginRegistView.emailSuffixes) {
            list.add(accountStr + mail);
        }

        host.accountInput.setAdapter(new ArrayAdapter<String>(host.mContext, R.layout.autocomplete_item_layout,
                list.toArray(new String[list.size()])));
        host.accountInput.showDropDown();
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
}
