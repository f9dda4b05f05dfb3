/*
 * List view for chat messages that jumps to its end whenever its size changes and can hide the
 * text and arrow of its pull header.
 */
package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.view.ScrollOverListView;

public class ChatListView extends ScrollOverListView {
	public ChatListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
            if (this.getAdapter() != null) {
            	// Asks for position getCount(), the end of the list, so a resize keeps the bottom
            	// of the list in view.
            	this.setSelection(this.getAdapter().getCount());
            }
    		// The selector is hidden again after every resize, so the programmatic selection draws
    		// no highlight.
    		this.getSelector().setVisible(false,false);
	}
	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ChatListView(Context context) {
		super(context);
	}

	/**
	 * With simple progress the pull header shows its spinner alone: its arrow and text stay
	 * transparent in every state of the header.
	 */
	public void setUseSimpleProgress(boolean simple) {
		View header = getHeaderViews().get(0);
		// Alpha 0 keeps the arrow and text in the layout, so the header's height does not change.
		float alpha = simple ? 0f : 1f;
		header.findViewById(R.id.header_text).setAlpha(alpha);
		header.findViewById(R.id.header_arrow).setAlpha(alpha);
	}
}
