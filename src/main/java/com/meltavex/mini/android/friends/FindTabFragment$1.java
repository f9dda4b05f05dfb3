/*
 * Click listener for the title bar's right icon; it pops the tab fragment off the activity's
 * stack.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindTabFragment$1 implements View.OnClickListener {
    private FindTabFragment fragment;

    FindTabFragment$1(FindTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getBaseActivity().popFragment();
    }
}
