/*
 * Click handler that asks the hosting base activity to go back one step. It keeps no state beyond
 * the fragment reference.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

class UserGroupsFragmentMini$6 implements View.OnClickListener
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$6(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        this.fragment.getBaseActivity().goBack();
    }
}
