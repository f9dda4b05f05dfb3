/*
 * One-shot layout listener for a group photo-upload bubble. After the first layout pass it records
 * the container's measured width through a static setter on the image view class. It then binds
 * the message again so the images are arranged for that width.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatItemFacade_LBSGroupUploadPhoto$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    private ChatItemFacade_LBSGroupUploadPhoto photo;
    private LinearLayout layout;
    private ChatItemFacade_LBSGroupUploadPhoto_Image image;
    private MessageHistory messageHistory;

    ChatItemFacade_LBSGroupUploadPhoto$1(ChatItemFacade_LBSGroupUploadPhoto chatItemFacade_LBSGroupUploadPhoto, LinearLayout linearLayout, ChatItemFacade_LBSGroupUploadPhoto_Image chatItemFacade_LBSGroupUploadPhoto_Image, MessageHistory messageHistory) {
        this.layout = linearLayout;
        this.image = chatItemFacade_LBSGroupUploadPhoto_Image;
        this.messageHistory = messageHistory;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The listener removes itself first so it runs only once. Otherwise every later layout
        // pass would reset the width and bind again.
        this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // once measured, rebind the images using the real layout width
        ChatItemFacade_LBSGroupUploadPhoto_Image.setScreenWidth(this.layout.getMeasuredWidth());
        this.image.setMessage(this.messageHistory);
    }
}
