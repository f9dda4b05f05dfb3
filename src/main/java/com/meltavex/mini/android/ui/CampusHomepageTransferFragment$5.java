/*
 * Shows an error toast on the UI thread. It uses a fixed network-error text when
 * Methods.isNetworkError flags the response, and the given message otherwise.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class CampusHomepageTransferFragment$5 implements Runnable {
    private JsonObject error;
    /**
     * This comes from showErrorMessage. It is the response's error_msg, or a reload-failure text
     * when the response was null.
     */
    private String message;

    CampusHomepageTransferFragment$5(CampusHomepageTransferFragment campusHomepageTransferFragment, JsonObject error, String message) {
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        if (Methods.isNetworkError(this.error)) {
            Methods.showToast("网络连接出错了", false);
        } else {
            Methods.showToast(this.message, false);
        }
    }
}
