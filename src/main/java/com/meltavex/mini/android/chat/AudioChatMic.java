/*
 * Drives the recording popup through numbered display states. setState records the state in mState
 * and reconfigures the icon, colours, volume bar, status text and time text of the inherited
 * popup. State 1 shows the popup and starts the time text with setSunTime(60); the end of that
 * time switches to the cancel look, and state 2 dismisses the popup. States 6 and 7 show a brief
 * cue, then after 300 ms a Timer task posts to a Handler, which calls setState(2) on the Handler's
 * Looper thread because Timer tasks run on their own background thread. cancelTimers stops the
 * delete timer and the inherited volume timer.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.utils.L;

import java.util.Timer;
import java.util.TimerTask;

public class AudioChatMic extends AudioChatMicView {
    public int mState;
    public Timer timer = null;
    //定时删除用的Timer
    public Timer deleteTimer = null;

    public AudioChatMic(View layout, int width, int height, ViewGroup parent) {
        super(layout, width, height, parent);
    }

    /**
     * 停止删除计时器和音量计时器
     */
    public final void cancelTimers() {
        if (deleteTimer != null) {
            deleteTimer.cancel();
            // Nulled after cancel so the state 7 handler ignores a message already queued, and so
            // a second call does nothing.
            deleteTimer = null;
        }

        if (volumeTimer != null) {
            volumeTimer.cancel();
            volumeTimer = null;
        }
    }

    //用int表示AudioChatMic的状态
    public final void setState(final int m) {
        // Stored before the switch, so mState also keeps values that the default branch ignores.
        this.mState = m;
        switch (m) {
            case 1://显示正常状态
                rootView.findViewById(R.id.volume_bar).setVisibility(View.VISIBLE);
                showStatusText(true);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_state_record));
                rootView.findViewById(2131230843).setVisibility(View.VISIBLE);
                //初始化麦克风图标
                micIcon.setBackgroundResource(R.drawable.chat_audio_chat_man_bg);
                // Restores the normal background in case state 6 or resetIcon left the alert
                // colour.
                rootView.setBackgroundColor(this.backgroundColor);
                setPopupShowing(true);
                this.setTimeVisible(true);
                timeText.setText("0\"");
                timeText.setSunTime(60);
                timeText.start();
                timeText.setOnAudioChatRecordTimeListener(new AudioChatRecordTimeListener() {
                    @Override
                    public final void onRecordTimeEnd() {
                        // setState never clears this flag, so it stays true until
                        // setFinished(false) is called.
                        setFinished(true);
                        setTimeVisible(false);
                        showCancelState();
                        setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_state_finish));
                    }
                });
                break;

            case 2://音频消息发送状态    音量控件，文字控件等全部隐藏掉
                this.setPopupShowing(false);
                // Zeroes the shared static volume so the next 100 ms tick of the volume timer
                // draws an empty bar.
                volume = 0;
                break;
            case 3: //VOICE_REMOVE  显示时间文字控件  呈现删除条
                resetIcon();
                rootView.findViewById(R.id.volume_bar).setVisibility(View.GONE);
                setTimeVisible(true);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_remove));
                // update() makes the PopupWindow apply the changed content while it stays shown.
                update();
                break;
            case 4://VOICE_CANCEL状态  显示取消图标  显示文字   时间  隐藏
                showCancelState();
                setTimeVisible(false);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_state_finish));
                showStatusText(true);
                break;
            // Returns to the recording look of state 1 without showing the popup again or
            // restarting the time text.
            case 5:
                showStatusText(true);
                micIcon.setBackgroundResource(R.drawable.chat_audio_chat_man_bg);
                rootView.setBackgroundColor(this.backgroundColor);
                rootView.findViewById(R.id.volume_bar).setVisibility(View.VISIBLE);
                setTimeVisible(true);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_state_record));
                break;
            case 6://VOICE_SHORT   //时间太短
                L.log("Timer=======>AudioChatMic.micStateShort(AudioChatMic:123)");
                // A local Timer, separate from the timer field, so cancelTimers cannot reach this
                // delay.
                final Timer timer = new Timer();
                micIcon.setBackgroundResource(R.drawable.audio_mic_speek_short);
                rootView.setBackgroundColor(this.alertColor);
                rootView.findViewById(R.id.volume_bar).setVisibility(View.GONE);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.short_text));
                setTimeVisible(false);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.short_text));
                showStatusText(true);

                // Bound to the calling thread's Looper, so setState(2) runs there rather than on
                // the Timer thread; setState must therefore be called on a thread with a Looper.
                final Handler timeoutHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1) {
                            timer.cancel();
                            setState(2);
                        }
                    }
                };
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        // Dropping any pending what-1 message first leaves at most one in the
                        // queue.
                        timeoutHandler.removeMessages(1);
                        timeoutHandler.sendMessage(message);
                    }
                }, 300);
                break;
            case 7:
                L.log("Timer=======>AudioChatMic.micStateShortDel(AudioChatMic:164)");
                // Kept in a field, unlike the state 6 timer, so cancelTimers can stop it.
                deleteTimer = new Timer();
                resetIcon();
                setTimeVisible(false);
                setStatusText(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_remove));
                this.update();

                final Handler deleteHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The null check skips the dismissal when cancelTimers ran after the
                        // message was already posted.
                        if (msg.what == 1 && deleteTimer != null) {
                            deleteTimer.cancel();
                            setState(2);
                        }
                    }
                };
                deleteTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        deleteHandler.sendMessage(message);
                    }
                }, 300);

                break;
            default:
                break;
        }
    }
}
