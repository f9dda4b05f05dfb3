/*
 * Keeps one flash-chat conversation, identified by the current user, a peer id and a message type,
 * in step across three sources: the server, a local database reached through FlashChatDAO, and
 * in-app push broadcasts. Server calls go through ServiceProvider.getFlashChatList with a cursor
 * id and a direction flag (-1 for the latest page, 2 for newer than the local tail, 1 for older
 * than a given id). Each network callback parses the returned items, hands them to the IUpdate
 * listener on the UI thread, persists them, and moves the shared id bounds (localMinMsgId,
 * localMinLastMsgId, localMaxMsgId) that later requests and push merging rely on. Pushed messages
 * are checked against those bounds so a gap triggers a fetch and a mismatch triggers replacement.
 * destroy() must be called last: it unregisters the receiver and nulls the activity so late
 * callbacks do nothing.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FlashChatDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.player.HttpServer;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * All shown state lives on the instance, so each conversation screen needs its own manager. The id
 * bounds are read and written both by network callbacks and by the receiver, and every path that
 * changes localMaxMsgId also sets maxPendingMsgId to match, except the gap case in
 * handleReceivedMessage.
 */
public class FlashChatDataManager {
    /**
     * The latest-page request asks for 21 items while at most 20 are shown. A 21st returned item
     * only signals that older history exists. Example: 21 returned gives 20 shown and
     * hasMoreOlderMessages true; 15 returned gives 15 shown and false. The same value is also the
     * page size for newer and older fetches, where no item is dropped.
     */
    private static int SIZE = 21; // 拉取消息列表时每次拉取的消息条数
    /**
     * This action is used both as the receiver's filter and as the check inside onReceive. The
     * payload is read from the extra named by EXTRA_MESSAGE_DATA as a Serializable
     * FlashChatMessageItem.
     */
    private static String RECEIVE_ACTION = "receive_new_flash_chat_message";
    private static String EXTRA_MESSAGE_DATA = "new_flash_chat_message_data";
    private static String ACTION_HIDE_NAME = "hide_name_in_flash_chat_activity";
    private static String ACTION_CLEAR_HISTORY = "clear_flash_chat_history_activity";

    /**
     * Null after destroy. Network callbacks return without doing anything once it is null.
     */
    Activity mActivity;
    /**
     * Listener receiving every result. Network callbacks call it through runOnUiThread, while
     * handleReceivedMessage calls it directly on whatever thread delivers the broadcast. Each call
     * site checks it for null because destroy() clears it.
     */
    FlashChatDataManager$IUpdate updateListener;
    // 本地存储的当前(userId, peerId, msgType)相关联的消息id
    long localMinLastMsgId;
    /**
     * Highest msgId known locally for this conversation. It is the cursor for fetchNewMessages and
     * the reference point for deciding whether a pushed message joins the tail, leaves a gap or
     * conflicts. Zero means nothing is known yet.
     */
    long localMaxMsgId;
    /**
     * Lowest msgId known locally. loadOlderMessages pages backwards from it and does nothing while
     * it is 0.
     */
    long localMinMsgId;

    /**
     * Normally equal to localMaxMsgId. When a push arrives with a gap, it is set to the pushed id
     * before the gap fetch and is used as that fetch's cursor.
     */
    long maxPendingMsgId; // 正在拉取漫游消息列表的maxmsgId
    // 当前消息列表所关联的（用户，对端ID，消息类型）
    long userId;
    /**
     * Holds the constructor's userId argument, not the current user. The current user's id goes
     * into the userId field instead.
     */
    long peerId;
    int msgType;
    private boolean pendingFlag;

