/*
 * Rotates a list of strings through a TextSwitcher, sliding each new line up from below while the
 * old one slides off the top. ScrollHandler shares textList, currentIndex and handler with this
 * view and advances the text on a timer. The calls must come in order: setText(float, int, int)
 * for styling, then setAnimTime, which installs this view as factory so the two TextViews are
 * built from that styling, then setTextStillTime to create the handler, then setTextList and
 * startScroll.
 */
package com.meltavex.mini.android.video.play.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 实现上下循环滚动TextView
 */
public class VerticalTextview extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    /**
     * Shared with ScrollHandler, which reads it by currentIndex modulo its size; with an empty
     * list each tick shows nothing but still reschedules.
     */
    ArrayList<String> textList;
    private float textSize = 13;
    private int mPadding = 5;
    private int textColor = 0xffffffff;
    private Context mContext;
    private static final int MSG_SCROLL = 0;
    private static final int MSG_STOP = 1;

    /**
     * Starts at -1 so the first tick after setTextList increments to 0 and shows the first entry.
     */
    int currentIndex = -1;
    Handler handler;

    private OnItemClickListener itemClickListener;

    public VerticalTextview(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        textList = new ArrayList<String>();
    }

    public final void startScroll() {
        // handler is null until setTextStillTime has run.
        handler.sendEmptyMessage(MSG_SCROLL);
    }

    public final void stopScroll() {
        handler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setLayoutParams(layoutParams);
        t.setMaxLines(1);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        return t;
    }

    /**
     * 设置位移动画及动画时间
     */
    public void setAnimTime(long animtime) {

        this.setFactory(this);
        // animtime doubles as the slide distance in pixels: 300 moves the new line in from 300 px
        // below and the old one out to 300 px above, each over 300 ms.
        Animation in = new TranslateAnimation(0.0f, 0.0f, animtime, 0.0f);
        in.setDuration(animtime);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -animtime);
        out.setDuration(animtime);
        out.setInterpolator(new AccelerateInterpolator());
        this.setInAnimation(in);
        this.setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    }

    /**
     * 设置文字大小，内边距，文字颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.mPadding = padding;
        this.textColor = textColor;
    }

    /**
     * 设置将要滚动的文字列表集合
     */
    public void setTextList(ArrayList<String> list) {
        textList.clear();
        textList.addAll(list);
        currentIndex = -1;
    }

    /**
     * 设置下一个切换文字的停留时间
     */
    public void setTextStillTime(long time) {
        handler = new ScrollHandler(this, time);
    }

    public interface OnItemClickListener {

        void onItemClick();

    }
}
