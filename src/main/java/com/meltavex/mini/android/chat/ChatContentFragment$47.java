/*
 * First stage of sending a secret gift: in single chats it builds a SECRET_GIFT message history
 * with the product id as its text. On the UI thread it copies the eight constructor strings into
 * the history's secret-gift fields, adds sender and recipient ids and a service state of 2, and
 * posts $47$1 to save, send and display the message. Group chats get a toast and no message; other
 * sources get nothing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContentFragment$47 extends DBInUiRequest
{
    final ChatContentFragment fragment;
    /**
     * These strings are kept unchanged until onDbOperationFinishInUI copies each into a history
     * field; none is checked for null or empty.
     */
    private String actProductId;
    private String actTitle;
    private String actTip;
    private String productUrl;
    private String productImage;
    private String productSponsor;
    private String productTag;
    private String productName;
    
    ChatContentFragment$47(final ChatContentFragment fragment, final Object dbObject, final String actProductId, final String actTitle, final String actTip, final String productUrl, final String productImage, final String productSponsor, final String productTag, final String productName) {
        super(null);
        this.fragment = fragment;
        this.actProductId = actProductId;
        this.actTitle = actTitle;
        this.actTip = actTip;
        this.productUrl = productUrl;
        this.productImage = productImage;
        this.productSponsor = productSponsor;
        this.productTag = productTag;
        this.productName = productName;
    }
    
    @Override
    public Object dbOperation(final Object dbObject) {
        switch (this.fragment.messageSource) {
            case SINGLE: {
                // actProductId is passed as the text where the other message builders pass an
                // empty string.
                return this.fragment.buildMessageHistory(this.fragment.mUserId, this.actProductId, MessageType.SECRET_GIFT, 0, this.fragment.messageSource);
            }
            case GROUP: {
                // Same toast text as for secret images; the null returned below ends the send in
                // onDbOperationFinishInUI.
                Methods.showToast("群聊暂时不支持发私密图片", false);
                break;
            }
            default: {
                break;
            }
        }
        return null;
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object dbObject, final Object o) {
        final MessageHistory messageHistory = (MessageHistory)o;
        if (messageHistory == null) {
            return;
        }
        // The copies follow these assignments exactly: productUrl goes to secretGiftImg,
        // productImage to secretGiftActUrl, productSponsor to secretGiftActUrlIos, productTag to
        // secretGiftName and productName to secretGiftLevel.
        messageHistory.recordId = this.actProductId;
        messageHistory.secretGiftState = this.actTitle;
        messageHistory.secretGiftPostscript = this.actTip;
        messageHistory.secretGiftImg = this.productUrl;
        messageHistory.secretGiftActUrl = this.productImage;
        // The sender is the logged-in user id from Variables and the recipient is the fragment's
        // mUserId; both are stored as strings.
        messageHistory.secretFromId = String.valueOf(Variables.user_id);
        messageHistory.secretToId = this.fragment.mUserId + "";
        messageHistory.secretGiftActUrlIos = this.productSponsor;
        messageHistory.secretGiftName = this.productTag;
        messageHistory.secretGiftLevel = this.productName;
        // data0 repeats the product id already held in recordId.
        messageHistory.data0 = this.actProductId;
        messageHistory.secretServiceState = 2;
        final ChatMessageModel chatMessageModel = new ChatMessageModel(messageHistory);
        DBEvent.post(new ChatContentFragment$47$1(this, chatMessageModel, chatMessageModel));
    }
}
