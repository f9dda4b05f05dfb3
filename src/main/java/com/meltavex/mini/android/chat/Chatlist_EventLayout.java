/*
 * A LinearLayout that holds the chat list's bottom events, paints a fixed light background once
 * inflated, and consumes every touch that reaches its own onTouchEvent. An optional closeMotion
 * listener decides whether it takes gestures away from its children. Without a listener, the
 * children receive them.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 用于盛放详细消息列表的底部事件
 */

public class Chatlist_EventLayout extends LinearLayout {  
	/******************************************************************************************************************
	 * 类成员变量region
	 ******************************************************************************************************************/
	// closeMotion
	private Chatlist_EventLayout$closeMotionListener closeMotion;

	public Chatlist_EventLayout(Context context) {
		super(context);
	}
	public Chatlist_EventLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public Chatlist_EventLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// 重写 onFinishInflate() 初始化
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only when the view is inflated from XML, so a layout built through
		// a constructor in code keeps its default background.
		setBackgroundColor(Color.parseColor("#E0E7F1"));
	}
	// 重写 onInterceptTouchEvent() 决定是否拦截
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The listener is asked again for each event; returning true sends the rest of the gesture
		// to onTouchEvent instead of the children.
		if(closeMotion != null)
			return closeMotion.shouldIntercept();
		return false;
	}
	// 重写 onTouchEvent() 决定是否吞吐事件
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true claims every event, including the down event, so touches that land here
		// never fall through to views beneath.
		return true;
	}
	/**
	 * Passing null restores the default of not intercepting.
	 */
	public void set_closeMotion(Chatlist_EventLayout$closeMotionListener closeMotion) {
		this.closeMotion = closeMotion;
	}
}
