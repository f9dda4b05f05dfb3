/*
 * Listener for the clear-cache dialog's confirm button. It shows a progress dialog with a wait
 * message and then starts ClearPicDaoAsyncTask. That task deletes the caches in the background and
 * dismisses the dialog when it finishes.
 */
package com.meltavex.mini.android.setting;

import android.app.ProgressDialog;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class CommonSettingFragment$12 implements View.OnClickListener {
    private CommonSettingFragment fragment;

    CommonSettingFragment$12(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProgressDialog checkDialog = new ProgressDialog(this.fragment.activity);
        checkDialog.setMessage(RenrenApplication.getContext().getResources().getString(R.string.common_setting_fragment_please_wait));
        checkDialog.show();
        new CommonSettingFragment$ClearPicDaoAsyncTask(this.fragment, checkDialog).execute(new Void[]{null});
    }
}
