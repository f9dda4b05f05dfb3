/*
 * Runs on the dialog's handler when sending the create-room message ends in status 3 or 5: it
 * removes the loading overlay and shows the group-creation error toast.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class CommonDialogForShare$6$1 implements Runnable {
    private CommonDialogForShare$6 owner;

    CommonDialogForShare$6$1(CommonDialogForShare$6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.share.hideLoadingView();
        Methods.showToast(R.string.chat_create_group_error, true);
    }
}
