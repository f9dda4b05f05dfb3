/*
 * Receives the server's answer to the time check that DateTimePickerDialog starts, and works
 * directly on that dialog's package-visible fields. Errors are left to the base class.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DateTimePickerNetCallback extends INetResponseWrapper {
    final DateTimePickerDialog dialog;

    DateTimePickerNetCallback(DateTimePickerDialog dateTimePickerDialog) {
        this.dialog = dateTimePickerDialog;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        // Only result 0 confirms. runOnUiThread makes the listener call with selectedTime and the
        // dismiss run on the main thread, whatever thread delivered the reply. Any other result
        // shows a toast saying only previews within 24 hours can be set, and the dialog stays
        // open.
        if (((int) jsonObject.getNumber("result")) == 0) {
            this.dialog.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DateTimePickerNetCallback.this.dialog.confirmListener.onConfirm(DateTimePickerNetCallback.this.dialog.selectedTime);
                    DateTimePickerNetCallback.this.dialog.dismiss();
                }
            });
        } else {
            Methods.showToast("只能设置24小时内的直播预告哦~", true);
        }
    }

    @Override
    public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        super.onErrorResponse(iNetRequest, jsonValue);
    }
}
