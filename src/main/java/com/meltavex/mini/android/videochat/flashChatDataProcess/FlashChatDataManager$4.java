/*
 * Handles the server reply for older messages, in two modes chosen by pushedItems. Without pushed
 * items it is a plain history load: the reversed list goes to onOldMessages, the minimum ids move
 * to its first entry, and the items are stored. With pushed items it fills the gap before them:
 * only fetched items above localMaxMsgId are kept, with the pushed items as a fallback. The last
 * kept item is flagged new, delivered through onNewMessages and made the new maximum. When the
 * fetch is empty or fails, pushed items are still delivered, stored and set as the maximum.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FlashChatDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class FlashChatDataManager$4 implements INetResponse {
    final FlashChatDataManager manager;
    /**
     * Null for a plain history load. Non-null when the fetch fills the gap before these pushed
     * items; this field then decides every branch below.
     */
    final ArrayList pushedItems;

    FlashChatDataManager$4(FlashChatDataManager manager, ArrayList pushedItems) {
        this.manager = manager;
        this.pushedItems = pushedItems;
    }

    @Override
    public void response(INetRequest request, JsonValue value) {
        // This index is used only as the start of the gap filter loop, which begins at 0.
        int index = 0;
        JsonObject object = (JsonObject) value;
        // A null object counts as failure, the same as a reply that noError rejects.
        if (LiveMethods.noError(request, object) && object != null) {
            JsonArray jsonArray = object.getJsonArray("flashChatList");
            if (jsonArray != null && jsonArray.size() > 0) {
                ArrayList list = new ArrayList<>();
                JsonObject[] objects = new JsonObject[jsonArray.size()];
                jsonArray.copyInto(objects);
                // Walking backwards reverses the response order, so list.get(0) comes from the
                // last response element; no item cap applies here.
                for (int position = jsonArray.size() - 1; position >= 0; position--) {
                    JsonObject itemObject = objects[position];
                    // Null entries are skipped, so the list can be shorter than the response
                    // array.
                    if (itemObject != null) {
                        FlashChatMessageItem item = new FlashChatMessageItem();
                        item.msgId = itemObject.getNum("id");
                        item.lastMsgId = itemObject.getNum("lastMsgId");
                        item.fromId = (int) itemObject.getNum("userId");
                        item.toId = itemObject.getNum("toId");
                        item.sourceType = (int) itemObject.getNum("imType");
                        item.viewed = itemObject.getBool("viewed");
                        item.gifUrl = itemObject.getString("gifUrl");
                        item.playUrl = itemObject.getString("playUrl");
                        item.duration = (int) itemObject.getNum("duration");
                        item.fromName = itemObject.getString("userName");
                        item.startTime = itemObject.getNum("startTime");
                        item.lastUpdateTime = itemObject.getNum("jointId");
                        item.isProcessing = item.duration == 0;
                        // Every fetched item starts as not new; in the gap case, only the last
                        // kept item is flagged new below.
                        item.isNew = false;
                        item.hasRedPacket = itemObject.getBool("hasRedPacket");
                        list.add(item);
                    }
                }
                if (this.pushedItems != null) {
                    // Filling a gap: only messages newer than the local maximum are kept.
                    ArrayList newerItems = new ArrayList<>();
                    // Each fetched item is tested on its own, so the filter does not depend on
                    // order. Example: with localMaxMsgId 100 and fetched ids 98, 101 and 103, the
                    // items 101 and 103 are kept.
                    for (; index < list.size(); index++) {
                        if (((FlashChatMessageItem) list.get(index)).msgId > this.manager.localMaxMsgId) {
                            newerItems.add(list.get(index));
                            StringBuilder sb = new StringBuilder("getOldFlashChatList服务返回数据");
                            sb.append(index);
                            sb.append(":(msgId:");
                            sb.append(((FlashChatMessageItem) list.get(index)).msgId);
                            sb.append("  lastMsgId:");
                            sb.append(((FlashChatMessageItem) list.get(index)).lastMsgId);
                            sb.append("  fromId:");
                            sb.append(((FlashChatMessageItem) list.get(index)).fromId);
                            sb.append("   toId:");
                            sb.append(((FlashChatMessageItem) list.get(index)).toId);
                            sb.append("   type:");
                            sb.append(((FlashChatMessageItem) list.get(index)).sourceType);
                            sb.append("  fromName:");
                            sb.append(((FlashChatMessageItem) list.get(index)).fromName);
                            sb.append("  playUrl:");
                            sb.append(((FlashChatMessageItem) list.get(index)).playUrl);
                            sb.append("  gifUrl:");
                            sb.append(((FlashChatMessageItem) list.get(index)).gifUrl);
                            sb.append("  duration:");
                            sb.append(((FlashChatMessageItem) list.get(index)).duration);
                            sb.append(")");
                        }
                    }
                    // If nothing fetched is newer, for example ids 95 and 99 against 100, the
                    // pushed items are used instead. When some fetched item is newer, the pushed
                    // items themselves are neither delivered nor stored in this branch.
                    if (newerItems.isEmpty()) {
                        newerItems.addAll(this.pushedItems);
                    }
                    ((FlashChatMessageItem) newerItems.get(newerItems.size() - 1)).isNew = true;
                    // The last kept item is flagged new before the list is posted, so the listener
                    // sees the flag; with ids 101 and 103, that item is 103.
                    this.manager.mActivity.runOnUiThread(new FlashChatDataManager$4$1(this, newerItems));
                    // The new maximum is the last kept item's msgId, 103 in the example; the
                    // minimum ids are untouched in this branch.
                    this.manager.localMaxMsgId = ((FlashChatMessageItem) newerItems.get(newerItems.size() - 1)).msgId;
                    this.manager.maxPendingMsgId = this.manager.localMaxMsgId;
                    StringBuilder sb2 = new StringBuilder("拉取断层调用getOldFlashChatList返回数据更新mLocalMaxMsgId：");
                    sb2.append(this.manager.localMaxMsgId);
                    // Only the kept items are stored. A missing DAO is only printed, and the ids
                    // stay advanced.
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(this.manager.mActivity, newerItems, false, this.manager.userId, this.manager.peerId, this.manager.msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For a plain history load, the whole list goes to onOldMessages and the
                    // minimum ids move to list.get(0); localMaxMsgId and maxPendingMsgId stay as
                    // they were.
                    this.manager.mActivity.runOnUiThread(new FlashChatDataManager$4$2(this, list));
                    this.manager.localMinMsgId = ((FlashChatMessageItem) list.get(0)).msgId;
                    this.manager.localMinLastMsgId = ((FlashChatMessageItem) list.get(0)).lastMsgId;
                    StringBuilder sb3 = new StringBuilder("左滑调用getOldFlashChatList返回数据更新mLocalMinMsgId：");
                    sb3.append(this.manager.localMinMsgId);
                    sb3.append("  mLocalMinLastMsgId:");
                    sb3.append(this.manager.localMinLastMsgId);
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(this.manager.mActivity, list, false, this.manager.userId, this.manager.peerId, this.manager.msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // After an empty fetch, the runnable shows the pushed items as new, or reports
                // null old messages when there are none.
                this.manager.mActivity.runOnUiThread(new FlashChatDataManager$4$3(this));
                // The pushed items still become the local maximum and are stored, so they are kept
                // even though the gap stayed unfilled.
                if (this.pushedItems != null) {
                    this.manager.localMaxMsgId = ((FlashChatMessageItem) this.pushedItems.get(this.pushedItems.size() - 1)).msgId;
                    this.manager.maxPendingMsgId = this.manager.localMaxMsgId;
                    StringBuilder sb4 = new StringBuilder("拉取断层调用getOldFlashChatList失败后也需要插入推送数据并更新mLocalMaxMsgId：");
                    sb4.append(this.manager.localMaxMsgId);
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(this.manager.mActivity, this.pushedItems, false, this.manager.userId, this.manager.peerId, this.manager.msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A rejected or null reply is handled the same way as an empty fetch, including
            // recording and storing any pushed items.
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$4$4(this));
            if (this.pushedItems != null) {
                this.manager.localMaxMsgId = ((FlashChatMessageItem) this.pushedItems.get(this.pushedItems.size() - 1)).msgId;
                this.manager.maxPendingMsgId = this.manager.localMaxMsgId;
                StringBuilder sb5 = new StringBuilder("拉取断层调用getOldFlashChatList失败后也需要插入推送数据并更新mLocalMaxMsgId：");
                sb5.append(this.manager.localMaxMsgId);
                try {
                    ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(this.manager.mActivity, this.pushedItems, false, this.manager.userId, this.manager.peerId, this.manager.msgType);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
