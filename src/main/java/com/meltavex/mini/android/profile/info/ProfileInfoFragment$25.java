/*
 * Date callback that stores the picked birthday on the fragment, replacing any future date with
 * today, and shows it in the birthday text with its hint cleared.
 */
package com.meltavex.mini.android.profile.info;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class ProfileInfoFragment$25 implements DatePickerDialog.OnDateSetListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$25(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH counts from 0
        // like the picker's month.
        int i4 = instance.get(1);
        int i5 = instance.get(2);
        int i6 = instance.get(5);
        // a date in the future is replaced by today
        if (i > i4 || ((i == i4 && i2 > i5) || (i == i4 && i2 == i5 && i3 > i6))) {
            this.fragment.birthYear = i4;
            // Adding 1 turns the 0-based month into the 1-based birthMonth, so a picked month
            // index of 0 is stored and shown as 1.
            this.fragment.birthMonth = i5 + 1;
            this.fragment.birthDay = i6;
        } else {
            this.fragment.birthYear = i;
            this.fragment.birthMonth = i2 + 1;
            this.fragment.birthDay = i3;
        }
        this.fragment.birthdayText.setText(this.fragment.birthYear + "年" + this.fragment.birthMonth + "月" + this.fragment.birthDay + "日");
        this.fragment.birthdayHintText.setText("");
    }
}
