/*
 * Click handler for the view made in createLeftView. When QueueDataHelper holds no items it only
 * shows a short toast. Otherwise it shows a confirmation whose positive button resets pending work
 * and whose negative button runs no code.
 */
package com.meltavex.mini.android.queue;

import android.view.View;
import android.widget.Toast;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class NewQueueActivity$4 implements View.OnClickListener {
    private NewQueueActivity activity;

    NewQueueActivity$4(NewQueueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // An item count of exactly zero goes straight to the toast, so no dialog is built for an
        // empty queue.
        if (QueueDataHelper.getInstance().getItemCount() == 0) {
            Toast.makeText(activity,
                    2131756765,
                    Toast.LENGTH_SHORT).show();
        } else {
            // The old dialog is dismissed before mDialog is overwritten, so only one confirmation
            // is shown. Unlike the per-row dialogs, the message and both button texts are resolved
            // to Strings before they reach the builder.
            if (activity.mDialog != null) {
                activity.mDialog.dismiss();
            }
            activity.mDialog = new RenrenConceptDialog$Builder(activity)
                    .setMessage(
                            activity.getResources().getString(
                                    2131756772))
                    .setPositiveButton(
                            activity.getResources().getString(
                                    2131756774),
                            new NewQueueActivity$4$2(
                                    this))
                    .setNegativeButton(
                            activity.getResources().getString(
                                    2131756773),
                            new NewQueueActivity$4$1(
                                    this))
                    .create();
            activity.mDialog.show();
        }
    }
}
