package com.meltavex.mini.android.friends;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a class year from the class popup. The year becomes the class condition, shown as "全部"
 * for 0 and with "级" otherwise, and the filter popup shows again.
 */
class FindOtherSchoolFriendsFragment$40 implements AdapterView.OnItemClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$40(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == fragment.classListView) {
            int index = position - fragment.classListView.getHeaderViewsCount();
            if (index >= 0 && index < fragment.yearList.size()) {
                fragment.classPopup.dismiss();
                fragment.lastHometownId = fragment.yearList.get(index).intValue();
                if (fragment.lastHometownId == 0) {
                    fragment.sexAllText.setText("全部");
                } else {
                    fragment.sexAllText.setText(fragment.lastHometownId + "级");
                }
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
