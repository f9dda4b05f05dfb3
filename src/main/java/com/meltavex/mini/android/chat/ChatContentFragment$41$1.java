/*
 * Second stage of sending a video message: it saves the model's message history, then builds a PNG
 * preview and uploads it as an image, and the nested $1 class handles the upload response. The
 * outer request supplies the fragment, the video path and the thumbnail path. The model that
 * reaches onDbOperationFinishInUI is the one dbOperation returned after saving.
 */
package com.meltavex.mini.android.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.chat.utils.VideoSendImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$41$1 extends DBInUiRequest
{
    final ChatContentFragment$41 outerRequest;
    private ChatMessageModel model;
    
    ChatContentFragment$41$1(final ChatContentFragment$41 outerRequest, final Object dbObject, final ChatMessageModel model) {
        super(null);
        this.outerRequest = outerRequest;
        this.model = model;
    }
    
    @Override
    public Object dbOperation(final Object dbObject) {
        this.model.getMessageHistory().save();
        return this.model;
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object dbObject, final Object o) {
        final ChatMessageModel model = (ChatMessageModel)o;
        // The video send callback is attached to the model before the upload starts, and it also
        // gets the fragment's chat adapter.
        final MessageSendCallBack messagSendCallBack = new VideoSendImpl(model, this.outerRequest.fragment.chatAdapter);
        model.setMessagSendCallBack(messagSendCallBack);
        // Preview image: frame from the video, else the thumbnail file, else a bundled default
        Bitmap decodeFile;
        if ((decodeFile = ThumbnailUtils.createVideoThumbnail(this.outerRequest.videoPath, 1)) == null) {
            decodeFile = BitmapFactory.decodeFile(this.outerRequest.thumbnailPath);
        }
        Bitmap decodeResource;
        // The thumbnail file can also fail to decode, so the bundled resource is used as the last
        // source of the bitmap converted below.
        if ((decodeResource = decodeFile) == null) {
            decodeResource = BitmapFactory.decodeResource(this.outerRequest.fragment.getResources(), 2131231046);
        }
        final byte[] bitmapToPngBytes = Methods.bitmapToPngBytes(decodeResource);
        // onSendStart is called before uploadImage, so the callback sees the start before any
        // response to the upload.
        messagSendCallBack.onSendStart();
        // The $1 response receives this request, the model and the callback, so it can carry on
        // with the send once the preview upload finishes.
        ServiceProvider.uploadImage(new ChatContentFragment$41$1$1(this, model, messagSendCallBack), bitmapToPngBytes, "", false, null);
    }
}
