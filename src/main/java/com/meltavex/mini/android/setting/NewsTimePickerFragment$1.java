/*
 * Listener for the start-time dialog: it stores the picked hour and minute in the fragment's
 * shared static start fields, then redraws the time labels so the new value shows at once.
 */
package com.meltavex.mini.android.setting;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class NewsTimePickerFragment$1 implements TimePickerDialog.OnTimeSetListener {
    
    private NewsTimePickerFragment outerFragment;
    
    NewsTimePickerFragment$1(NewsTimePickerFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        NewsTimePickerFragment.startHour = hourOfDay;
        NewsTimePickerFragment.startMinute = minute;
        this.outerFragment.refreshTimeTexts();
    }
    
}
