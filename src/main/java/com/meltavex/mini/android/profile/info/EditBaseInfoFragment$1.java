/*
 * Keeps the fragment's gender field in step with the gender radio group: the male button stores 0
 * and the female button stores 1, matching how onCreateView picks the initially checked button.
 */
package com.meltavex.mini.android.profile.info;

import android.widget.RadioGroup;

import com.meltavex.mini.android.R;

class EditBaseInfoFragment$1 implements RadioGroup.OnCheckedChangeListener {
    private EditBaseInfoFragment fragment;

    EditBaseInfoFragment$1(EditBaseInfoFragment editBaseInfoFragment) {
        this.fragment = editBaseInfoFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.edit_basic_info_male /* 2131232069 */:
                this.fragment.gender = 0;
                return;
            case R.id.edit_basic_info_female /* 2131232068 */:
                this.fragment.gender = 1;
                return;
            // Any other id leaves gender as it was.
            default:
                return;
        }
    }
}
