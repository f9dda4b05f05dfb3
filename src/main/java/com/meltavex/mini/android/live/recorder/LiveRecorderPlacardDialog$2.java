/*
 * On click, validates the placard text and, if it is valid, posts it with the room id and a
 * handler for the reply.
 */
package com.meltavex.mini.android.live.recorder;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class LiveRecorderPlacardDialog$2 implements View.OnClickListener {
    final LiveRecorderPlacardDialog dialog;

    LiveRecorderPlacardDialog$2(LiveRecorderPlacardDialog livePlacardDialog) {
        this.dialog = livePlacardDialog;
    }

    @Override
    public void onClick(View view) {
        String obj = this.dialog.editText.getText().toString();
        // Only spaces are stripped, so '   ' is rejected while text made of tabs or newlines
        // passes.
        if (!TextUtils.isEmpty(obj) && !TextUtils.isEmpty(obj.replaceAll(" ", ""))) {
            ServiceProvider.savePlayerNoticeInfo(new LiveRecorderPlacardDialog$2$1(this, obj), this.dialog.roomId, obj, false);
        } else {
            Methods.showToast("输入内容无效", false);
        }
    }
}
