/*
 * Runs when a time is chosen in the picker that CreateVoteFragment$8 opens. It completes the
 * deadline by writing that time into the fragment's calendar, then shows the formatted deadline,
 * marks it set and turns the deadline switch on.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

class CreateVoteFragment$8$1 implements TimePickerDialog.OnTimeSetListener{
    private CreateVoteFragment$8 dateListener;

    CreateVoteFragment$8$1(CreateVoteFragment$8 dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        dateListener.fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateListener.fragment.calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared, so the deadline is an exact minute. Without this,
        // a deadline seeded from System.currentTimeMillis in showDatePicker would carry stray
        // seconds into the request.
        dateListener.fragment.calendar.set(Calendar.SECOND, 0);
        dateListener.fragment.calendar.set(Calendar.MILLISECOND, 0);
        dateListener.fragment.deadlineRow.setVisibility(View.VISIBLE);
        dateListener.fragment.deadlineText.setText(dateListener.fragment.dateFormat.format(dateListener.fragment.calendar.getTime()));
        // This is the only place that sets deadlineSet to true. That is why CreateVoteFragment$3
        // keeps the switch off until this point is reached.
        dateListener.fragment.deadlineSet = true;
        dateListener.fragment.deadlineSwitch.setStatus(true);
    }
}
