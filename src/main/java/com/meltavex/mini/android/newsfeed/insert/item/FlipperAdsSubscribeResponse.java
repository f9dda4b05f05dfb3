/*
 * Handles the reply to a subscribe request. Success shows a toast, opens the account chat and
 * saves the account's mute state as true. Failures show an error toast, and some error codes still
 * open the chat or the settings screen.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FlipperAdsSubscribeResponse implements INetResponse {
    final FlipperAdsSubscribeClickListener listener;

    FlipperAdsSubscribeResponse(FlipperAdsSubscribeClickListener flipperAdsSubscribeClickListener) {
        this.listener = flipperAdsSubscribeClickListener;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // Replies that are not JSON objects are ignored.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // A result of 1 counts as success; any other value falls through to the error
            // handling.
            if (jsonObject.getNum("result") == 1) {
                Methods.showToast(R.string.public_acc_subscribe_success, false);
                this.listener.ads.openChatForAccount(this.listener.account);
                // Stored as true for this account right after the chat is requested.
                PublicServiceSettingFragment.saveMuteState(String.valueOf(this.listener.account.userId), true);
            } else if (Methods.isGeneralError(jsonObject)) {
                // General errors get the network-error toast only, with no screen opened.
                Methods.showToastByNetworkError();
            } else {
                // The server's error_msg is shown first; the error code then decides whether a
                // screen opens.
                Methods.showToast(jsonObject.getString("error_msg"), false);
                // Codes 21702 and 21704 open the account chat. Code 21703 opens the settings
                // screen on the UI thread. Any other code only shows the message.
                switch ((int) jsonObject.getNum("error_code")) {
                    case 21702:
                        this.listener.ads.openChatForAccount(this.listener.account);
                        return;
                    case 21703:
                        this.listener.ads.mPublishFragment.runOnUiThread(new FlipperAdsSubscribeToastRunnable(this));
                        return;
                    case 21704:
                        this.listener.ads.openChatForAccount(this.listener.account);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
