package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.ChatVoicePublisherView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

/**
 * 语音面板的消息：音量更新音量条；录音结束后存下语音消息，再加入列表并上传（与重发语音相同的路径）；
 * 录音太短时提示。
 */
class ChatContentFragment$VoiceHandler extends Handler {
    private final ChatContentFragment fragment;

    ChatContentFragment$VoiceHandler(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ChatVoicePublisherView.MSG_VOLUME:
                if (fragment.voiceMicView != null) {
                    fragment.voiceMicView.setLevel(msg.arg1);
                }
                break;
            case ChatVoicePublisherView.MSG_RECORD_END:
                if (fragment.voiceMicView != null) {
                    fragment.voiceMicView.setLevel(0);
                }
                sendVoice((String) msg.obj, msg.arg1);
                break;
            case ChatVoicePublisherView.MSG_RECORD_SHORT:
                if (fragment.voiceMicView != null) {
                    fragment.voiceMicView.setLevel(0);
                }
                Methods.showToast("录音时间太短", false);
                break;
            case ChatVoicePublisherView.MSG_RECORD_CANCEL:
                if (fragment.voiceMicView != null) {
                    fragment.voiceMicView.setLevel(0);
                }
                break;
            default:
                break;
        }
    }

    private void sendVoice(String path, int seconds) {
        final MessageHistory history = fragment.buildMessageHistory(fragment.mUserId,
                RenrenApplication.getContext().getString(2131755038), MessageType.AUDIO, seconds, fragment.messageSource);
        history.data2 = path;
        DBEvent.post(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                history.save();
            }

            @Override
            public void onDbOperationFinishInUI() {
                if (fragment.chatAdapter != null) {
                    ChatContentFragment.resendVoice(new ChatMessageModel(history), fragment.chatAdapter);
                }
            }
        });
    }
}
