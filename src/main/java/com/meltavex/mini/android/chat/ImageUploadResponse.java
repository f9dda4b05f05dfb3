/*
 * Network response for a chat image upload, tied to one message model and an optional send
 * callback. Progress, completion, success and error each post a Runnable to the application
 * handler. That way the message-model state and the callback are updated on that handler's thread.
 * On success the server URLs are written into the MessageHistory according to its type, the
 * history is saved and the message is sent. On error the message is marked SEND_FAILED and saved.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.net.INetUploadProgressResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.T;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

public class ImageUploadResponse extends INetResponseAdapter implements
		INetUploadProgressResponse {
	public MessageSendCallBack sendCallBack = null;
	public ChatMessageModel messageModel = null;
	/**
	 * Every state change is posted through this handler rather than called directly.
	 */
	private Handler mHandler = RenrenApplication.getApplicationHandler();

	public ImageUploadResponse(MessageSendCallBack callBack,
			ChatMessageModel msgModel) {
		this.sendCallBack = callBack;
		messageModel = msgModel;
	}

	@Override
	public void onUploadStart() {
	}

	@Override
	public void onUploadProgress(int numBytes) {
		mHandler.post(new ImageUploadResponse$4(this, numBytes));
	}

	@Override
	public void onUploadComplete(final int droppedBytes) {

		mHandler.post(new ImageUploadResponse$5(this, droppedBytes));
	}

	@Override
	public void handleSuccess(INetRequest requset, JsonObject jsonObject) {
		Methods.logDebugMessage(null, "chat", "upload photo response ---"
				+ jsonObject.toString());
		// 调整状态
		mHandler.post(new ImageUploadResponse$1(this));

		// img_large is the large URL, used for both app-message URLs and for data0. img_head goes
		// to data1 for non-app messages.
		final String hugeURL = jsonObject.getString("img_large");

		String miniURL = jsonObject.getString("img_head");
		MessageHistory mh = messageModel.getMessageHistory();
		if (mh.type == MessageType.APPMSG) {
			// shareType must hold an integer string, or Integer.parseInt throws. Only PHOTO_TEXT
			// app messages are updated; other share types keep their fields and still reach
			// sendNodeMessage.
			CommonShareDialogType type = CommonShareDialogType
					.getShareDialogType(Integer.parseInt(mh.appMsg.shareType
							.getValue()));
			switch (type) {
			case PHOTO_TEXT:
				if (mh.appMsg.resLowUrl == null) {
					mh.appMsg.resLowUrl = new XMPPNode("reslowurl");
				}
				mh.appMsg.resLowUrl.setValue(hugeURL);
				mh.appMsg.resHighUrl.setValue(hugeURL);
				// data1 is cleared, and the saved history is passed to ChatMessageDispatcher
				// before the message is sent.
				mh.data1 = null;
				mh.save();
				ChatMessageDispatcher.getInstance().dispatch(mh);
				break;

			default:
				break;
			}
		}else {
			//图片服务器存放地址
			mh.data0 = hugeURL;
			mh.data1 = miniURL;
			// The numeric sizes are cast to int, which drops any fraction.
			mh.imgWidth = (int) jsonObject.getNum("img_large_width");
			mh.imgHeight = (int) jsonObject.getNum("img_large_height");
			mh.save();
		}
		// For a user without VIP, a finished IMAGE upload marks its filter (the type in data3,
		// which must parse as an int) and its stamp (the id in data6) as used, each only when
		// present.
		if (mh.type == MessageType.IMAGE && !Variables.isVip) {
			if (mh.data3 != null && !mh.data3.isEmpty())
				UploadImageUtil
						.markFilterUsed(Integer.parseInt(mh.data3),
								true);
			if (mh.data6 != null && !mh.data6.isEmpty())
				UploadImageUtil.markStampUsed(
						mh.data6, true);
		}
		// Runs for every message type, after the history has been saved.
		messageModel.sendNodeMessage();
	}

	@Override
	public final void handleError(JsonObject jsonObject) {
		mHandler.post(new ImageUploadResponse$2(this));
		Methods.logDebugMessage(null, "chat", "upload photo response ---"
				+ jsonObject.toJsonString());

		// 文件上传失败,消息设置为发送失败状态
		MessageHistory mh = messageModel.getMessageHistory();
		// The failed status is saved before the callback is notified.
		mh.status = MessageStatus.SEND_FAILED;
		T.logInfo(
				"UI: sendFailed CausedBy MCS:type=%s,status=%s,data(%s, %s), msgkey=%d, localid=%s",
				mh.type, mh.status, mh.data0, mh.data1, mh.msgKey,
				mh.localId);
		mh.save();

		final int error_code = (int) jsonObject.getNum("error_code");
		final String errorMsg = jsonObject.getString("error_msg");
		// Without a callback, only the state post and the saved failure happen.
		if (this.sendCallBack != null) {
			mHandler.post(new ImageUploadResponse$3(this, error_code, errorMsg));
		}
	}
}
