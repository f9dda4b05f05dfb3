/*
 * PopupWindow showing a microphone icon, volume bar, status text and record time text, all found
 * in the content view by the constructor. The constructor also starts volumeTimer, which posts
 * message 3 to handler every 100 ms; handler copies the static volume into the bar, so a setVolume
 * call shows up within one tick. Because volume is static, every instance shows the same level.
 * setPopupShowing centres the popup over parentView or dismisses it, while the other setters only
 * switch views, icons and colours.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.utils.L;

import java.util.Timer;
import java.util.TimerTask;

public class AudioChatMicView extends PopupWindow {
	private TextView statusText;
	ImageView micIcon;
    ProgressBar volumeBar;
    public View rootView;
    AudioChatRecordTimeTextView timeText;
    /**
     * Both colours carry alpha 0x9A, so the popup stays partly see-through in both its normal and
     * alert looks.
     */
    int backgroundColor = 0x9A000000;
    int alertColor = 0x9ADF281F;
    private boolean finished = false;
    static int volume;
    Timer volumeTimer;
    Handler handler; 
    
    public final void setStatusText(String txt){
		this.statusText.setText(txt);
	}
	
	/** 计算弹窗在屏幕居中时的左右上下边界 **/
    public final int[] getPopupBounds(Activity activity){
        // Order is left, right, top, bottom.
        int[] bounds = new int[4];
        int popupWidth = this.getWidth();
        int popupHeight = this.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth  = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        int horiz = displayWidth/2;
        int vert  = displayHeight/2;
        // E.g. a 1080x1920 display and a 400x300 popup give {340, 740, 810, 1110}; with odd sizes,
        // integer division loses a pixel, so a 401 width spans 400.
        bounds[0] = horiz - popupWidth/2;
        bounds[1] = horiz + popupWidth/2;
        bounds[2] = vert - popupHeight/2;
        bounds[3] = vert + popupHeight/2;
        return bounds;
    }

    public AudioChatMicView(View v, int width, int height, ViewGroup parent) {
        // The view passed here becomes the content view, which is why getContentView() below finds
        // the child views inside v.
        super(v, width, height);
        rootView = v;
        parentView =parent;
        micIcon = (ImageView) getContentView().findViewById(R.id.mic_icon);
        volumeBar = (ProgressBar) getContentView().findViewById(R.id.volume_bar);
        statusText = (TextView) getContentView().findViewById(R.id.mic_volume_text);
        /**
         * 时间控件
         */
        timeText = (AudioChatRecordTimeTextView) getContentView().findViewById(R.id.mic_volume_time_text);
        v.setBackgroundColor(this.backgroundColor);

        if(handler == null){
            // Created on the constructor's thread, so progress updates run on that thread's Looper
            // and not on the Timer thread.
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 3:
                            volumeBar.setProgress(volume);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        volume = 0;
        L.log("Timer==========>AudioChatMicView.volueProgresson");
        volumeTimer =new Timer();
		volumeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 3;
                handler.sendMessage(message);
            }
        }, 0, 100);
    }

	/**
	 * Writes the shared level; the bar picks it up on the next handler tick, not immediately.
	 */
	public static void setVolume(int v){
		volume=v;
	}

	public final void resetIcon(){
        micIcon.setBackgroundResource(R.drawable.chat_audio_chat_left_bg);
        rootView.setBackgroundColor(this.alertColor);
	}
	
	public final void showCancelState(){
        micIcon.setBackgroundResource(R.drawable.audio_mic_speek_short);
        rootView.setBackgroundColor(this.alertColor);
        rootView.findViewById(R.id.volume_bar).setVisibility(View.GONE);
        setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_state_finish));
    }
	
	public final boolean isFinished(){
		return this.finished;
	}

	public final void resetTime(){
        this.timeText.reset();
	}

    public final void setPopupShowing(boolean show){
    	if(show){
    		// Gravity.CENTER with offsets 0, 0 centres the popup in the window that holds
    		// parentView, so parentView must be set before this runs.
    		this.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    	}else{
    		this.dismiss();
    	}
    }

    public ViewGroup parentView;
    
	public final void setFinished(boolean finished){
		this.finished = finished;
	}

    public final void setTimeVisible(boolean visible){
        if(visible){
            timeText.setVisibility(View.VISIBLE);
        }else{
        	// GONE also frees the text's layout space, unlike INVISIBLE.
        	timeText.setVisibility(View.GONE);
        }
	}

    public final void showStatusText(boolean isVisible) {
        statusText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
