/*
 * Caches the text view of one school list row; it is kept as that row's tag.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

class FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder {
    TextView textView;
    
    FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder(FindOtherSchoolFriendsFragment$SchoolAdapter adapter) {
    }
}
