/*
 * Progress callback for the service-account card click. Its show and dismiss hooks do nothing, and
 * onComplete re-enables the card view that the click listener disabled before it started the
 * account load.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.PublicServiceSettingFragment$IProgressHandler;

class ChatItemFacade_BusinessCard$1$1 implements PublicServiceSettingFragment$IProgressHandler {
    private ChatItemFacade_BusinessCard$1 clickListener;

    ChatItemFacade_BusinessCard$1$1(ChatItemFacade_BusinessCard$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void showProgressBar() {
    }

    @Override
    public final void dismissProgressBar() {
    }

    @Override
    public final void onComplete() {
        this.clickListener.anchorView.setEnabled(true);
    }
}
