/*
 * Reacts to voice playback of one message on behalf of a chat list adapter, posting all work to
 * the application handler. When play starts, the model becomes the adapter's currentAudioModel,
 * joins the view refresh loop and gets mStartTime and time updates. The next received, unplayed
 * audio message after it is picked as nextAudioModel. When play fails, the model leaves the
 * refresh loop; if a next message was picked, the list scrolls to it and clicks its audio view.
 * onPlayFinish does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.view.ChatItemView;
import com.meltavex.mini.android.voice.PlayerThread$OnPlayerListenner;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatVoiceOnPlayCallBackImp implements PlayerThread$OnPlayerListenner {
    ChatListAdapter listAdapter = null;
    ChatMessageModel messageModel = null;
    public ChatVoiceOnPlayCallBackImp(ChatListAdapter listAdapter, ChatMessageModel messageModel) {
        this.listAdapter = listAdapter;
        this.messageModel = messageModel;
    }

    @Override
    public final void onPlayStart() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {

                messageModel.notifyState(3, 0);
                messageModel.setStatus(2);
                listAdapter.currentAudioModel = messageModel;

                // playnext
                int currentIndex = listAdapter.messageList.indexOf(messageModel);
                // The scan begins after the playing message, or at 0 if that message is not in the
                // list. It skips messages this side sent and stops at the first match. With no
                // match, nextAudioModel keeps its earlier value, which playVoice in
                // ChatVoiceDownLoadImpl sets to null.
                for (int i = currentIndex + 1; i < listAdapter.messageList.size(); i++) {
                    ChatMessageModel model = listAdapter.messageList.get(i);
                    MessageHistory item = model.getMessageHistory();
                    if (item.type == MessageType.AUDIO
                            && "voice_unplayed"
                                    .equals(item.data1)) {
                        if (item.direction == MessageDirection.RECV_FROM_SERVER) {
                            listAdapter.nextAudioModel = listAdapter.messageList
                                    .get(i);
                            break;
                        }
                    }

                }
                // A model is never queued as its own successor.
                if (listAdapter.nextAudioModel == listAdapter.currentAudioModel) {
                    listAdapter.nextAudioModel = null;
                }

                listAdapter.viewUpdateRunnable.addModel(messageModel);

                // Stamped just before updateTimeFor is called; ChatUpdateTimeRunnable resets it to
                // 0 when timing stops.
                messageModel.mStartTime = System.currentTimeMillis();

                listAdapter.updateTimeFor(messageModel);

                messageModel.setMessageStatus(MessageStatus.SEND_SUCCESS);

            }
        });
    }

    @Override
    public final void onPlayFinish() {
    }

    @Override
    public final void onPlayError() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {

                messageModel.setStatus(3);
                listAdapter.startTimeUpdateFor(messageModel);
                listAdapter.viewUpdateRunnable.removeModel(messageModel);
                listAdapter.currentAudioModel = null;
                // playnext
                if (listAdapter.nextAudioModel != null
                        && listAdapter.nextAudioModel != null) {
                    int currentIndex = listAdapter.messageList
                            .indexOf(listAdapter.nextAudioModel);
                    listAdapter.mListView.setSelection(currentIndex);
                    // A next message whose row has no bound observer is scrolled to but not
                    // clicked. Otherwise the observer is cast to ChatItemView, and the click runs
                    // whatever handler that row's audio view has.
                    if (listAdapter.nextAudioModel.observer != null) {
                        final View view = ((ChatItemView) listAdapter.nextAudioModel.observer)
                                .findViewById(R.id.chat_audio_item);
                        view.performClick();
                    }
                }
            }
        });
    }
}
