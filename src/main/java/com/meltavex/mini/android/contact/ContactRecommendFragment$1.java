/*
 * Click handler for the title bar's skip button. It finishes the host activity through the
 * fragment's static finishActivity.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

class ContactRecommendFragment$1 implements
        View.OnClickListener {
    private ContactRecommendFragment fragment;
    
    ContactRecommendFragment$1(ContactRecommendFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactRecommendFragment.finishActivity(fragment);
    }
}
