/*
 * Dismisses the fragment's progressDialog if it is showing; the reply handler posts it after each
 * JSON object reply, whether or not that reply passed Methods.noError.
 */
package com.meltavex.mini.android.loginfree;

class RecommendFriendsFragment$20$3 implements Runnable {
    private RecommendFriendsFragment$20 responseHandler;

    RecommendFriendsFragment$20$3(RecommendFriendsFragment$20 handler) {
        this.responseHandler = handler;
    }

    @Override
    public void run() {
        if (this.responseHandler.fragment.progressDialog.isShowing()) {
            this.responseHandler.fragment.progressDialog.dismiss();
        }
    }
}
