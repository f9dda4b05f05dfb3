/*
 * Handler passed to SkinListAdapter: what 0 refreshes skinAdapter, which needs onCreateView to
 * have set it first; every message then goes on to the base handleMessage.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Message;

class ThemeSelectionFragment$1 extends Handler {
    private ThemeSelectionFragment fragment;

    ThemeSelectionFragment$1(ThemeSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                fragment.skinAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(message);
    }
}
