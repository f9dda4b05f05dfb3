/*
 * Default confirm action for the exit dialog when no listener is given. It opens the desktop
 * unless the fragment's arguments turn that off, in which case it closes all register pages and
 * finishes the host activity.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

import com.meltavex.mini.android.loginB.RegisterFragmentManager;

class BaseRegisterFragment$5 implements View.OnClickListener {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$5(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Missing arguments or a missing showDesktopAfterLogin key both count as true, so only an
        // explicit false reaches the else branch.
        if (fragment.args == null || fragment.args.getBoolean("showDesktopAfterLogin", true)) {
            fragment.jumpToDesktop();
        } else {
            RegisterFragmentManager.INSTANCE.closeAll(true);
            fragment.getBaseActivity().finish();
        }
    }
}
