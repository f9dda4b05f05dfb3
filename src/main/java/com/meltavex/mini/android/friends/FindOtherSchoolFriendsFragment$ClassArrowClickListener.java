/*
 * Click handler that, unless the fragment's class popup is already showing, scrolls the class list
 * back to its first row and shows the popup over the school row, filling the window.
 */
package com.meltavex.mini.android.friends;

import android.view.Gravity;
import android.view.View;

class FindOtherSchoolFriendsFragment$ClassArrowClickListener implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;
    
    FindOtherSchoolFriendsFragment$ClassArrowClickListener(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        try {
            v.getRight();
            v.getLeft();
            // The isShowing check means repeated clicks while the popup is open do nothing.
            if (!fragment.classPopup.isShowing()) {
                fragment.classListView.setSelection(0);
                fragment.classPopup.showAtLocation(fragment.schoolRow, Gravity.FILL, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
