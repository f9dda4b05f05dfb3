package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.AdapterView;

/**
 * A school found by the search becomes the current school.
 */
class FindOtherSchoolFriendsFragment$33 implements AdapterView.OnItemClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$33(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int index = position - this.fragment.schoolResultList.getHeaderViewsCount();
        if (index >= 0 && index < this.fragment.filteredSchools.size() && index < this.fragment.searchResults.size()) {
            this.fragment.selectSchool((String) this.fragment.filteredSchools.get(index),
                    ((Long) this.fragment.searchResults.get(index)).longValue());
        }
    }
}
