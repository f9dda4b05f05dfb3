/*
 * Positive-button listener for the clear-cache dialog. It shows a progress dialog and starts
 * ClearPicDaoAsyncTask, which deletes the caches off the main thread.
 */
package com.meltavex.mini.android.setting;

import android.app.ProgressDialog;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

class VisitorCommonSettingFragment$9 implements View.OnClickListener {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$9(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public void onClick(View v) {
        ProgressDialog progressDialog = new ProgressDialog(this.fragment.activity);
        progressDialog.setMessage(RenrenApplication.getContext().getResources().getString(2131755531));
        progressDialog.show();
        // The task is given the dialog so that onPostExecute can dismiss it. Each click builds and
        // starts a new task.
        VisitorCommonSettingFragment$ClearPicDaoAsyncTask clearTask = new VisitorCommonSettingFragment$ClearPicDaoAsyncTask(this.fragment, progressDialog);
        clearTask.execute(new Void[]{(Void) null});
    }
}
