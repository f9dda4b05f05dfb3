/*
 * Handles the server reply to deleting one message. If noError accepts a non-null object, its
 * result flag goes to the listener. Only when that flag is true is the message removed from
 * storage by msgId and the manager's id window reloaded from what remains stored. A rejected or
 * null reply reports failure for the item and leaves local data untouched.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FlashChatDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FlashChatDataManager$5 implements INetResponse {
    final FlashChatDataManager manager;
    final FlashChatMessageItem item;

    FlashChatDataManager$5(FlashChatDataManager manager, FlashChatMessageItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void response(INetRequest request, JsonValue value) {
        JsonObject object = (JsonObject) value;
        if (LiveMethods.noError(request, object) && object != null) {
            boolean result = object.getBool("result");
            // The listener learns the result before the local deletion, so it is notified even if
            // the DAO lookup then fails.
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$5$1(this, result));
            if (result) {
                try {
                    ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).deleteFlashChatMessageById(this.manager.mActivity, this.item.msgId);
                    // The ids are read back from storage rather than adjusted, so deleting a
                    // boundary message is handled like any other. The returned array needs at
                    // least three entries.
                    long[] localMaxAndMinMsgId = ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).getLocalMaxAndMinMsgId(this.manager.mActivity, this.manager.userId, this.manager.peerId, this.manager.msgType);
                    // Index 0 feeds localMinLastMsgId, index 1 feeds localMinMsgId and index 2
                    // feeds localMaxMsgId; maxPendingMsgId then follows the new maximum.
                    this.manager.localMinLastMsgId = localMaxAndMinMsgId[0];
                    this.manager.localMinMsgId = localMaxAndMinMsgId[1];
                    this.manager.localMaxMsgId = localMaxAndMinMsgId[2];
                    this.manager.maxPendingMsgId = this.manager.localMaxMsgId;
                    StringBuilder sb = new StringBuilder("删除闪聊调用deleteFlashChat接口成功后更新：(mLocalMinLastMsgId:");
                    sb.append(this.manager.localMinLastMsgId);
                    sb.append("  mLocalMinMsgId:");
                    sb.append(this.manager.localMinMsgId);
                    sb.append("  mLocalMaxMsgId:");
                    sb.append(this.manager.localMaxMsgId);
                    sb.append(" mMaxPendingMsgId:");
                    sb.append(this.manager.maxPendingMsgId);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$5$2(this));
        }
    }
}
