/*
 * Shows text cut to its first two lines plus an ellipsis, with an image toggle that switches
 * between the short text and the full text. setCollapsibleText stores and sets the full text, then
 * registers a one-shot pre-draw listener. Once a layout exists, that listener counts lines, builds
 * the collapsed text, shows or hides the toggle, and wires the toggle's click handler and an
 * icon-swapping listener. The click handler flips collapsed and fires the matching callback, so
 * fullText, collapsedText and collapsed are state shared by both listeners.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.RichTextParser;

/**
 * 可折叠的 TextView
 */
public class PhotoCollapsibleTextView extends TextView {
	private static final String TAG = PhotoCollapsibleTextView.class
			.getSimpleName();
	private static final boolean DEBUG = true;
	private int lineLimit;
	CharSequence fullText = null;
	/**
	 * Stays null when the text fits in two lines; in that case the toggle is hidden and no click
	 * handler is attached.
	 */
	CharSequence collapsedText = null;
	boolean collapsed = true;
	CollapseChangeListener collapseListener;

	public PhotoCollapsibleTextView(Context context) {
		this(context, null);
	}

	public PhotoCollapsibleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoCollapsibleTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Collapsing scrolls back to the top first, so the shorter text is shown from its start.
	 */
	private android.view.View.OnClickListener getOnClickListener() {
		return new android.view.View.OnClickListener() {
			public void onClick(View view) {
				if (collapsed) {
					setText(fullText);
					collapsed = false;
					if (collapseListener != null) {
						collapseListener.onExpand();
					}
				} else {
					scrollTo(0, 0);
					setText(collapsedText);
					collapsed = true;
					if (collapseListener != null) {
						collapseListener.onCollapse();
					}
				}
			}
		};
	}

	public final boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapseChangeListener(CollapseChangeListener ccl) {
		this.collapseListener = ccl;
	}

	public void setCollapsibleText(CharSequence collapsibleText, final ImageView toggleImage) {
		fullText = collapsibleText;
		getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					public boolean onPreDraw() {
						try{
							// Returning false skips this draw and keeps the listener, so the check
							// repeats on each pre-draw until a layout exists.
							if (getLayout() == null) {
								return false;
							}
							
							// Removed before measuring so the work runs once per call and is not
							// repeated on the collapsed text set below.
							getViewTreeObserver().removeOnPreDrawListener(this);
							int lineCount = getLayout().getLineCount();
							if (DEBUG) {
								new StringBuilder("linecount = ").append(lineCount);
							}
							// 少于或者等于 2 行不进行 collapse
							if (lineCount <= 2) {
								toggleImage.setVisibility(View.GONE);
								return true;
							}
							
							// 截取前两行的文本并加上省略号
							int ellipsisIndex = getLayout().getLineEnd(1);
							CharSequence text = getText();
							String substring = text.subSequence(0, ellipsisIndex - 2) + "...";
							// String concatenation drops any spans from the original text, so the
							// cut string is parsed again as rich text.
							collapsedText = RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), substring);
							
							setText(collapsedText);
							toggleImage.setVisibility(View.VISIBLE);
							toggleImage.setImageResource(R.drawable.ic_toggle_expand);
							collapsed = true;
							
							toggleImage.setOnClickListener(
									getOnClickListener());
							
							// Replaces any listener set earlier, keeping the toggle icon in step
							// with the state.
							setCollapseChangeListener(new CollapseChangeListener() {
								
								@Override
								public final void onExpand() {
									toggleImage.setImageResource(R.drawable.ic_toggle_collapse);
								}
								
								@Override
								public final void onCollapse() {
									toggleImage.setImageResource(R.drawable.ic_toggle_expand);
								}
							});
						
						}catch(NullPointerException e){
							e.printStackTrace();
						}catch(Exception e){
							e.printStackTrace();
						}
						
						
						return false;
					}
				});
		// Sets the full text right away so the layout measured in onPreDraw covers the whole text.
		super.setText(collapsibleText);
	}

}
