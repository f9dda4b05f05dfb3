/*
 * Listener for the enable-plugin dialog's positive button: a click turns on the public homepage
 * setting through BaseProfileFragment and then shows a confirmation toast.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class BaseProfileFragment$5 implements View.OnClickListener {
    private BaseProfileFragment fragment;

    BaseProfileFragment$5(BaseProfileFragment baseProfileFragment) {
        fragment = baseProfileFragment;
    }

    @Override
    public void onClick(View v) {
        // The setting is changed before the toast, so the toast only follows a completed setter
        // call.
        BaseProfileFragment.enablePublicHomepage();
        Methods.showToast("开启成功，现在可以关注了", false);
    }
}
