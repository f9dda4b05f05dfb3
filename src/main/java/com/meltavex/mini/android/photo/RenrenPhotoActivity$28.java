/*
 * Handles the reply to a permission change for the photo at position. On a no-error reply with
 * result 1, it stores the new permission in dataHolder.permissions and shows a fixed success
 * toast. Any other result shows a failure toast ending with that code. A reply that carries an
 * error shows the server's error_msg.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$28 implements INetResponse
{
    private RenrenPhotoActivity activity;
    private int position;
    private int permission;
    
    RenrenPhotoActivity$28(RenrenPhotoActivity activity, final int position, final int permission) {
        this.activity = activity;
        this.position = position;
        this.permission = permission;
    }
    
    @Override
    public final void response(final INetRequest netRequest, final JsonValue jsonValue) {
        // A reply that is not a JsonObject is ignored and no toast is shown.
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)jsonValue;
            String error_msg;
            if (Methods.noError(netRequest, jsonObject)) {
                final int n = (int)jsonObject.getNum("result");
                switch (n) {
                    case 1: {
                        // The local list changes only after the server confirms, so a failed
                        // request leaves the old permission in place.
                        this.activity.dataHolder.permissions.set(this.position, this.permission);
                        error_msg = "权限已变更";
                        break;
                    }
                    default: {
                        Methods.showToast("权限更新失败" + n, false);
                        return;
                    }
                }
            }
            else {
                error_msg = jsonObject.getString("error_msg");
            }
            Methods.showToast(error_msg, false);
        }
    }
}
