/*
 * Runnable that applies the unblock reply when the application handler runs it. It reads the reply
 * and request captured at post time, clears the blacklist flags on success, and shows either a
 * success text or the server's error_msg as a long toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$12$1 implements Runnable {
    /**
     * Reply and request are captured when the runnable is posted, because run executes later on
     * the handler's thread.
     */
    private JsonValue value;
    private INetRequest request;
    private Profile2016MenuHelper$12 outer;

    Profile2016MenuHelper$12$1(Profile2016MenuHelper$12 outer, JsonValue value, INetRequest request) {
        this.outer = outer;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // A fragment that was cleared before this runs means the screen is gone, so nothing is
        // shown or changed.
        if (this.outer.helper.profileFragment == null) {
            return;
        }
        if (this.value != null && (this.value instanceof JsonObject)) {
            JsonObject json = (JsonObject) this.value;
            String str;
            if (Methods.noError(this.request, json)) {
                // Result 1 clears the block flags on the model and header. Other
                // results show a generic failure string and return.
                if (((int) json.getNum("result")) == 1) {
                    if (this.outer.helper.profileFragment.profileModel != null) {
                        this.outer.helper.profileFragment.profileModel.blacklistState = 0;
                        this.outer.helper.profileFragment.titleBarHelper.isBlacklisted = false;
                    }
                    str = "黑名单移出成功";
                } else {
                    Methods.showToast(this.outer.helper.getString(2131755594), true);
                    return;
                }
            } else {
                // When noError rejects the reply, the server's error_msg is shown in place of the
                // success text.
                str = json.getString("error_msg");
            }
            Methods.showToast(str, true);
        }
    }
}
