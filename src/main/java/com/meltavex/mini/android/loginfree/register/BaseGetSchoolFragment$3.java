package com.meltavex.mini.android.loginfree.register;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the clicked province before the callback, so subclasses can read selectedProvince or the
 * argument.
 */
class BaseGetSchoolFragment$3 implements AdapterView.OnItemClickListener {
    private BaseGetSchoolFragment fragment;

    BaseGetSchoolFragment$3(BaseGetSchoolFragment baseGetSchoolFragment) {
        this.fragment = baseGetSchoolFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.selectedProvince = (String) this.fragment.provinceNames.get(position);
        this.fragment.onProvinceSelected(this.fragment.selectedProvince);
    }
}
