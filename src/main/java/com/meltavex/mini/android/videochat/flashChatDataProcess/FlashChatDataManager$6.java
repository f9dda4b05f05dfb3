/*
 * Handles a server reply concerning one item. Only when noError accepts a non-null object whose
 * result flag is true is the item written back through updateFlashChatMessageInfo. Any other reply
 * is ignored and no listener callback is made, so the stored item changes only after the server
 * confirms.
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

class FlashChatDataManager$6 implements INetResponse {
    private FlashChatDataManager manager;
    private FlashChatMessageItem item;

    FlashChatDataManager$6(FlashChatDataManager manager, FlashChatMessageItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void response(INetRequest request, JsonValue value) {
        JsonObject object = (JsonObject) value;
        // The result flag is read only after the null check, so a null object skips the update
        // instead of failing.
        if (LiveMethods.noError(request, object) && object != null && object.getBool("result")) {
            try {
                ((FlashChatDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FLASH_CHAT)).updateFlashChatMessageInfo(this.manager.mActivity, this.item);
            } catch (NotFoundDAOException e) {
                // A missing DAO is only printed, and the stored item keeps its previous data.
                e.printStackTrace();
            }
        }
    }
}
