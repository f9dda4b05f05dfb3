/*
 * Stores the URLs returned by a voice upload on the message's history record and then sends the
 * chat message. On error it marks the message failed, saves it, and reports the error to the
 * model's callback.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.T;

public class VoiceUploadResponse extends INetResponseAdapter{
	public MessageSendCallBack sendCallBack = null;
	public ChatMessageModel chatModel;
	
	public VoiceUploadResponse(MessageSendCallBack sendCallBack,ChatMessageModel chatModel){
		this.sendCallBack = sendCallBack;
		this.chatModel = chatModel;
	}

	@Override
	public final void handleSuccess(INetRequest req, JsonObject jsonObj) {
		String url = jsonObj.getString("url");
		String mp3Url = jsonObj.getString("mp3url");
		
		new StringBuilder("URL----").append(url);
		new StringBuilder("mp3URL----").append(mp3Url);
		
		MessageHistory msg = chatModel.getMessageHistory();
		// data0 takes the plain upload URL and data3 the mp3 URL. They are saved before
		// sendNodeMessage, so the stored record already carries both when the message goes out.
		msg.data0 = url; 
		msg.data3 = mp3Url;
		chatModel.setMessageHistory(msg);
		msg.save();
		
		chatModel.sendNodeMessage();
	}

	@Override
	public final void handleError(JsonObject errorObj) {
		new StringBuilder("Response is error").append(errorObj.toString());
		MessageHistory msg = chatModel.getMessageHistory();
		// Status is set before logging, so the log line shows SEND_FAILED.
		msg.status = MessageStatus.SEND_FAILED;
		T.logInfo("UI: sendFailed CausedBy MCS:type=%s,status=%s,data(%s, %s), msgkey=%d, localid=%s", msg.type, msg.status, msg.data0, msg.data1, msg.msgKey, msg.localId);
		msg.save();
		// The error callback is posted to the application handler rather than called inline,
		// always with flag true.
		RenrenApplication.getApplicationHandler().post(new Runnable() {
			
			@Override
			public void run() {
				chatModel.getMessageSendCallBack().onSendError(true);
			}
		});
	}

}
