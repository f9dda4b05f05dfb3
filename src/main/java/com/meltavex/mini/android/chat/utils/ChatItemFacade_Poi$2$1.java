/*
 * Runnable posted to the application handler; it sets the decoded, rounded bitmap on the image
 * view held by its ChatItemFacade_Poi$2 owner.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.Bitmap;

class ChatItemFacade_Poi$2$1 implements Runnable {
    private ChatItemFacade_Poi$2 owner;
    private Bitmap bitmap;

    ChatItemFacade_Poi$2$1(ChatItemFacade_Poi$2 owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.imageView.setImageBitmap(bitmap);
    }
}
