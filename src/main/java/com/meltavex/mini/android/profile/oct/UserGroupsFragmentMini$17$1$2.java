/*
 * Click handler that calls openSubInfo on the fragment reached through outer.owner.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

class UserGroupsFragmentMini$17$1$2 implements View.OnClickListener {

    private UserGroupsFragmentMini$17$1 outer;

    UserGroupsFragmentMini$17$1$2(UserGroupsFragmentMini$17$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.owner.fragment.openSubInfo();
    }
}
