/*
 * TextView that shows a count through handler. Message 0 prints the current count and clears
 * sumTime once count reaches it, and message 1 prints sumTime. count and sumTime are package
 * fields that TimeCountTask updates.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class AudioChatTimeTextView extends TextView{
	
	Handler handler;
	int sumTime;
	int count = 0;
	/**
	 * 停止计时
	 */
	public final void stop(){
		// Clearing sumTime is the only stop; count keeps its value.
		sumTime = 0;
	}
	public AudioChatTimeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setSumTime(int sumTime) {
		this.sumTime = sumTime;
	}
	
	public AudioChatTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Only this constructor creates handler; views built with the other two constructors keep
		// it null.
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0: 
					AudioChatTimeTextView.this.setText("  "+String.valueOf(count));
					AudioChatTimeTextView.this.invalidate();
					if(count == sumTime){
						stop();
					}
					
					break;
				case 1:
					AudioChatTimeTextView.this.setText("  "+String.valueOf(sumTime));
					break;
				}
			};
		};
		
		
		
	}
	
	public AudioChatTimeTextView(Context context) {
		super(context);
	}
}
