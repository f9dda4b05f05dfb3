/*
 * Turns the liveroom child of a message into a LiveRoomState through LiveRoomAction$LiveRoomInfo.
 * When a state results, it is broadcast as the "live_room_state" extra of a
 * "com.meltavex.mini.android.live_room_info_changed" intent sent from the application context.
 */
package com.meltavex.mini.android.talk;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveRoomState;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveRoom;

/**
 * Matches messages typed "live_notify". handle hands the room's pushed messages on to the room's
 * receivers.
 */
public class LiveRoomAction extends Action {
    private static String TAG = "LiveRoomAction";

    public LiveRoomAction() {
        // Message.class registers the action for message stanzas, and matches narrows them by
        // type.
        super(Message.class);
    }

    private void logLiveRoomMessage(Message message) {
        new StringBuilder().append(message.toXml());
        if (message != null) {
            try {
                XMPPNode streamNode = message.publishLiveStreamNode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message != null) {
            LiveRoom liveRoom = message.liveRoom;
        }
    }

    private static boolean isLiveNotifyMessage(Message message) {
        return message.type.equals("live_notify");
    }

    /**
     * The room state the pushed room's children carry (null without a liveroom child).
     */
    private LiveRoomState toLiveRoomState(Message message) {
        if (message != null) {
            LiveRoom liveRoom = message.liveRoom;
            // A null liveRoom still builds a wrapper, and that wrapper's conversion returns null,
            // so the caller sends nothing.
            return new LiveRoomAction$LiveRoomInfo(this, liveRoom).toLiveRoomState();
        }
        return null;
    }

    private static JsonObject parseJsonObject(String str) {
        JsonValue parseString = JsonParser.parseString(str);
        // Only a JSON object is returned. Arrays, primitives, and input for which the parser gives
        // null all yield null.
        if (parseString == null || !(parseString instanceof JsonObject)) {
            return null;
        }
        return (JsonObject) parseString;
    }

    @Override
    public final void handle(XMPPNode xmppNode) {
        Message message = (Message) xmppNode;
        new StringBuilder().append(message.toXml());
        if (message != null) {
            try {
                XMPPNode streamNode = message.publishLiveStreamNode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message != null) {
            LiveRoom liveRoom = message.liveRoom;
            // The room's receivers (the room page, the console) take the state as the heartbeat sends it.
            LiveRoomState state = toLiveRoomState(message);
            if (state != null) {
                Intent intent = new Intent("com.meltavex.mini.android.live_room_info_changed");
                // The state travels as an intent extra, so receivers read it back under the
                // "live_room_state" key.
                intent.putExtra("live_room_state", state);
                RenrenApplication.getContext().sendBroadcast(intent);
            }
        }
    }

    @Override
    public final boolean matches(XMPPNode xmppNode) {
        // The comparison is exact and case-sensitive, so only the type "live_notify" matches.
        return ((Message) xmppNode).type.equals("live_notify");
    }
}
