/*
 * Drives hold-to-record voice input from a touch listener. Pressing down starts recording on the
 * owner view's mic overlay. Moving switches the overlay between recording, release-to-cancel and
 * time-limit states. Lifting either discards the clip, when it is released over the cancel area or
 * has no positive duration, or hands it to the send-voice listener. State is shared through the
 * owner view's inputLocked, soundMicView, the mode's sound data and the top view's dispatch
 * switch. After each handled event, inputLocked decides whether the screen is kept on or released.
 */
package com.meltavex.mini.android.ui.publisher;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.music.ugc.audio.SoundRecorder;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.utils.Methods;

class CampusMiniPublisherView$20 implements View.OnTouchListener
{
    final CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$20(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            // b stays false only for a null event and for a move with no mic view or cancel area,
            // so those touches are reported as unhandled.
            boolean b = false;
            if (motionEvent == null)
                return b;
            // getGlobalVisibleRect fills this in screen coordinates, which is why it is tested
            // against getRawX/getRawY rather than getX/getY.
            Rect rect = new Rect();
            switch (motionEvent.getAction())
            {
                // ACTION_DOWN. Recording needs mounted external storage. Without it a toast is
                // shown and the event is consumed without locking input or showing the overlay.
                case 0:
                    Methods.prepareRecord();
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                    {
                        Methods.showToast(this.ownerView.getContext().getResources().getString(2131099770), false);
                        return true;
                    }
                    // Setting inputLocked here makes the end of this method keep the screen on
                    // while the finger is held.
                    this.ownerView.inputLocked = true;
                    CampusMiniPublisherView.showSoundMicView(this.ownerView);
                    this.ownerView.soundMicView.startRecord();
                    this.ownerView.recordLayout.setBackgroundResource(2130838416);
                    this.ownerView.recordTextView.setText("\u677E\u5F00\u7ED3\u675F\u5F55\u97F3");
                    break;
                // ACTION_UP. Input is unlocked and the hold background restored before the code
                // decides what to do with the recording.
                case 1:
                    this.ownerView.inputLocked = false;
                    this.ownerView.setHoldRecordBackground();
                    this.ownerView.topView.setDispatchSwitch(false);
                    if (this.ownerView.soundMicView == null)
                    {
                        this.ownerView.topView.setDispatchSwitch(true);
                        return true;
                    }
                    // A failed recording has nothing to stop or send, so only the draft is saved
                    // and the overlay dismissed.
                    if (this.ownerView.soundMicView.isRecordFailed())
                    {
                        this.ownerView.topView.setDispatchSwitch(true);
                        CampusMiniPublisherView.saveContent(this.ownerView);
                        CampusMiniPublisherView.dismissSoundMicView(this.ownerView);
                        return true;
                    }
                    // The recording is stopped and the draft saved before the cancel area and
                    // sound data are examined.
                    this.ownerView.soundMicView.stopRecord();
                    CampusMiniPublisherView.saveContent(this.ownerView);
                    if (this.ownerView.soundMicView.cancelArea == null)
                    {
                        this.ownerView.topView.setDispatchSwitch(true);
                        CampusMiniPublisherView.dismissSoundMicView(this.ownerView);
                        return true;
                    }
                    this.ownerView.soundMicView.cancelArea.getGlobalVisibleRect(rect);
                    if (this.ownerView.sendVoiceListener == null)
                        return true;
                    if (this.ownerView.mode.getSoundData() == null)
                    {
                        CampusMiniPublisherView.saveContent(this.ownerView);
                        CampusMiniPublisherView.dismissSoundMicView(this.ownerView);
                        return true;
                    }
                    // Lifting the finger inside the cancel area discards the clip: its file is
                    // deleted, the sound data cleared and the listener told to cancel. For
                    // example, with a cancel area spanning x 100 to 300, a release at raw x 150
                    // that is also within its y range takes this branch.
                    if (rect.contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY()))
                    {
                        SoundRecorder soundRecorder = SoundRecorder.getInstance();
                        soundRecorder.deleteFile(this.ownerView.mode.getSoundData().filePath);
                        this.ownerView.mode.setSoundData((Sound_Pic_Data) null);
                        MiniPublisherMode$onSendVoiceListener discardListener = this.ownerView.sendVoiceListener;
                        MiniPublisherMode miniPublisherMode = this.ownerView.mode;
                        discardListener.onCancelVoice();
                        this.ownerView.topView.setDispatchSwitch(true);
                        Methods.logStatistics("10919");
                    }
                    else
                    {
                        // A clip with zero or negative duration counts as too short. The overlay
                        // shows the too-short state, the file is deleted and the data marked
                        // discarded. A task is posted to run 500 ms later while the listener is
                        // told to cancel at once.
                        if (this.ownerView.mode.getSoundData().duration <= 0)
                        {
                            this.ownerView.soundMicView.showTooShort();
                            SoundRecorder soundRecorder = SoundRecorder.getInstance();
                            soundRecorder.deleteFile(this.ownerView.mode.getSoundData().filePath);
                            this.ownerView.mode.getSoundData().discarded = true;
                            this.ownerView.mHandler.postDelayed(new CampusMiniPublisherView$20$1(this), 500L);
                            MiniPublisherMode$onSendVoiceListener cancelListener = this.ownerView.sendVoiceListener;
                            MiniPublisherMode cancelledMode = this.ownerView.mode;
                            cancelListener.onCancelVoice();
                            this.ownerView.topView.setDispatchSwitch(true);
                            return true;
                        }
                        // Absent or discarded sound data is never sent; the overlay is dismissed
                        // and its reference cleared.
                        if ((this.ownerView.mode.getSoundData() == null) || (this.ownerView.mode.getSoundData().discarded))
                        {
                            this.ownerView.soundMicView.dismiss();
                            this.ownerView.soundMicView = null;
                            return true;
                        }
                        Methods.logStatistics("10920");
                        MiniPublisherMode$onSendVoiceListener sendListener = this.ownerView.sendVoiceListener;
                        MiniPublisherMode sentMode = this.ownerView.mode;
                        sendListener.onSendVoice();
                        // After a send, the input panel is hidden only when the mode asks to close
                        // after sending and its type is not 100.
                        if ((this.ownerView.mode.getType() != 100) && (this.ownerView.mode.isCloseAfterSend()))
                        {
                            this.ownerView.hideInputPanel();
                        }
                    }
                    // Both the cancel and send paths end here. Dropping the overlay reference
                    // means later events see no mic view.
                    this.ownerView.soundMicView.dismiss();
                    this.ownerView.soundMicView = null;
                    break;
                // ACTION_MOVE. A move with more than one pointer is consumed without touching the
                // overlay.
                case 2:
                    if (motionEvent.getPointerCount() > 1)
                        return true;
                    if ((this.ownerView.soundMicView == null) || (this.ownerView.soundMicView.cancelArea == null))
                        return b;
                    this.ownerView.soundMicView.cancelArea.getGlobalVisibleRect(rect);
                    // Being over the cancel area takes priority over the time-limit check below.
                    if (rect.contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY()))
                    {
                        this.ownerView.soundMicView.showReleaseToCancel();
                        break;
                    }
                    // Outside the cancel area, a duration above 89 shows the time-limit state: 89
                    // still shows recording, while 90 shows the limit. This path returns before
                    // the screen-on update.
                    if ((this.ownerView.mode.getSoundData() != null) && (this.ownerView.mode.getSoundData().duration > 89))
                    {
                        this.ownerView.soundMicView.showTimeLimit();
                        return true;
                    }
                    this.ownerView.soundMicView.showRecording();
                    break;
                // ACTION_CANCEL. Input is unlocked, the overlay dismissed and the draft saved, and
                // nothing is sent.
                case 3:
                    this.ownerView.inputLocked = false;
                    this.ownerView.setHoldRecordBackground();
                    CampusMiniPublisherView.dismissSoundMicView(this.ownerView);
                    CampusMiniPublisherView.saveContent(this.ownerView);
                    this.ownerView.topView.setDispatchSwitch(false);
                    break;
                default:
                    break;
            }
            // Screen-on follows inputLocked: it stays on after a down that started recording and
            // is released after an up or cancel. This is done only when the context is an
            // Activity.
            if ((this.ownerView.getContext() instanceof Activity))
            {
                if (this.ownerView.inputLocked)
                    Methods.keepScreenOn((Activity)this.ownerView.getContext());
                else
                    Methods.releaseScreenOn((Activity)this.ownerView.getContext());
            }
            b = true;
            return b;
        }
    }
