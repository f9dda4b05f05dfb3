/*
 * Shows the soft keyboard for the phone field through fragment.showKeyboard(); onResume posts it
 * 200 ms after requesting focus.
 */
package com.meltavex.mini.android.friends.contact;

/**
 * @Package com.meltavex.mini.android.friends.contact
 * @ClassName: ContactBindMobileFragment$4
 * @Description: onresum方法里，系统键盘弹出延迟200毫秒
 */
class ContactBindMobileFragment$4 implements Runnable {

    private ContactBindMobileFragment fragment;

    ContactBindMobileFragment$4(ContactBindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }
}
