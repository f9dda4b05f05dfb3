/*
 * Full-screen dialog that counts down three seconds after each show and then triggers the share
 * callback. show resets the counter and starts a fresh Timer. The Timer's task posts ticks to a
 * main-looper handler, which does all the UI work. The counter, timer and listener are
 * package-visible so those helpers can reach them.
 */
package com.meltavex.mini.android.queue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.util.Timer;

public class ThirdSharePhotoDialog extends Dialog {
	private LayoutInflater mInflater;
	private View dialogView;
	
	public ThirdSharePhotoDialog(Context context, int style) {
		super(context, R.style.FullDialog);
		reinflateView();
	}
	
	private void reinflateView(){
		mInflater = (LayoutInflater) RenrenApplication.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = mInflater.inflate(R.layout.third_share_photo_dialog, null);
	}
	
	private void dismissIfShowing(){
		//先安全性检查再消失
		if (getContext() != null && isShowing()) {
			dismiss();
		}
	}
	
	private void startTimer() {
		timer = new Timer();
		timer.schedule(new ThirdSharePhotoDialog$2(this), 0L, 1000L);
	}
	
	/**
	 * Matches the literal 1 that the tick task writes into msg.what and that the handler switches
	 * on.
	 */
	private final static int WHAT_TICK = 1;
	ThirdSharePhotoDialog$ShareClickListener shareClickListener;
	int remainingSeconds = 3;
	Timer timer;
	
	public final void setShareClickListener(ThirdSharePhotoDialog$ShareClickListener shareClickListener){
		this.shareClickListener = shareClickListener;
	}
	
	public final void cancelTimer(){
		if (timer!=null) {
			timer.cancel();
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
	}
    
    Handler mHandler = new ThirdSharePhotoDialog$1(this, Looper.getMainLooper());
	
	@Override
	public void show() {
		Methods.log("show()");
		super.show();
		cancelTimer();
		remainingSeconds = 3;
		// A cancelled Timer cannot schedule again, so each show creates a new one. With delay 0
		// and period 1000 ms, ticks 3, 2, 1 and 0 arrive at 0, 1, 2 and 3 seconds, so sharing
		// fires about 3 seconds after the dialog appears.
		timer = new Timer();
		timer.schedule(new ThirdSharePhotoDialog$2(this), 0L, 1000L);
	}
	
}
