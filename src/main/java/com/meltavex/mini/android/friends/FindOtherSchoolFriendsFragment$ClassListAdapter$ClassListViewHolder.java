/*
 * Caches the text view of one row in the class popup list; it is stored as that row view's tag.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

class FindOtherSchoolFriendsFragment$ClassListAdapter$ClassListViewHolder {
    TextView textView;
    
    FindOtherSchoolFriendsFragment$ClassListAdapter$ClassListViewHolder(FindOtherSchoolFriendsFragment$ClassListAdapter adapter) {
    }
}
