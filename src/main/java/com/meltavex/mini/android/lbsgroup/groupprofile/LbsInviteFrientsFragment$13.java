/*
 * Shows a server error on the UI thread. A general error becomes a network tip on the friend list,
 * and any other error becomes a toast with the server's error_msg. When the list adapter holds no
 * rows, the error view is shown as well.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class LbsInviteFrientsFragment$13 implements java.lang.Runnable {
    private String msg;
    private JsonObject json;
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$13(LbsInviteFrientsFragment cf, JsonObject json, String errTxt) {
        fragment = cf;
        this.json = json;
        msg = errTxt;
    }

    public void run() {
        if (Methods.isGeneralError(json)) {
            fragment.layoutHolder.friendListView.showErrorTip(fragment.getResources().getString(R.string.network_exception));
        } else {
            Methods.showToast(msg, false);
        }
        if (fragment.friendAdapter.getCount() == 0) {
            fragment.errorView.showAndLogSize();
        }
    }
}
