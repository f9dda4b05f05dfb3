package com.meltavex.mini.android.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 聊天页的根布局：高度因软键盘弹出或收起而改变时通知回调，用来决定底部输入区是否显示。
 */
public class AudioChatChangeByPadLayout extends RelativeLayout {
    private AudioChatChangeByPadLayout$OnSizeChangeCallBack sizeChangeCallBack;

    public AudioChatChangeByPadLayout(Context context) {
        super(context);
    }

    public AudioChatChangeByPadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioChatChangeByPadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setSizeChangeCallBack(AudioChatChangeByPadLayout$OnSizeChangeCallBack callBack) {
        this.sizeChangeCallBack = callBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeCallBack == null || oldh == 0 || h == oldh) {
            return;
        }
        if (h > oldh) {
            sizeChangeCallBack.onSizeIncreased();
        } else {
            sizeChangeCallBack.onSizeDecreased();
        }
    }
}
