/*
 * Click listener that opens AllGroupFragment with arguments chosen by the fragment's actionType.
 * Codes 4 and 5 need a non-null forwardMessage. 4 passes a forward-message action. 5 passes a
 * feed-to-talk action with userId 0 and the feed fields. 7 passes public account details, 6 passes
 * group card data, and 11 passes only the action name. 8 reuses the fragment's own savedArgs with
 * the action name added. Any other code, or 4 or 5 without a forwardMessage, opens the screen with
 * an empty Bundle.
 */
package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.view.View;

class ChatContactContentFragment$8 implements View.OnClickListener {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$8(
            ChatContactContentFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle savedArgs = new Bundle();
        // These are separate if blocks, but actionType holds one number, so at most one block
        // applies per click.
        if (chatFragment.actionType == 4
                && chatFragment.forwardMessage != null) {
            savedArgs.putString("actionType", ChatAction.FORWARD_MESSAGE.name());
            savedArgs.putSerializable("forwardMessage", chatFragment.forwardMessage);
        }
        if (chatFragment.actionType == 5
                && chatFragment.forwardMessage != null) {
            savedArgs.putString("actionType", ChatAction.FEED_TO_TALK.name());
            savedArgs.putLong("userId", 0L);
            savedArgs.putString("source_filter", chatFragment.sourceFilter);
            savedArgs.putLong("feed_id", chatFragment.feedId);
            savedArgs.putSerializable("forwardMessage", chatFragment.forwardMessage);
            savedArgs.putInt("model", chatFragment.feedModel);
            savedArgs.putInt("hash_code", chatFragment.hashCode);
        }
        if (chatFragment.actionType == 7) {
            savedArgs.putString("actionType", ChatAction.PUBLIC_ACCOUNT.name());
            savedArgs.putString("account_name", chatFragment.accountName);
            savedArgs.putString("account_head_url", chatFragment.accountHeadUrl);
            savedArgs.putLong("account_uid", chatFragment.accountUid);
            savedArgs.putString("account_intro", chatFragment.accountIntro);
        }
        if (chatFragment.actionType == 6) {
            savedArgs.putSerializable("group_info", chatFragment.groupInfo);
            savedArgs.putString("source_filter", chatFragment.sourceFilter);
            savedArgs.putString("actionType", ChatAction.GROUP_CARD.name());
            savedArgs.putBoolean("is_from_chat", chatFragment.isFromChat);
            savedArgs.putString("from_fragment", chatFragment.fromFragment);
        }
        if (chatFragment.actionType == 8) {
            // This writes into the fragment's own Bundle, so the action name stays there after the
            // click, and the new Bundle built above is replaced.
            chatFragment.savedArgs.putString("actionType", ChatAction.APPSHARE_TO_TALK.name());
            savedArgs = chatFragment.savedArgs;
        }
        if (chatFragment.actionType == 11) {
            savedArgs.putString("actionType", ChatAction.SELECT_FLASH_CHAT_SESSION.name());
        }
        // savedArgs is never null here, so AllGroupFragment always receives a Bundle, which may be
        // empty.
        chatFragment.activity.pushFragment(AllGroupFragment.class, savedArgs, null);
    }
}
