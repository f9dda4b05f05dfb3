/*
 * Runnable posted by FlipperAds.openChatForAccount. It opens a one-to-one public-account chat only
 * when the account's level is 1; other levels do nothing.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.PublicAccountChatFragment;
import com.meltavex.mini.android.newsfeed.insert.model.AccountData;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class FlipperAdsOpenChatRunnable implements Runnable {
    private FlipperAds ads;
    private AccountData account;

    FlipperAdsOpenChatRunnable(FlipperAds flipperAds, AccountData accountData) {
        this.account = accountData;
    }

    @Override
    public void run() {
        if (this.account.level == 1) {
            PublicAccountChatFragment.startChatActivity(VarComponent.getTopActivity(), this.account.userId, this.account.userName, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
        }
    }
}
