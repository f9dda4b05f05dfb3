package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.AdapterView;

/**
 * A school in the list under the search field becomes the current school.
 */
class FindOtherSchoolFriendsFragment$22 implements AdapterView.OnItemClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$22(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int index = position - this.fragment.schoolListView.getHeaderViewsCount();
        if (index >= 0 && index < this.fragment.schoolNames.size()) {
            String name = (String) this.fragment.schoolNames.get(index);
            Long schoolId = (Long) this.fragment.paramsMap.get(name);
            if (schoolId != null) {
                this.fragment.selectSchool(name, schoolId.longValue());
            }
        }
    }
}
