/*
 * Cancel button listener of the share dialog; a click does nothing here.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class PublicServiceSettingFragment$5$1 implements View.OnClickListener {
    private PublicServiceSettingFragment$5 outer;

    PublicServiceSettingFragment$5$1(PublicServiceSettingFragment$5 outer) {
    }

    @Override
    public void onClick(View view) {
    }
}
