/*
 * Timer task that posts the dialog's current countdown value to its handler and then decrements
 * it, so the first message carries 3.
 */
package com.meltavex.mini.android.queue;

import android.os.Message;

import java.util.TimerTask;

class ThirdSharePhotoDialog$2 extends TimerTask {
	private ThirdSharePhotoDialog dialog;
	
	ThirdSharePhotoDialog$2(ThirdSharePhotoDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		message.arg1 = dialog.remainingSeconds--;//会倒数到-1秒
		dialog.mHandler.sendMessage(message);
	}
}