    /**
     * Registers the push receiver first, then loads the stored id bounds for (current user, peer,
     * type) from the database. If the DAO cannot be found, all bounds stay at their default 0,
     * which later code treats as an empty local history.
     */
    public FlashChatDataManager(Activity activity,
            FlashChatDataManager$IUpdate updateListener, long userId, int msgType) {
        mActivity = activity;
        this.updateListener = updateListener;

        // Only broadcasts sent from within this app reach the receiver.
        Methods.registerAppReceiver(mActivity, receiver, new IntentFilter(RECEIVE_ACTION));
        // The current user comes from the global Variables.user_id, so it must already be set when
        // the manager is built.
        this.userId = Variables.user_id;
        this.peerId = userId;
        this.msgType = msgType;
        try {
            // The returned array is read by position: [0] is the lowest lastMsgId, [1] the lowest
            // msgId and [2] the highest msgId. The same order is relied on again after a delete.
            long[] localMaxAndMinMsgId = ((FlashChatDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT))
                    .getLocalMaxAndMinMsgId(mActivity, this.userId, userId,
                            msgType);
            localMinLastMsgId = localMaxAndMinMsgId[0];
            localMinMsgId = localMaxAndMinMsgId[1];
            localMaxMsgId = localMaxAndMinMsgId[2];
            // Starts with no pending gap, because the pending id equals the tail.
            maxPendingMsgId = localMaxMsgId;
            new StringBuilder("刚进闪聊页面：(mLocalMinLastMsgId:").append(localMinLastMsgId)
                    .append("  mLocalMinMsgId:").append(localMinMsgId)
                    .append("  mLocalMaxMsgId:").append(localMaxMsgId)
                    .append(" mMaxPendingMsgId:").append(maxPendingMsgId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the newest page (cursor 0, size 21, direction -1) and replaces the listener's view
     * with it. An empty server object wipes local data. An empty list or a failed request falls
     * back to what the database holds. Otherwise the first 20 items are reversed into display
     * order and become the new local bounds and stored rows.
     */
    public final void fetchLatestMessages() {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest req, JsonValue json) {
                // mActivity is nulled by destroy(), so a response that arrives after the screen is
                // gone is dropped before any listener, UI or database work.
                if (mActivity == null) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) json;
                if (LiveMethods.noError(req, jsonObject)) {
                    // A response of exactly "{}" (or a null object that passed noError) is treated
                    // as "the conversation has no messages on the server". The listener is
                    // cleared, the stored rows for this conversation are deleted, and all bounds
                    // are reset to 0.
                    if (jsonObject == null || "{}".equals(jsonObject.toJsonString())) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onLatestList(null, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                }
                            }
                        });
                        // The bounds are reset only when the clear succeeds. If the DAO lookup
                        // throws, the old bounds stay in place even though the UI was already
                        // cleared.
                        try {
                            ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).clearFlashChatMessage(
                                    mActivity, userId, peerId, msgType);
                            localMinLastMsgId = 0;
                            localMinMsgId = 0;
                            localMaxMsgId = 0;
                            maxPendingMsgId = 0;
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // A present but empty list is handled differently from "{}": local rows are
                    // kept and shown, not deleted.
                    JsonArray jsonArray = jsonObject.getJsonArray("flashChatList");
                    // 判断消息列表是否为空
                    if (jsonArray == null || jsonArray.size() <= 0) { // 服务器最新数据不存在
                        // With localMaxMsgId 0 there is nothing stored to fall back on, so the
                        // listener gets null and no database read is made.
                        if (localMaxMsgId == 0) { // 最近一次消息记录没有拉取成功
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateListener != null) {
                                        updateListener.onLatestList(null, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                    }
                                }
                            });
                            return;
                        }
                        // Stored rows are shown with no "more" flag and an unread count of 0 when
                        // the server has no fresh list. The database read happens on the network
                        // callback thread, and only the listener call is posted to the UI thread.
                        try {
                            final ArrayList<FlashChatMessageItem> flashChatMessage = 
                                    ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                            DAOFactory$DAOTYPE.FLASH_CHAT)).getFlashChatMessage(mActivity, userId,
                                            peerId, msgType);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateListener != null) {
                                        updateListener.onLatestList(flashChatMessage, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                    }
                                }
                            });
                        } catch (NotFoundDAOException e) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateListener != null) {
                                        updateListener.onLatestList(null, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                    }
                                }
                            });
                            e.printStackTrace();
                        }
                        return;
                    }
                    // 能获取到有效数据
                    final ArrayList<FlashChatMessageItem> list = new ArrayList<FlashChatMessageItem>();
                    int unreadCount = 0; // 消息列表中未读数量
                    boolean hasMoreOlderMessages = false;
                    // The array is copied once so items can be read by index in reverse order.
                    JsonObject[] msgList = new JsonObject[jsonArray.size()];
                    jsonArray.copyTo(msgList);
                    // 保存的后面的这一个20条数据
                    if (jsonArray.size() <= 20) {
                        // Walks from the last array entry down to index 0, so list.get(0) comes
                        // from the last array entry and the final list item from msgList[0]. The
                        // bounds below use that order: the first item gives the minimum ids and
                        // the last item gives the maximum.
                        for (int i = jsonArray.size() - 1; i >= 0; i -= 1) {
                            JsonObject msg = msgList[i];
                            if (msg != null) {
                                FlashChatMessageItem item = new FlashChatMessageItem();
                                item.msgId = msg.getNum("id");
                                item.lastMsgId = msg.getNum("lastMsgId");
                                item.fromId = (int) msg.getNum("userId");
                                item.toId = msg.getNum("toId");
                                item.sourceType = (int) msg.getNum("imType");
                                item.viewed = msg.getBool("viewed");
                                item.gifUrl = msg.getString("gifUrl");
                                item.playUrl = msg.getString("playUrl");
                                item.duration = (int) msg.getNum("duration");
                                item.fromName = msg.getString("userName");
                                item.startTime = msg.getNum("startTime");
                                item.lastUpdateTime = msg.getNum("jointId");
                                // isProcessing is true exactly when duration is 0. The same rule is used
                                // in every parser here.
                                if (item.duration == 0) {
                                    item.isProcessing = true;
                                } else {
                                    item.isProcessing = false;
                                }
                                if (!item.viewed) {
                                    unreadCount += 1;
                                }
                                item.isNew = false; // 刚获取到消息列表，无法区分是否为新闪聊
                                item.hasRedPacket = msg.getBool("hasRedPacket");
                                list.add(item);
                            }
                        }
                    } else {
                        // More than 20 items means the server returned the 21st probe item, so
                        // older history exists.
                        hasMoreOlderMessages = true;
                        // Only indices 19 through 0 are read, and index 20 (the probe) is dropped.
                        // With 21 items, msgList[19] becomes list.get(0) and so sets the lower
                        // bounds. Null entries are skipped, so the list can hold fewer than 20
                        // items.
                        for (int i = 19; i >= 0; i -= 1) {
                            JsonObject msg = msgList[i];
                            if (msg != null) {
                                FlashChatMessageItem item = new FlashChatMessageItem();
                                item.msgId = msg.getNum("id");
                                item.lastMsgId = msg.getNum("lastMsgId");
                                item.fromId = (int) msg.getNum("userId");
                                item.toId = msg.getNum("toId");
                                item.sourceType = (int) msg.getNum("imType");
                                item.viewed = msg.getBool("viewed");
                                item.gifUrl = msg.getString("gifUrl");
                                item.playUrl = msg.getString("playUrl");
                                item.duration = (int) msg.getNum("duration");
                                item.fromName = msg.getString("userName");
                                item.startTime = msg.getNum("startTime");
                                item.lastUpdateTime = msg.getNum("jointId");
                                if (item.duration == 0) {
                                    item.isProcessing = true;
                                } else {
                                    item.isProcessing = false;
                                }
                                if (!item.viewed) {
                                    unreadCount++; // 未读消息+1
                                }
                                item.isNew = false; // 刚获取到消息列表，无法区分是否为新闪聊
                                item.hasRedPacket = msg.getBool("hasRedPacket");
                                list.add(item);
                            }
                        }
                    }
                    // Copies into final locals so the Runnable below can capture them.
                    final boolean temp = hasMoreOlderMessages;
                    final int tempCount = unreadCount;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null) {
                                updateListener.onLatestList(list, temp, tempCount);
                            }
                        }
                    });
                    // update stats for current conversation
                    localMinLastMsgId = list.get(0).lastMsgId;
                    // These bounds come from the trimmed list, not from the probe item. The next
                    // older page therefore starts just after the oldest displayed message.
                    localMinMsgId = list.get(0).msgId;
                    localMaxMsgId = list.get(list.size() - 1).msgId;
                    // A full refresh clears any pending gap, because the tail is now the server's
                    // newest id.
                    maxPendingMsgId = localMaxMsgId;
                    new StringBuilder("getLatestList之后返回数据更新：(mLocalMinLastMsgId:")
                            .append(localMinLastMsgId).append("  mLocalMinMsgId:")
                            .append(localMinMsgId).append("  mLocalMaxMsgId:").append(localMaxMsgId)
                            .append(" mMaxPendingMsgId:").append(maxPendingMsgId);
                    // Persisted with the flag set to true, unlike every other insert in this
                    // class, which passes false. This is the only insert made after a full
                    // latest-page load.
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(
                                mActivity, list, true, userId, peerId, msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                } else { // 漫游拉取闪聊失败
                    // Failed request: same fallback as an empty list. Stored rows are shown if any
                    // exist, otherwise the listener gets null.
                    if (localMaxMsgId == 0) { // 最近一次消息记录没有拉取成功
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onLatestList(null, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                }
                            }
                        });
                        return;
                    }
                    // No server data is written here and the bounds are left unchanged.
                    try {
                        final ArrayList<FlashChatMessageItem> flashChatMessage = 
                                ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT))
                                        .getFlashChatMessage(mActivity, userId, peerId, msgType);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onLatestList(flashChatMessage, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                }
                            }
                        });
                    } catch (NotFoundDAOException e) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onLatestList(null, false, 0); // 刚获取到消息记录，不考虑是否有未读
                                }
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        };
        // Cursor 0 with direction -1 asks for the newest page. The final false is passed unchanged
        // to every ServiceProvider call in this class.
        ServiceProvider
                .getFlashChatList(msgType, peerId, 0, SIZE, response, -1, false);
    }

    /**
     * Overload that ignores its flag and delegates to the public method.
     */
    private void fetchLatestMessages(boolean silent) {
        fetchLatestMessages();
    }

    /**
     * Asks for messages newer than localMaxMsgId (direction 2) and appends them. The server order
     * is kept, so the last parsed item becomes the new tail. Every failure or empty result sends
     * onNewMessages(null) and leaves the bounds unchanged.
     */
    private void fetchNewMessages() {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest req, JsonValue json) {
                if (mActivity == null) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) json;
                // Here a null object counts as failure. In fetchLatestMessages it meant "empty
                // conversation" instead.
                if (LiveMethods.noError(req, jsonObject) && jsonObject != null) {
                    JsonArray jsonArray = jsonObject.getJsonArray("flashChatList");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        final ArrayList<FlashChatMessageItem> list = new ArrayList<FlashChatMessageItem>();
                        JsonObject[] msgList = new JsonObject[jsonArray.size()];
                        jsonArray.copyTo(msgList);
                        // Forward order, unlike the reversed loops for the latest and older pages.
                        // The code relies on this endpoint returning oldest first, so that
                        // list.get(size - 1) is the newest.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject msg = msgList[i];
                            if (msg != null) {
                                FlashChatMessageItem item = new FlashChatMessageItem();
                                item.msgId = msg.getNum("id");
                                item.lastMsgId = msg.getNum("lastMsgId");
                                item.fromId = (int) msg.getNum("userId");
                                item.toId = msg.getNum("toId");
                                item.sourceType = (int) msg.getNum("imType");
                                item.viewed = msg.getBool("viewed");
                                item.gifUrl = msg.getString("gifUrl");
                                item.playUrl = msg.getString("playUrl");
                                item.duration = (int) msg.getNum("duration");
                                item.fromName = msg.getString("userName");
                                item.startTime = msg.getNum("startTime");
                                item.lastUpdateTime = msg.getNum("jointId");
                                // Items fetched as newer than the local tail are flagged as new.
                                // Items from the latest or older pages are not.
                                item.isNew = true;
                                if (item.duration == 0) {
                                    item.isProcessing = true;
                                } else {
                                    item.isProcessing = false;
                                }
                                item.hasRedPacket = msg.getBool("hasRedPacket");
                                list.add(item);
                            }
                        }
                        // The listener is notified before the bounds change and before the rows
                        // are stored.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onNewMessages(list);
                                }
                            }
                        });
                        // update stats for current conversation
                        localMaxMsgId = list.get(list.size() - 1).msgId;
                        // The new tail is the last parsed item's msgId, and the pending id is
                        // moved with it.
                        maxPendingMsgId = localMaxMsgId;
                        new StringBuilder("调用getNewFlashChatList返回数据更新mLocalMaxMsgId：")
                                .append(localMaxMsgId);
                        try {
                            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                    DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(
                                    mActivity, list, false, userId, peerId, msgType);
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The server answered but had nothing newer. The listener still receives a
                        // callback (null) so it can finish any waiting state.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onNewMessages(null);
                                }
                            }
                        });
                    }
                } else {
                    // Failed request: same null callback as an empty result.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null) {
                                updateListener.onNewMessages(null);
                            }
                        }
                    });
                }
            }
        };
        // localMaxMsgId is read when the request is built, so a push merged while the request is
        // in flight does not change its cursor.
        ServiceProvider.getFlashChatList(msgType, peerId, localMaxMsgId, SIZE,
                response, 2, false);
    }

    /**
     * Overload that ignores its flag and delegates.
     */
    private void fetchNewMessages(boolean silent) {
        fetchNewMessages();
    }

    // 从本地最早的消息开始继续拉取更早的消息
    private void loadOlderMessages() {
        // A 0 minimum means no local messages, so there is no anchor to page backwards from.
        if (localMinMsgId == 0) {
            return;
        }
        // Passing a null list selects the paging mode of fetchOlderMessages, which reports through
        // onOldMessages.
        fetchOlderMessages(localMinMsgId, SIZE, null, false);
    }

    /**
     * Serves two modes, chosen by list. With list null it pages older history before msgId and
     * reports through onOldMessages. With a pushed list it fills the gap before a pushed message,
     * keeps only items newer than the local tail, and reports through onNewMessages. In gap mode
     * the pushed list is still delivered and stored even when the request fails or returns
     * nothing, so a push is not lost.
     */
    final void fetchOlderMessages(long msgId, int size,
            final ArrayList<FlashChatMessageItem> list, final boolean silent) {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest req, JsonValue json) {
                if (mActivity == null) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) json;
                // A null object counts as failure here, and only the gap mode does anything on
                // failure.
                if (LiveMethods.noError(req, jsonObject) && jsonObject != null) {
                    JsonArray jsonArray = jsonObject.getJsonArray("flashChatList");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        final ArrayList<FlashChatMessageItem> insertList = new ArrayList<FlashChatMessageItem>();
                        JsonObject[] msgList = new JsonObject[jsonArray.size()];
                        jsonArray.copyTo(msgList);

                        // Reversed like the latest page, so insertList.get(0) comes from the last
                        // array entry and is used below as the new lowest bound in paging mode.
                        for (int i = jsonArray.size() - 1; i >= 0; i--) {
                            JsonObject msg = msgList[i];
                            if (msg != null) {
                                FlashChatMessageItem item = new FlashChatMessageItem();
                                item.msgId = msg.getNum("id");
                                item.lastMsgId = msg.getNum("lastMsgId");
                                item.fromId = (int) msg.getNum("userId");
                                item.toId = msg.getNum("toId");
                                item.sourceType = (int) msg.getNum("imType");
                                item.viewed = msg.getBool("viewed");
                                item.gifUrl = msg.getString("gifUrl");
                                item.playUrl = msg.getString("playUrl");
                                item.duration = (int) msg.getNum("duration");
                                item.fromName = msg.getString("userName");
                                item.startTime = msg.getNum("startTime");
                                item.lastUpdateTime = msg.getNum("jointId");
                                
                                if(item.duration==0){
                                    item.isProcessing = true;
                                }else{
                                    item.isProcessing = false;
                                }
                                item.isNew = false; // 没有调用getNewFlashChatList之前，闪聊都不是新闪聊
                                item.hasRedPacket = msg.getBool("hasRedPacket");
                                insertList.add(item);
                            }
                        }
                        // Gap mode. Items at or below localMaxMsgId are already local and are
                        // filtered out. Example: localMaxMsgId 50 and parsed ids 46, 51, 53 keep
                        // only 51 and 53.
                        if (list != null) { // 推送数据有断层，只保留比本地新的数据
                            // Despite the name, this list holds items newer than the local tail.
                            final ArrayList<FlashChatMessageItem> earlierList = new ArrayList<FlashChatMessageItem>();
                            for (int i = 0; i < insertList.size(); i++) {
                                if (insertList.get(i).msgId > localMaxMsgId) {
                                    earlierList.add(insertList.get(i));
                                    new StringBuilder("getOldFlashChatList服务返回数据").append(i)
                                            .append(":(msgId:").append(insertList.get(i).msgId)
                                            .append("  lastMsgId:").append(insertList.get(i).lastMsgId)
                                            .append("  fromId:").append(insertList.get(i).fromId)
                                            .append("   toId:").append(insertList.get(i).toId)
                                            .append("   type:").append(insertList.get(i).sourceType)
                                            .append("  fromName:").append(insertList.get(i).fromName)
                                            .append("  playUrl:").append(insertList.get(i).playUrl)
                                            .append("  gifUrl:").append(insertList.get(i).gifUrl)
                                            .append("  duration:").append(insertList.get(i).duration)
                                            .append(")");
                                }

                            }
                            // If nothing from the server is newer than the tail, the pushed list
                            // itself is shown, so the push still appears.
                            if (earlierList.isEmpty()) {
                                earlierList.addAll(list);
                            }
                            // Only the newest item in the delivered batch is marked new. In the
                            // fallback case this changes the pushed item object itself.
                            earlierList.get(earlierList.size() - 1).isNew = true;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateListener != null) {
                                        updateListener.onNewMessages(earlierList);
                                    }
                                }
                            });
                            // The tail moves to the last kept item, which takes its order from the
                            // reversed loop, and the pending id is reset to match, ending the gap.
                            localMaxMsgId = earlierList.get(
                                    earlierList.size() - 1).msgId;
                            // Once this is stored, later pushes are compared against the filled
                            // tail rather than the pre-gap one.
                            maxPendingMsgId = localMaxMsgId;
                            new StringBuilder("拉取断层调用getOldFlashChatList返回数据更新mLocalMaxMsgId：")
                                    .append(localMaxMsgId);
                            // Only the filtered items (or the pushed fallback) are stored, so ids
                            // already held locally are not inserted again.
                            try {
                                ((FlashChatDAO) DAOFactory
                                        .getInstance()
                                        .getDAO(DAOFactory$DAOTYPE.FLASH_CHAT))
                                        .insertFlashChatMessage(mActivity,
                                                earlierList, false, userId,
                                                peerId, msgType);
                            } catch (NotFoundDAOException e) {
                                e.printStackTrace();
                            }
                            return;
                        } else {
                            // Paging mode: everything parsed is older history and is passed on
                            // unfiltered.
                            final ArrayList<FlashChatMessageItem> rightInsertList = insertList;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateListener != null) {
                                        updateListener
                                                .onOldMessages(rightInsertList);
                                    }
                                }
                            });
                            // update stats for current conversation
                            localMinMsgId = insertList.get(0).msgId;
                            // Lower bounds come from insertList.get(0), the last array entry, so
                            // the next older page starts from there. localMaxMsgId is not touched
                            // in this mode.
                            localMinLastMsgId = insertList.get(0).lastMsgId;
                            new StringBuilder("左滑调用getOldFlashChatList返回数据更新mLocalMinMsgId：")
                                    .append(localMinMsgId).append("  mLocalMinLastMsgId:")
                                    .append(localMinLastMsgId);
                            // Stored with the same flag (false) as every incremental insert.
                            try {
                                ((FlashChatDAO) DAOFactory
                                        .getInstance()
                                        .getDAO(DAOFactory$DAOTYPE.FLASH_CHAT))
                                        .insertFlashChatMessage(mActivity,
                                                insertList, false, userId,
                                                peerId, msgType);
                            } catch (NotFoundDAOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Empty server list. Gap mode falls back to the pushed list, and paging
                        // mode reports null to mean no older messages.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (updateListener != null) {
                                    if (list != null) {
                                        updateListener.onNewMessages(list);
                                    } else {
                                        updateListener.onOldMessages(null);
                                    }
                                }
                            }
                        });
                        // Paging mode stops here with the bounds unchanged.
                        if (list == null) {
                            return;
                        }
                        // Gap mode without server help: the pushed message becomes the tail
                        // anyway, so later pushes are compared against it.
                        localMaxMsgId = list.get(list.size() - 1).msgId;
                        maxPendingMsgId = localMaxMsgId;
                        new StringBuilder("拉取断层调用getOldFlashChatList失败后也需要插入推送数据并更新mLocalMaxMsgId：")
                                .append(localMaxMsgId);
                        try {
                            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                    DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(
                                    mActivity, list, false, userId, peerId, msgType);
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Request failure is handled exactly like an empty list in both modes.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null) {
                                if (list != null) {
                                    updateListener.onNewMessages(list);
                                } else {
                                    updateListener.onOldMessages(null);
                                }
                            }
                        }
                    });
                    // Same early return for paging mode as in the empty-list branch.
                    if (list == null) {
                        return;
                    }
                    localMaxMsgId = list.get(list.size() - 1).msgId;
                    maxPendingMsgId = localMaxMsgId;
                    new StringBuilder("拉取断层调用getOldFlashChatList失败后也需要插入推送数据并更新mLocalMaxMsgId：")
                            .append(localMaxMsgId);
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(
                                mActivity, list, false, userId, peerId, msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Direction 1 with the given id as cursor asks for messages before it. size is 21 when
        // paging and 10 for gap fills.
        ServiceProvider.getFlashChatList(msgType, peerId, msgId, size,
                response, 1, false);
    }

    /**
     * Reports a message as viewed, only for messages from someone else. The flag stored in
     * viewed (server "viewed") being true means it was already reported. The comparison is done
     * on ints, matching the int fromId.
     */
    public final void markMessageViewed(FlashChatMessageItem item) {
        if (item == null) {
            return;
        }
        // Only messages sent by someone else are reported. The current user's own messages are
        // never marked viewed.
        if (item.fromId != (int) Variables.user_id) {
            // Skips the request when the item already carries viewed true.
            if (item.viewed) {
                return;
            }
            // The flag for the item is only set once the server confirms, in sendViewedUpdate.
            sendViewedUpdate(item, true);
        }
    }

    /**
     * Null items are ignored. The outcome reaches the listener through onDeleteResult.
     */
    public final void deleteMessage(FlashChatMessageItem item) {
        if (item == null) {
            return;
        }
        sendDeleteRequest(item, true);
    }

    /**
     * Entry point for a message the user recorded here. It advances the tail to this message and
     * stores it.
     */
    public final void saveRecordedFlashChat(FlashChatMessageItem item) { // 录制端录制闪聊成功
        if (item == null) {
            return;
        }
        saveRecordedMessage(item);
    }

    /**
     * Writes the item's current fields to its stored row. It makes no network call and does not
     * change the bounds.
     */
    public final void updateMessageInfo(FlashChatMessageItem item) {
        if (item == null) {
            return;
        }
        // A missing DAO is only logged, so the update is silently skipped.
        try {
            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.FLASH_CHAT)).updateFlashChatMessageInfo(
                    mActivity, item);

        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one message as viewed. The listener is not called; only the item and its stored row
     * change, and only when the server returns result true.
     */
    private void sendViewedUpdate(final FlashChatMessageItem item,
            boolean silent) {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest req, JsonValue json) {
                if (mActivity == null) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) json;
                // A successful response whose object is null ends here without any change.
                if (LiveMethods.noError(req, jsonObject)) {
                    if (jsonObject == null) {
                        return;
                    }
                    // A missing or false result leaves the item unviewed, so a later
                    // markMessageViewed call sends the request again.
                    boolean result = jsonObject.getBool("result");
                    if (result) {
                        // The passed item object is changed directly, so any holder of the same
                        // reference sees viewed true.
                        item.viewed = true;
                        try {
                            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                    DAOFactory$DAOTYPE.FLASH_CHAT)).updateFlashChatMessageInfo(
                                    mActivity, item);
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // The current user id is narrowed to int for this call, as in the delete request.
        ServiceProvider.getFlashChatViewChat((int) userId, item.sourceType,
                item.fromId, item.toId, item.msgId, response,
                false);
    }

    /**
     * Deletes one message on the server, then reports the result to the listener. On success it
     * removes the local row and reloads the bounds from what remains.
     */
    private void sendDeleteRequest(final FlashChatMessageItem item,
            boolean silent) {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest req, JsonValue json) {
                if (mActivity == null) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) json;
                if (LiveMethods.noError(req, jsonObject) && jsonObject != null) {
                    final boolean result = jsonObject.getBool("result");
                    // The listener is told the result before the local row is removed, in both the
                    // success and the failure case.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null) {
                                updateListener.onDeleteResult(item, result);
                            }
                        }
                    });
                    // The bounds are read back from the database rather than adjusted by hand.
                    // Deleting the oldest or newest message therefore moves the matching bound to
                    // the next stored row.
                    if (result) {
                        try {
                            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                    DAOFactory$DAOTYPE.FLASH_CHAT))
                                    .deleteFlashChatMessageById(mActivity, item.msgId);
                            // Same [minLast, min, max] array order as in the constructor.
                            long[] localMaxAndMinMsgId = ((FlashChatDAO) DAOFactory
                                    .getInstance().getDAO(
                                            DAOFactory$DAOTYPE.FLASH_CHAT))
                                    .getLocalMaxAndMinMsgId(mActivity, userId,
                                            peerId, msgType);
                            localMinLastMsgId = localMaxAndMinMsgId[0];
                            localMinMsgId = localMaxAndMinMsgId[1];
                            localMaxMsgId = localMaxAndMinMsgId[2];
                            maxPendingMsgId = localMaxMsgId;
                            new StringBuilder("删除闪聊调用deleteFlashChat接口成功后更新：(mLocalMinLastMsgId:")
                                    .append(localMinLastMsgId).append("  mLocalMinMsgId:")
                                    .append(localMinMsgId).append("  mLocalMaxMsgId:")
                                    .append(localMaxMsgId).append(" mMaxPendingMsgId:")
                                    .append(maxPendingMsgId);
                        } catch (NotFoundDAOException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // A request failure or null object is reported as a failed delete, and nothing
                    // local changes.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (updateListener != null) {
                                updateListener.onDeleteResult(item, false);
                            }
                        }
                    });
                }
            }
        };
        // Sends the item's own type, sender, recipient and id along with the current user.
        ServiceProvider.deleteFlashChatOwners((int) userId, item.sourceType,
                item.fromId, item.toId, item.msgId, response, false);
    }

    /**
     * Decides whether a pushed message belongs to this conversation. Both the item's sourceType
     * and this manager's msgType must equal 1, or both must equal 2. Any other type, or a
     * mismatch, returns false.
     */
    boolean isRelevantMessage(FlashChatMessageItem item) {
        if (item == null) {
            return false;
        }
        // Type 1 matches only messages sent by the peer to the current user. Example: peerId 42
        // and user 7 accept fromId 42 with toId 7, but not the user's own message to 42.
        if (item.sourceType == 1 && msgType == 1) {
            if (item.toId == Variables.user_id) {
                if (item.fromId == peerId) {
                    return true;
                }
            }
        } else if (item.sourceType == 2 && msgType == 2) {
            // Type 2 matches messages addressed to peerId from anyone except the current user.
            // Example: peerId 900 accepts fromId 55 with toId 900, but not fromId equal to the
            // user id.
            if (item.toId == peerId && item.fromId != Variables.user_id) {
                return true;
            }
        }
        // Also reached for a type 1 or 2 item whose ids do not match.
        return false;
    }

    /**
     * Registered in the constructor and unregistered in destroy(). destroy() also sets this field
     * to null, which is how it avoids unregistering twice.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, but the action is not null-checked before equals.
            if (intent != null) {
                String action = intent.getAction();
                // Only the flash-chat push action is handled.
                if (!action.equals(RECEIVE_ACTION)) {
                    return;
                }
                // The item is deserialized from the extras. isRelevantMessage then returns false
                // for a null item, so a missing payload is dropped.
                Bundle extras = intent.getExtras();
                FlashChatMessageItem item = (FlashChatMessageItem) extras
                        .getSerializable(EXTRA_MESSAGE_DATA);
                // Only messages for this conversation are merged.
                if (isRelevantMessage(item)) {
                    handleReceivedMessage(item);
                }
            }
        }
    };

    /**
     * Merges one pushed message into the local timeline. msgId holds the server "id" and
     * lastMsgId holds "lastMsgId", the id of the message before it. Example with localMaxMsgId 50:
     * a push with id 55 and lastMsgId 50 is appended at once. With lastMsgId 53 there is a gap, so
     * 51..54 are fetched first. With lastMsgId 48 the local rows after 48 no longer match and are
     * replaced.
     */
    void handleReceivedMessage(FlashChatMessageItem item) {
        // The merge first asks the database whether the pushed id is already stored, then chooses
        // a path. A known id is updated in place. An unknown id newer than the tail is appended,
        // fetched around or replaced. An unknown id at or below the tail is appended without
        // moving the bounds.
        if (item != null) {
            new StringBuilder("Received message: (msgId:").append(item.msgId)
                    .append("  lastMsgId:").append(item.lastMsgId).append("  fromId:")
                    .append(item.fromId).append("   toId:").append(item.toId).append("   type:")
                    .append(item.sourceType).append("  fromName:").append(item.fromName)
                    .append("  playUrl:").append(item.playUrl).append("  gifUrl:").append(item.gifUrl)
                    .append("  duration:").append(item.duration).append("  jointId:")
                    .append(item.lastUpdateTime).append(")");
            // Defaults to false, so if the DAO lookup throws, the message is handled as not
            // stored.
            boolean cannotFound = false;
            try {
                cannotFound = ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                        DAOFactory$DAOTYPE.FLASH_CHAT)).isContainedInDB(
                        mActivity, item.msgId);
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
            // Taken when isContainedInDB returned false or threw, that is when the message counts
            // as not yet stored.
            if (cannotFound == false) {// 消息在数据库中不存在，可能为新闪聊
                ArrayList<FlashChatMessageItem> list = new ArrayList<FlashChatMessageItem>();
                // 拿到闪聊，不论是否为新闪聊，判断是否需要拼接之前的漫游数据
                list.add(item);
                // Only messages above the tail can affect the tail and gap logic.
                if (item.msgId > localMaxMsgId) { // 接收到消息需要往前找断层（服务器调用）

                    // A predecessor equal to the tail means a direct continuation. A 0 tail means
                    // an empty local history, where any push is accepted as the first message.
                    if ((item.lastMsgId == localMaxMsgId) || localMaxMsgId == 0) {
                        // 可以拼接成功---新闪聊
                        new StringBuilder("新闪聊与本地拼接成功：item.lastMsgId =")
                                .append(item.lastMsgId).append("  mLocalMaxMsgId =")
                                .append(localMaxMsgId);
                        // Called directly on the receiving thread, not through runOnUiThread.
                        if (updateListener != null) {
                            updateListener.onNewMessages(list);
                        }
                        // update stats for current conversation
                        localMaxMsgId = item.msgId;
                        // The tail becomes the pushed id and any pending gap is cleared.
                        maxPendingMsgId = localMaxMsgId;
                        new StringBuilder("推送的新闪聊与本地拼接成功后更新mLocalMaxMsgId：")
                                .append(localMaxMsgId);
                        try {
                            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                    DAOFactory$DAOTYPE.FLASH_CHAT))
                                    .insertFlashChatMessage(mActivity, list,
                                            false, userId, peerId, msgType);
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                    } else { // 无法直接拼接
                        // A predecessor above the tail means messages in between are missing
                        // locally. Nothing is shown now, and fetchOlderMessages shows the pushed
                        // item together with whatever fills the gap.
                        if (item.lastMsgId > localMaxMsgId) {
                            new StringBuilder("新闪聊与本地拼接失败，有断层，待主动拉取之后再展示：item.lastMsgId(")
                                    .append(item.lastMsgId).append(") > mLocalMaxMsgId(")
                                    .append(localMaxMsgId).append(")");
                            // 断开了 主动去拉数据（需要调用服务的接口）
                            maxPendingMsgId = item.msgId;
                            // A page of 10 before the pushed id is requested, with the pushed list
                            // passed along so it is delivered even if the fetch fails.
                            // localMaxMsgId stays unchanged until that callback.
                            fetchOlderMessages(maxPendingMsgId, 10, list, false);
                        } else {
                            // 本地存在有问题的闪聊，删除后重新插入
                            if (updateListener != null) {
                                // The predecessor is older than our tail, so local rows after
                                // item.lastMsgId disagree with the server. The listener receives
                                // that id to drop them before adding the item, and the
                                // stored rows after it are deleted the same way.
                                updateListener.onMessagesReplaced(
                                        item.lastMsgId, list);
                            }
                            // update stats for current conversation
                            localMaxMsgId = item.msgId;
                            // Set to the pushed id because the replaced local rows after its
                            // predecessor are being dropped.
                            maxPendingMsgId = localMaxMsgId;
                            new StringBuilder("下发新数据拼接不成功，本地存在有问题的闪聊，删除后拼接成功后更新mLocalMaxMsgId：")
                                    .append(localMaxMsgId);
                            try {
                                // Stored rows with msgId above item.lastMsgId are deleted one by
                                // one before the pushed item is inserted. Example: lastMsgId 48
                                // with stored ids 47, 49, 50 deletes 49 and 50 and keeps 47.
                                FlashChatDAO dao = (FlashChatDAO) DAOFactory.getInstance()
                                        .getDAO(DAOFactory$DAOTYPE.FLASH_CHAT);
                                // Rows are read once, so any row inserted elsewhere during this
                                // loop is not seen.
                                for (FlashChatMessageItem stored : dao.getFlashChatMessage(mActivity, userId, peerId, msgType)) {
                                    if (stored.msgId > item.lastMsgId) {
                                        dao.deleteFlashChatMessageById(mActivity, stored.msgId);
                                    }
                                }
                                // Inserted after the deletions so the new row cannot be among
                                // those removed.
                                dao.insertFlashChatMessage(mActivity, list, false, userId, peerId, msgType);
                            } catch (NotFoundDAOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else { // 接收到的消息可以进入本地数据库的,返回的都是本地小的 可以直接拼接
                    // The message is older than or equal to the tail but unknown locally. It is
                    // shown and stored, and the bounds stay unchanged, including localMinMsgId
                    // even when the id is below it.
                    if (updateListener != null) {
                        updateListener.onNewMessages(list);
                    }
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                                DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(
                                mActivity, list, false, userId, peerId, msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            } else {// 消息在数据库中存在，不作为新闪聊
                // A push for an id that is already stored is handled as an update: the item is
                // treated as no longer processing, whatever its duration.
                item.isProcessing = false;
                if (updateListener != null) {
                    updateListener.onMessageUpdated(item);
                }
                // The stored row is overwritten with the pushed fields through the public update
                // path.
                updateMessageInfo(item);
                // Broadcasts the item's playUrl under HttpServer.liveStopAction through the
                // application context, so it is sent even though the push came through this
                // manager's activity.
                Intent httpServerIntent = new Intent(HttpServer.liveStopAction);
                httpServerIntent.putExtra("play_url", item.playUrl);
                RenrenApplication.getContext()
                        .sendBroadcast(httpServerIntent);
            }
        }
    }

    /**
     * Unlike the push path, this makes no gap or order check. Whatever msgId the item has becomes
     * the tail.
     */
    private void saveRecordedMessage(FlashChatMessageItem item) {
        if (item == null) {
            return;
        }
        // The tail is set even when this id is lower than the current localMaxMsgId, and it stays
        // changed even if the insert below fails.
        localMaxMsgId = item.msgId;
        maxPendingMsgId = localMaxMsgId;
        new StringBuilder("录制端录制闪聊成功生成gifUrl之后保存闪聊到数据库更新mLocalMaxMsgId:")
                .append(localMaxMsgId);
        // Wraps the single item in a list because the DAO insert takes a list.
        try {
            ArrayList<FlashChatMessageItem> list = new ArrayList<FlashChatMessageItem>();
            list.add(item);
            ((FlashChatDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(
                    mActivity, list, false, userId, peerId, msgType);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After this call every network callback returns early and the receiver no longer gets pushes.
     * All ids are zeroed, so this instance cannot be reused.
     */
    public final void destroy() {
        // The null check on receiver makes a second destroy() call skip unregisterReceiver.
        if (mActivity != null && receiver != null) {
            mActivity.unregisterReceiver(receiver);
            // Clearing the field is what marks the receiver as already unregistered.
            receiver = null;
        }
        // Clearing the listener stops any UI callback already posted to runOnUiThread from
        // reaching it, because each Runnable checks for null.
        updateListener = null;
        // Every INetResponse checks this field first, so responses still in flight are dropped
        // from here on.
        mActivity = null;
        // The bounds are zeroed along with the identity fields.
        localMinLastMsgId = 0;
        localMaxMsgId = 0;
        localMinMsgId = 0;
        maxPendingMsgId = 0;
        userId = 0;
        peerId = 0;
        msgType = 0;
    }
}
