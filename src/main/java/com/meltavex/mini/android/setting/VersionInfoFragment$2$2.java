/*
 * Runs on the UI thread after a failed update check: it hides any showing progress bar and, only
 * for error codes -97 or -99, shows the toast from Methods.showToastByNetworkError.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class VersionInfoFragment$2$2 implements Runnable {
    private JsonObject jo;
    private VersionInfoFragment$2 callback;

    VersionInfoFragment$2$2(VersionInfoFragment$2 callback, JsonObject jsonObject) {
        this.callback = callback;
        this.jo = jsonObject;
    }

    @Override
    public void run() {
        if (this.callback.fragment.hasProgressBar() && this.callback.fragment.isProgressBarShowing()) {
            this.callback.fragment.dismissProgressBar();
        }
        int error_code = (int)this.jo.getNum("error_code");
        // Any other error code only dismisses the progress bar.
        if (error_code == -97 || error_code == -99) {
            Methods.showToastByNetworkError();
        }
    }
}
