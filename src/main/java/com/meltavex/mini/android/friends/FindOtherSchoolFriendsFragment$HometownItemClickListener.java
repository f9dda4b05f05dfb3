/*
 * Handles a pick in the hometown list. It stores the chosen province name in lastHometownName,
 * puts it into sexFemaleText and enables sexMaleLayout, then opens the sex popup over the same
 * anchor.
 */
package com.meltavex.mini.android.friends;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class FindOtherSchoolFriendsFragment$HometownItemClickListener implements
        AdapterView.OnItemClickListener {
    private FindOtherSchoolFriendsFragment fragment;
    
    FindOtherSchoolFriendsFragment$HometownItemClickListener(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (parent == fragment.hometownListView) {
            // List positions count any header views, so those are subtracted first. For example,
            // with one header, position 3 maps to province index 2, and a click on the header
            // gives -1, which fails the range check and is ignored.
            int index = position - fragment.hometownListView.getHeaderViewsCount();
            if (index >= 0 && index < fragment.provinceList.size()) {
                // The hometown popup is dismissed before the sex popup is shown at the same school
                // row anchor.
                fragment.hometownPopup.dismiss();
                fragment.lastHometownName = (String) fragment.provinceList.get(index);
                fragment.sexFemaleText.setText(fragment.lastHometownName);
                fragment.sexMaleLayout.setEnabled(true);
                try {
                    if (!fragment.sexPopup.isShowing()) {
                        fragment.sexPopup.showAtLocation(fragment.schoolRow, Gravity.FILL, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
