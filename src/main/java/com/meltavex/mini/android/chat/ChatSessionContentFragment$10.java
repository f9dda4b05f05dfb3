/*
 * Handles the menu entry that opens the contact picker fragment with user id 0, type 7 and action
 * type 1. It logs the click and posts the menu popup's dismissal to run half a second later
 * instead of closing it at once.
 */
package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ChatSessionContentFragment$10 implements View.OnClickListener {
    final ChatSessionContentFragment fragment;

    ChatSessionContentFragment$10(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putLong("userId", 0L);
        args.putInt("type", 7);
        args.putInt("action_type", 1);
        this.fragment.getBaseActivity().startFragment(ChatContactContentFragment.class, args, null);
        OpLog.forKey("Ga").withAction("Ab").commit();
        new Handler().postDelayed(new ChatSessionContentFragment$10$1(this), 500L);
    }
}
