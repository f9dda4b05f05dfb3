/*
 * Keeps the share dialog informed of keyboard-driven size changes. On every layout pass with a
 * listener attached, it measures the window's visible display frame and posts a MSG_LAYOUT_CHANGED
 * message to the dialog's sizeHandler, reached through listener.dialog. arg1 carries the visible
 * height and arg2 carries this view's height. Children are laid out only when the view is no
 * taller than the listener's default height.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 
 * 重写FrameLayout，布局时把窗口可见区域高度和自身高度通过消息通知分享对话框
 * 
 */
public class CommonShareDialogResizeFrameLayout extends FrameLayout
{

    /**
     * Reused on each layout pass so measuring the visible frame allocates nothing.
     */
    private Rect rect = new Rect();

    /**
     * Stays null until setOnLayoutChangeListener is called, and while it is null onLayout behaves
     * like a plain FrameLayout.
     */
    private CommonShareDialog$CommonShareDialogLayoutChangeListener onLayoutChangeListener;

    public CommonShareDialogResizeFrameLayout(Context context)
    {
        super(context);
    }

    public CommonShareDialogResizeFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom)
    {
        if (this.onLayoutChangeListener != null)
        {
            // The visible frame shrinks when the soft keyboard covers part of the window, so its
            // height tracks the keyboard.
            this.getWindowVisibleDisplayFrame(rect);

            int viewHeight = rect.bottom - rect.top;

            CommonShareDialog$CommonShareDialogLayoutChangeListener listener = this.onLayoutChangeListener;
            int layoutHeight = bottom - top;
            Message message = new Message();
            message.what = listener.dialog.MSG_LAYOUT_CHANGED;
            message.arg1 = viewHeight;
            message.arg2 = layoutHeight;
            listener.dialog.sizeHandler.sendMessage(message);

            // When this view is taller than the default height, e.g. 900 against 800, the method
            // returns before super.onLayout, so the children keep their previous positions.
            if (this.onLayoutChangeListener.getDefaultHeight() < (bottom - top))
            {
                return;
            }
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /** 
     * 设置监听接口
     * 
     * @param onLayoutChangeListener 监听接口
     */
    public void setOnLayoutChangeListener(
            final CommonShareDialog$CommonShareDialogLayoutChangeListener onLayoutChangeListener)
    {
        this.onLayoutChangeListener = onLayoutChangeListener;
    }

}
