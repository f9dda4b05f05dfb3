/*
 * Handles a tap on the bind button. It reads and trims the phone field, then either shows a toast
 * asking for a number when nothing is left, or passes the number to
 * ServiceProvider.verifyMobileBind with a ContactBindMobileFragment$3 callback that carries the
 * trimmed number.
 */
package com.meltavex.mini.android.friends.contact;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

/**
 * @Package com.meltavex.mini.android.friends.contact
 * @ClassName: ContactBindMobileFragment$2
 * @Description: 点击按钮后发送服务
 */
class ContactBindMobileFragment$2 implements View.OnClickListener {

    private ContactBindMobileFragment fragment;

    ContactBindMobileFragment$2(ContactBindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reads the live text at tap time, so spaces around the number are dropped before sending.
        String trim = fragment.searchEditText.getEditableText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            Methods.showToast("请输入手机号", false);
            return;
        }
        if (!TextUtils.isEmpty(trim)) {
            ServiceProvider.verifyMobileBind(trim, new ContactBindMobileFragment$3(this.fragment, trim), false);
        } else {
            Methods.showToast("请输入手机号", false);
        }
    }
}
