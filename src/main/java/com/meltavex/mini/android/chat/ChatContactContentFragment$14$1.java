/*
 * Runs on the UI thread after invitations are saved: it hides the progress bar, empties both
 * selection lists and tells the hosting activity that the invite has finished.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class ChatContactContentFragment$14$1 implements Runnable
{
    private ChatContactContentFragment$14 holder;

    ChatContactContentFragment$14$1(ChatContactContentFragment$14 inHolder)
    {
        this.holder = inHolder;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "chatdev", "onProcessNode invite room");
        this.holder.fragment.dismissProgressBar();
        this.holder.fragment.selectedIds.clear();
        this.holder.fragment.selectedContacts.clear();
        this.holder.fragment.activity.onInviteFinished();
    }
}
