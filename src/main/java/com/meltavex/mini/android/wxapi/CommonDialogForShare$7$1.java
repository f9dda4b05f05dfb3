/*
 * Second database step of the simple-mode share. It saves the share model and, when present, the
 * comment model, and passes each history to ChatMessageDispatcher. When the step finishes, it
 * sends them as node messages. Only PHOTO_TEXT shares are sent from here; for other share types
 * the messages are saved and dispatched but this class does not send them.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.chat.ChatMessageDispatcher;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkSendCallBack;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;

class CommonDialogForShare$7$1 extends DBRequest<Object, Object> {
        private CommonDialogForShare$7 owner;
        private ChatMessageModel[] models;

        CommonDialogForShare$7$1(CommonDialogForShare$7 owner, Object object,
        ChatMessageModel[] models) {
            super(null);
            this.owner = owner;
            this.models = models;
        }

        @Override
        public Object dbOperation(Object object) {
            // models[0] is always set by CommonDialogForShare$7.dbOperation, which already saved
            // it once; models[1] is null when the comment was empty or held only spaces and line
            // breaks.
            models[0].getMessageHistory().save();
            ChatMessageDispatcher.getInstance()
            .dispatch(models[0].getMessageHistory());

            if (models[1] != null) {
                models[1].getMessageHistory().save();
                ChatMessageDispatcher.getInstance()
                .dispatch(models[1].getMessageHistory());
            }
            // The same array is returned as the result, so onDbOperationFinish works on these
            // models.
            return models;
        }

        @Override
        public void onDbOperationFinish(Object object, Object result) {
            ChatMessageModel[] models = (ChatMessageModel[]) result;
            // shareType is read from the dialog when the step finishes, not when the request was
            // built.
            switch (owner.share.shareData.shareType) {
            case PHOTO_TEXT:
                // The share message gets a Feed2TalkSendCallBack and goes out first; the comment
                // follows with no callback.
                models[0]
                .setMessagSendCallBack(new Feed2TalkSendCallBack(
                                                                 models[0]));
                models[0].sendNodeMessage();

                if (models[1] != null) {
                    models[1].setMessagSendCallBack(null);
                    models[1].sendNodeMessage();
                }
                break;
            default:
                break;
            }

        }

        private ChatMessageModel[] saveMessages() {
            models[0].getMessageHistory().save();
            ChatMessageDispatcher.getInstance().dispatch(models[0].getMessageHistory());

            if (models[1] != null) {
                models[1].getMessageHistory().save();
                ChatMessageDispatcher.getInstance().dispatch(models[1].getMessageHistory());
            }

            return models;
        }

        private void sendMessages(ChatMessageModel[] models) {
            switch (owner.share.shareData.shareType) {
            case PHOTO_TEXT:
                models[0]
                        .setMessagSendCallBack(new Feed2TalkSendCallBack(
                                models[0]));
                models[0].sendNodeMessage();

                if (models[1] != null) {
                    models[1].setMessagSendCallBack(null);
                    models[1].sendNodeMessage();
                }
                break;
            default:
                break;
            }

        }
    }
