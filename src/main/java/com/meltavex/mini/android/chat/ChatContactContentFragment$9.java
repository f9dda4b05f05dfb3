package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.AllLBSGroupFragment;

/**
 * Click handler that opens AllLBSGroupFragment with arguments chosen by the fragment's
 * mActionType.
 */
class ChatContactContentFragment$9 implements View.OnClickListener {
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$9(ChatContactContentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        new StringBuilder("临时添加的需求 - 选择一个群组, mActionType = ").append(this.fragment.actionType).append(", forwardMessage = ").append(this.fragment.forwardMessage);
        Bundle bundle1 = new Bundle();
        // Action types 4 and 5 add nothing unless forwardMessage is set. Without it, the group
        // list opens with an empty bundle.
        if (this.fragment.actionType == 4 && this.fragment.forwardMessage != null) {
            bundle1.putString("actionType", ChatAction.FORWARD_MESSAGE.name());
            bundle1.putSerializable("forwardMessage", this.fragment.forwardMessage);
        }
        if (this.fragment.actionType == 5 && this.fragment.forwardMessage != null) {
            bundle1.putString("actionType", ChatAction.FEED_TO_TALK.name());
            bundle1.putLong("userId", 0);
            bundle1.putString("source_filter", this.fragment.sourceFilter);
            bundle1.putLong("feed_id", this.fragment.feedId);
            bundle1.putSerializable("forwardMessage", this.fragment.forwardMessage);
            bundle1.putInt("model", this.fragment.feedModel);
            bundle1.putInt("hash_code", this.fragment.hashCode);
        }
        if (this.fragment.actionType == 7) {
            bundle1.putString("actionType", ChatAction.PUBLIC_ACCOUNT.name());
            bundle1.putString("account_name", this.fragment.accountName);
            bundle1.putString("account_head_url", this.fragment.accountHeadUrl);
            bundle1.putLong("account_uid", this.fragment.accountUid);
            bundle1.putString("account_intro", this.fragment.accountIntro);
        }
        // For type 8 the fragment's own savedArgs bundle is passed on, with actionType written
        // into it. That bundle is therefore changed in place.
        if (this.fragment.actionType == 8) {
            this.fragment.savedArgs.putString("actionType", ChatAction.APPSHARE_TO_TALK.name());
            bundle1 = this.fragment.savedArgs;
        }
        if (this.fragment.actionType == 6) {
            bundle1.putSerializable("group_info", this.fragment.groupInfo);
            bundle1.putString("source_filter", this.fragment.sourceFilter);
            bundle1.putString("actionType", ChatAction.GROUP_CARD.name());
            bundle1.putBoolean("is_from_chat", this.fragment.isFromChat);
            bundle1.putString("from_fragment", this.fragment.fromFragment);
        }
        if (this.fragment.actionType == 11) {
            bundle1.putString("actionType", ChatAction.SELECT_FLASH_CHAT_SESSION.name());
        }
        // Any action type not matched above still opens the group list, with a bundle that has no
        // actionType.
        this.fragment.activity.startFragment(AllLBSGroupFragment.class, bundle1, null);
    }
}
