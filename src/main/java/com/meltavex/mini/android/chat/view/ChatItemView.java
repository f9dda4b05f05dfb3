/*
 * List item view for one chat message that also observes a CSubject. It stays registered with at
 * most one subject and detaches from the old one when a new one arrives. onMessageEvent either
 * clicks the message content or forwards a state to the mic button. onStateChanged maps numeric
 * event codes, each with one int argument, to visibility, progress and time-text changes on child
 * views.
 */
package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.AudioChatListButton;
import com.meltavex.mini.android.chat.utils.CObserver;
import com.meltavex.mini.android.chat.utils.CSubject;
import com.meltavex.mini.android.chat.utils.ChatVoiceItemContainer;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.utils.T;
import com.meltavex.mini.android.view.RoteProgressBar;

/**
 * <p>
 * 一个项消息的视图
 * </p>
 * 
 */
public class ChatItemView extends LinearLayout implements CObserver {
	private CSubject subject = null;
	
	public ChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMessageEvent(int stateImageId,MessageDirection messageDirection) {
		if(stateImageId==7){			
			this.findViewById(R.id.chat_listview_content).performClick();
		}else{			
			AudioChatListButton listMic = (AudioChatListButton) findViewById(R.id.chat_audio_list_mic_btn);
			listMic.setState(stateImageId,messageDirection);
		}
	}

	@Override
	public final void onSubjectChanged(CSubject s) {
		// Detaching first keeps this view from being fed by two subjects; passing the current
		// subject again also detaches it before it is stored.
		if(this.subject!=null){
			this.onChanged();
		}

		this.subject = s;
	}

	@Override
	public final void onChanged() {
		// Clears the reference after removing it, so repeated calls do nothing.
		if(subject != null){
			subject.removeObserver(this);
			subject = null;
		}
	}

	@Override
	public final void onStateChanged(int e, int p) {
		// Codes 1, 9 and anything above 14 are ignored. Cases 0, 4 and 5 look up their views
		// without a null check, so those views must exist in the layout.
		switch (e) {
			case 0:
				AudioChatListButton listMic = (AudioChatListButton) this.findViewById(R.id.chat_audio_list_mic_btn);
				listMic.refresh();
				break;
			case 2:
				ImageView mVoiceMicImg = (ImageView) findViewById(R.id.chat_voice_item_mic_img);
				if (mVoiceMicImg != null)   {
					mVoiceMicImg.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				ImageView mVoiceMicStopImg = (ImageView) findViewById(R.id.chat_voice_item_mic_img);
				if (mVoiceMicStopImg != null) {
					mVoiceMicStopImg.setVisibility(View.GONE);
				}
				break;
			case 4:
				ChatVoiceItemContainer mp = (ChatVoiceItemContainer) this.findViewById(R.id.chat_item_text_voice_container);
				// Falls through to case 5, so p serves as both progress and time: p = 12 gives
				// progress 12 and the text "  12\"".
				mp.updateProgress(p);
				//继续更新时间文字
			case 5:
				TextView mVoiceTimeText = (TextView) this.findViewById(R.id.chat_item_text_voice_time);
				mVoiceTimeText.setText("  " + p + "\"");
				break;
			case 6:
				//语音框图标显示，进度条隐藏
				T.trace();
				ImageView tImg = (ImageView) this.findViewById(R.id.chat_voice_item_mic_loading);
				ProgressBar tLoading = (ProgressBar) this.findViewById(R.id.chat_voice_item_text_loading);
				if (tImg != null) {
					tImg.setVisibility(View.VISIBLE);
				}
				if (tLoading != null) {
					tLoading.setVisibility(View.GONE);
				}
				break;
			case 7:
				//语音框图标隐藏，进度条隐藏
				T.trace();
				ImageView tVoiceImg = (ImageView) this.findViewById(R.id.chat_voice_item_mic_loading);
				ProgressBar tVoiceLoading = (ProgressBar) this.findViewById(R.id.chat_voice_item_text_loading);
				if (tVoiceImg != null) {
					tVoiceImg.setVisibility(View.GONE);
				}
				if (tVoiceLoading != null) {
					tVoiceLoading.setVisibility(View.GONE);
				}
				break;
			case 8:
				//语音框图标隐藏，进度条显示
				T.trace();
				ImageView tVoiceImgError = (ImageView) this.findViewById(R.id.chat_voice_item_mic_loading);
				ProgressBar tVoiceLoadingError = (ProgressBar) this.findViewById(R.id.chat_voice_item_text_loading);
				if (tVoiceImgError != null) {
					tVoiceImgError.setVisibility(View.GONE);
				}
				if (tVoiceLoadingError != null) {
					tVoiceLoadingError.setVisibility(View.VISIBLE);
				}
				break;
			case 10:
				// Case 10 swaps the mic image for the unload marker and the spinner; case 11 hides
				// both again but leaves the mic image hidden.
				View iLUnload = this.findViewById(R.id.chat_voice_item_text_loading_unload);
				ProgressBar iLLoading = (ProgressBar) this.findViewById(R.id.chat_voice_item_text_loading);
				ImageView iLImg = (ImageView) this.findViewById(R.id.chat_voice_item_mic_img);
				if (iLImg != null)   {
					iLImg.setVisibility(View.GONE);
				}
				if (iLUnload != null) {
					iLUnload.setVisibility(View.VISIBLE);
				}
				if (iLLoading != null) {
					iLLoading.setVisibility(View.VISIBLE);
				}
				break;
			case 11:
				View hideUnload = this.findViewById(R.id.chat_voice_item_text_loading_unload);
				View hideLoading = this.findViewById(R.id.chat_voice_item_text_loading);
				if (hideUnload != null) {
					hideUnload.setVisibility(View.GONE);
				}
				if (hideLoading != null) {
					hideLoading.setVisibility(View.GONE);
				}
				break;
			case 12:
				RoteProgressBar dpb = (RoteProgressBar) this.findViewById(R.id.progress_wheel);
		        // Code 12 sets the wheel's maximum from p and code 13 its progress, both also
		        // making it visible; code 14 hides it.
		        if (dpb != null) {      
		        	dpb.setVisibility(View.VISIBLE);
		        	dpb.setMax(p);
		        }
				break;
			case 13:
				RoteProgressBar pw = (RoteProgressBar) this.findViewById(R.id.progress_wheel);
		        if (pw != null) { 
	        		pw.setVisibility(View.VISIBLE);
	        		pw.setProgress(p);
		        }
				break;
			case 14:
				RoteProgressBar pwb = (RoteProgressBar) this.findViewById(R.id.progress_wheel);
		        if (pwb != null) { 
	        		pwb.setVisibility(View.GONE);
		        }
				break;		
		}
	}
}
