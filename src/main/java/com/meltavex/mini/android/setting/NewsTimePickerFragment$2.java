/*
 * Listener for the end-time dialog: it stores the picked hour and minute in the fragment's shared
 * static end fields, then redraws the time labels so the new value shows at once.
 */
package com.meltavex.mini.android.setting;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class NewsTimePickerFragment$2 implements TimePickerDialog.OnTimeSetListener {
    
    private NewsTimePickerFragment outerFragment;
    
    NewsTimePickerFragment$2(NewsTimePickerFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        NewsTimePickerFragment.endHour = hourOfDay;
        NewsTimePickerFragment.endMinute = minute;
        this.outerFragment.refreshTimeTexts();
    }
    
}
