/*
 * Hold-to-record audio panel. Pressing the start view begins recording into a fresh Sound_Pic_Data
 * through SoundMicView and slides out the lock and cancel buttons. Releasing over lock keeps
 * recording until the start view is tapped, releasing over cancel discards the take, and releasing
 * anywhere else stops it. Once the mic view reports the stop, onRecordFinished checks the result
 * and, if it is usable, scales the panel away so DismissAnimationListener can hand soundData to
 * the listener. The package's touch, click and stop listeners read and write recordLocked,
 * soundData and the child views directly, so onFinishInflate must run before any touch arrives.
 */
package com.meltavex.mini.android.publisher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.music.ugc.audio.SoundRecorder;
import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.soundUGCPublisher.SoundMicView;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.utils.Methods;

public class PublisherRecorderView extends RelativeLayout {
	/**
	 * cancelRect and lockRect hold the buttons' global visible rectangles, rebuilt on every move
	 * and release so they are in the same screen coordinates as getRawX and getRawY.
	 */
	Rect cancelRect;
	 /**
	  * The context is cast to Activity in onFinishInflate, so the view must be inflated in an
	  * Activity; StopRecordListener uses it to post back to the UI thread.
	  */
	 Activity mActivity;
	 ImageView cancelButton;
	 TextView doneButton;
	 ImageView lockButton;
	 Rect lockRect;
	 ImageView recordIcon;
	 ProgressBar progressBar;
	 /**
	  * True after a release over the lock button. While it is set, the touch listener ignores
	  * touches, a tap on the start view stops recording, and startRecordGuarded refuses to
	  * restart; stopRecord clears it.
	  */
	 boolean recordLocked;
	 TextView hintText;
	/**
	 * May be null; every call site checks before notifying.
	 */
	PublisherRecorderView$RecorderListener recorderListener;
	 /**
	  * Replaced by a new instance on each start and cancel. The current instance is handed to
	  * SoundMicView.startRecord and later read by onRecordFinished and DismissAnimationListener.
	  */
	 public Sound_Pic_Data soundData;
	 SoundMicView soundMicView;
	 Rect startViewRect;
	 View mStartView;
	
	private String spareText2;
	
	private int spareInt3;
	private int spareInt1;
	private int spareInt2;
	private int spareInt4;
	private int spareInt5;
	private int spareInt6;
	private String spareText1;
	
	public PublisherRecorderView(final Context context) {
		super(context);
		this.recordLocked = false;
	}
	
	public PublisherRecorderView(final Context context, final AttributeSet set) {
		super(context, set);
		this.recordLocked = false;
	}
	
	@TargetApi(11)
	public PublisherRecorderView(final Context context, final AttributeSet set, final int defStyle) {
		super(context, set, defStyle);
		this.recordLocked = false;
	}
	
	private void bindListeners() {
		this.mStartView.setOnClickListener(new StartViewClickListener(this));
		this.mStartView.setOnTouchListener(new StartViewTouchListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.doneButton.setOnClickListener(new DoneClickListener(this));
	}
	
	 /**
	  * Discards the current take: it flags the take cancelled, stops the mic, slides both buttons
	  * back toward the start view, then replaces soundData with a new instance and logs an action
	  * id.
	  */
	 final void cancelRecord() {
		if (this.soundData != null) {
			this.soundData.cancelled = true;
		}
		this.stopRecord();
		// Example: a start view left of 200 px and a lock left of 80 px give an offset of 120. The
		// lock slides from its place to the start view's left edge and the cancel button moves 120
		// px the opposite way, reversing the slide-out in startRecordGuarded.
		final float offset = this.mStartView.getLeft() - this.lockButton.getLeft();
		final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration(300L);
		final TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, -offset, 0.0f, 0.0f);
		translateAnimation2.setInterpolator(new DecelerateInterpolator());
		translateAnimation2.setDuration(300L);
		this.lockButton.clearAnimation();
		this.cancelButton.clearAnimation();
		this.lockButton.startAnimation(translateAnimation);
		this.cancelButton.startAnimation(translateAnimation2);
		// Visibility is set at once, but ViewGroup still draws a child whose animation is running,
		// so the slide plays before the buttons vanish.
		this.lockButton.setVisibility(View.INVISIBLE);
		this.cancelButton.setVisibility(View.INVISIBLE);
		this.resetSoundData();
		Methods.incrementActionLog("10918");
	}
	
