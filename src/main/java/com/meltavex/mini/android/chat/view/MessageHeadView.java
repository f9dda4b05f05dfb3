package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;

/**
 * 聊天消息和群系统消息里的头像：按头像地址和头像框加载，可在右下角标出"新"（新生群群主）。
 * setData 只在地址或头像框变化、或图片被 clearImage 释放后才重新加载。
 */
public class MessageHeadView extends CommonHeadImageView {
    private String headUrl;
    private String headFrameUrl;
    private boolean loaded = false;
    private boolean fresh = false;
    private Paint markPaint;

    public MessageHeadView(Context context) {
        super(context);
    }

    public MessageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param fresh 是否显示"新"标记；列表复用时传 false 清掉上一行的标记，之后由 showFresh 打开
     */
    public final void setData(String headUrl, String headFrameUrl, boolean fresh) {
        boolean changed = !TextUtils.equals(this.headUrl, headUrl) || !TextUtils.equals(this.headFrameUrl, headFrameUrl);
        this.headUrl = headUrl;
        this.headFrameUrl = headFrameUrl;
        this.fresh = fresh;
        if (changed || !loaded) {
            load();
        }
        invalidate();
    }

    /**
     * 图片已被释放时按上次的数据重新加载，否则只重绘。
     */
    public final void refresh() {
        if (!loaded) {
            load();
        }
        invalidate();
    }

    public final void showFresh() {
        fresh = true;
        invalidate();
    }

    /**
     * 释放图片并取消加载（列表回收时调用），下次 setData 或 refresh 重新加载。
     */
    public final void clearImage() {
        reset();
        setImageDrawable(null);
        loaded = false;
    }

    private void load() {
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        options.setSize(100, 100);
        if (TextUtils.isEmpty(headUrl)) {
            reset();
            setImageResourceWithFramePadding(R.drawable.common_default_head);
        } else {
            loadHeadImage(headUrl, headFrameUrl, options, null);
        }
        loaded = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!fresh) {
            return;
        }
        if (markPaint == null) {
            markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markPaint.setTextAlign(Paint.Align.CENTER);
        }
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() - radius;
        float cy = getHeight() - radius;
        markPaint.setColor(0xFF2DB84D);
        canvas.drawCircle(cx, cy, radius, markPaint);
        markPaint.setColor(0xFFFFFFFF);
        markPaint.setTextSize(radius * 1.2f);
        canvas.drawText("新", cx, cy - (markPaint.descent() + markPaint.ascent()) / 2, markPaint);
    }
}
