/*
 * Handles the dialog's countdown ticks on the main looper. At zero it fires the share listener if
 * one is set, stops the timer and dismisses the dialog.
 */
package com.meltavex.mini.android.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

class ThirdSharePhotoDialog$1 extends Handler {
	private ThirdSharePhotoDialog dialog;
	ThirdSharePhotoDialog$1(ThirdSharePhotoDialog dialog, Looper loop){
		super(loop);
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			int remainingSeconds = msg.arg1;
			// Positive ticks keep counting while a network is connected; when offline, the timer
			// is cancelled, which freezes the countdown at its current value. Negative values
			// match neither branch.
			if (remainingSeconds>0) {
				Methods.log("handleMessage");
				if (Methods.isConnectedToAnyNetwork() || dialog.timer==null) {
					// 有网络时继续倒计时
				}else {
					dialog.timer.cancel();
				}
			}else if(remainingSeconds==0){
				if (dialog.shareClickListener!=null) {
					dialog.shareClickListener.onShareClicked();
				}
				dialog.timer.cancel();
				//先安全性检查再消失
				if (dialog.getContext() != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			break;

		default:
			break;
		}
	}	
}
