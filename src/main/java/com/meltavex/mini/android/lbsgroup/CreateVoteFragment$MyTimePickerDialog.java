/*
 * Time picker for the vote deadline that moves the minute in steps of 5. It always passes theme 0
 * and a 24-hour view to TimePickerDialog. Its stepping state (lastMinute, timeAdjusting) is kept
 * on the fragment and seeded by CreateVoteFragment$8 before show().
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

class CreateVoteFragment$MyTimePickerDialog extends
        TimePickerDialog {
    private CreateVoteFragment fragment;

    public CreateVoteFragment$MyTimePickerDialog(CreateVoteFragment fragment, Context context,
            TimePickerDialog.OnTimeSetListener callBack, int hourOfDay, int minute,
            boolean is24HourView) {
        super(context, 0, callBack, hourOfDay, minute, true);
        this.fragment = fragment;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        // 分钟按5分钟步进调整
        if (!fragment.timeAdjusting && fragment.lastMinute != minute) {
            fragment.timeAdjusting = true;
            if (minute > fragment.lastMinute && minute != 59) {
                fragment.lastMinute = (fragment.lastMinute + 5) % 60;
            } else {
                fragment.lastMinute = (fragment.lastMinute - 5 + 60) % 60;
            }
            updateTime(hourOfDay, fragment.lastMinute);
        } else {
            fragment.timeAdjusting = false;
        }
    }

    @Override
    protected void onStop() {
        // 不调用父类的onStop
    }
}
