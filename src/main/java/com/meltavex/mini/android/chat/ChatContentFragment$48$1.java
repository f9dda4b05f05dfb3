/*
 * Second stage of sending a normal image: it saves the message history, then attaches an
 * ImageSendImpl callback and uploads the file at the outer request's image path with an
 * ImageUploadResponse. Unlike the other second stages, it extends DBRequest and finishes in
 * onDbOperationFinish rather than in a UI variant.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.ImageSendImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;

class ChatContentFragment$48$1 extends DBRequest
{
    private ChatContentFragment$48 outerRequest;
    private ChatMessageModel model;
    private MessageHistory history;
    
    ChatContentFragment$48$1(final ChatContentFragment$48 outerRequest, final Object dbObject, final ChatMessageModel model, final MessageHistory history) {
        super(null);
        this.outerRequest = outerRequest;
        this.model = model;
        this.history = history;
    }
    
    @Override
    public Object dbOperation(final Object dbObject) {
        this.model.getMessageHistory().save();
        return this.model;
    }
    
    @Override
    public void onDbOperationFinish(final Object dbObject, final Object o) {
        // The model arriving here is the one saved and returned by dbOperation.
        final ChatMessageModel model = (ChatMessageModel)o;
        final ImageSendImpl messagSendCallBack = new ImageSendImpl(model);
        model.setMessagSendCallBack(messagSendCallBack);
        // data4 goes through Boolean.parseBoolean, which gives true for "true" in any letter case
        // and false for null or any other text. When it is true, as for "TRUE", data5 is sent as
        // the last argument; otherwise null is sent.
        ServiceProvider.uploadImage(new ImageUploadResponse(messagSendCallBack, model), Methods.readFileBytes(this.outerRequest.imagePath), "", Boolean.parseBoolean(this.history.data4), (Boolean.parseBoolean(this.history.data4) ? this.history.data5 : null));
    }
}
