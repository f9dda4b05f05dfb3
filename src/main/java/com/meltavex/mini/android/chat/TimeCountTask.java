/*
 * Timer tick that increments the view's count, then posts message 0 while count is below sumTime
 * and message 1 otherwise.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

import java.util.TimerTask;

class TimeCountTask extends TimerTask {
	private AudioChatTimeTextView view;
	@Override
	public void run() {
		view.count++;
		Message message = new Message();
		if(view.count<view.sumTime){
			message.what = 0;
		}else{
			message.what = 1;
		}
		view.handler.sendMessage(message);
		
		
	}
	
}
