/*
 * Runs on the UI thread when room creation fails: it removes the single contact that type 3 added
 * before the request, hides the progress bar, makes confirm clickable again and shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContactContentFragment$12$2 implements Runnable
{
    private ChatContactContentFragment$12 holder;
    private Iq response;

    ChatContactContentFragment$12$2(ChatContactContentFragment$12 inHolder, Iq iq)
    {
        this.holder = inHolder;
        this.response = iq;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "chatdev", "onReceiveErrorNode create room");
        // Undoes the addition made by the confirm handler for type 3, so a retry does not add the
        // same contact twice.
        if (this.holder.fragment.actionType == 3) {
            this.holder.fragment.selectedIds.remove(Long.valueOf(Long.parseLong(this.holder.fragment.singleContact.userId)));
            ChatContactContentFragment.removeContactById(this.holder.fragment.selectedContacts, this.holder.fragment.singleContact.userId);
        }

        this.holder.fragment.dismissProgressBar();
        this.holder.fragment.confirmButton.setClickable(true);
        Iq response = this.response;
        Methods.showToast(null, true);
    }
}
