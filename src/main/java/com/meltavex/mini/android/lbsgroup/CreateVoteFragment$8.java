/*
 * Receives the chosen date from the fragment's date picker and stores year, month and day in the
 * fragment's calendar. It then opens the 5-minute-step time picker, seeded with the calendar's
 * current hour and minute, to finish the deadline.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class CreateVoteFragment$8 implements DatePickerDialog.OnDateSetListener {
    final CreateVoteFragment fragment;

    CreateVoteFragment$8(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // dateHandled is cleared in showDatePicker before each dialog is shown, so each opening of
        // the date picker passes this point at most once and at most one time picker opens.
        if (fragment.dateHandled) {
            return;
        }
        fragment.dateHandled = true;

        fragment.calendar.set(year, monthOfYear, dayOfMonth);

        final CreateVoteFragment$MyTimePickerDialog timePickerDialog = new CreateVoteFragment$MyTimePickerDialog(
                fragment , fragment.getBaseActivity(), new CreateVoteFragment$8$1(this), fragment.calendar
                        .get(Calendar.HOUR_OF_DAY), fragment.calendar.get(Calendar.MINUTE), true);
        // Seeds the stepping state of CreateVoteFragment$MyTimePickerDialog. Steps start from the
        // shown minute, and no adjustment is in progress.
        fragment.lastMinute = fragment.calendar.get(Calendar.MINUTE);
        fragment.timeAdjusting = false;
        timePickerDialog.show();
    }
}
