/*
 * Runs on the UI thread when an invite request fails: it hides the progress bar, makes confirm
 * clickable again so the user can retry, and shows a toast. Unlike the create-room failure, it
 * keeps the current selection.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContactContentFragment$14$2 implements Runnable
{
    private ChatContactContentFragment$14 holder;
    private Iq response;

    ChatContactContentFragment$14$2(ChatContactContentFragment$14 inHolder, Iq iq)
    {
        this.holder = inHolder;
        this.response = iq;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "chatdev", "onReceiveErrorNode invite room");
        this.holder.fragment.dismissProgressBar();
        this.holder.fragment.confirmButton.setClickable(true);
        Iq response = this.response;
        Methods.showToast(null, true);
    }
}
