/*
 * Works like a drop-down panel: the child schoolmate_school_content slides down into view when
 * show is called and back up when dismiss is called. onFinishInflate must run first, because it
 * finds both child views and builds every animation. show makes this layout visible and then
 * starts the slide. dismiss only starts the upward slide, and the layout is set GONE when that
 * slide ends. A fade animation is also prepared, and its start offset equals the slide's duration.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;

public class SchoolmateSchoolPopupWindow extends LinearLayout {

	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;
	private AlphaAnimation alphaAnimation;
	private View contentView, overlayView;
	
	public SchoolmateSchoolPopupWindow(Context context) {
		super(context);
	}

	public SchoolmateSchoolPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SchoolmateSchoolPopupWindow(Context context, AttributeSet attrs,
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
		contentView = findViewById(R.id.schoolmate_school_content);
		overlayView = findViewById(R.id.features_popupwindow);
		
		// The Y offset runs from -1.0 of its own height to 0, so the content comes down from just
		// above its place in 350 ms.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f);  
		showAnimation.setDuration(350); 
		
		// Slides from 0 up to -1.0 of its own height in 350 ms, so the content ends fully above
		// its resting place.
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
				SchoolmateSchoolPopupWindow.this.setVisibility(View.GONE);
			}
		});
		// Fades from transparent to opaque over 350 ms. Its 350 ms start offset matches the slide
		// duration, so the fade would begin when a slide started at the same moment ends.
		alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(350);
		alphaAnimation.setStartOffset(350);
	}

	public final void show() {
		setVisibility(View.VISIBLE);
		contentView.startAnimation(showAnimation);  
   }

}
