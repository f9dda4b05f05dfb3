package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;

/**
 * Views of the friends' birthday row: the horizontal list of the friends whose birthday is near.
 */
public class BirthdayRemindHolder {
    public HListView birthdayListView;

    public BirthdayRemindHolder(View view) {
        birthdayListView = (HListView) view.findViewById(R.id.newsfeed_birthday_list);
    }
}
