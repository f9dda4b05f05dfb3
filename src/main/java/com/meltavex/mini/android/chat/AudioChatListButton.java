package com.meltavex.mini.android.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavex.mini.android.ui.base.AudioButtonDrawableFactory;
import com.meltavex.mini.android.ui.base.AudioButtonDrawableFactory$DrawableType;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;

/**
 * 聊天列表中语音消息的播放图标。状态与 CSubject 相同：2 播放中（refresh 逐帧切换），其余显示静止图标。
 * 发出的消息图标水平翻转，朝向气泡的另一侧。
 */
public class AudioChatListButton extends ImageView {
    private Drawable[] frames;
    private int frameIndex = -1;
    private int state = 0;

    public AudioChatListButton(Context context) {
        super(context);
    }

    public AudioChatListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Drawable[] getFrames() {
        if (frames == null) {
            frames = AudioButtonDrawableFactory.getInstance().getDrawables(AudioButtonDrawableFactory$DrawableType.AudioNormal);
        }
        return frames;
    }

    public final void setState(int state, MessageDirection direction) {
        this.state = state;
        setScaleX(direction == MessageDirection.SEND_TO_SERVER ? -1f : 1f);
        Drawable[] all = getFrames();
        if (state == 2) {
            frameIndex = 0;
            setImageDrawable(all[0]);
        } else {
            // 最后一帧即静止图标
            frameIndex = -1;
            setImageDrawable(all[all.length - 1]);
        }
    }

    /**
     * 播放中每次调用前进一帧，循环显示；未在播放时不变。
     */
    public final void refresh() {
        if (state != 2) {
            return;
        }
        Drawable[] all = getFrames();
        frameIndex = (frameIndex + 1) % all.length;
        setImageDrawable(all[frameIndex]);
    }
}
