/*
 * Key listener on the loading view. Back while the progress bar is showing sets the HttpManager
 * cancelled flag, dismisses the bar and consumes the key. Any other key, and Back with no bar
 * showing, returns false so default handling runs.
 */
package com.meltavex.mini.android.friends;

import android.view.KeyEvent;
import android.view.View;

import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;

class MyGroupListFragment$16 implements View.OnKeyListener {
    private MyGroupListFragment fragment;

    MyGroupListFragment$16(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (!this.fragment.isProgressBarShowing()) {
            return false;
        }
        HttpProviderWrapper.getInstance();
        HttpManager.setCancelled(true);
        this.fragment.dismissProgressBar();
        return true;
    }
}
