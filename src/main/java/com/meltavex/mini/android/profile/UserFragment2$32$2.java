/*
 * Error step of the photographer request, run on the UI thread: it hides the fragment's loading
 * view and shows the server's error message as a toast.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class UserFragment2$32$2 implements Runnable {
    private UserFragment2$32 owner;
    private String message;

    UserFragment2$32$2(UserFragment2$32 owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.loadingView.setVisibility(View.GONE);
        Methods.showToast(this.message, true);
    }
}
