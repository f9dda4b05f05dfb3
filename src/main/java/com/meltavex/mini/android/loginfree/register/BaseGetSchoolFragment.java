package com.meltavex.mini.android.loginfree.register;

import android.widget.AdapterView;

import java.util.ArrayList;

public abstract class BaseGetSchoolFragment extends BaseRegisterFragment {
    /**
     * These lists run in parallel by list position. schoolNames, schoolIds and regionIds must keep
     * the same length and order, because a click at position i reads index i from each.
     */
    final ArrayList schoolIds = new ArrayList();
    final ArrayList schoolNames = new ArrayList();
    final ArrayList provinceNames = new ArrayList();
    final ArrayList regionIds = new ArrayList();
    final ArrayList departmentNames = new ArrayList();
    /**
     * The alternate school lists follow the same rule: altSchoolNames, altSchoolIds and
     * altRegionIds are read together at one position.
     */
    final ArrayList altSchoolIds = new ArrayList();
    final ArrayList altSchoolNames = new ArrayList();
    final ArrayList altRegionIds = new ArrayList();
    String selectedProvince;
    String cityName;
    int cityId;
    String selectedSchoolName;
    int selectedSchoolId;
    int selectedRegionId;
    String selectedDepartment;
    /**
     * Reads provinceNames at the clicked position and passes the name on.
     */
    final AdapterView.OnItemClickListener provinceClickListener;
    /**
     * Reads departmentNames at the clicked position and passes the name on.
     */
    final AdapterView.OnItemClickListener departmentClickListener;

    public BaseGetSchoolFragment() {
        // The school list listeners are created but not kept
        new BaseGetSchoolFragment$1(this);
        new BaseGetSchoolFragment$2(this);
        provinceClickListener = new BaseGetSchoolFragment$3(this);
        departmentClickListener = new BaseGetSchoolFragment$4(this);
    }

    abstract void onProvinceSelected(String provinceName);

    abstract void onDepartmentSelected(String departmentName);

    abstract void onSchoolSelected();

    abstract void onCitySelected();
}
