/*
 * Handles the network reply for one mount's details. On success it copies the reply's fields into
 * the mount bean held by this handler, and only after that posts a runnable to the UI thread. That
 * runnable reads the same bean to show the details dialog, so the bean is fully filled before the
 * dialog sees it.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 座驾详情
 */
class BaseLiveRoomFragment$43 implements INetResponse {
    final BaseLiveRoomFragment liveRoomFragment;
    /**
     * 座驾
     */
    final LiveRoomMountBean mountBean;
    /**
     * 座驾列表dialog
     */
    final LiveRoomMountListDialog mountListDialog;

    BaseLiveRoomFragment$43(
            BaseLiveRoomFragment liveRoomFragment, LiveRoomMountBean mountBean, LiveRoomMountListDialog mountListDialog) {
        this.liveRoomFragment = liveRoomFragment;
        this.mountBean = mountBean;
        this.mountListDialog = mountListDialog;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast assumes the reply is a JSON object; any other value type throws here.
        JsonObject json = (JsonObject) jsonValue;
        // On an error reply the bean keeps its old values and no dialog is opened.
        if (!Methods.noError(iNetRequest, json)) {
            return;
        }
        // 座驾名字
        mountBean.mountName = json.getString("name");
        json.getString("showUrl");
        // 座驾gif
        mountBean.mountTag = json.getString("showGif");
        // 座驾详情简介
        mountBean.mountIcon = json.getString("description");
        // 按钮文字
        mountBean.senderIcon = json.getString("buttonText");
        // 活动文字
        mountBean.senderName = json.getString("activityText");
        // 车速
        mountBean.duration = (int) json.getNum("speedPercent");
        // 是否拥有座驾
        mountBean.isVisible = json.getBool("hasCar");
        // 座驾类型
        mountBean.level = (int) json.getNum("type");
        // 价格
        mountBean.price = (int) json.getNum("tokenCount");
        // The dialog is built on the UI thread, so it is posted rather than shown here; the
        // runnable reaches the bean and fragment through this handler's fields.
        liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$43$1(this));
    }
}
