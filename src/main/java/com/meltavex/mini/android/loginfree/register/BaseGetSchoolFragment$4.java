package com.meltavex.mini.android.loginfree.register;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mobile.android.network.talk.db.orm.util.Log;

/**
 * Stores the clicked department, logs it, then hands it to the subclass.
 */
class BaseGetSchoolFragment$4 implements AdapterView.OnItemClickListener {
    private BaseGetSchoolFragment fragment;

    BaseGetSchoolFragment$4(BaseGetSchoolFragment baseGetSchoolFragment) {
        this.fragment = baseGetSchoolFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position must be a valid index into departmentNames.
        this.fragment.selectedDepartment = (String) this.fragment.departmentNames.get(position);
        Log.e("Register", "Depart Name" + this.fragment.selectedDepartment);
        this.fragment.onDepartmentSelected(this.fragment.selectedDepartment);
    }
}
