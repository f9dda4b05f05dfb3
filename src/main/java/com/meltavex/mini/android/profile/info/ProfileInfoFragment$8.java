/*
 * Starts EditWorkFragment for a result under request code 2 and passes profileModel as "model".
 * There is no null check, so a null model is passed as is.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

// 跳转到编辑工作页面点击事件
class ProfileInfoFragment$8 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$8(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.fragment.profileModel);
        TerminalIAcitvity.startFragmentForResult(fragment.getHostActivity(), EditWorkFragment.class, bundle,
                2);
    }
}
