package com.meltavex.mini.android.loginfree.register;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the alternate school list. It fills the same selection fields as the main
 * list.
 */
class BaseGetSchoolFragment$2 implements AdapterView.OnItemClickListener {
    private BaseGetSchoolFragment fragment;

    BaseGetSchoolFragment$2(BaseGetSchoolFragment baseGetSchoolFragment) {
        this.fragment = baseGetSchoolFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.selectedSchoolName = (String) this.fragment.altSchoolNames.get(position);
        this.fragment.selectedSchoolId = ((Integer) this.fragment.altSchoolIds.get(position)).intValue();
        this.fragment.selectedRegionId = ((Integer) this.fragment.altRegionIds.get(position)).intValue();
        String unused = this.fragment.selectedSchoolName;
        int unused2 = this.fragment.selectedRegionId;
        // onCitySelected runs before onSchoolSelected, and both see the selection just stored.
        this.fragment.onCitySelected();
        String unused3 = this.fragment.selectedSchoolName;
        int unused4 = this.fragment.selectedRegionId;
        this.fragment.onSchoolSelected();
    }
}
