/*
 * Server-side deletion of one chat message, built on DeleteMessage with the message's history. A
 * successful XMPP response is routed into deleteLocal, which runs the base local deletion, stops
 * voice playback when the deleted message is the one playing, and posts a runnable that removes
 * the model from the adapter. An error response runs the base error handling and shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.DeleteMessage;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatListAdapter$12 extends DeleteMessage {
    /**
     * Package-visible so the posted ChatListAdapter$12$1 can read the adapter and model when it
     * runs.
     */
    final ChatListAdapter adapter;
    final ChatMessageModel model;

    ChatListAdapter$12(ChatListAdapter adapter, MessageHistory messageHistory, ChatMessageModel model) {
        super(messageHistory);
        this.adapter = adapter;
        this.model = model;
    }

    private void onDeleteError(Iq iq) {
        super.onError(iq);
        Methods.showToast(null, false);
    }

    @Override
    public final void deleteLocal(Iq iq) {
        super.deleteLocal(iq);
        if (this.adapter.currentAudioModel == this.model) {
            VoiceManager.getInstance();
            VoiceManager.stopPlay();
        }
        // Row removal is posted rather than done inline, so the adapter changes on the application
        // handler instead of the thread delivering the response.
        RenrenApplication.getApplicationHandler().post(new ChatListAdapter$12$1(this));
    }

    @Override
    public final void onResponse(XMPPNode xMPPNode) {
        // The node is cast to Iq; a response node of any other type throws ClassCastException
        // here.
        deleteLocal((Iq) xMPPNode);
    }

    @Override
    public final void onError(XMPPNode xMPPNode) {
        super.onError((Iq) xMPPNode);
        Methods.showToast(null, false);
    }
}
