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
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$5$1(this, result));
            if (result) {
                try {
                    ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).deleteFlashChatMessageById(this.manager.mActivity, this.item.msgId);
                    long[] localMaxAndMinMsgId = ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).getLocalMaxAndMinMsgId(this.manager.mActivity, this.manager.mUserId, this.manager.mToId, this.manager.mImType);
                    this.manager.mLocalMinLastMsgId = localMaxAndMinMsgId[0];
                    this.manager.mLocalMinMsgId = localMaxAndMinMsgId[1];
                    this.manager.mLocalMaxMsgId = localMaxAndMinMsgId[2];
                    this.manager.mMaxPendingMsgId = this.manager.mLocalMaxMsgId;
                    StringBuilder sb = new StringBuilder("删除闪聊调用deleteFlashChat接口成功后更新：(mLocalMinLastMsgId:");
                    sb.append(this.manager.mLocalMinLastMsgId);
                    sb.append("  mLocalMinMsgId:");
                    sb.append(this.manager.mLocalMinMsgId);
                    sb.append("  mLocalMaxMsgId:");
                    sb.append(this.manager.mLocalMaxMsgId);
                    sb.append(" mMaxPendingMsgId:");
                    sb.append(this.manager.mMaxPendingMsgId);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.manager.mActivity.runOnUiThread(new FlashChatDataManager$5$2(this));
        }
    }
}
