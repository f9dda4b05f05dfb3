/*
 * Slides a child with id content_view down into place and back up, showing or hiding the whole
 * layout around those slides. onFinishInflate must run before show or dismiss, because it finds
 * contentView and builds both animations. show makes the layout visible before the slide starts,
 * so the slide can be seen. dismiss leaves the layout visible until the upward slide ends, and
 * then the hide animation's listener sets it GONE.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;

public class SchoolmateFilterPopupWindow extends LinearLayout{

	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;
	private View contentView;

	public SchoolmateFilterPopupWindow(Context context) {
		super(context);
	}

	public SchoolmateFilterPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SchoolmateFilterPopupWindow(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private void hide(){
		setVisibility(View.GONE);
	}
	
	public final void dismiss(){
		contentView.startAnimation(hideAnimation);  
	}
	
	protected void onFinishInflate(){
		super.onFinishInflate();
		contentView = findViewById(R.id.content_view);
		// Starts one full height of its own above its resting place (-1.0 relative to self) and
		// slides down to 0 in 350 ms.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f);  
		showAnimation.setDuration(350); 
		// The reverse move: it slides from its resting place up by its own height in 350 ms,
		// ending fully above where it started.
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, -1.0f);
		hideAnimation.setDuration(350);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				SchoolmateFilterPopupWindow.this.setVisibility(View.GONE);
			}
		});
	}

	public final void show() {
		setVisibility(View.VISIBLE);
		contentView.startAnimation(showAnimation);  
   }
	

}
