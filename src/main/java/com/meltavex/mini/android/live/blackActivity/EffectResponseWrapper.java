/*
 * Turns a successful notice response into a progress step: it reads the effect number and passes
 * it to BlackActivityManager.setCurrentIndex on the UI thread, unless the manager is destroyed.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class EffectResponseWrapper extends INetResponseWrapper {
    final BlackActivityManager manager;

    EffectResponseWrapper(BlackActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject response) {
        if (manager.destroyed) {
            return;
        }
        if (response != null) {
            // The number is cast to int, dropping any fraction; setCurrentIndex rejects values
            // outside 0 to 15.
            final int effectIndex = (int) response.getNum("effect");
            if (manager.mActivity != null) {
                manager.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because destroy may run between posting and execution.
                        if (!manager.destroyed) {
                            manager.setCurrentIndex(effectIndex);
                        }
                    }
                });
            }
        }
    }
}
