/*
 * Shows the hometown popup over the school row, filling the window, after scrolling its list back
 * to the first entry. If the popup is already on screen, it is left as it is.
 */
package com.meltavex.mini.android.friends;

import android.view.Gravity;
import android.view.View;

class FindOtherSchoolFriendsFragment$HometownButtonClickListener implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;
    
    FindOtherSchoolFriendsFragment$HometownButtonClickListener(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        try {
            v.getRight();
            v.getLeft();
            if (!fragment.hometownPopup.isShowing()) {
                fragment.hometownListView.setSelection(0);
                fragment.hometownPopup.showAtLocation(fragment.schoolRow, Gravity.FILL, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
