/*
 * Handles the server reply for the latest flash chat list and keeps the manager's id window and
 * stored messages in step with it. A non-empty list is capped, reversed into a new list, delivered
 * through onLatestList and stored. A null or empty JSON object clears storage and resets every id
 * to 0. An empty list, or a reply that noError rejects, falls back to the stored messages, or to
 * an empty result when localMaxMsgId is 0. Each branch posts one runnable to the UI thread, while
 * ids and storage change directly on the thread that calls response.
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

class FlashChatDataManager$2 implements INetResponse {
    final FlashChatDataManager manager;

    FlashChatDataManager$2(FlashChatDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void response(INetRequest request, JsonValue value) {
        // The reply must be a JsonObject; any other JsonValue subtype makes this cast throw before
        // any branch runs.
        JsonObject object = (JsonObject) value;
        if (LiveMethods.noError(request, object)) {
            // A null object or one that serialises to {} is treated as having no conversation, and
            // the stored messages are cleared further down.
            if (object != null && !"{}".equals(object.toJsonString())) {
                JsonArray jsonArray = object.getJsonArray("flashChatList");
                if (jsonArray != null && jsonArray.size() > 0) {
                    ArrayList list = new ArrayList<>();
                    JsonObject[] objects = new JsonObject[jsonArray.size()];
                    // The array is copied out so entries can be read by index while the loop walks
                    // backwards.
                    jsonArray.copyInto(objects);
                    boolean hasMore;
                    int index;
                    int unviewedCount;
                    // At most 20 items are shown; the newest come first in the response.
                    if (jsonArray.size() <= 20) {
                        // Example: 8 items give index 7 and hasMore false, so all 8 are parsed.
                        index = jsonArray.size() - 1;
                        hasMore = false;
                        unviewedCount = 0;
                    } else {
                        // Example: 25 items give index 19 and hasMore true, so objects[19] down to
                        // objects[0] are parsed and objects[20] to objects[24] are dropped.
                        hasMore = true;
                        index = 19;
                        unviewedCount = 0;
                    }
                    // Walking backwards reverses the response order, so list.get(0) comes from the
                    // starting index and the last list entry comes from objects[0].
                    for (; index >= 0; index--) {
                        JsonObject itemObject = objects[index];
                        // Null entries are skipped, so the list can hold fewer items than were
                        // scanned.
                        if (itemObject != null) {
                            FlashChatMessageItem item = new FlashChatMessageItem();
                            item.msgId = itemObject.getNum("id");
                            item.lastMsgId = itemObject.getNum("lastMsgId");
                            // userId, imType and duration are cast to int; the other numeric
                            // fields are stored as getNum returns them.
                            item.fromId = (int) itemObject.getNum("userId");
                            item.toId = itemObject.getNum("toId");
                            item.sourceType = (int) itemObject.getNum("imType");
                            item.viewed = itemObject.getBool("viewed");
                            item.gifUrl = itemObject.getString("gifUrl");
                            item.playUrl = itemObject.getString("playUrl");
                            item.duration = (int) itemObject.getNum("duration");
                            item.fromName = itemObject.getString("userName");
                            item.startTime = itemObject.getNum("startTime");
                            // lastUpdateTime is filled from the jointId field.
                            item.lastUpdateTime = itemObject.getNum("jointId");
                            // A duration of 0 marks the item as still processing.
                            item.isProcessing = item.duration == 0;
                            // Only parsed items are counted, so unviewed entries beyond the first
                            // 20 are not included in unviewedCount.
                            if (!item.viewed) {
                                unviewedCount++;
                            }
                            // Items from the latest list are never flagged new, whereas the
                            // new-messages reply flags every item new.
                            item.isNew = false;
                            item.hasRedPacket = itemObject.getBool("hasRedPacket");
                            list.add(item);
                        }
                    }
                    // The listener receives the same list object that is stored below. The post
                    // happens before the id fields change.
                    this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$2(this, list, hasMore, unviewedCount));
                    // The id window is taken from the ends of the reversed list: list.get(0) gives
                    // both minimum ids, the last entry gives the maximum, and maxPendingMsgId is
                    // reset to that maximum.
                    this.manager.localMinLastMsgId = ((FlashChatMessageItem) list.get(0)).lastMsgId;
                    this.manager.localMinMsgId = ((FlashChatMessageItem) list.get(0)).msgId;
                    this.manager.localMaxMsgId = ((FlashChatMessageItem) list.get(list.size() - 1)).msgId;
                    this.manager.maxPendingMsgId = this.manager.localMaxMsgId;
                    StringBuilder sb = new StringBuilder("getLatestList之后返回数据更新：(mLocalMinLastMsgId:");
                    sb.append(this.manager.localMinLastMsgId);
                    sb.append("  mLocalMinMsgId:");
                    sb.append(this.manager.localMinMsgId);
                    sb.append("  mLocalMaxMsgId:");
                    sb.append(this.manager.localMaxMsgId);
                    sb.append(" mMaxPendingMsgId:");
                    sb.append(this.manager.maxPendingMsgId);
                    // This is the only insert that passes true; the new and old message replies
                    // pass false. A missing DAO is only printed, and the in-memory ids stay
                    // updated.
                    try {
                        ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(this.manager.mActivity, list, true, this.manager.userId, this.manager.peerId, this.manager.msgType);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                } else if (this.manager.localMaxMsgId == 0L) {
                    this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$3(this));
                } else {
                    try {
                        // The stored messages are read with the same user, peer and msgType key
                        // that insert and clear use.
                        ArrayList flashChatMessage = ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).getFlashChatMessage(this.manager.mActivity, this.manager.userId, this.manager.peerId, this.manager.msgType);
                        this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$4(this, flashChatMessage));
                    } catch (NotFoundDAOException e) {
                        // Even when the DAO lookup fails, the listener still gets one callback,
                        // with an empty list.
                        this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$5(this));
                        e.printStackTrace();
                    }
                }
            } else {
                // The listener is told the list is empty before the stored messages are cleared.
                this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$1(this));
                try {
                    ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).clearFlashChatMessage(this.manager.mActivity, this.manager.userId, this.manager.peerId, this.manager.msgType);
                    // The four ids return to 0 only if the clear succeeds. A zero localMaxMsgId
                    // then sends later empty or rejected replies to the empty-result branch.
                    this.manager.localMinLastMsgId = 0L;
                    this.manager.localMinMsgId = 0L;
                    this.manager.localMaxMsgId = 0L;
                    this.manager.maxPendingMsgId = 0L;
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        } else if (this.manager.localMaxMsgId == 0L) {
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$6(this));
        } else {
            try {
                ArrayList flashChatMessage = ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).getFlashChatMessage(this.manager.mActivity, this.manager.userId, this.manager.peerId, this.manager.msgType);
                this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$7(this, flashChatMessage));
            } catch (NotFoundDAOException e) {
                this.manager.mActivity.runOnUiThread(new FlashChatDataManager$2$8(this));
                e.printStackTrace();
            }
        }
    }
}
