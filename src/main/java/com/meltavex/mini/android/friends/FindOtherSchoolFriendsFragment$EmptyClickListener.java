/*
 * Click listener whose handler does nothing; the fragment passed to the constructor is not kept.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$EmptyClickListener implements View.OnClickListener {
    FindOtherSchoolFriendsFragment$EmptyClickListener(FindOtherSchoolFriendsFragment fragment) {
    }
    
    @Override
    public void onClick(View view) {}
}
