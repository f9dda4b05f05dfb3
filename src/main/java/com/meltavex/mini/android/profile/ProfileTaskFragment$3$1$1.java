/*
 * Handler for the bind-phone item's "去完成" action. It starts the phone-binding screen with
 * bind_from_type 6 and request code 0, and onActivityResult answers that code by refreshing the
 * task list.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneNumFragment;

class ProfileTaskFragment$3$1$1 implements View.OnClickListener {
    private ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$1(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        final Bundle bundle = new Bundle();
        bundle.putInt("bind_from_type", 6);
        BindPhoneNumFragment.startForResult(parent.owner.fragment.getHostActivity(),
                bundle, 0);
    }
}
