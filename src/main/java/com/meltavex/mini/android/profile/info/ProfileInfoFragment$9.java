/*
 * Starts EditSchoolFragment for a result under request code 3. It passes profileModel as "model"
 * and schoolInfo as "schoolInfo", without null checks.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfoFragment$9 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$9(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    /**
     * 跳转到编辑学校页面点击事件.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.fragment.profileModel);
        bundle.putSerializable("schoolInfo", this.fragment.schoolInfo);
        TerminalIAcitvity.startFragmentForResult(fragment.getHostActivity(), EditSchoolFragment.class, bundle,
                3);
    }
}
