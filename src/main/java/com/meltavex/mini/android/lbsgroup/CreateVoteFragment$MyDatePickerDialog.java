/*
 * Date picker used for the vote deadline. Its only change from DatePickerDialog is an empty
 * onStop.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.DatePickerDialog;
import android.content.Context;

class CreateVoteFragment$MyDatePickerDialog extends
        DatePickerDialog {
    private CreateVoteFragment fragment;

    public CreateVoteFragment$MyDatePickerDialog(CreateVoteFragment fragment, Context context,
            OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    /**
     * Stays empty so that the superclass onStop does not run when the dialog stops. The
     * dateHandled flag in CreateVoteFragment$8 separately limits the date callback to one per
     * opening.
     */
    @Override
    protected void onStop() {
        // 不调用父类的onStop
    }
}
