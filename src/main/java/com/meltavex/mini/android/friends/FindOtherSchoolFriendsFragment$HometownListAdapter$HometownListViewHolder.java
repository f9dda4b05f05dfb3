/*
 * Holds the text view of one hometown popup row, kept as the row's tag so recycled rows skip the
 * lookup.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

class FindOtherSchoolFriendsFragment$HometownListAdapter$HometownListViewHolder {
    TextView textView;
    
    FindOtherSchoolFriendsFragment$HometownListAdapter$HometownListViewHolder(FindOtherSchoolFriendsFragment$HometownListAdapter adapter) {
    }
}
