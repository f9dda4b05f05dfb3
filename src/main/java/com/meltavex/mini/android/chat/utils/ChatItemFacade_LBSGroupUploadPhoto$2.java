/*
 * Click listener for the group photo-upload row. Its onClick does nothing, so tapping the row has
 * no effect.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

class ChatItemFacade_LBSGroupUploadPhoto$2 implements View.OnClickListener {
    private ChatItemFacade_LBSGroupUploadPhoto owner;

    ChatItemFacade_LBSGroupUploadPhoto$2(ChatItemFacade_LBSGroupUploadPhoto chatItemFacade_LBSGroupUploadPhoto) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
