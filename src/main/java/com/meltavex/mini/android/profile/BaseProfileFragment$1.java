/*
 * Click listener for the back image that tells the owning fragment's activity to go back; it keeps
 * the fragment passed to its constructor.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class BaseProfileFragment$1 implements View.OnClickListener {
    private BaseProfileFragment fragment;

     BaseProfileFragment$1(BaseProfileFragment baseProfileFragment) {
         fragment = baseProfileFragment;
     }

    /**
     * events for backImage
     */
    @Override
    public void onClick(View v) {
        fragment.getBaseActivity().goBack();
    }
    
}