	private void resetViews() {
		this.recordIcon.setImageResource(R.drawable.publisher_audio_default_icon_drawable);
		this.progressBar.setVisibility(View.GONE);
		this.soundMicView.setVisibility(View.INVISIBLE);
		this.lockButton.setImageResource(R.drawable.publisher_audio_lock_drawable);
		this.cancelButton.setImageResource(R.drawable.publisher_audio_cancel_drawable);
		this.hintText.setText("\u6309\u4f4f\u5f55\u97f3");
	}
	
	private void bindStopListener() {
		this.soundMicView.setStopRecordSoundListener(new StopRecordListener(this));
	}
	
	 /**
	  * Entry point for a press on the start view. It does nothing while locked, and shows a toast
	  * and returns if FileTools reports no free space. Otherwise it notifies the listener,
	  * switches to the recording visuals, slides the buttons out from the start view and starts
	  * the mic.
	  */
	 void startRecordGuarded() {
		if (this.recordLocked) {
			return;
		}
		if (!FileTools.hasFreeSpace()) {
			Toast.makeText(this.getContext(), this.getContext().getString(R.string.recorder_dialog_no_space), Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.recorderListener != null) {
			this.recorderListener.onRecordStarting();
		}
		this.recordIcon.setImageResource(R.drawable.publisher_audio_recording_icon_drawable);
		this.progressBar.setVisibility(View.VISIBLE);
		this.soundMicView.setVisibility(View.VISIBLE);
		this.doneButton.setVisibility(View.INVISIBLE);
		final float offset = this.mStartView.getLeft() - this.lockButton.getLeft();
		final TranslateAnimation translateAnimation = new TranslateAnimation(offset, 0.0f, 0.0f, 0.0f);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration(300L);
		final TranslateAnimation translateAnimation2 = new TranslateAnimation(-offset, 0.0f, 0.0f, 0.0f);
		translateAnimation2.setInterpolator(new DecelerateInterpolator());
		translateAnimation2.setDuration(300L);
		this.lockButton.clearAnimation();
		this.cancelButton.clearAnimation();
		this.lockButton.startAnimation(translateAnimation);
		this.cancelButton.startAnimation(translateAnimation2);
		this.lockButton.setVisibility(View.VISIBLE);
		this.cancelButton.setVisibility(View.VISIBLE);
		this.hintText.setText("\u677e\u5f00\u7ed3\u675f");
		// A new soundData must exist before startRecord, so the mic is handed the instance that
		// onRecordFinished and the dismiss listener later read.
		this.resetSoundData();
		this.soundMicView.startRecord(this.soundData);
	}
	
	/**
	 * Passing true makes DismissAnimationListener deliver soundData to onRecordSaved after
	 * onDismiss.
	 */
	final void hideAndDismiss() {
		this.lockButton.setVisibility(View.INVISIBLE);
		this.cancelButton.setVisibility(View.INVISIBLE);
		this.dismissWithAnimation(true);
	}
	
	 /**
	  * Runs on the UI thread once the mic view reports a stop. It releases the mic view and
	  * restores the idle visuals before deciding what to do with the take.
	  */
	 void onRecordFinished() {
		Methods.logStackTrace("Wyy_Publisher");
		this.soundMicView.destroy();
		this.recordIcon.setImageResource(R.drawable.publisher_audio_default_icon_drawable);
		this.progressBar.setVisibility(View.GONE);
		this.soundMicView.setVisibility(View.INVISIBLE);
		this.lockButton.setImageResource(R.drawable.publisher_audio_lock_drawable);
		this.cancelButton.setImageResource(R.drawable.publisher_audio_cancel_drawable);
		this.hintText.setText("\u6309\u4f4f\u5f55\u97f3");
		// A cancelled take gets no check and no message, and the panel stays open.
		if (this.soundData.cancelled) {
			return;
		}
		Context context = null;
        // A zero or negative duration counts as too short: a toast is shown, the panel stays open
        // and nothing is delivered.
        if (this.soundData.duration <= 0) {
            context = this.getContext();
            final int soundTimeErr = R.string.publisher_sound_err_strs_time;
            showToast(context.getString(soundTimeErr));
        } else {
            final Sound_Pic_Data data = this.soundData;
            // Saving needs a non-empty file name whose path, resolved by SoundRecorder, exists.
            // Example: a duration of 95 with the file present shows the time-limit toast and still
            // dismisses and saves; a duration of 30 dismisses silently; a missing file shows the
            // lost-file toast instead.
            if (!TextUtils.isEmpty(data.soundFileName) && FileTools.fileExists(SoundRecorder.getInstance().getFilePath(data.soundFileName))) {
                // Recording hit the time limit
                if (this.soundData.duration > 89) {
                    showToast(this.getContext().getString(R.string.publisher_sound_err_strs_out_time));
                }
                hideAndDismiss();
            } else {
                context = this.getContext();
                final int soundLostErr = R.string.publisher_sound_err_strs_file_lost;
                showToast(context.getString(soundLostErr));
            }
        }
	}
	
	private void expandButtons() {
		final float offset = this.mStartView.getLeft() - this.lockButton.getLeft();
		final TranslateAnimation translateAnimation = new TranslateAnimation(offset, 0.0f, 0.0f, 0.0f);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration(300L);
		final TranslateAnimation translateAnimation2 = new TranslateAnimation(-offset, 0.0f, 0.0f, 0.0f);
		translateAnimation2.setInterpolator(new DecelerateInterpolator());
		translateAnimation2.setDuration(300L);
		this.lockButton.clearAnimation();
		this.cancelButton.clearAnimation();
		this.lockButton.startAnimation(translateAnimation);
		this.cancelButton.startAnimation(translateAnimation2);
		this.lockButton.setVisibility(View.VISIBLE);
		this.cancelButton.setVisibility(View.VISIBLE);
	}
	
	private void collapseButtons() {
		final float offset = this.mStartView.getLeft() - this.lockButton.getLeft();
		final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration(300L);
		final TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, -offset, 0.0f, 0.0f);
		translateAnimation2.setInterpolator(new DecelerateInterpolator());
		translateAnimation2.setDuration(300L);
		this.lockButton.clearAnimation();
		this.cancelButton.clearAnimation();
		this.lockButton.startAnimation(translateAnimation);
		this.cancelButton.startAnimation(translateAnimation2);
		this.lockButton.setVisibility(View.INVISIBLE);
		this.cancelButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each call drops the previous object; anyone still holding the old reference keeps that
	 * instance.
	 */
	final void resetSoundData() {
		this.soundData = new Sound_Pic_Data();
	}
	
	 /**
	  * Resolves where the finger was released, in screen coordinates. Over the lock button the
	  * recording keeps running in locked mode, the hint changes and the listener receives
	  * onRecordLocked. The lock test comes first, so it wins where the two rectangles overlap.
	  */
	 void handleRelease(final MotionEvent motionEvent) {
		this.lockRect = new Rect();
		this.lockButton.getGlobalVisibleRect(this.lockRect);
		this.cancelRect = new Rect();
		this.cancelButton.getGlobalVisibleRect(this.cancelRect);
		final int rawX = (int)motionEvent.getRawX();
		final int rawY = (int)motionEvent.getRawY();
		new StringBuilder("checkKeyUp mRectLock = ").append(this.lockRect.toString()).append(" mRectCancel = ").append(this.cancelRect.toString());
		new StringBuilder("checkKeyUp rawx = ").append(rawX).append(" rawy = ").append(rawY);
		if (this.lockRect.contains(rawX, rawY)) {
			this.recordLocked = true;
			this.hintText.setText("\u70b9\u51fb\u7ed3\u675f\u5f55\u97f3");
			Methods.incrementActionLog("10917");
			if (this.recorderListener != null) {
				this.recorderListener.onRecordLocked();
			}
		}
		else {
			// Cancel returns here, as cancelRecord has already stopped the recording.
			if (this.cancelRect.contains(rawX, rawY)) {
				this.cancelRecord();
				return;
			}
			// Release outside both buttons ends the recording; onRecordFinished then checks and saves it.
			this.stopRecord();
		}
	}
	
	final void showToast(final String message) {
		Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	 /**
	  * Highlights whichever button lies under the moving finger and resets the other, so at most
	  * one button is highlighted, and the lock is checked first. Example: a finger over cancel
	  * gives a plain lock and a highlighted cancel; a finger elsewhere resets both.
	  */
	 void updateHighlight(final MotionEvent motionEvent) {
		this.lockRect = new Rect();
		this.lockButton.getGlobalVisibleRect(this.lockRect);
		this.cancelRect = new Rect();
		this.cancelButton.getGlobalVisibleRect(this.cancelRect);
		final int rawX = (int)motionEvent.getRawX();
		final int rawY = (int)motionEvent.getRawY();
		new StringBuilder("checkMoveRange mRectLock = ").append(this.lockRect.toString()).append(" mRectCancel = ").append(this.cancelRect.toString());
		new StringBuilder("checkMoveRange rawx = ").append(rawX).append(" rawy = ").append(rawY);
		if (this.lockRect.contains(rawX, rawY)) {
			this.lockButton.setImageResource(R.drawable.publisher_audio_lock_drawable_highlight);
			this.cancelButton.setImageResource(R.drawable.publisher_audio_cancel_drawable);
		}
		else {
			this.lockButton.setImageResource(R.drawable.publisher_audio_lock_drawable);
			if (this.cancelRect.contains(rawX, rawY)) {
				this.cancelButton.setImageResource(R.drawable.publisher_audio_cancel_drawable_highlight);
				return;
			}
			this.cancelButton.setImageResource(R.drawable.publisher_audio_cancel_drawable);
		}
	}
	
	private void initViews() {
		this.mActivity = (Activity)this.getContext();
		this.soundMicView = (SoundMicView)this.findViewById(R.id.sound_micview);
		this.mStartView = this.findViewById(R.id.image_start_publisher);
		this.recordIcon = (ImageView)this.findViewById(R.id.publisher_record_icon);
		this.progressBar = (ProgressBar)this.findViewById(R.id.rrvoice_progent_publisher);
		this.lockButton = (ImageView)this.findViewById(R.id.publisher_lock);
		this.cancelButton = (ImageView)this.findViewById(R.id.publisher_cancel);
		this.hintText = (TextView)this.findViewById(R.id.publisher_statetext);
		this.hintText.setText("\u6309\u4f4f\u5f55\u97f3");
		this.doneButton = (TextView)this.findViewById(R.id.publisher_finish);
	}
	
	private void startRecord() {
		if (!FileTools.hasFreeSpace()) {
			Toast.makeText(this.getContext(), this.getContext().getString(R.string.recorder_dialog_no_space), Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.recorderListener != null) {
			this.recorderListener.onRecordStarting();
		}
		this.recordIcon.setImageResource(R.drawable.publisher_audio_recording_icon_drawable);
		this.progressBar.setVisibility(View.VISIBLE);
		this.soundMicView.setVisibility(View.VISIBLE);
		this.doneButton.setVisibility(View.INVISIBLE);
		final float offset = this.mStartView.getLeft() - this.lockButton.getLeft();
		final TranslateAnimation translateAnimation = new TranslateAnimation(offset, 0.0f, 0.0f, 0.0f);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration(300L);
		final TranslateAnimation translateAnimation2 = new TranslateAnimation(-offset, 0.0f, 0.0f, 0.0f);
		translateAnimation2.setInterpolator(new DecelerateInterpolator());
		translateAnimation2.setDuration(300L);
		this.lockButton.clearAnimation();
		this.cancelButton.clearAnimation();
		this.lockButton.startAnimation(translateAnimation);
		this.cancelButton.startAnimation(translateAnimation2);
		this.lockButton.setVisibility(View.VISIBLE);
		this.cancelButton.setVisibility(View.VISIBLE);
		this.hintText.setText("\u677e\u5f00\u7ed3\u675f");
		this.resetSoundData();
		this.soundMicView.startRecord(this.soundData);
	}
	
	/**
	 * Shrinks the panel from full size to 30% around its pivot over 200 ms. notifySaved decides
	 * whether DismissAnimationListener also delivers soundData to onRecordSaved after onDismiss.
	 */
	public final void dismissWithAnimation(final boolean notifySaved) {
		final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, this.getPivotX(), this.getPivotY());
		scaleAnimation.setDuration(200L);
		scaleAnimation.setAnimationListener(new DismissAnimationListener(this, notifySaved));
		this.clearAnimation();
		this.startAnimation(scaleAnimation);
		// GONE is set immediately, yet the running animation still draws, and its end listener
		// sets GONE again.
		this.setVisibility(View.GONE);
	}
	
	/**
	 * Looks up the child views by id and wires the start view's click and touch listeners, the
	 * cancel and done clicks and the mic view's stop listener. It then creates the first soundData
	 * so it is non-null before any touch, since onRecordFinished dereferences it.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.mActivity = (Activity)this.getContext();
		this.soundMicView = (SoundMicView)this.findViewById(R.id.sound_micview);
		this.mStartView = this.findViewById(R.id.image_start_publisher);
		this.recordIcon = (ImageView)this.findViewById(R.id.publisher_record_icon);
		this.progressBar = (ProgressBar)this.findViewById(R.id.rrvoice_progent_publisher);
		this.lockButton = (ImageView)this.findViewById(R.id.publisher_lock);
		this.cancelButton = (ImageView)this.findViewById(R.id.publisher_cancel);
		this.hintText = (TextView)this.findViewById(R.id.publisher_statetext);
		this.hintText.setText("\u6309\u4f4f\u5f55\u97f3");
		this.doneButton = (TextView)this.findViewById(R.id.publisher_finish);
		this.mStartView.setOnClickListener(new StartViewClickListener(this));
		this.mStartView.setOnTouchListener(new StartViewTouchListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.doneButton.setOnClickListener(new DoneClickListener(this));
		this.soundMicView.setStopRecordSoundListener(new StopRecordListener(this));
		this.resetSoundData();
	}
	
	public void setRecorderListener(final PublisherRecorderView$RecorderListener recorderListener) {
		this.recorderListener = recorderListener;
	}
	
	/**
	 * Reverse of the dismissal: the panel grows from 30% to full size over 200 ms while it is made
	 * visible.
	 */
	public final void show() {
		final ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, this.getPivotX(), this.getPivotY());
		scaleAnimation.setDuration(200L);
		this.clearAnimation();
		this.startAnimation(scaleAnimation);
		this.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Clears the lock, shows the done button and tells the mic view to stop. The result is handled
	 * in onRecordFinished when the mic view calls its stop listener.
	 */
	public final void stopRecord() {
		this.recordLocked = false;
		this.doneButton.setVisibility(View.VISIBLE);
		this.soundMicView.stopRecording2();
	}
}
