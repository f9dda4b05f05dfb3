/*
 * Main-looper Handler that brings the result of GetCacheSizeThread onto the UI thread. On a
 * msgCacheSize message it appends cacheSizeText in parentheses to the clear-cache label. It then
 * calls stopCacheSizeThread so the next count builds a new thread. Other messages are ignored.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.R;

class CommonSettingFragment$16 extends Handler {
    private CommonSettingFragment fragment;

    CommonSettingFragment$16(CommonSettingFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.image_square_pic_menu_three /* 2131298771 */:
                this.fragment.clearCacheText.setText(this.fragment.getBaseActivity().getResources().getString(R.string.personal_info_clear_cache) + " (" + this.fragment.cacheSizeText + ")");
                this.fragment.stopCacheSizeThread();
                return;
            default:
                return;
        }
    }
}
