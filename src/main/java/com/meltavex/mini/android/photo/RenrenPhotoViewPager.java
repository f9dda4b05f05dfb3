/*
 * A pager that lets a zoomed photo take horizontal drags before the pager turns the page.
 * dispatchTouchEvent tracks the last x and asks the current page's photo view how much of each
 * drag it can absorb. It then either shifts the event, or, once that direction is blocked, sends
 * the event only to the photo view and reports it unconsumed. The photo view is found through the
 * adapter kept by setAdapter; without a RenrenPhotoBasePagerAdapter the pager behaves like its
 * base. Exceptions from the base touch handling are caught and the event reported unconsumed.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主要用于解决滑动放大的图片会和页面一起滑动的问题 使用起来和其他code没有关系
 *
 */
public class RenrenPhotoViewPager extends RenrenPhotoBaseViewPager {
    private float lastTouchX;
    private RenrenPhotoBasePagerAdapter adapter;
    /**
     * Both block flags last through a gesture. A move sets them, and they are cleared on
     * ACTION_DOWN or by a later move whose direction is not blocked.
     */
    private boolean isLeftScrollBlock = false;
    private boolean isRightScrollBlock = false;

    public RenrenPhotoViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RenrenPhotoViewPager(Context context) {
        super(context);
    }

    private RenrenPhotoBaseView getCurrentPhotoView() {
        if (adapter != null) {
            // This returns null when no suitable adapter was set or the page view is not a
            // RenrenPhotoBaseView, which turns off all the interception in dispatchTouchEvent.
            Object view = adapter.getPhotoView();
            if (view instanceof RenrenPhotoBaseView) {
                return (RenrenPhotoBaseView) view;
            }
        }
        return null;
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    try {
	        switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
	                lastTouchX = event.getX();
	                isLeftScrollBlock = false;
	                isRightScrollBlock = false;
	                break;
	            case MotionEvent.ACTION_MOVE:
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL:

	                float touchX = event.getX();
	                float dx = touchX - lastTouchX;
	                RenrenPhotoBaseView currentPhotoView = this
	                        .getCurrentPhotoView();
	                if (currentPhotoView != null) {
	                    float scaleFactorInfo = currentPhotoView
	                            .computeScaleFor(dx);
	                    float rotationFactorInfo = currentPhotoView
	                            .computeRotationFor(dx);
	                    // A zero result for leftward or rightward movement blocks that direction,
	                    // with the left check made first. Otherwise a positive result shifts the
	                    // event x forward by scaleFactorInfo or back by rotationFactorInfo.
	                    if (scaleFactorInfo == 0 && dx <= 0) {
	                        isLeftScrollBlock = true;
	                    } else if (rotationFactorInfo == 0 && dx > 0) {
	                        isRightScrollBlock = true;
	                    } else if (scaleFactorInfo > 0) {
	                    	event.offsetLocation(scaleFactorInfo, 0);
	                    } else if (rotationFactorInfo > 0) {
	                    	event.offsetLocation(-rotationFactorInfo, 0);
	                    }
	                    // lastTouchX only advances when a photo view exists, so dx is always
	                    // measured from the last event handled this way.
	                    lastTouchX = touchX;
	                    // 向左滑动
	                    if (dx <= 0) {
	                        if (isLeftScrollBlock) {
	                            currentPhotoView.dispatchTouchEvent(event);
	                            // Returning false here skips super.dispatchTouchEvent, so the
	                            // pager never sees this move and cannot page.
	                            return false;
	                        } else {
	                            isLeftScrollBlock = false;
	                            isRightScrollBlock = false;
	                        }
	                    }// 向右滑动
	                    else if (dx > 0) {
	                        if (isRightScrollBlock) {
	                            currentPhotoView.dispatchTouchEvent(event);
	                            return false;
	                        } else {
	                            isRightScrollBlock = false;
	                            isLeftScrollBlock = false;
	                        }

	                    }
	                }
	                break;
	        }
	        return super.dispatchTouchEvent(event);
	    } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        catch (ArrayIndexOutOfBoundsException e){
	        e.printStackTrace();
	        return false;
	    }
	}

    /**
     * 不要随便动这里，除非你明白了里面的含义
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalStateException e) {
            return false;
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter type leaves the stored adapter as it was.
        if (adapter instanceof RenrenPhotoBasePagerAdapter) {
            this.adapter = (RenrenPhotoBasePagerAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

}
