/*
 * Second stage of sending a secret image: it saves the message history, attaches a
 * SecretImageSendImpl callback and starts the image upload, then adds the message to the chat
 * list. The model given to the constructor comes back as dbOperation's argument, and the value
 * dbOperation returns reaches onDbOperationFinishInUI.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.SecretImageSendImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$46$1 extends DBInUiRequest
{
    private ChatContentFragment$46 outerRequest;
    private ChatMessageModel model;
    
    ChatContentFragment$46$1(final ChatContentFragment$46 outerRequest, final ChatMessageModel chatMessageModel, final ChatMessageModel model) {
        super(chatMessageModel);
        this.outerRequest = outerRequest;
        this.model = model;
    }
    
    @Override
    public Object dbOperation(final Object o) {
        final ChatMessageModel model = (ChatMessageModel)o;
        model.getMessageHistory().save();
        final SecretImageSendImpl sendImpl = new SecretImageSendImpl(model);
        model.setMessagSendCallBack(sendImpl);
        // The upload starts inside dbOperation, before the message is shown. The response gets the
        // outer imageFlag, the callback and the model, and the file at imagePath is read fully
        // into memory.
        ServiceProvider.uploadImage(new ImageSecretUploadResponse(this.outerRequest.imageFlag, sendImpl, this.model), Methods.readFileBytes(this.outerRequest.imagePath), null, false, null);
        return model;
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object o, final Object o2) {
        final ChatMessageModel chatMessageModel = (ChatMessageModel)o2;
        // The message appears in the list only after it has been saved and its upload started.
        this.outerRequest.fragment.chatAdapter.addMessageToListView(chatMessageModel, true);
    }
}
