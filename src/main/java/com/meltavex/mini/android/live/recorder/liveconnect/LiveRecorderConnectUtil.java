/*
 * Static helpers for the live connect feature: they parse server JSON into LiveConnectItem
 * objects, build the pulse animation used by the countdown, and show result feedback.
 * showConnectResult hands a result code to LiveRecorderConnectUtil$1 on the UI thread, which calls
 * back into the three package-private show methods. Each dialog is stored in a static field so
 * that its button listener, LiveRecorderConnectUtil$2 to $4, can dismiss it. A later show call
 * replaces the stored instance.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LiveRecorderConnectUtil {
    /**
     * Shared with the button listeners; each field holds only the dialog most recently built by
     * its show method.
     */
    static RenrenConceptDialog busyDialog;
    static RenrenConceptDialog messageDialog;
    static RenrenConceptDialog mutedDialog;

    /**
     * Appends a 200 ms pulse to the set. scaleUp grows the view from 1.0 to 1.125 about its centre
     * (0.5, 0.5 of its own size) over 0 to 100 ms. scaleDown, offset by 100 ms, shrinks it back
     * over 100 to 200 ms. LiveRecorderConnectView replays this set on its countdown text each
     * second.
     */
    public static void addPulseAnimation(AnimationSet animationSet) {
        ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.125f, 1.0f, 1.125f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation scaleDown = new ScaleAnimation(1.125f, 1.0f, 1.125f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleUp.setDuration(100L);
        scaleDown.setDuration(100L);
        scaleDown.setStartOffset(100L);

        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleDown);
    }

    /**
     * Refills waitList from arr. Both lists are cleared first, so a null array leaves them empty.
     */
    public static void parseConnectList(JsonArray arr, List<LiveConnectItem> waitList, List<LiveConnectItem> connectedList) {
        int i;
        boolean z;
        LiveConnectItem item;
        waitList.clear();
        connectedList.clear();
        if (arr == null) {
            return;
        }
        // Only items with status 0 are collected, each user at most once
        for (i = 0; i < arr.size(); i++) {
            item = parseConnectItem((JsonObject) arr.get(i));
            // Status comes from the isPlayer key with default 0, so an object lacking that key
            // counts as waiting.
            if (item.status == 0) {
                z = false;
                for (LiveConnectItem waitItem : waitList) {
                    if (waitItem.userId == item.userId) {
                        z = true;
                        break;
                    }
                }
                if (!z) {
                    waitList.add(item);
                }
            }
        }
    }

    /**
     * True when some item in l1 has the same userId as l2; an empty list gives false.
     */
    private static boolean containsGuest(List<LiveConnectItem> l1, LiveConnectItem l2) {
        for (LiveConnectItem item : l1) {
            if (item.userId == l2.userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dialogs and toasts have to be created on the main thread, so the work is posted through
     * runOnUiThread and may run after this method returns.
     */
    public static void showConnectResult(Activity activity, int resultCode, String errorMessage) {
        activity.runOnUiThread(new LiveRecorderConnectUtil$1(resultCode, activity, errorMessage));
    }

    /**
     * Copies one JSON object into a new item, with JSON keys and field names that differ. guestId
     * fills userId, hostId fills playerId, lineState fills ownerId, toName fills headImageUrl and
     * toHeadUrl fills avatarUrl. When isPlayer is set, setLiveConnectItem reads headImageUrl,
     * avatarUrl and playerId as the other side's name, avatar and id.
     */
    public static LiveConnectItem parseConnectItem(JsonObject connectItem) {
        LiveConnectItem item = new LiveConnectItem();
        item.roomId = connectItem.getLong("roomId");
        item.userId = connectItem.getLong("guestId");
        item.playerId = connectItem.getLong("hostId");
        item.name = connectItem.getString("fromName");
        item.url = connectItem.getString("fromHeadUrl");
        item.ownerId = connectItem.getLong("lineState");
        int status = (int) connectItem.optLong("isPlayer", 0L);
        item.status = status;
        item.headImageUrl = connectItem.getString("toName");
        item.avatarUrl = connectItem.getString("toHeadUrl");
        // isPlayer is true only when Variables.user_id equals the value read from guestId.
        boolean z = Variables.user_id == item.userId;
        item.isPlayer = z;
        return item;
    }

    /**
     * Reads the getLiveRoomInfolist array into plain items, using playerId as userId and isPlayer
     * false. A missing array gives an empty list, never null.
     */
    public static List<LiveConnectItem> parseRoomPlayerList(JsonObject jsonObject) {
        JsonObject object;
        JsonArray jsonArray = jsonObject.getJsonArray("getLiveRoomInfolist");
        List<LiveConnectItem> list = new ArrayList<LiveConnectItem>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                object = (JsonObject) jsonArray.get(i);
                LiveConnectItem item = new LiveConnectItem();
                item.userId = object.getLong("playerId");
                item.name = object.getString("fromName");
                item.roomId = object.getLong("roomId");
                item.url = object.getString("fromHeadUrl");
                item.isPlayer = false;
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Builds a new dialog with the given text on each call and stores it in messageDialog,
     * replacing any earlier reference. The OK button therefore always dismisses the latest one.
     */
    static void showMessageDialog(Activity activity, String errorMessage) {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setMessage(errorMessage);
        builder.setMessageGravity(1);
        builder.setPositiveButton("确定", new LiveRecorderConnectUtil$2());
        messageDialog = builder.create();
        // Outside touches are turned off, so the dialog is meant to be closed through its button.
        messageDialog.setOutsideCancelable(false);
        messageDialog.show();
    }

    /**
     * Built fresh on each call, so the dialog is tied to the Activity passed on this call.
     */
    static void showBusyDialog(Activity activity) {
        RenrenConceptDialog$Builder builder;
        busyDialog = null;
        if (busyDialog == null) {
            builder = new RenrenConceptDialog$Builder(activity);
            builder.setMessage("主人，主播连线申请太多啦，请过\n会儿再来试吧！");
            builder.setMessageGravity(1);
            builder.setPositiveButton("确定", new LiveRecorderConnectUtil$3());
            busyDialog = builder.create();
        }
        busyDialog.setOutsideCancelable(false);
        busyDialog.show();
    }

    /**
     * Built fresh the same way as the busy dialog, and bound to the current caller's Activity.
     */
    static void showMutedDialog(Activity activity) {
        RenrenConceptDialog$Builder builder;
        mutedDialog = null;
        if (mutedDialog == null) {
            builder = new RenrenConceptDialog$Builder(activity);
            builder.setMessage("您已被主播禁言，\n暂不能申请连线直播。");
            builder.setMessageGravity(1);
            builder.setPositiveButton("确定", new LiveRecorderConnectUtil$4());
            mutedDialog = builder.create();
        }
        mutedDialog.setOutsideCancelable(false);
        mutedDialog.show();
    }
}
