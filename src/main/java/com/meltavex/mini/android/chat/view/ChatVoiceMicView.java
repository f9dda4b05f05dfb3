package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的音量条：level 为 PCMUtil 的音量等级 0 到 6，从下往上按比例填充。
 */
public class ChatVoiceMicView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level = 0;

    public ChatVoiceMicView(Context context) {
        super(context);
    }

    public ChatVoiceMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatVoiceMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setLevel(int level) {
        this.level = Math.max(0, Math.min(6, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(0xFF2DB84D);
        canvas.drawRect(0, h - h * level / 6f, w, h, paint);
    }
}
