/*
 * Stores the date picked in the picker into the fragment's birthYear, birthMonth and birthDay,
 * then refreshes the birthday view. The month keeps the picker's zero-based value, which the
 * submit validation compares with Calendar.MONTH.
 */
package com.meltavex.mini.android.loginfree;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RecommendFriendsFragment$17 implements DatePickerDialog.OnDateSetListener {
    private RecommendFriendsFragment fragment;

    RecommendFriendsFragment$17(RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        this.fragment.birthYear = year;
        this.fragment.birthMonth = monthOfYear;
        this.fragment.birthDay = dayOfMonth;
        RecommendFriendsFragment.updateBirthdayView(this.fragment);
    }
}
