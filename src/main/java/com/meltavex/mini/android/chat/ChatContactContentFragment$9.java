/*
 * Click handler that opens the group list screen (AllLBSGroupFragment) from the contact picker. It
 * packs into a Bundle whatever the picker's current action type needs, reading the action type,
 * forward message, feed, public-account and group-card fields straight from the enclosing
 * fragment. It then asks that fragment's activity to start the group fragment with the bundle.
 */
package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.AllLBSGroupFragment;

class ChatContactContentFragment$9 implements View.OnClickListener {
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$9(ChatContactContentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        new StringBuilder("临时添加的需求 - 选择一个群组, mActionType = ").append(this.fragment.actionType).append(", forwardMessage = ").append(this.fragment.forwardMessage);
        Bundle args = new Bundle();
        // Action types 4 and 5 add keys only when a forward message is present. With a null
        // message, or with an action type that no block matches, an empty bundle with no
        // "actionType" key is passed on.
        if (this.fragment.actionType == 4 && this.fragment.forwardMessage != null) {
            args.putString("actionType", ChatAction.FORWARD_MESSAGE.name());
            args.putSerializable("forwardMessage", this.fragment.forwardMessage);
        }
        if (this.fragment.actionType == 5 && this.fragment.forwardMessage != null) {
            args.putString("actionType", ChatAction.FEED_TO_TALK.name());
            args.putLong("userId", 0);
            args.putString("source_filter", this.fragment.sourceFilter);
            args.putLong("feed_id", this.fragment.feedId);
            args.putSerializable("forwardMessage", this.fragment.forwardMessage);
            args.putInt("model", this.fragment.feedModel);
            args.putInt("hash_code", this.fragment.hashCode);
        }
        if (this.fragment.actionType == 7) {
            args.putString("actionType", ChatAction.PUBLIC_ACCOUNT.name());
            args.putString("account_name", this.fragment.accountName);
            args.putString("account_head_url", this.fragment.accountHeadUrl);
            args.putLong("account_uid", this.fragment.accountUid);
            args.putString("account_intro", this.fragment.accountIntro);
        }
        // For type 8 the fragment's own savedArgs is reused as the whole argument bundle. The
        // "actionType" key is written into that shared bundle in place, and the fresh bundle built
        // above is dropped.
        if (this.fragment.actionType == 8) {
            this.fragment.savedArgs.putString("actionType", ChatAction.APPSHARE_TO_TALK.name());
            args = this.fragment.savedArgs;
        }
        if (this.fragment.actionType == 6) {
            args.putSerializable("group_info", this.fragment.groupInfo);
            args.putString("source_filter", this.fragment.sourceFilter);
            args.putString("actionType", ChatAction.GROUP_CARD.name());
            args.putBoolean("is_from_chat", this.fragment.isFromChat);
            args.putString("from_fragment", this.fragment.fromFragment);
        }
        if (this.fragment.actionType == 11) {
            args.putString("actionType", ChatAction.SELECT_FLASH_CHAT_SESSION.name());
        }
        // Each block tests a different action type, so at most one of them fills the bundle before
        // it is handed to startFragment.
        this.fragment.activity.startFragment(AllLBSGroupFragment.class, args, null);
    }
}
