/*
 * Runnable posted by resetLoadState that does what stopLoading does: it clears loading, hides the
 * progress bar and restores the default hint.
 */
package com.meltavex.mini.android.view;

import android.view.View;

class LoadMoreViewItem$2 implements Runnable {

    private LoadMoreViewItem owner;
    
    LoadMoreViewItem$2(LoadMoreViewItem v) {
        owner = v;
    }
    
    @Override
    public void run() {
        owner.loading = false;
        owner.progressBar.setVisibility(View.GONE);
        owner.setHintText(owner.defaultHintText);
    }
}
