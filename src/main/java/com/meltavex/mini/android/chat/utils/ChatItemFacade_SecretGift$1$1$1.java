/*
 * Runnable posted to the application handler after an open reply with status 2. It passes
 * secretGiftActUrl to the adapter's playApng callback when that callback is set, then shows the
 * decoded text and loads secretGiftImg into the clicked item.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class ChatItemFacade_SecretGift$1$1$1 implements Runnable {
    private ChatItemFacade_SecretGift$1$1 outer;

    ChatItemFacade_SecretGift$1$1$1(ChatItemFacade_SecretGift$1$1 response) {
        this.outer = response;
    }

    @Override
    public void run() {
        // With no callback the playApng call is skipped, but the text and image still update.
        if (this.outer.outer.adapter.apngAnimCallback != null) {
            this.outer.outer.adapter.apngAnimCallback.playApng(this.outer.outer.model.getMessageHistory().secretGiftActUrl);
        }
        this.outer.outer.messageView.setText(RenrenApplication.getContext().getString(R.string.gift_decoded));
        this.outer.outer.giftImage.loadImage(this.outer.outer.model.getMessageHistory().secretGiftImg, this.outer.outer.gift.options, null);
    }
}
