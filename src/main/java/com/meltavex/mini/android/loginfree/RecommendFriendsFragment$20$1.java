/*
 * Runs on the UI thread with a reply that already passed Methods.noError. A status of 0 hides
 * progress and shows a dialog whose message is formatted with the handler's label and detail and
 * whose retry button starts retry. Otherwise, a result of 0 toasts a connection failure, and any
 * other pair does nothing.
 */
package com.meltavex.mini.android.loginfree;

import android.app.AlertDialog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class RecommendFriendsFragment$20$1 implements Runnable {
    private JsonObject jsonObject;
    final RecommendFriendsFragment$20 responseHandler;

    RecommendFriendsFragment$20$1(RecommendFriendsFragment$20 handler, JsonObject jsonObject) {
        this.responseHandler = handler;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        Long status = this.jsonObject.getNum("status");
        Long result = this.jsonObject.getNum("result");
        // status is tested first, so result is consulted only when status is non-zero: status 2
        // with result 0 toasts, while status 0 with result 0 shows the dialog.
        if (status.longValue() == 0) {
            RecommendFriendsFragment.showProgress(this.responseHandler.fragment, false);
            new AlertDialog.Builder(this.responseHandler.fragment.activity).setTitle(this.responseHandler.fragment.activity.getResources().getString(R.string.quick_register_success)).setMessage(this.responseHandler.fragment.activity.getResources().getString(R.string.quick_register_connect_failed_text, new Object[]{this.responseHandler.label, this.responseHandler.detail})).setPositiveButton(this.responseHandler.fragment.activity.getResources().getString(R.string.rennfree_retry), new RecommendFriendsFragment$20$1$1(this)).create().show();
        } else if (result.longValue() == 0) {
            Methods.showToast(this.responseHandler.fragment.activity.getResources().getString(R.string.quick_register_connect_failed_message), false);
        }
    }
}
