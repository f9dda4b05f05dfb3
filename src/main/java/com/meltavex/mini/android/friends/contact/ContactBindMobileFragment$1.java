/*
 * Keeps the bind button and the clear icon in step with the phone field. On each text change, text
 * that is empty after trimming hides the clear icon and disables the button, and any other text
 * shows the icon and enables the button.
 */
package com.meltavex.mini.android.friends.contact;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * @Package com.meltavex.mini.android.friends.contact
 * @ClassName: ContactBindMobileFragment$1
 * @Description: 监听输入框内容判断按钮状态和清除按钮的显示
 */
class ContactBindMobileFragment$1 implements TextWatcher {

    private ContactBindMobileFragment fragment;

    ContactBindMobileFragment$1(ContactBindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes input of only spaces count as empty, so the button cannot submit a blank
        // number.
        if (TextUtils.isEmpty(s.toString().trim())) {
            fragment.searchEditText.hideClearIcon();
            fragment.bindButton.setEnabled(false);
        } else {
            fragment.searchEditText.showClearIcon();
            fragment.bindButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
