/*
 * Handles the server reply to the open request sent when a received gift item is clicked. A reply
 * with no error and a status field decides what happens next. Statuses 1, 3, 5 and 6 post a
 * ChatItemFacade_SecretGift$4 event that saves the status as the gift state. Status 2 posts the $2
 * event instead, and status 4 only shows a toast. Changes to the clicked views are posted to the
 * application handler as Runnables.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.text.SimpleDateFormat;

class ChatItemFacade_SecretGift$1$1 implements INetResponse {
    final ChatItemFacade_SecretGift$1 outer;

    ChatItemFacade_SecretGift$1$1(ChatItemFacade_SecretGift$1 listener) {
        this.outer = listener;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null reply, an error, or a reply with no status leaves the item unchanged.
        if (jsonValue != null) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject) && jsonObject.containsKey("status")) {
                // Statuses outside 1 to 6 reach the default branch and change nothing.
                int status = (int) jsonObject.getNum("status");
                switch (status) {
                    case 1:
                        DBEvent.post(new ChatItemFacade_SecretGift$4(this.outer.gift, this.outer.model, "" + status, false));
                        return;
                    case 2:
                        DBEvent.post(new ChatItemFacade_SecretGift$2(this.outer.gift, this.outer.model));
                        // apngAnimManager is null until bindContent has run; without it only the
                        // database event refreshes the item.
                        if (this.outer.gift.apngAnimManager != null) {
                            RenrenApplication.getApplicationHandler().post(new ChatItemFacade_SecretGift$1$1$1(this));
                            return;
                        }
                        return;
                    case 3:
                        DBEvent.post(new ChatItemFacade_SecretGift$4(this.outer.gift, this.outer.model, "" + status, false));
                        if (jsonObject.containsKey("sendTime")) {
                            long sendTime = jsonObject.getNum("sendTime");
                            // sendTime is read as epoch milliseconds and formatted as
                            // hours:minutes in the device time zone, so a send at 14:05 local time
                            // shows 14:05.
                            Methods.showToast("该礼物24小时未拆开,已于" + new SimpleDateFormat("HH:mm").format(Long.valueOf(sendTime)) + "过期", false);
                            return;
                        }
                        Methods.showToast("该礼物24小时未拆开,已过期", false);
                        return;
                    case 4:
                        Methods.showToast("余额不足!", false);
                        return;
                    case 5:
                        // Only this status passes true, which makes $4 also send a secret gift
                        // reset after saving.
                        DBEvent.post(new ChatItemFacade_SecretGift$4(this.outer.gift, this.outer.model, "" + status, true));
                        Methods.showToast("未知错误!", false);
                        return;
                    case 6:
                        DBEvent.post(new ChatItemFacade_SecretGift$4(this.outer.gift, this.outer.model, "6", false));
                        Methods.showToast(RenrenApplication.getContext().getString(R.string.gift_decode_other), false);
                        RenrenApplication.getApplicationHandler().post(new ChatItemFacade_SecretGift$1$1$2(this));
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
