/*
 * Runnable posted after an open reply with status 6; it shows the decoded text and loads the gift
 * image into the clicked item, like the status 2 path but with no playApng call.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class ChatItemFacade_SecretGift$1$1$2 implements Runnable {
    private ChatItemFacade_SecretGift$1$1 outer;

    ChatItemFacade_SecretGift$1$1$2(ChatItemFacade_SecretGift$1$1 response) {
        this.outer = response;
    }

    @Override
    public void run() {
        this.outer.outer.messageView.setText(RenrenApplication.getContext().getString(R.string.gift_decoded));
        this.outer.outer.giftImage.loadImage(this.outer.outer.model.getMessageHistory().secretGiftImg, this.outer.outer.gift.options, null);
    }
}
