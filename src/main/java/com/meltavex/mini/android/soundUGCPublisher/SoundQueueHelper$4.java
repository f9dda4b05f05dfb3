/*
 * Builds and shows the share dialog for one uploaded request on the fallback activity;
 * showShareDialog posts it with runOnUiThread. Its share, cancel and dismiss listeners read this
 * task's data, helper and requestId. A touch outside the dialog does not cancel it. After show,
 * the dialog window's width is set to the display width.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.view.Display;
import android.view.WindowManager;

import com.meltavex.mini.android.queue.ThirdSharePhotoDialog;
import com.meltavex.mini.android.service.VarComponent;

class SoundQueueHelper$4 implements Runnable {
    final SoundQueueHelper helper;
    final Sound_Pic_Data data;
    final long requestId;

    SoundQueueHelper$4(SoundQueueHelper helper, Sound_Pic_Data data, long requestId) {
        this.helper = helper;
        this.data = data;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        final ThirdSharePhotoDialog dialog = new ThirdSharePhotoDialog(
                VarComponent.getFallbackActivity(),
                2131821216);
        dialog.setShareClickListener( new SoundQueueHelper$4$1(this));
        dialog.setOnCancelListener(new SoundQueueHelper$4$2(this));
        dialog.setOnDismissListener(new SoundQueueHelper$4$3(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Display d = VarComponent.getFallbackActivity()
                .getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(p); // 设置生效
    }
}
