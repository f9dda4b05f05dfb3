/*
 * Has the same layout reporting as the common share dialog's frame layout, but for
 * FeedShareDialog. On each layout with a listener attached, it posts a message with what 2 to the
 * dialog's mHandler. arg1 is the visible window height and arg2 is this view's height. Children
 * are not laid out while the view exceeds the listener's default height.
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
public class FeedShareDialogResizeFrameLayout extends FrameLayout
{

    private Rect rect = new Rect();

    private FeedShareDialog$FeedShareDialogLayoutChangeListener onLayoutChangeListener;

    public FeedShareDialogResizeFrameLayout(Context context) {
		super(context);
	}

    
    public FeedShareDialogResizeFrameLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom)
    {
        if (this.onLayoutChangeListener != null)
        {
            // The visible frame excludes the area the soft keyboard covers, so its height drops
            // when the keyboard opens.
            this.getWindowVisibleDisplayFrame(rect);

            int viewHeight = rect.bottom - rect.top;

            FeedShareDialog$FeedShareDialogLayoutChangeListener listener = this.onLayoutChangeListener;
            int layoutHeight = bottom - top;
            Message message = new Message();
            // The dialog's mHandler must treat what 2 as this layout report.
            message.what = 2;
            message.arg1 = viewHeight;
            message.arg2 = layoutHeight;
            listener.dialog.mHandler.sendMessage(message);
            // If the view is taller than the default height, e.g. 900 against 800, super.onLayout
            // is skipped and the children keep their old positions.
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
            final FeedShareDialog$FeedShareDialogLayoutChangeListener onLayoutChangeListener)
    {
        this.onLayoutChangeListener = onLayoutChangeListener;
    }

}
