/*
 * Click listener for the add text view built in createRightView. Each click launches
 * LbsGroupCreateFragment from the fragment's activity with a null Bundle, so the create screen
 * gets no arguments.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;

class MyGroupListFragment$13 implements View.OnClickListener {
    private MyGroupListFragment fragment;

    MyGroupListFragment$13(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LbsGroupCreateFragment.launch((Context) this.fragment.activity, (Bundle) null);
    }
}
