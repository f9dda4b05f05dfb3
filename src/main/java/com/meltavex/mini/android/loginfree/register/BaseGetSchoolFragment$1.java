package com.meltavex.mini.android.loginfree.register;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the main school list. It copies name, id and region from the clicked
 * position, then calls onSchoolSelected.
 */
class BaseGetSchoolFragment$1 implements AdapterView.OnItemClickListener {
    private BaseGetSchoolFragment fragment;

    BaseGetSchoolFragment$1(BaseGetSchoolFragment baseGetSchoolFragment) {
        this.fragment = baseGetSchoolFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Throws IndexOutOfBoundsException if the lists are shorter than the adapter's item count.
        this.fragment.selectedSchoolName = (String) this.fragment.schoolNames.get(position);
        this.fragment.selectedSchoolId = ((Integer) this.fragment.schoolIds.get(position)).intValue();
        this.fragment.selectedRegionId = ((Integer) this.fragment.regionIds.get(position)).intValue();
        String unused = this.fragment.selectedSchoolName;
        int unused2 = this.fragment.selectedRegionId;
        this.fragment.onSchoolSelected();
    }
}
