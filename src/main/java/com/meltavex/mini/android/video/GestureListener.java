/*
 * Abstract gesture callbacks that turn double taps and confirmed single taps into onTapEvent calls
 * and large horizontal flings into onSwipe calls; the other gestures return false or do nothing.
 */
package com.meltavex.mini.android.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{
	private float flingVelocity;
	public abstract void onSwipe(int direction);
	public abstract void onTapEvent(MotionEvent mv, int type);
	/**
	 * Taps report 1 for single and 2 for double; the swipe codes reuse these values, 1 for left
	 * and 2 for right.
	 */
	private int singleTapType = 1;
	private int doubleTapType = 2;
	private int swipeLeftType = 1;
	private int swipeRightType = 2;
	 

	
	@Override
	public boolean onDoubleTap(MotionEvent mv) {
		onTapEvent(mv, doubleTapType);
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent mv) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent mv) {
		onTapEvent(mv, singleTapType);
		return false;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown lets GestureDetector keep delivering the gesture, which the
		// later fling and tap callbacks depend on.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent me1, MotionEvent me2, float x,
			float y) {
		StringBuilder b = new StringBuilder();
		b.append(me1.getX());
		b.append(" ");
		b.append(me1.getY());
		StringBuilder b2 = new StringBuilder();
		b2.append(me2.getX());
		b2.append(" ");
		b2.append(me2.getY());
		StringBuilder b3 = new StringBuilder();
		b3.append(x);
		b3.append(" ");
		b3.append(y);
		
		float mx1 = me1.getX();
		float my1 = me1.getY();
		float mx2 = me2.getX();
		float my2 = me2.getY();
		
	
		float vecx = mx2-mx1;
		// A swipe needs over 120 pixels of horizontal travel and more horizontal than vertical
		// travel; moving from (300,200) to (150,230) gives -150 against 30, a left swipe.
		if(vecx < 0 && Math.abs(vecx)>120 && Math.abs(vecx) > Math.abs(my2-my1)){
			onSwipe(swipeLeftType);
		}else if(vecx > 0 && Math.abs(vecx)>120 && Math.abs(vecx) > Math.abs(my2-my1)){
			onSwipe(swipeRightType);
		}else{
		 
			return false;
		}
		
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
	
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
        

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
