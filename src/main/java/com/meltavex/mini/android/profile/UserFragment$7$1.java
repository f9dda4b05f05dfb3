/*
 * Runs on the UI thread with the URL found by UserFragment$7. It stores the URL in
 * profileModel.headUrl, then calls doNothing and updateHeadImage(false), in that order.
 */
package com.meltavex.mini.android.profile;

class UserFragment$7$1 implements Runnable {
    private UserFragment$7 callback;
    private String gifUrl;

    UserFragment$7$1(UserFragment$7 userFragment$7, String str) {
        this.callback = userFragment$7;
        this.gifUrl = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.fragment.profileModel.headUrl = this.gifUrl;
        this.callback.fragment.doNothing();
        this.callback.fragment.updateHeadImage(false);
    }
}
