/*
 * Opens the verification-code step after a successful bind request: it stores the callback's
 * number in a Bundle under phone_number and pushes ContactBindMobileVerifyFragment onto the
 * fragment's base activity.
 */
package com.meltavex.mini.android.friends.contact;

import android.os.Bundle;

/**
 * @Package com.meltavex.mini.android.friends.contact
 * @ClassName: ContactBindMobileFragment$3$1
 * @Description: 绑定请求成功后跳转到验证码页面
 */
class ContactBindMobileFragment$3$1 implements Runnable {

    private ContactBindMobileFragment$3 response;

    ContactBindMobileFragment$3$1(ContactBindMobileFragment$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", this.response.phoneNumber);
        this.response.fragment.getBaseActivity().pushFragment(ContactBindMobileVerifyFragment.class, bundle, null);
    }
}
