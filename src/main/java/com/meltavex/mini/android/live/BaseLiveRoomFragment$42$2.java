/*
 * Handles the response to the car list request. It parses liveCarInfoList into LiveRoomMountBean
 * objects and, if the dialog is still showing, posts a $42$2$1 task that hands the list to the
 * dialog. A missing or empty list instead posts a $42$2$2 task that shows the empty state. Both
 * tasks check roomInfo again on the UI thread before they touch the dialog.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class BaseLiveRoomFragment$42$2 implements INetResponse
{
    final BaseLiveRoomFragment$42 clickListener;
    final LiveRoomMountListDialog mountListDialog;

    BaseLiveRoomFragment$42$2(BaseLiveRoomFragment$42 clickListener, LiveRoomMountListDialog mountListDialog)
    {
        this.clickListener = clickListener;
        this.mountListDialog = mountListDialog;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        JsonObject response;
        // The value is cast to JsonObject before noError runs. An error response ends here,
        // leaving the dialog as it was.
        if (!Methods.noError(request, response = (JsonObject) value)) {
            return;
        }
        JsonArray carList = response.getJsonArray("liveCarInfoList");

        if ((carList != null) && (carList.size() > 0)) {
            ArrayList mountList = new ArrayList();
            for (int i = 0; i < carList.size(); i++) {
                LiveRoomMountBean mount = new LiveRoomMountBean();
                // The bean is added before its fields are set; the list holds the same object, so
                // the later assignments still show.
                mountList.add(mount);
                JsonObject item = (JsonObject) carList.get(i);
                item.getNum("userId");
                mount.userName = item.getString("userName");
                mount.mountId = item.getString("headUrl");
                // userName and headUrl come from the entry itself and the rest from its nested
                // liveCarInfo object, which is read without a null check. The type number becomes
                // level, which the buy handler later compares with 1.
                JsonObject carInfo = item.getJsonObject("liveCarInfo");
                mount.expireTime = carInfo.getNum("id");
                mount.mountName = carInfo.getString("name");
                mount.mountDesc = carInfo.getString("littleGif");
                mount.isVisible = carInfo.getBool("hasCar");
                mount.senderIcon = carInfo.getString("buttonText");
                mount.level = ((int) carInfo.getNum("type"));
            }

            // If the dialog has closed, the parsed list is dropped. The empty-list branch posts
            // its task whether or not the dialog is showing.
            if ((this.mountListDialog != null) && (this.mountListDialog.isShowing())) {
                this.clickListener.fragment.runOnUiThread(new BaseLiveRoomFragment$42$2$1(this, mountList));
            }
        } else {
            this.clickListener.fragment.runOnUiThread(new BaseLiveRoomFragment$42$2$2(this));
        }
    }
}
