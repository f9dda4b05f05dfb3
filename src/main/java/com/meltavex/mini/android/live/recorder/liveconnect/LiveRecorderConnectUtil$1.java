/*
 * Runs on the UI thread to turn a connect-request result code into feedback. Codes 1204, 1205 and
 * 1206 open a dialog. Codes 1207 to 1209, 1211 and 1212 show a fixed toast, and -97 or -99 show a
 * permission toast read from resources.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

final class LiveRecorderConnectUtil$1 implements Runnable {
    private int code;
    private Activity activity;
    private String message;

    /**
     * Captures the arguments of showConnectResult so run can use them later on the main thread.
     */
    LiveRecorderConnectUtil$1(int code, Activity activity, String message) {
        this.code = code;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.code == 1204) {
            LiveRecorderConnectUtil.showMutedDialog(this.activity);
        } else if (this.code == 1205) {
            LiveRecorderConnectUtil.showBusyDialog(this.activity);
        } else if (this.code == 1206) {
            LiveRecorderConnectUtil.showMessageDialog(this.activity, this.message);
        } else if (this.code == 1207) {
            Methods.showToast("抱歉，您只能申请一个连线", false);
        } else if (this.code == 1208) {
            Methods.showToast("抱歉，主播的当前连线数超过最大限制", false);
        } else if (this.code == 1209) {
            Methods.showToast("抱歉，您已离线", false);
        } else if (this.code == 1211) {
            Methods.showToast("主播暂不接受任何连线，您的申请已被取消", false);
        } else if (this.code == 1212) {
            Methods.showToast("抱歉，此机型暂时不支持连线", false);
        } else if (this.code == -97 || this.code == -99) {
            Methods.showToast(this.activity.getString(R.string.tencent_av_record_no_write_permission), false);
        }
    }
}
