/*
 * Main-looper handler that receives the size thread's message and writes the formatted cache size
 * into the clear-cache label, next to a resource string.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VisitorCommonSettingFragment$10 extends Handler {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$10(VisitorCommonSettingFragment visitorCommonSettingFragment, Looper looper) {
        super(looper);
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2131298771:
                this.fragment.clearCacheText.setText(this.fragment.getActivity().getResources().getString(2131756961) + " (" + this.fragment.cacheSizeText + ")");
                // Clearing the thread state here lets a later cache clear start a fresh
                // measurement.
                this.fragment.stopCacheSizeThread();
            default:
        }
    }
}
