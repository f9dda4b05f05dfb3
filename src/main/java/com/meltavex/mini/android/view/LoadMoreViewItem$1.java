/*
 * Click listener that starts a load on its item only when a listener is set and no load is
 * running.
 */
package com.meltavex.mini.android.view;

import android.view.View;

class LoadMoreViewItem$1 implements View.OnClickListener {

    private LoadMoreViewItem owner;
    
    LoadMoreViewItem$1(LoadMoreViewItem v) {
        owner = v;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.loadListener != null && !owner.loading) {
            owner.startLoading();
        }
    }

}
