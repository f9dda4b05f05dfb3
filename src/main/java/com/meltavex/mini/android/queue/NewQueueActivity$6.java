/*
 * Click handler for the primary button of rows whose type is 2131302479: it replaces any open
 * activity dialog with a confirmation whose positive button cancels the sound task and whose
 * negative button runs no code.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class NewQueueActivity$6 implements View.OnClickListener {
    private NewQueueActivity activity;

    final long itemId;

    NewQueueActivity$6(NewQueueActivity activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {

        if (activity.mDialog != null) {
            activity.mDialog.dismiss();
        }
        // The message is resolved to a String here, while the two button texts go to the builder
        // as ints.
        activity.mDialog = new RenrenConceptDialog$Builder(activity)
                .setMessage(
                        activity.getResources().getString(
                                2131756775))
                .setPositiveButton(2131756777,
                        new NewQueueActivity$6$2(
                                this))
                .setNegativeButton(2131756776,
                        new NewQueueActivity$6$1(
                                this))
                .create();
        activity.mDialog.show();
    }
}
