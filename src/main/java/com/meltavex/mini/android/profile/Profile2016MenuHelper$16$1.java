/*
 * Runnable that applies the news feed unmute reply on the application handler's thread. Every
 * branch sends code 9, so the indicator shown by unmuteNewsFeed is hidden whatever the outcome.
 * Only result 1 changes the model; the other branches show a failure or the server's error text.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$16$1 implements Runnable {
    private JsonValue value;
    private INetRequest request;
    private Profile2016MenuHelper$16 outer;

    Profile2016MenuHelper$16$1(Profile2016MenuHelper$16 outer, JsonValue value, INetRequest request) {
        this.outer = outer;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // A null or non-object reply only hides the indicator and shows no toast.
        if (this.value != null && (this.value instanceof JsonObject)) {
            JsonObject json = (JsonObject) this.value;
            if (Methods.noError(this.request, json)) {
                if (((int) json.getNum("result")) == 1) {
                    this.outer.helper.mHandler.sendEmptyMessage(9);
                    Methods.showToast("已取消屏蔽", true);
                    // On success the model is updated here rather than through a handler code;
                    // feedShieldState 0 makes refreshMenu show the mute label again.
                    this.outer.helper.profileModel.feedShieldState = 0;
                    this.outer.helper.refreshMenu(this.outer.helper.profileModel);
                    this.outer.helper.menuAdapter.notifyDataSetChanged();
                    return;
                }
                this.outer.helper.mHandler.sendEmptyMessage(9);
                Methods.showToast("取消屏蔽失败", true);
                return;
            }
            this.outer.helper.mHandler.sendEmptyMessage(9);
            Methods.showToast(json.getString("error_msg"), true);
            return;
        }
        this.outer.helper.mHandler.sendEmptyMessage(9);
    }
}
