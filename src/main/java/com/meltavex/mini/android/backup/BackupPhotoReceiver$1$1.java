/*
 * Network callback for the photo-pop check. When the reply is a JSON object that passes
 * Methods.noError and has pop_photo equal to zero, it posts a Runnable that opens the backup
 * dialog.
 */
package com.meltavex.mini.android.backup;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BackupPhotoReceiver$1$1 implements INetResponse {

    final BackupPhotoReceiver$1 task;

    BackupPhotoReceiver$1$1(BackupPhotoReceiver$1 task) {
        this.task = task;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (response != null && response instanceof JsonObject) {
            JsonObject jo = (JsonObject) response;
            if (Methods.noError(request, jo, false)) {
                // Any non-zero pop_photo leaves the dialog unshown, as does a null reply, a
                // non-object reply or an error reply.
                if (jo.getNum("pop_photo") == 0) {
                    // The dialog call runs later from the application handler, not inside this
                    // callback.
                    RenrenApplication.getApplicationHandler().post(new BackupPhotoReceiver$1$1$1(this));
                }
            }
        }
    }
}
