/*
 * Key listener on the loading view. A back key while the loading view is visible asks the page to
 * hide it and reports the key as handled. Any other key, or back while the loader is hidden, is
 * passed on.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.KeyEvent;
import android.view.View;

class BaseFragment$2 implements View.OnKeyListener {
    private BaseFragment fragment;

    BaseFragment$2(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (fragment.isLoadingVisible()) {
                    fragment.hideLoadingView();
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }
}
