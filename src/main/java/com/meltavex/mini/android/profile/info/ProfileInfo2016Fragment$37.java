/*
 * Birthday picker callback that stores the chosen date on the fragment, clamped so it never falls
 * after today. It displays the date as year/month/day followed by a suffix character, then marks
 * birthday as filled and recomputes the completion score.
 */
package com.meltavex.mini.android.profile.info;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ProfileInfo2016Fragment$37 implements DatePickerDialog.OnDateSetListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$37(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the month
        // matches the zero-based month the picker passes in i2.
        int i4 = instance.get(1);
        int i5 = instance.get(2);
        int i6 = instance.get(5);
        // a date in the future falls back to today
        if (i > i4 || ((i == i4 && i2 > i5) || (i == i4 && i2 == i5 && i3 > i6))) {
            // Clamped branch: on a given day, picking any later date stores today's year, month
            // and day instead.
            this.fragment.selectedYear = i4;
            this.fragment.selectedMonth = i5 + 1;
            this.fragment.selectedDay = i6;
        } else {
            this.fragment.selectedYear = i;
            // Months are stored one-based: a picked March arrives as i2 = 2 and is kept as
            // selectedMonth = 3.
            this.fragment.selectedMonth = i2 + 1;
            this.fragment.selectedDay = i3;
        }
        this.fragment.birthdayTextView.setText(this.fragment.selectedYear + "/" + this.fragment.selectedMonth + "/" + this.fragment.selectedDay + "\u65e5");
        this.fragment.completeScoreHelper.birthday = 1;
        this.fragment.completeScoreHelper.updateScore();
        this.fragment.birthdayHint.setText("");
    }
}
