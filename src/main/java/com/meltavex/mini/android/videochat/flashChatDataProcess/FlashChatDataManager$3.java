/*
 * Handles a server reply that extends the local message window upward. Each non-null entry becomes
 * an item flagged new, kept in response order. The list goes to onNewMessages, the last entry's
 * msgId becomes both localMaxMsgId and maxPendingMsgId, and the items are stored. An empty list, a
 * null object or a reply that noError rejects yields onNewMessages(null) and leaves ids and
 * storage as they were.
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

class FlashChatDataManager$3 implements INetResponse {
    final FlashChatDataManager manager;

    FlashChatDataManager$3(FlashChatDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void response(INetRequest request, JsonValue value) {
        JsonObject object = (JsonObject) value;
        // Unlike the latest-list reply, a null object counts as failure here, and there is neither
        // a local fallback nor any clearing.
        if (LiveMethods.noError(request, object) && object != null) {
            JsonArray jsonArray = object.getJsonArray("flashChatList");
            if (jsonArray != null && jsonArray.size() > 0) {
                ArrayList list = new ArrayList<>();
                JsonObject[] objects = new JsonObject[jsonArray.size()];
                jsonArray.copyInto(objects);
                // There is no item cap and no reversal here, so the last response entry supplies
                // the new maximum id.
                for (int index = 0; index < jsonArray.size(); index++) {
                    JsonObject itemObject = objects[index];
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
                        // Every item from this reply is flagged new.
                        item.isNew = true;
                        item.isProcessing = item.duration == 0;
                        item.hasRedPacket = itemObject.getBool("hasRedPacket");
                        list.add(item);
                    }
                }
                this.manager.mActivity.runOnUiThread(new FlashChatDataManager$3$1(this, list));
                // Only the maximum ids move; localMinMsgId and localMinLastMsgId keep the values
                // set by earlier replies.
                this.manager.localMaxMsgId = ((FlashChatMessageItem) list.get(list.size() - 1)).msgId;
                this.manager.maxPendingMsgId = this.manager.localMaxMsgId;
                StringBuilder sb = new StringBuilder("调用getNewFlashChatList返回数据更新mLocalMaxMsgId：");
                sb.append(this.manager.localMaxMsgId);
                // The items are stored with the false flag. A missing DAO is only printed, and the
                // ids stay advanced.
                try {
                    ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).insertFlashChatMessage(this.manager.mActivity, list, false, this.manager.userId, this.manager.peerId, this.manager.msgType);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            } else {
                this.manager.mActivity.runOnUiThread(new FlashChatDataManager$3$2(this));
            }
        } else {
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$3$3(this));
        }
    }
}
